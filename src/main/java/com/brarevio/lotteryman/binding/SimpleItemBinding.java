/*
 * Wraps a layout whose single root LinearLayout is handed to the base class as its container. It
 * has no variables: setVariable accepts any id without storing anything, and executeBindings only
 * clears the pending flag that invalidateAll sets.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

public class SimpleItemBinding extends LinearContainerBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // variables
    private long dirtyFlags = -1L;

    public SimpleItemBinding(DataBindingComponent bindingComponent, View root) {
        // There is one slot, the root, found through its binding tag because there is no id map.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object variable, int fieldId) {
        return false;
    }

    private SimpleItemBinding(DataBindingComponent bindingComponent, View root,Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
        );
        // The mapping tag is cleared, and setRootTag then attaches this binding to the root view.
        container.setTag(null);
        setRootTag(root);
        // This sets the flag to 1, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }
}
