/*
 * Holds a pay-record layout with a grid view, two linear layouts and a text view, but puts no data
 * into them. The public constructor maps four slots by id, passes them to the parent and requests
 * one bind. setVariable accepts any id without storing it. executeBindings only clears the dirty
 * flags, so hasPendingBindings turns false after the first pass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;

import com.brarevio.lotteryman.R;

public class PayRecordBinding extends GridListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts =
            null;
    private static final android.util.SparseIntArray sViewsWithIds =
            new android.util.SparseIntArray();

    static {
        // The root takes slot 0, and these ids fill slots 1 to 3 of the four-slot array.
        sViewsWithIds.put(R.id.ll_payRecord_root, 1);
        sViewsWithIds.put(R.id.tv_payRecord, 2);
        sViewsWithIds.put(R.id.gv, 3);
    }

    public PayRecordBinding(DataBindingComponent bindingComponent, android.view.View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludedLayouts, sViewsWithIds));
    }

    private PayRecordBinding(DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.brarevio.lottery.view.ExpandGridView) bindings[3]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[1]
                , (android.widget.TextView) bindings[2]
        );
        // Only this view has its tag cleared here.
        this.leftLayout.setTag(null);
        setRootTag(root);
        // This replaces the all-ones initial flags with 0x1, so one bind is scheduled.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Returns true for every id while storing nothing.
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags makes hasPendingBindings report false until invalidateAll runs
            // again.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
