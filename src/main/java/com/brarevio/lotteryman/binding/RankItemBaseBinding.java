/*
 * Holds the views of a ranking row and the RanklistModel variable; each view field is final and
 * set once by the constructor. Callers read the views straight from the public fields. setModel is
 * left to a subclass, and getModel returns the field as it stands, which is null until something
 * assigns it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of RankItemBinding: the views it binds and its variables.
 */
public abstract class RankItemBaseBinding extends ViewDataBinding {

    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    public final android.widget.ImageView levelIconView;
    public final android.widget.RelativeLayout detailView;
    public final android.widget.TextView followView;
    public final android.widget.TextView nicknameView;
    public final android.widget.TextView rankView;
    public final android.widget.TextView signView;

    protected com.brarevio.lottery.model.RanklistModel model;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields. Each view argument
     * lands in the field of the same name, so a caller must pass the views in exactly this order.
     */
    protected RankItemBaseBinding(Object bindingComponent, View root, int localFieldCount,
            de.hdodenhof.circleimageview.CircleImageView avatarView,
            android.widget.ImageView levelIconView,
            android.widget.RelativeLayout detailView,
            android.widget.TextView followView,
            android.widget.TextView nicknameView,
            android.widget.TextView rankView,
            android.widget.TextView signView) {
        super(bindingComponent, root, localFieldCount);
        this.avatarView = avatarView;
        this.levelIconView = levelIconView;
        this.detailView = detailView;
        this.followView = followView;
        this.nicknameView = nicknameView;
        this.rankView = rankView;
        this.signView = signView;
    }

    public abstract void setModel(com.brarevio.lottery.model.RanklistModel model);

    public com.brarevio.lottery.model.RanklistModel getModel() {
        return model;
    }
}
