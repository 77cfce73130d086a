/*
 * Abstract base for a row made of a RelativeLayout with title and summary TextViews, plus one
 * bindable NewsBriefModel. Subclasses implement setBrief and the view updates.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class NewsBriefBinding4 extends android.databinding.ViewDataBinding {
    public final android.widget.RelativeLayout rootLayout;
    public final android.widget.TextView summaryView;
    public final android.widget.TextView titleView;
    /**
     * Subclasses store the model here through setBrief and read it when binding.
     */
    @Bindable
    protected com.brarevio.lottery.model.NewsBriefModel brief;

    protected NewsBriefBinding4(Object bindingComponent, View root, int localFieldCount
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView summaryView
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }
    public abstract void setBrief(com.brarevio.lottery.model.NewsBriefModel brief);
}
