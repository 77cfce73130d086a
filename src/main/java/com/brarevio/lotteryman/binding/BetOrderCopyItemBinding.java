/*
 * Declares the views and the order variable used by the order-copy item layout. Subclasses pass
 * the avatar, the included level binding and three text views to the constructor, implement
 * setOrder, and read mOrder when binding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BetOrderCopyItemBinding extends ViewDataBinding {

    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final com.brarevio.lotteryman.binding.ImageLinearBinding levelBinding;
    public final android.widget.TextView cnText;
    public final android.widget.TextView nameText;
    public final android.widget.TextView timeText;
    // variables
    @Bindable
    protected com.brarevio.lottery.model.BetOrderCopyModelO mOrder;

    protected BetOrderCopyItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarImage, com.brarevio.lotteryman.binding.ImageLinearBinding level, android.widget.TextView cnText, android.widget.TextView nameText, android.widget.TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.levelBinding = level;
        // Registers the level include as contained by this binding; this happens during the super
        // call, before any subclass constructor code runs.
        setContainedBinding(this.levelBinding);
        this.cnText = cnText;
        this.nameText = nameText;
        this.timeText = timeText;
    }
    public abstract void setOrder(com.brarevio.lottery.model.BetOrderCopyModelO order);
}
