/*
 * Binds a user page layout for BetDetailBinding. mapBindings fills 21 slots: the root in slot 0,
 * one include in slot 1 and 19 views found by id in slots 2 to 20. The constructor passes these to
 * the superclass in its parameter order. There are no variables; the only observed field, local id
 * 0, is the included DarenTopBinding, whose field-0 changes set bit 0x1. invalidateAll sets bit
 * 0x2, and executeBindings clears the word and then runs the include.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class UserCenterBindingImpl extends BetDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // The root, slot 0, contains one include whose binding is stored in slot 1 and later cast
        // to DarenTopBinding.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(0
            , new String[] {"view_daren_top_zhouguan"}
            , new int[] {1}
            , new int[] { com.brarevio.lotteryman.R.layout.view_daren_top_zhouguan});
        // Each id maps to a fixed slot from 2 to 20; the constructor reads these slots in the
        // superclass's parameter order, not in slot order.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.userInfoLv, 2);
        sViewsWithIds.put(R.id.userImg, 3);
        sViewsWithIds.put(R.id.userNameTv, 4);
        sViewsWithIds.put(R.id.specialMasterImg, 5);
        sViewsWithIds.put(R.id.backBtn, 6);
        sViewsWithIds.put(R.id.followLv, 7);
        sViewsWithIds.put(R.id.followTv, 8);
        sViewsWithIds.put(R.id.numLv, 9);
        sViewsWithIds.put(R.id.numLv1, 10);
        sViewsWithIds.put(R.id.numTv11, 11);
        sViewsWithIds.put(R.id.numTv1, 12);
        sViewsWithIds.put(R.id.numLine, 13);
        sViewsWithIds.put(R.id.numLv2, 14);
        sViewsWithIds.put(R.id.numTv22, 15);
        sViewsWithIds.put(R.id.numTv2, 16);
        sViewsWithIds.put(R.id.numLv3, 17);
        sViewsWithIds.put(R.id.numTv33, 18);
        sViewsWithIds.put(R.id.numTv3, 19);
        sViewsWithIds.put(R.id.jianjieTv, 20);
    }

    public UserCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private UserCenterBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the superclass parameter list, so slots appear out of order: slot 6
        // (backBtn) comes first and slot 0, the root LinearLayout, comes nineteenth. Local field
        // count 1 reserves observed id 0 for the include.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[20]
            , (android.view.View) bindings[13]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[18]
            , (android.widget.ImageView) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (com.brarevio.lotteryman.binding.DarenTopBinding) bindings[1]
            );
        // statsLayout comes from the superclass; its tag is reset like the other bound views
        // before the root tag is set.
        this.statsLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full invalidate; the include is invalidated separately because
                // it tracks its own dirty state.
                mDirtyFlags = 0x2L;
        }
        championPanel.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts, so this binding reports pending until both have
        // been bound.
        if (championPanel.hasPendingBindings()) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local field 0, the DarenTopBinding include, is handled; any other id
                // returns false.
                return onDarenTopChanged((com.brarevio.lotteryman.binding.DarenTopBinding) object, fieldId);
        }
        return false;
    }
    private boolean onDarenTopChanged(com.brarevio.lotteryman.binding.DarenTopBinding DarenTop, int fieldId) {
        // Field id 0 sets bit 0x1 and returns true; no other field id of the include is handled.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Neither bit changes any view of this layout, so the pass only clears the word before
        // executing the include.
        synchronized(this) {
            mDirtyFlags = 0;
        }
        com.brarevio.lotteryman.binding.DarenTopBinding darenTop = championPanel;
        executeBindingsOn(darenTop);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): IncludedItem
        flag 1 (0x2L): null
    flag mapping end*/
    @Override
    public void setLifecycleOwner(android.arch.lifecycle.LifecycleOwner lifecycleOwner) {
        // The include gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        championPanel.setLifecycleOwner(lifecycleOwner);
    }
}
