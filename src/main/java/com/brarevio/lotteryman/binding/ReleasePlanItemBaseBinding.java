/*
 * Describes a release-plan list item made of two included ReleasePlanBinding2 options and a
 * summary TextView. It has five bindable inputs: a title, a subtitle, a JcDataItem, a JcDataSpItem
 * and a ReleasePlanFragment.ReleasePlanAdapter used as the listener. The constructor stores the
 * views and registers both option bindings as contained children. The five abstract setters are
 * where subclasses take each input into its protected field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.model.JcDataSpItem;

public abstract class ReleasePlanItemBaseBinding extends ViewDataBinding {

    public final com.brarevio.lotteryman.binding.ReleasePlanBinding2 optionA;
    public final com.brarevio.lotteryman.binding.ReleasePlanBinding2 optionB;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected ReleasePlanFragment.ReleasePlanAdapter mPlanListener;
    @Bindable
    protected JcDataSpItem mSpItem;
    @Bindable
    protected JcDataItem mJcItem;
    public final TextView tvSummary;
    @Bindable
    protected String mTitle;

    protected ReleasePlanItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brarevio.lotteryman.binding.ReleasePlanBinding2 optionA
        , com.brarevio.lotteryman.binding.ReleasePlanBinding2 optionB
        , TextView tvSummary
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.optionA = optionA;
        // Links optionA to this binding so its rebind requests come through here; optionB gets the
        // same link just below.
        setContainedBinding(this.optionA);
        this.optionB = optionB;
        setContainedBinding(this.optionB);
        this.tvSummary = tvSummary;
    }
    public abstract void setSubtitle(@Nullable java.lang.String Subtitle);
    public abstract void setPlanListener(@Nullable ReleasePlanFragment.ReleasePlanAdapter PlanListener);
    public abstract void setSpItem(@Nullable JcDataSpItem SpItem);
    public abstract void setJcItem(@Nullable JcDataItem JcItem);
    public abstract void setTitle(@Nullable java.lang.String Title);
}
