/*
 * Holds three bindable variables, a float handicap, a data item and the plan adapter, together
 * with eight included odds bindings of the JcDataItemBindingBase type and a left and a right
 * panel. The constructor stores each included binding and registers it as contained, so a rebind
 * request from any of them goes through this binding and they refresh with it. Concrete subclasses
 * implement the three setters through which callers change the variables.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

public abstract class BaseReleasePlanBinding extends ViewDataBinding {

    /**
     * Bindable so data binding assigns it a property id; being a float, it reads as zero until a
     * setter runs.
     */
    @Bindable
    protected float handicap;

    @Bindable
    protected JcDataItem dataItem;

    @Bindable
    protected ReleasePlanFragment.ReleasePlanAdapter planItem;


    /**
     * Three plain odds bindings followed by three handicap ones; each is a separate included
     * layout binding.
     */
    public final JcDataItemBindingBase winOdds;
    public final JcDataItemBindingBase drawOdds;
    public final JcDataItemBindingBase loseOdds;
    public final JcDataItemBindingBase handicapWinOdds;
    public final JcDataItemBindingBase handicapDrawOdds;
    public final JcDataItemBindingBase handicapLoseOdds;

    public final JcDataItemBindingBase totalGoalsOdds;
    public final JcDataItemBindingBase correctScoreOdds;
    public final LinearLayout leftPanel;
    public final LinearLayout rightPanel;

    protected BaseReleasePlanBinding(Object bindingComponent, View root, int localFieldCount,
                                     JcDataItemBindingBase winOdds,
                                     JcDataItemBindingBase drawOdds,
                                     JcDataItemBindingBase loseOdds,
                                     JcDataItemBindingBase handicapWinOdds,
                                     JcDataItemBindingBase handicapDrawOdds,
                                     JcDataItemBindingBase handicapLoseOdds,
                                     JcDataItemBindingBase totalGoalsOdds,
                                     JcDataItemBindingBase correctScoreOdds,
                                     LinearLayout leftPanel, LinearLayout rightPanel,
                                     FrameLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.winOdds = winOdds;
        // Each field is assigned before it is registered: setContainedBinding skips a null
        // argument, so the reverse order would leave the child unregistered.
        setContainedBinding(this.winOdds);
        this.drawOdds = drawOdds;
        setContainedBinding(this.drawOdds);
        this.loseOdds = loseOdds;
        setContainedBinding(this.loseOdds);

        this.handicapWinOdds = handicapWinOdds;
        setContainedBinding(this.handicapWinOdds);
        this.handicapDrawOdds = handicapDrawOdds;
        setContainedBinding(this.handicapDrawOdds);
        this.handicapLoseOdds = handicapLoseOdds;
        setContainedBinding(this.handicapLoseOdds);

        this.totalGoalsOdds = totalGoalsOdds;
        setContainedBinding(this.totalGoalsOdds);
        this.correctScoreOdds = correctScoreOdds;
        setContainedBinding(this.correctScoreOdds);
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;

    }

    public abstract void setHandicap(float handicap);

    public abstract void setPlanItem(ReleasePlanFragment.ReleasePlanAdapter planItem);

    public abstract void setDataItem(JcDataItem dataItem);
}
