/*
 * Abstract base that stores two TextViews in the order given; subclasses decide which view goes
 * into which field.
 */
package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class TwoTextBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView firstTextView;
    public final android.widget.TextView secondTextView;

    protected TwoTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView firstTextView
        , android.widget.TextView secondTextView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }
}
