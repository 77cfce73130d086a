/*
 * Exposes left and right column layouts and a title text view, stored from the constructor
 * arguments in the same order; the title parameter becomes titleText.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class TwoColumnBinding extends ViewDataBinding {

    public final android.widget.LinearLayout leftLayout;
    public final android.widget.LinearLayout rightLayout;
    public final android.widget.TextView titleText;

    protected TwoColumnBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout leftLayout, android.widget.LinearLayout rightLayout, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.titleText = title;
    }

}
