/*
 * Holds the primary and secondary text views of a title bar layout and a bindable MainTitleModel;
 * subclasses implement setTitleModel to store the model and schedule a rebind.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.MainTitleModel;

public abstract class MainTitleBinding3 extends ViewDataBinding {
    public final TextView primaryText;
    public final TextView secondaryText;
    @Bindable
    protected MainTitleModel mTitleModel;

    protected MainTitleBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , FrameLayout layoutTitleBarItem
        , TextView primaryText
        , TextView secondaryText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
    public abstract void setTitleModel(MainTitleModel TitleModel);
}
