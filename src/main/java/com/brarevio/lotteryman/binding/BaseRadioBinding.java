/*
 * Data-binding base with no bindable variables that exposes a single radio button, supplied by the
 * concrete subclass's constructor.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;

public abstract class BaseRadioBinding extends ViewDataBinding {


    public final RadioButton radioButton;


    protected BaseRadioBinding(Object bindingComponent, View root, int localFieldCount,
                               RadioButton radioButton) {
        super(bindingComponent, root, localFieldCount);
        this.radioButton = radioButton;
    }

}
