/*
 * Binds two strings, a title and a subtitle, into the two text views of a small row layout. Each
 * setter stores its value, sets its own dirty bit and requests a rebind. executeBindings takes and
 * clears the bits under the lock and writes both texts. No views are mapped by id; all three come
 * from mapBindings through their binding tags and are kept here instead of being passed to the
 * superclass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_bet_order_detail_digit_item: fills the views of BaseTitleBinding.
 */
public class DiscountTextBinding extends BaseTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because every view needed is reached through its binding tag, not through an id.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private final android.widget.TextView mboundView2;
    private long mDirtyFlags = -1L;

    public DiscountTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private DiscountTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Tags are cleared after mapping so the binding tags do not stay on the views.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x4 sits above the title bit 0x1 and the subtitle bit 0x2; all three fall within the
            // 0x7 mask used by executeBindings.
            mDirtyFlags = 0x4L;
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
        // Ids 36 and 21 select the title and subtitle; other ids return false, and a non-String
        // value throws ClassCastException at the cast.
        if (36 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setSubtitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(java.lang.String title) {
        // Same order as the other setters: field, then the bit under the lock, then the property
        // notice and the rebind request.
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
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
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;
        // One branch covers all bits, so changing only the subtitle still rewrites the title:
        // setSubtitle leaves 0x2, 0x2 & 0x7 is 2, and both setText calls run; null values are
        // passed on as they are.
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitle);
        }
    }
}
