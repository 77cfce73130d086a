/*
 * Declares a layout made of four included bindings (three ReleasePlanBinding6 and one
 * JcDataItemBinding3) plus two bindable values, a JcDataItem and a release-plan adapter, whose
 * setters a subclass implements.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

public abstract class PlanSelectBinding extends ViewDataBinding {
    public final ReleasePlanBinding6 firstBinding;
    public final JcDataItemBinding3 secondBinding;
    public final ReleasePlanBinding6 thirdBinding;
    public final ReleasePlanBinding6 fourthBinding;
    @Bindable
    protected JcDataItem mItem;
    @Bindable
    protected ReleasePlanFragment.ReleasePlanAdapter mPlanItem;

    protected PlanSelectBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ReleasePlanBinding6 firstBinding
        , JcDataItemBinding3 secondBinding
        , ReleasePlanBinding6 thirdBinding
        , ReleasePlanBinding6 fourthBinding
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstBinding = firstBinding;
        // Each included binding is registered as contained right after it is stored, so its rebind
        // requests are routed through this parent binding.
        setContainedBinding(this.firstBinding);
        this.secondBinding = secondBinding;
        setContainedBinding(this.secondBinding);
        this.thirdBinding = thirdBinding;
        setContainedBinding(this.thirdBinding);
        this.fourthBinding = fourthBinding;
        setContainedBinding(this.fourthBinding);
    }
    public abstract void setItem(JcDataItem Item);
    public abstract void setPlanItem(ReleasePlanFragment.ReleasePlanAdapter PlanItem);
}
