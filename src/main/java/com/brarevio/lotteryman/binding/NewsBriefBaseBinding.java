/*
 * Gives a news-brief layout typed access to its avatar, arrow, name, time and content views, plus
 * two included bindings for content and header. A subclass resolves everything and calls the
 * constructor. The constructor stores the views and links each include with setContainedBinding,
 * so their rebinds pass through this binding. setNewsBrief is left to subclasses, with mNewsBrief
 * as the bindable field it has at hand.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NewsBriefBaseBinding extends ViewDataBinding {

    public final CircleImageView civHeader;
    public final ImageView ivArrow;
    public final TopPredictionsContentBinding contentInclude;
    public final NewsBriefBinding4 headerInclude;
    public final RelativeLayout rlRoot;
    public final TextView tvContent;
    public final TextView tvName;
    public final TextView tvTime;
    @Bindable
    protected NewsBriefModel mNewsBrief;

    /**
     * Parameter order differs from field order: tvName, tvTime and tvContent arrive last and are
     * assigned by name.
     */
    protected NewsBriefBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView civHeader
        , ImageView ivArrow
        , TopPredictionsContentBinding contentInclude
        , NewsBriefBinding4 headerInclude
        , RelativeLayout rlRoot
        , TextView tvName
        , TextView tvTime
        , TextView tvContent
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.civHeader = civHeader;
        this.ivArrow = ivArrow;
        this.contentInclude = contentInclude;
        setContainedBinding(this.contentInclude);
        this.headerInclude = headerInclude;
        setContainedBinding(this.headerInclude);
        this.rlRoot = rlRoot;
        this.tvContent = tvContent;
        this.tvName = tvName;
        this.tvTime = tvTime;
    }
    public abstract void setNewsBrief(@Nullable com.brarevio.lottery.model.NewsBriefModel NewsBrief);
}
