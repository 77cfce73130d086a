/*
 * Abstract binding base for two text views, exposing the constructor's leftText as field text and
 * rightText as rightText, plus a bindable Boolean checked value that each subclass sets through
 * setChecked.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class PairTextBinding extends ViewDataBinding {

    // views
    public final android.widget.TextView text;
    public final android.widget.TextView rightText;
    // variables
    @Bindable
    protected Boolean mChecked;

    protected PairTextBinding(Object dataBindingComponent, View root, int localFieldCount
        , TextView leftText, TextView rightText) {
        super(dataBindingComponent, root, localFieldCount);
        this.text = leftText;
        this.rightText = rightText;
    }
    public abstract void setChecked(Boolean Checked);
}
