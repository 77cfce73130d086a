/*
 * Declares the bindings for a layout with an included header binding, a match list container and
 * two text views exposed as summaryText and nextButton. The constructor stores these four in final
 * fields. It registers the header as a contained binding, so the header's rebind requests pass
 * through this binding.
 */
package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class SoccerBet310BindingBase extends android.databinding.ViewDataBinding {

    public final com.brarevio.lotteryman.binding.EntityBinding header;
    public final android.widget.LinearLayout matchList;
    protected SoccerBet310BindingBase(Object bindingComponent, View root, int localFieldCount
        , com.brarevio.lotteryman.binding.EntityBinding includedBinding
        , android.widget.LinearLayout container
        , android.widget.LinearLayout btnsContainer
        , android.support.v4.widget.NestedScrollView headContainer
        , android.widget.TextView titleView
        , android.widget.TextView subtitleView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.header = includedBinding;
        setContainedBinding(this.header);
        this.matchList = container;
        this.summaryText = titleView;
        this.nextButton = subtitleView;
    }
    public final android.widget.TextView summaryText;
    public final android.widget.TextView nextButton;
}
