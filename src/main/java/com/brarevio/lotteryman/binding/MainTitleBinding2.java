/*
 * Binds a MainTitleModel's title into the single text view of a header row. setMainTitle or
 * setVariable stores the model, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets
 * bit 0x2. executeBindings clears the flags and writes getTitle() when a model is present.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_discount_package_title_header: fills the views of MainTitleBinding.
 */
public class MainTitleBinding2 extends MainTitleBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so both the root and the text view are found by their binding tags.
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;
    private final android.widget.TextView mboundView1;
    private long mDirtyFlags = -1L;

    public MainTitleBinding2(DataBindingComponent bindingComponent, View root) {
        // Two slots are needed: slot 0 for the LinearLayout root and slot 1 for the title text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private MainTitleBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tag that mapBindings used to locate this view.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Flag 0x2 makes the first pass run, although with no model it writes nothing.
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
        // Id 13 is the only variable accepted, and it is cast to MainTitleModel.
        if (13 == variableId) {
            setMainTitle((com.brarevio.lottery.model.MainTitleModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setMainTitle(com.brarevio.lottery.model.MainTitleModel mainTitle) {
        this.mMainTitle = mainTitle;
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
        com.brarevio.lottery.model.MainTitleModel mainTitle = this.mMainTitle;
        // Mask 0x3 reacts to a new model (0x1) or a full refresh (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the title text as it was, so a reused header keeps its old title
            // until a model arrives.
            if (mainTitle != null) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mainTitle.getTitle());
            }
        }
    }
}
