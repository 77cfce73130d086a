/*
 * Binds one String, text, into a TextView that is itself the layout root. setText or setVariable
 * stores the value, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings clears the flags under the lock and writes the text when either bit is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_discount_package_footer: fills the views of BaseTextBinding.
 */
public class LayoutDiscountPackageFooterBinding extends BaseTextBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, because the only bound view is the root in slot 0. That is why
        // mapBindings is asked for a single slot.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public LayoutDiscountPackageFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private LayoutDiscountPackageFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]);
        setRootTag(root);
        // Flag 0x2 makes the first bind write the view even before setText is called.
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Accepts only variable id 14. The cast fails with ClassCastException if a non-String is
        // passed for that id.
        if (14 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(java.lang.String text) {
        this.text = text;
        synchronized(this) {
            // Bit 0x1 marks text as changed. It is ORed in, so a pending 0x2 is kept until the
            // next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and zeroing the flags in one locked step makes a concurrent setText schedule
            // a later pass.
            mDirtyFlags = 0;
        }
        java.lang.String text = this.text;
        // With the flags at 0x1, 0x1 & 0x3 = 1, so the text is written. A null text is handed to
        // the adapter as is.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
