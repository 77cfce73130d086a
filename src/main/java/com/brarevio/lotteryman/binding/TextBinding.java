/*
 * Binds one caption string to a TextView that is itself the layout root. setCaption stores the
 * text, sets bit 0x1 and requests a rebind. executeBindings snapshots and clears the bits, then
 * writes the text when the caption changed or after invalidateAll (0x2).
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

public class TextBinding extends PostTextContentBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // Bit flags marking which bindings have to be re-evaluated
    private long mDirtyFlags = -1L;

    public TextBinding(DataBindingComponent bindingComponent, View root) {
        // There is a single slot, the root TextView at index 0, with no includes and no id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[0]
        );
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 is the all-dirty bit, and mask 0x3 in executeBindings includes it.
            mDirtyFlags = 0x2L;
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
        // 36 is the caption id. Other ids return false, and a non-String value fails the cast.
        if (36 == variableId) {
            setCaption((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCaption(String text) {
        this.mCaption = text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a caption set during this pass marks the next pass
        // dirty.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String text = this.mCaption;
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, text);
        }
    }
}
