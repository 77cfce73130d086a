/*
 * Abstract base for a list row that holds ten views, one of which is an included
 * TopPredictionsContentBinding, plus a bindable NewsBriefModel. The constructor stores each view
 * and registers the included binding as contained. Subclasses implement setBrief and the actual
 * updates.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class NewsItemBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView countView;
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    public final com.brarevio.lotteryman.binding.TopPredictionsContentBinding badgeBinding;
    public final android.widget.TextView sourceView;
    public final android.widget.TextView timeView;
    public final android.widget.RelativeLayout infoLayout;
    public final android.widget.TextView titleView;
    public final android.widget.TextView summaryView;
    public final android.widget.ImageView iconView;
    public final android.widget.LinearLayout rootLayout;
    @Bindable
    protected com.brarevio.lottery.model.NewsBriefModel brief;

    /**
     * The parameter order differs from the field declaration order, so callers must pass views
     * exactly in this order: root, avatar, icon, badge binding, title, info layout, time, source,
     * summary, count.
     */
    protected NewsItemBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.LinearLayout rootLayout
        , de.hdodenhof.circleimageview.CircleImageView avatarView
        , android.widget.ImageView iconView
        , com.brarevio.lotteryman.binding.TopPredictionsContentBinding badgeBinding
        , android.widget.TextView titleView
        , android.widget.RelativeLayout infoLayout
        , android.widget.TextView timeView
        , android.widget.TextView sourceView
        , android.widget.TextView summaryView
        , android.widget.TextView countView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.iconView = iconView;
        this.badgeBinding = badgeBinding;
        // The badge binding is registered as contained right after its field is assigned.
        setContainedBinding(this.badgeBinding);;
        this.titleView = titleView;
        this.infoLayout = infoLayout;
        this.timeView = timeView;
        this.sourceView = sourceView;
        this.summaryView = summaryView;
        this.countView = countView;
    }
    public abstract void setBrief(com.brarevio.lottery.model.NewsBriefModel brief);
}
