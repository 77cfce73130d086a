/*
 * Holds a prediction-content block: a divider View, a RelativeLayout, a content TextView and an
 * included NewsBriefBinding6 header. Its bindable inputs are a NewsBriefModel and a Boolean
 * show-divider flag. The constructor stores the views, exposing rlRoot as briefLayout and
 * tvContent as contentView, and links the header include with setContainedBinding. Subclasses
 * implement both setters.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;

public abstract class TopPredictionsContentBinding extends ViewDataBinding {

    public final View divider;
    public final com.brarevio.lotteryman.binding.NewsBriefBinding6 headerInclude;
    @Bindable
    protected NewsBriefModel mNewsBrief;
    @Bindable
    protected Boolean mShowDivider;
    public final RelativeLayout briefLayout;
    public final TextView contentView;

    protected TopPredictionsContentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View divider
        , com.brarevio.lotteryman.binding.NewsBriefBinding6 headerInclude
        , RelativeLayout rlRoot
        , TextView tvContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.divider = divider;
        this.headerInclude = headerInclude;
        // Links headerInclude so its rebind requests are routed through this binding.
        setContainedBinding(this.headerInclude);
        this.briefLayout = rlRoot;
        this.contentView = tvContent;
    }
    public abstract void setNewsBrief(@Nullable com.brarevio.lottery.model.NewsBriefModel NewsBrief);
    public abstract void setShowDivider(@Nullable java.lang.Boolean ShowDivider);
}
