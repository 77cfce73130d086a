/*
 * Binds a NewsBriefModel into the result text of a title and result row, keeping the title and
 * result views as public fields. setModel stores the model, sets dirty bit 0x1 and requests a
 * rebind, and invalidateAll sets bit 0x2. executeBindings clears the flags and, when a model is
 * present, formats the result view through DataBindingAdapters.setResultText.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_left_digit_right_part.
 */
public class LeftDigitRightBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_title, 1);
        // Title and result take slots 1 and 2 after the root, so mapBindings is asked for 3 slots.
        sViewsWithIds.put(R.id.tv_result, 2);
    }
    public final android.widget.TextView tvTitle;
    public final android.widget.TextView tvResult;
    private final android.widget.LinearLayout mboundView0;
    /**
     * Holds the last model given to setModel or setVariable, and getModel returns it.
     */
    private com.brarevio.lottery.model.NewsBriefModel model;
    private long mDirtyFlags = -1L;

    public LeftDigitRightBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LeftDigitRightBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvTitle = (android.widget.TextView) bindings[1];
        // tvTitle is exposed for callers but never written by executeBindings.
        this.tvResult = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the full-refresh flag and bit 0x1 marks a new model.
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
        // Only id 13 is handled, and it is cast to NewsBriefModel.
        if (13 == variableId) {
            setModel((com.brarevio.lottery.model.NewsBriefModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(com.brarevio.lottery.model.NewsBriefModel model) {
        this.model = model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        // Requests a rebind after notifying listeners. The view changes only in the next
        // executeBindings, not during this call.
        super.requestRebind();
    }

    public com.brarevio.lottery.model.NewsBriefModel getModel() {
        return model;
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
        com.brarevio.lottery.model.NewsBriefModel model = this.model;
        // Mask 0x3 means either a new model or a full refresh triggers the update.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model, tvResult is not touched and keeps whatever text it last showed.
            if (model != null) {
                com.brarevio.lottery.uitl.DataBindingAdapters.setResultText(this.tvResult, model);
            }
        }
    }
}
