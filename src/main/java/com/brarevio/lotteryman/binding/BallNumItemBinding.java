package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of BallNumItemBindingImpl: the views it binds and its variables.
 */
public abstract class BallNumItemBinding extends ViewDataBinding {

    public final android.widget.CheckBox cbBallNum;

    protected BallNumItemBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.CheckBox cbBallNum) {
        super(bindingComponent, root, localFieldCount);
        this.cbBallNum = cbBallNum;
    }
}
