/*
 * Shows a title with an optional right-hand icon in one text view and a subtitle in a second text
 * view, both inside a linear layout held by the superclass. Each setter stores its value, sets its
 * own dirty bit and requests a rebind. executeBindings then clears the bits under the lock and
 * rewrites only the views whose inputs changed; invalidateAll forces all three updates.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.view.View;

public class ItemTextBinding extends com.brarevio.lotteryman.binding.InfoHeaderBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.TextView nameView;
    private final android.widget.TextView valueView;

    /**
     * Bits: 0x1 icon, 0x2 title, 0x4 subtitle, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public ItemTextBinding(DataBindingComponent bindingComponent, View root) {
        // Three views are mapped: index 0 is the root layout passed to the superclass, followed by
        // the name and value text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            );
        this.root.setTag(null);
        this.nameView = (android.widget.TextView) bindings[1];
        this.nameView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Ids 58, 36 and 9 route to the icon, title and subtitle setters, matching the ids
            // each setter announces; any other id returns false.
            if (58 == variableId) {
                setIcon((android.graphics.drawable.Drawable) variable);
            }
            else if (36 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else if (9 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setIcon(android.graphics.drawable.Drawable Icon) {
        this.icon = Icon;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(58);
        super.requestRebind();
    }
    @Override
    public void setTitle(java.lang.String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(java.lang.String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(9);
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
            // A value set after this snapshot raises a new bit and is applied by a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.graphics.drawable.Drawable icon = this.icon;
        java.lang.String title = this.title;
        java.lang.String subtitle = this.subtitle;

        // Each mask pairs one variable's bit with the invalidation bit 0x8: 0xa for the title, 0x9
        // for the icon and 0xc for the subtitle. Example: after only setTitle the flags are 0x2,
        // so just the name text is rewritten and the icon and subtitle stay unchanged.
        if ((dirtyFlags & 0xaL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setDrawableRight(this.nameView, icon);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, subtitle);
        }
    }
}
