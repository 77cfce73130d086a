/*
 * Binds a rank model into a rank row. setRankModel stores the model, sets bit 0x1 and asks for a
 * rebind. executeBindings copies and clears the flags under the lock and lets a shared adapter
 * write the model into the rank text. The constructor maps a three-slot view array, passes the
 * help icon and rank text to the superclass and keeps the RelativeLayout root.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_expert_my_rank_item: fills the views of ExpertMyRankBinding.
 */
public class ExpertMyRankBindingImpl extends ExpertMyRankBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.help_view, 1);
        // Slots 1 and 2 follow the root at slot 0, so three slots are mapped below.
        sViewsWithIds.put(R.id.rank_text, 2);
    }
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public ExpertMyRankBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ExpertMyRankBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the full-rebind bit above the model bit; both fall within the 0x3 mask.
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
        // Only id 13 is accepted; a value that is not a rank model throws ClassCastException at
        // the cast.
        if (13 == variableId) {
            setRankModel((com.brarevio.lottery.model.ExpertMyRankModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setRankModel(com.brarevio.lottery.model.ExpertMyRankModel rankModel) {
        // Stored before the bit is raised under the lock, so the next bind sees this model.
        this.rankModel = rankModel;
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
        com.brarevio.lottery.model.ExpertMyRankModel rankModel = this.rankModel;
        // Either a model change or the full invalidation leads here; for example the constructor's
        // 0x2 gives 0x2 & 0x3 = 2.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model skips setExpertRank, so the rank text keeps its earlier content; this
            // binding never writes the help icon.
            if (rankModel != null) {
                com.brarevio.lottery.uitl.DataBindingAdapters.setExpertRank(this.rankText, rankModel);
            }
        }
    }
}
