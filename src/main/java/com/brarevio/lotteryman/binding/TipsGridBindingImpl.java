/*
 * Binds a scrolling layout holding a button, a text view and a grid to one Boolean flag. setFlag
 * stores the flag, sets bit 0x1 and schedules a pass. executeBindings then hides the button with
 * GONE when the flag is true and shows it otherwise. mDirtyFlags is guarded by the instance lock,
 * and the constructor ends with invalidateAll, so the first pass always runs.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

public class TipsGridBindingImpl extends GridScrollBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    // 0x1: flag changed, 0x2: full rebind requested
    private long mDirtyFlags = -1L;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 2 and 3 are id-only views, while slot 1, the button, and slot 0, the root scroll
        // view, are bound. That makes 4 slots for mapBindings.
        sViewsWithIds.put(R.id.tv_tips, 2);
        sViewsWithIds.put(R.id.layout_grid, 3);
    }
    
    public TipsGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TipsGridBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[1]
            , (com.brarevio.lottery.view.ExpandGridView) bindings[3]
            , (android.widget.ScrollView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.button.setTag(null);
        this.scrollView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
     * Id 40 is the only variable handled; any other id returns false and leaves the binding
     * unchanged.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (40 == variableId) {
            setFlag((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFlag(Boolean Flag) {
        this.mFlag = Flag;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Only bits 0x1 and 0x2 trigger the update. A null flag becomes false through safeUnbox, so
     * the button stays VISIBLE; true gives GONE, which removes the button from the layout.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean flagBoxingUnboxFlag = false;
        int flagViewGONEViewVISIBLE = 0;
        java.lang.Boolean Flag = mFlag;

        if ((dirtyFlags & 0x3L) != 0) {


                // read safeUnbox(Flag)
                flagBoxingUnboxFlag = ViewDataBinding.safeUnbox(Flag);
            // Bits 0x4 and 0x8 are set only on the local copy and do not change mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(flagBoxingUnboxFlag) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read safeUnbox(Flag) ? View.GONE : View.VISIBLE
                flagViewGONEViewVISIBLE = ((flagBoxingUnboxFlag) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.button.setVisibility(flagViewGONEViewVISIBLE);
        }
    }
}
