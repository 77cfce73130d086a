/*
 * Shows or hides a single text view depending on whether the bound NewsBriefModel is special. The
 * layout is just that view, so it is both the root and slot 0, and no id map is needed.
 * setNewsBrief marks bit 0x1 and requests a rebind. executeBindings clears the bits and updates
 * the visibility when the brief bit or the invalidation bit 0x2 is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_tv_diamond: fills the views of ContentBinding.
 */
public class NewsBriefDiamondBindingImpl extends ContentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Null because the only view is the root, which mapBindings places in slot 0 without an id
        // lookup.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1L;

    public NewsBriefDiamondBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }

    private NewsBriefDiamondBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[0]);
        setRootTag(root);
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
        if (13 == variableId) {
            setNewsBrief((com.brarevio.lottery.model.NewsBriefModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setNewsBrief(com.brarevio.lottery.model.NewsBriefModel newsBrief) {
        this.newsBrief = newsBrief;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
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
        com.brarevio.lottery.model.NewsBriefModel newsBrief = this.newsBrief;
        if ((dirtyFlags & 0x3L) != 0) {
            // The view is visible only for a non-null brief whose isspecial is true; a null brief
            // or a false value gives GONE, so the view takes no space. For example, the
            // constructor's flags of 0x2 with no brief yet hide the view.
            this.tvDiamond.setVisibility(newsBrief != null && newsBrief.isspecial ? View.VISIBLE : View.GONE);
        }
    }
}
