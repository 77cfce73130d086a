/*
 * Binds two strings onto two TextViews and two Float values onto the left and right padding of the
 * root LinearLayout. Each setter stores its value in a CopyPriceBinding field and sets one bit:
 * 0x1 setPrimaryText, 0x2 setSecondaryText, 0x4 paddingLeft, 0x8 paddingRight, plus 0x10 for a
 * full invalidation. executeBindings applies each value whose bit, or the full bit, is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.databinding.adapters.ViewBindingAdapter;
import android.view.View;

public class PaddedTextPairBinding extends CopyPriceBinding {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView firstText;
    private final android.widget.TextView secondText;

    private long dirtyFlags = 0xffffffffffffffffL;

    public PaddedTextPairBinding(DataBindingComponent bindingComponent, View root) {
        // There are three slots: 0 is the root LinearLayout, and 1 and 2 are the two TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PaddedTextPairBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText = (android.widget.TextView) bindings[1];
        this.firstText.setTag(null);
        this.secondText = (android.widget.TextView) bindings[2];
        this.secondText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is part of every mask in executeBindings, so the next pass applies both
                // paddings and both texts.
                dirtyFlags = 0x10L;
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

    /**
     * The ids 38, 36, 33 and 3 match those passed to notifyPropertyChanged. The padding ids need a
     * Float, or the cast throws ClassCastException. Any other id returns false.
     */
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (38 == variableId) {
            setPrimaryText((String) variable);
        }
        else if (36 == variableId) {
            setSecondaryText((String) variable);
        }
        else if (33 == variableId) {
            setPaddingLeft((Float) variable);
        }
        else if (3 == variableId) {
            setPaddingRight((Float) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrimaryText(String primaryText) {
        // The value from setPrimaryText is kept in mSecondaryText, which executeBindings writes to
        // secondText under bit 0x1.
        this.mSecondaryText = primaryText;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(String secondaryText) {
        // The value from setSecondaryText is kept in mPrimaryText, which executeBindings writes to
        // firstText under bit 0x2.
        this.mPrimaryText = secondaryText;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setPaddingLeft(Float paddingLeft) {
        this.mPaddingLeft = paddingLeft;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }
    @Override
    public void setPaddingRight(Float paddingRight) {
        this.mPaddingRight = paddingRight;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String secondaryText = this.mSecondaryText;
        java.lang.String primaryText = this.mPrimaryText;
        java.lang.Float paddingLeft = this.mPaddingLeft;
        java.lang.Float paddingRight = this.mPaddingRight;
        float paddingLeftValue = 0f;
        float paddingRightValue = 0f;
        // 0x14 is the left-padding bit 0x4 combined with the full bit. safeUnbox turns a null
        // Float into 0, so an unset padding is applied as zero.
        if ((dirtyFlags & 0x14L) != 0) {
            paddingLeftValue = ViewDataBinding.safeUnbox(paddingLeft);
        }
        // 0x18 is the right-padding bit 0x8 combined with the full bit, and null is unboxed to 0
        // in the same way.
        if ((dirtyFlags & 0x18L) != 0) {
            paddingRightValue = ViewDataBinding.safeUnbox(paddingRight);
        }
        // The same mask as the unboxing step is used, so a padding value is only applied on a pass
        // where it was computed.
        if ((dirtyFlags & 0x14L) != 0) {
            ViewBindingAdapter.setPaddingLeft(this.rootLayout, paddingLeftValue);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            ViewBindingAdapter.setPaddingRight(this.rootLayout, paddingRightValue);
        }
        // 0x12 is bit 0x2 combined with the full bit. It fills firstText from mPrimaryText.
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, primaryText);
        }
        // 0x11 is bit 0x1 combined with the full bit. It fills secondText from mSecondaryText.
        if ((dirtyFlags & 0x11L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, secondaryText);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
