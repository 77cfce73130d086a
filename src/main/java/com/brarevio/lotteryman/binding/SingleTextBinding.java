/*
 * Binds a layout whose root is a single TextView, exposed through the superclass as tvResult. The
 * layout declares no variable, so this binding only supplies the view reference. invalidateAll
 * sets the one dirty bit, and executeBindings just clears it, after which hasPendingBindings
 * returns false.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class SingleTextBinding extends TitleTextBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * The single slot is the root, found by its tag, which the constructor clears.
     */
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * Starts with every bit set, so the binding is pending until the first pass has run.
     */
    private long mDirtyFlags = -1L;

    public SingleTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private SingleTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.tvResult.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so no field change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        return true;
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // There is no expression to evaluate, so clearing the bit under the lock ends the pass.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
