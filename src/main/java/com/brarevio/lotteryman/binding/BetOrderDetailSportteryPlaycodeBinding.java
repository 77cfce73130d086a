/*
 * Abstract binding for one play-code row of a sports bet order. It holds a single summary text
 * view and a bindable summary string that a subclass sets.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the play-code row of a jingcai bet order: one summary text.
 */
public abstract class BetOrderDetailSportteryPlaycodeBinding extends ViewDataBinding {

    public final android.widget.TextView tvPlanSummary;

    @Bindable
    protected java.lang.String planSummary;

    protected BetOrderDetailSportteryPlaycodeBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvPlanSummary) {
        super(bindingComponent, root, localFieldCount);
        this.tvPlanSummary = tvPlanSummary;
    }

    /**
     * The subclass stores the string and schedules a rebind; getPlanSummary only returns the
     * stored field.
     */
    public abstract void setPlanSummary(java.lang.String planSummary);

    public java.lang.String getPlanSummary() {
        return planSummary;
    }
}
