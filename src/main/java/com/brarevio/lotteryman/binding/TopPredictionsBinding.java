package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_master_record_appoximations_item: fills the views of BaseNewsBriefBinding.
 */
public class TopPredictionsBinding extends BaseNewsBriefBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"layout_top_predictions_content", "layout_master_record_header"},
            new int[] {1, 2},
            new int[] {R.layout.layout_top_predictions_content, R.layout.layout_master_record_header});
        sViewsWithIds = null;
    }
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TopPredictionsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TopPredictionsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.brarevio.lotteryman.binding.TopPredictionsContentBinding) bindings[1]
            , (com.brarevio.lotteryman.binding.NewsBriefBinding2) bindings[2]);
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
        this.header.invalidateAll();
        this.footer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        if (this.footer.hasPendingBindings()) {
            return true;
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
            this.header.setNewsBrief(newsBrief);
            this.footer.setNewsBrief(newsBrief);
        }
        executeBindingsOn(this.header);
        executeBindingsOn(this.footer);
    }
}
