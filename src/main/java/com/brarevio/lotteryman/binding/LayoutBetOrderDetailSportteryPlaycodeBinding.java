/*
 * Shows one String, planSummary, in the tvPlanSummary text view of a LinearLayout root.
 * setPlanSummary or setVariable stores the value, sets dirty bit 0x1 and asks for a rebind, while
 * invalidateAll sets bit 0x2. executeBindings later takes and clears the flags under the object's
 * lock and writes the text when either bit is set.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import com.brarevio.lotteryman.R;

/**
 * Binding for layout_bet_order_detail_sporttery_playcode: fills the views of BetOrderDetailSportteryPlaycodeBinding.
 */
public class LayoutBetOrderDetailSportteryPlaycodeBinding extends BetOrderDetailSportteryPlaycodeBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the view id in slot 1 of the bindings array. Slot 0 holds the root, so mapBindings
        // is asked for 2 slots.
        sViewsWithIds.put(R.id.tv_plan_summary, 1);
    }
    private final android.widget.LinearLayout mboundView0;
    /**
     * Bit 0x1 means planSummary changed and bit 0x2 means a full refresh. The starting -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public LayoutBetOrderDetailSportteryPlaycodeBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private LayoutBetOrderDetailSportteryPlaycodeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 so the first executeBindings writes the view even if no summary was ever
        // given; it then passes the still-null planSummary.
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
        // Only variable id 13 is accepted. Any other id leaves the state alone and returns false,
        // which tells the caller the variable does not belong to this layout.
        if (13 == variableId) {
            setPlanSummary((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setPlanSummary(java.lang.String planSummary) {
        this.planSummary = planSummary;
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
            // The flags are copied and cleared together under the lock. A setter that runs during
            // the bind then sets fresh bits for the next pass, and those bits are not lost.
            mDirtyFlags = 0;
        }
        java.lang.String planSummary = this.planSummary;
        // Mask 0x3 covers both bits. After the constructor the flags are 0x2, and 0x2 & 0x3 = 2,
        // which is not zero, so the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPlanSummary, planSummary);
        }
    }
}
