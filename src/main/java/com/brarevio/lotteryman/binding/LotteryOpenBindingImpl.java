/*
 * Shows one lottery draw in a row: issue, open time, numbers and an optional line below them.
 * setLotteryOpen or setVariable stores the model, sets dirty bit 0x1 and requests a rebind, and
 * invalidateAll sets bit 0x2. executeBindings clears the flags and, when a model is present,
 * writes all four text views and decides whether the last one is visible.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_lottery_open_item: fills the views of AbstractLotteryOpenBinding.
 */
public class LotteryOpenBindingImpl extends AbstractLotteryOpenBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_issue, 1);
        sViewsWithIds.put(R.id.tv_time, 2);
        // Three views are found by id in slots 1 to 3. The root takes slot 0, and slot 4 is filled
        // without an id, giving 5 slots.
        sViewsWithIds.put(R.id.tv_numbers, 3);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Not in sViewsWithIds, so mapBindings finds it by its binding tag. The constructor then
     * clears that tag.
     */
    private final android.widget.TextView trailNumberText;
    private long mDirtyFlags = -1L;

    public LotteryOpenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private LotteryOpenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.trailNumberText = (android.widget.TextView) bindings[4];
        this.trailNumberText.setTag(null);
        setRootTag(root);
        // Flag 0x2 schedules a first pass, but with no model yet that pass writes nothing.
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
        // Only id 13 is accepted, and it is cast to LotteryOpenModel.
        if (13 == variableId) {
            setLotteryOpen((com.brarevio.lottery.model.lotteryopen.LotteryOpenModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setLotteryOpen(com.brarevio.lottery.model.lotteryopen.LotteryOpenModel lotteryOpen) {
        this.lotteryOpen = lotteryOpen;
        synchronized(this) {
            // ORs in bit 0x1 so that a pending full refresh (0x2) is kept.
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
        com.brarevio.lottery.model.lotteryopen.LotteryOpenModel lotteryOpen = this.lotteryOpen;
        // Mask 0x3 reacts to a new model or to a full refresh.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves all four views with their previous text and visibility.
            if (lotteryOpen != null) {
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvIssue, lotteryOpen.issue);
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvTime, lotteryOpen.getLotteryOpenTime());
                android.databinding.adapters.TextViewBindingAdapter.setText(this.tvNumbers, lotteryOpen.number);
                // The fixed prefix is joined to sjh by string concatenation, so a null sjh yields
                // the prefix followed by "null".
                android.databinding.adapters.TextViewBindingAdapter.setText(this.trailNumberText, "试机号: " + lotteryOpen.sjh);
                // The line is shown only when StringUtils.isNotBlank accepts sjh. Otherwise it is
                // GONE, so the text set just above may never be visible.
                this.trailNumberText.setVisibility(com.brarevio.lottery.uitl.StringUtils.isNotBlank(lotteryOpen.sjh) ? View.VISIBLE : View.GONE);
            }
        }
    }
}
