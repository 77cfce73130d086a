/*
 * Binds a layout whose root is a single TextView, which is passed up as ValueTextBinding.textView.
 * It has no variables, so each pass only clears the invalidation bit.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.view.View;

public class TextViewBinding extends ValueTextBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    private long dirtyFlags = 0xffffffffffffffffL;

    public TextViewBinding(DataBindingComponent bindingComponent, View root) {
        // There is one slot, because the TextView itself is the root view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private TextViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 0 means no observed fields, so onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]
            );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, set at construction and by invalidateAll.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any id and stores nothing, because the layout declares no variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected void executeBindings() {
        // No values are written to textView; the pass only clears the flags.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
