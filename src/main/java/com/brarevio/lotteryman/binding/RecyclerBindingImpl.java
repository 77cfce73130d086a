/*
 * Binds a layout whose only mapped view is an EasyRecyclerView in slot 0, with no variables and no
 * observed fields. Its dirty word has one bit, 0x1, which invalidateAll sets. executeBindings only
 * clears that bit, because there are no expressions to evaluate.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

public class RecyclerBindingImpl extends RecyclerViewBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public RecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The layout has no includes and no id-only views, so mapBindings needs just one slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private RecyclerBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 0 means nothing is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (com.jude.easyrecyclerview.EasyRecyclerView) bindings[0]
            );
        this.recyclerView.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clearing the word is the whole pass; afterwards hasPendingBindings returns false until
        // the next invalidateAll.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
