/*
 * Holds the logo, name, arrow, info and tag views of a game list row, plus a bindable
 * GameListItemModel that subclasses set through setGameItem.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class GameListItemBinding extends ViewDataBinding {

    public final android.widget.ImageView logoImg;
    public final android.widget.TextView nameText;
    public final android.widget.ImageView arrowImg;
    public final android.widget.TextView infoText;
    public final android.widget.ImageView tagImg;

    // variables
    @Bindable
    protected com.brarevio.lottery.model.GameListItemModel mGameItem;

    protected GameListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView logoImg, android.widget.TextView nameText, android.widget.ImageView arrowImg, android.widget.TextView infoText, android.widget.ImageView tagImg, android.widget.LinearLayout root) {
        // The root LinearLayout argument is not stored; only the five views below are kept in
        // fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.logoImg = logoImg;
        this.nameText = nameText;
        this.arrowImg = arrowImg;
        this.infoText = infoText;
        this.tagImg = tagImg;
    }
    public abstract void setGameItem(com.brarevio.lottery.model.GameListItemModel gameItem);
}
