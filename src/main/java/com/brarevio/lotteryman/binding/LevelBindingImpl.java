/*
 * Maps a layout that has no data expressions: the root FrameLayout plus an image view and a linear
 * layout, and it hands the last two to the base class. The dirty flags only drive the usual
 * binding cycle: invalidateAll sets bit 0x1 and schedules a pass, and executeBindings clears them.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class LevelBindingImpl extends ImageLinearBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    
    private final android.widget.FrameLayout mboundView0;
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 and 2 hold the id-only views and slot 0 holds the root, which is why mapBindings
        // is given 3 slots.
        sViewsWithIds.put(R.id.iv_record_level, 1);
        sViewsWithIds.put(R.id.ll_level, 2);
    }
    public LevelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LevelBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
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
     * Returns true for every variable id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Clearing the flags makes hasPendingBindings report false until invalidateAll sets bit 0x1
     * again.
     */
    @Override
    protected void executeBindings() {
        // this layout has no bound expressions
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
