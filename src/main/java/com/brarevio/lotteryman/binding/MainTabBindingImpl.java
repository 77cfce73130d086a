/*
 * Builds a MainTabBinding whose RelativeLayout root includes layout_tab at slot 1, with the
 * ViewPager at slot 2 and the ImageView at slot 3. The included TabLayoutBinding is handled as
 * local field 0. invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings each
 * pass the call on to it, so the parent and the included binding refresh together. Bit 0x2 marks a
 * full invalidation, and bit 0x1 records a change reported by the included binding.
 */
package com.brarevio.lotteryman.binding;

import android.arch.lifecycle.LifecycleOwner;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.brarevio.lotteryman.R;

public class MainTabBindingImpl extends MainTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the same four slots passed to mapBindings; the include entry under the root
        // (slot 0) places the layout_tab binding into slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_tab"},
            new int[] {1},
            new int[] {R.layout.layout_tab});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.viewPager, 2);
        sViewsWithIds.put(R.id.advertIv, 3);
    }
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;

    public MainTabBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MainTabBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 covers the included tab binding, which onFieldChange handles as
        // local field 0.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (TabLayoutBinding) bindings[1]
            , (ViewPager) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 is left free for changes reported by the
                // included binding.
                mDirtyFlags = 0x2L;
        }
        // The included binding is invalidated as well, so a full refresh also reaches its views.
        mTabLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in the included binding counts as pending here too.
        if (mTabLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner on, so the included binding observes lifecycle-aware data under
        // the same lifecycle as this one.
        mTabLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the included tab binding; any other id is ignored.
                return onTabLayoutChanged((TabLayoutBinding) object, fieldId);
        }
        return false;
    }
    private boolean onTabLayoutChanged(TabLayoutBinding TabLayout, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the data-binding id for a change of the whole object. Only that id sets
            // bit 0x1 and returns true; other property ids return false.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The flags are cleared under the lock before the child runs, so a change reported
            // during the child's pass sets a new bit.
            mDirtyFlags = 0;
        }
        // Runs any pending bindings of the included layout as part of this pass.
        executeBindingsOn(mTabLayout);
    }
}
