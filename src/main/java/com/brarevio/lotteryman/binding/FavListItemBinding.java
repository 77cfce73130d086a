/*
 * Abstract holder for a list row made of a SwitchButton, a CircleImageView and a RelativeLayout,
 * plus one bindable FavlistModel. Subclasses implement setFavItem and decide how the model reaches
 * the views.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.view.View;

public abstract class FavListItemBinding extends android.databinding.ViewDataBinding {
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    public final android.widget.RelativeLayout rootLayout;
    public final com.suke.widget.SwitchButton switchButton;
    /**
     * Kept protected so a subclass setter can store it and its executeBindings can read it back.
     */
    @Bindable
    protected com.brarevio.lottery.model.FavlistModel favItem;

    /**
     * The parameter order (switch, avatar, root) differs from the field order, so callers must
     * pass views in this order.
     */
    protected FavListItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.suke.widget.SwitchButton switchButton
        , de.hdodenhof.circleimageview.CircleImageView avatarView
        , android.widget.RelativeLayout rootLayout
        ) {
        super(bindingComponent, root, localFieldCount);
        this.switchButton = switchButton;
        this.avatarView = avatarView;
        this.rootLayout = rootLayout;
    }
    public abstract void setFavItem(com.brarevio.lottery.model.FavlistModel favItem);
}
