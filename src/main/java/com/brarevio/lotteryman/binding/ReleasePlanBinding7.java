/*
 * Groups four included bindings of a release-plan layout: two ReleasePlanBinding, one
 * BaseReleasePlanBinding and one JcDataItemBinding3. It also declares two bindable variables, a
 * JcDataItem and a ReleasePlanAdapter, which subclasses set through setJcData and setPlanTab.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ReleasePlanBinding7 extends ViewDataBinding {

    // variables
    @Bindable
    protected com.brarevio.lottery.model.JcDataItem mJcData;
    @Bindable
    protected com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter mPlanTab;

    public final com.brarevio.lotteryman.binding.ReleasePlanBinding headBinding;
    public final com.brarevio.lotteryman.binding.ReleasePlanBinding itemBinding;
    public final com.brarevio.lotteryman.binding.BaseReleasePlanBinding footBinding;
    public final com.brarevio.lotteryman.binding.JcDataItemBinding3 planHead;

    protected ReleasePlanBinding7(Object _bindingComponent, View _root, int _localFieldCount
        , com.brarevio.lotteryman.binding.ReleasePlanBinding headBinding, com.brarevio.lotteryman.binding.ReleasePlanBinding itemBinding, com.brarevio.lotteryman.binding.BaseReleasePlanBinding footBinding, com.brarevio.lotteryman.binding.JcDataItemBinding3 planHead) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headBinding = headBinding;
        // Each include is registered right after it is stored, so all four are linked to this
        // binding as their container before the subclass constructor continues.
        setContainedBinding(this.headBinding);
        this.itemBinding = itemBinding;
        setContainedBinding(this.itemBinding);
        this.footBinding = footBinding;
        setContainedBinding(this.footBinding);
        this.planHead = planHead;
        setContainedBinding(this.planHead);
    }
    public abstract void setPlanTab(com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter planTab);
    public abstract void setJcData(com.brarevio.lottery.model.JcDataItem jcData);
}
