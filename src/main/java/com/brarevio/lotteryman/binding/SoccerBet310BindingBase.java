package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class SoccerBet310BindingBase extends android.databinding.ViewDataBinding {

    public final com.brarevio.lotteryman.binding.EntityBinding includedBinding;
    public final android.widget.LinearLayout container;
    protected SoccerBet310BindingBase(Object bindingComponent, View root, int localFieldCount
        , com.brarevio.lotteryman.binding.EntityBinding includedBinding
        , android.widget.LinearLayout container
        , android.widget.LinearLayout btnsContainer
        , android.support.v4.widget.NestedScrollView headContainer
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.includedBinding = includedBinding;
        // As a contained binding, the included binding's rebind requests are routed through this
        // binding.
        setContainedBinding(this.includedBinding);
        this.container = container;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }
    public final android.widget.TextView titleView;
    public final android.widget.TextView subtitleView;
}
