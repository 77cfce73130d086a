/*
 * Holds the help icon and rank text of a rank row plus a bindable rank model; a subclass supplies
 * the views and implements setRankModel, and getRankModel returns what that subclass stored.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the "my rank" row of the expert list: rank text and the help icon.
 */
public abstract class ExpertMyRankBinding extends ViewDataBinding {

    public final android.widget.ImageView helpView;
    public final android.widget.TextView rankText;

    @Bindable
    protected com.brarevio.lottery.model.ExpertMyRankModel rankModel;

    protected ExpertMyRankBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView helpView,
            android.widget.TextView rankText) {
        super(bindingComponent, root, localFieldCount);
        this.helpView = helpView;
        this.rankText = rankText;
    }

    public abstract void setRankModel(com.brarevio.lottery.model.ExpertMyRankModel rankModel);

    public com.brarevio.lottery.model.ExpertMyRankModel getRankModel() {
        return rankModel;
    }
}
