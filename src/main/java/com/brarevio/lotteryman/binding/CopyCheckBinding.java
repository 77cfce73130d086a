package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

/**
 * Binds the text and checked state onto a single CheckBox, which is itself the layout root.
 */
public class CopyCheckBinding extends CheckBoxBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    public CopyCheckBinding(DataBindingComponent bindingComponent, View root) {
        // One binding slot: index 0 is the CheckBox root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private CopyCheckBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                ,(android.widget.CheckBox) bindings[0]
                );
        this.checkBox.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 3 marks a full rebind. It writes nothing: the text and checked state the caller set
            // on the box stay until setText / setChecked.
            mDirtyFlags = 0x8L;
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
        // binding ids: 13 orderCopyNav, 32 text, 25 checked
        if (13 == variableId) {
            setOrderCopyNav((com.brarevio.lottery.model.BetOrderCopyNav) variable);
        }
        else if (32 == variableId) {
            setText((java.lang.String) variable);
        }
        else if (25 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * setVariable still returns true for id 13. No dirty bit is set here, so assigning
     * orderCopyNav never schedules a rebind.
     */
    public void setOrderCopyNav(com.brarevio.lottery.model.BetOrderCopyNav orderCopyNav) {
        // the copy nav takes no part in this layout's bindings
    }

    @Override
    public void setText(java.lang.String text) {
        super.mText = text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setChecked(java.lang.Boolean checked) {
        super.mChecked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean checkedValue = false;
        java.lang.String text = super.mText;
        java.lang.Boolean checked = super.mChecked;

        // Bit 2 is checked, so a text-only change leaves the checked state alone.
        if ((dirtyFlags & 0x4L) != 0) {
            // A null Boolean unboxes to false, so an unset checked value renders unchecked.
            checkedValue = safeUnbox(checked);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, checkedValue);
        }
        // Bit 1 is text, so toggling checked does not rewrite the label.
        if ((dirtyFlags & 0x2L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.checkBox, text);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): text
        flag 2 (0x4L): checked
        flag 3 (0x8L): null
    flag mapping end*/
}
