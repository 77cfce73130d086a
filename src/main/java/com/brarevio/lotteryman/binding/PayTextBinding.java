/*
 * Writes one string into the text view of a pay layout whose root is a RelativeLayout and which
 * also holds an iv_pay image view. setText and invalidateAll each set a dirty bit and request a
 * rebind, and executeBindings then pushes the current text.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binds only the text into textView. Bit 0x1 is the text and bit 0x2 is full invalidation.
 */
public class PayTextBinding extends BetOrderDetailLockBinding {
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Places R.id.iv_pay in slot 2 of the three-slot array; slots 0 and 1 are the root and the
     * text view, found by their binding tags.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * replaces them with 0x2.
     */
    private long dirtyFlags = -1L;
    static {
        PayTextBinding.viewIdMap.put(R.id.iv_pay, 2);
    }
    public PayTextBinding(final DataBindingComponent bindingComponent, final View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, PayTextBinding.includes, PayTextBinding.viewIdMap));
    }
    @Override
    public void setText(final String payText) {
        this.mText = payText;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        java.lang.String dataPayText;
        // Snapshot and reset happen under one lock, so a setText that races with this pass leaves
        // its bit for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        dataPayText = mText;
        // Mask 3 covers both bits, so a full invalidation also rewrites the text, including a null
        // text.
        if ((dirtyFlags & 3L) != 0) {
            TextViewBindingAdapter.setText(this.textView, dataPayText);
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
            dirtyFlags = 0x2L;
        }
        super.requestRebind();
    }
    @Override
    public boolean setVariable(final int variableId, final Object variable) {
        boolean variableSet = true;
        // Only id 14 is accepted; a value that is not a String throws ClassCastException at the
        // cast.
        if (14 == variableId) {
            setText((java.lang.String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private PayTextBinding(final DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[2]
                , (android.widget.RelativeLayout) bindings[0]
                , (android.widget.TextView) bindings[1]
        );
        // root is slot 0, the root RelativeLayout.
        this.root.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }
}
