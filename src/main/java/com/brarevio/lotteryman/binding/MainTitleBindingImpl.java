/*
 * Connects the title header layout to a MainTitleModel and copies the model's title into the title
 * text view whenever the model is set or the binding is invalidated. The constructor maps the
 * layout's views into an array, hands two of them to the parent and keeps the root LinearLayout,
 * then calls invalidateAll so the first rebind runs. setVariable and setTitleModel record each
 * change as a bit in mDirtyFlags and request a rebind. executeBindings later reads and clears
 * those bits under the object lock and applies the text update.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_main_title_header: fills the views of MainTitleBinding5.
 */
public class MainTitleBindingImpl extends MainTitleBinding5 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array: slot 0 is the root, so the container and
        // title land in slots 1 and 2, which matches the count of 3 passed to mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.title, 2);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 marks a new title model and bit 0x2 a full invalidation; starting at -1 sets every
     * bit until the constructor narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public MainTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private MainTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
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
            setTitleModel((com.brarevio.lottery.model.MainTitleModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitleModel(com.brarevio.lottery.model.MainTitleModel titleModel) {
        this.mTitleModel = titleModel;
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
        com.brarevio.lottery.model.MainTitleModel titleModel = this.mTitleModel;
        // Mask 0x3 covers both bits, so either change rewrites the text. For example, flags 0x2
        // after construction give 0x2 & 0x3 = 2, which is non-zero, and with no model yet the text
        // is set to null.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleText, titleModel != null ? titleModel.getTitle() : null);
        }
    }
}
