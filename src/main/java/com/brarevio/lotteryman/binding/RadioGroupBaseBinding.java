/*
 * Exposes the RadioGroup of a two-button switch layout as rgSwitch, which the protected
 * constructor stores once after ViewDataBinding's setup; subclasses supply the group and both
 * buttons.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioGroupBaseBinding extends ViewDataBinding {

    public final RadioGroup rgSwitch;

    protected RadioGroupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton rbLeft
        , RadioButton rbRight
        , RadioGroup rgSwitch
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rgSwitch = rgSwitch;
    }
}
