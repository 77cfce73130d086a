/*
 * Models a settings row with a SwitchButton inside a RelativeLayout and a bindable label. The
 * constructor stores both views as public finals, and subclasses implement setLabel, with mLabel
 * as the protected bindable field for the text.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.RelativeLayout;

import com.suke.widget.SwitchButton;

public abstract class SwitchItemBaseBinding extends ViewDataBinding {

    public final SwitchButton switchButton;
    @Bindable
    protected String mLabel;
    public final RelativeLayout rlRoot;

    protected SwitchItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , SwitchButton switchButton
        , RelativeLayout rlRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.switchButton = switchButton;
        this.rlRoot = rlRoot;
    }
    public abstract void setLabel(@Nullable java.lang.String Label);
}
