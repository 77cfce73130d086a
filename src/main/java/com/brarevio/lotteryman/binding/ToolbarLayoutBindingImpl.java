/*
 * Maps a CoordinatorLayout screen with an app bar, a toolbar, a title text, a tab layout and a
 * view pager, and hands those five views to the base class. The layout has no data expressions,
 * but the binding cycle still runs. The constructor's invalidateAll sets bit 0x1 and schedules a
 * pass, and executeBindings only clears the flags so that hasPendingBindings returns false
 * afterwards.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class ToolbarLayoutBindingImpl extends AppBarTabBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 hold the id-only views and slot 0 the root, so mapBindings gets 6 slots.
        // The casts in the private constructor must match these indices.
        sViewsWithIds.put(R.id.appBarLayout, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.tabLayout, 4);
        sViewsWithIds.put(R.id.viewPager, 5);
    }
    public ToolbarLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ToolbarLayoutBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[4]
            , (android.support.v7.widget.Toolbar) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.support.v4.view.ViewPager) bindings[5]
            );
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Reports every variable id as set without storing anything.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    /**
     * With a local field count of 0, nothing is observed, so no field change ever triggers a
     * rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // this layout has no bound expressions
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
