/*
 * Holds the views of a post detail screen and four variables for its concrete binding: an
 * ArticleInfoModel, a SingleObjectModel, the host Activity and an int follow state. The
 * constructor stores each view passed by the subclass in a public final field, in the parameter
 * order shown. Each setter is abstract, so the subclass must store the value in the matching
 * protected field for the getter to return it. Each getter only returns that field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of PostDetailBinding: the views it binds and its variables.
 */
public abstract class PostDetailBindingBase extends ViewDataBinding {

    public final android.widget.TextView actionButton;
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    public final android.widget.ImageView levelView;
    public final android.widget.LinearLayout bottomBar;
    public final android.widget.LinearLayout recordLayout;
    public final android.widget.RelativeLayout masterView;
    public final android.widget.LinearLayout contentLayout;
    public final android.widget.TextView priceText;
    public final android.widget.TextView rqspfView;
    public final android.widget.TextView masterRemarkView;
    public final android.widget.TextView specialTagView;
    public final android.widget.TextView nicknameView;
    public final android.widget.TextView followButton;

    protected com.brarevio.lottery.model.ArticleInfoModel article;
    protected com.brarevio.lottery.model.SingleObjectModel singleObject;
    protected android.app.Activity hostActivity;
    /**
     * A primitive int, so it reads 0 until it is set; unlike the object fields, it has no null
     * state.
     */
    protected int followState;

    protected PostDetailBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView actionButton,
            de.hdodenhof.circleimageview.CircleImageView avatarView,
            android.widget.ImageView levelView,
            android.widget.LinearLayout bottomBar,
            android.widget.LinearLayout recordLayout,
            android.widget.RelativeLayout masterView,
            android.widget.LinearLayout contentLayout,
            android.widget.TextView priceText,
            android.widget.TextView rqspfView,
            android.widget.TextView masterRemarkView,
            android.widget.TextView specialTagView,
            android.widget.TextView nicknameView,
            android.widget.TextView followButton) {
        // localFieldCount is passed on so ViewDataBinding can size its tracking of observable
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.actionButton = actionButton;
        this.avatarView = avatarView;
        this.levelView = levelView;
        this.bottomBar = bottomBar;
        this.recordLayout = recordLayout;
        this.masterView = masterView;
        this.contentLayout = contentLayout;
        this.priceText = priceText;
        this.rqspfView = rqspfView;
        this.masterRemarkView = masterRemarkView;
        this.specialTagView = specialTagView;
        this.nicknameView = nicknameView;
        this.followButton = followButton;
    }

    /**
     * The accessor names differ from the field names: setInfo and getInfo use article, setModel
     * and getModel use singleObject, and setActivity and getActivity use hostActivity.
     */
    public abstract void setInfo(com.brarevio.lottery.model.ArticleInfoModel article);

    public com.brarevio.lottery.model.ArticleInfoModel getInfo() {
        return article;
    }

    public abstract void setModel(com.brarevio.lottery.model.SingleObjectModel singleObject);

    public com.brarevio.lottery.model.SingleObjectModel getModel() {
        return singleObject;
    }

    public abstract void setActivity(android.app.Activity hostActivity);

    public android.app.Activity getActivity() {
        return hostActivity;
    }

    /**
     * The meaning of the value is left to the subclass and its callers; nothing here checks its
     * range.
     */
    public abstract void setFollowStatus(int followState);

    public int getFollowStatus() {
        return followState;
    }
}
