/*
 * Pairs one bindable string with the text view that shows it; the concrete subclass implements
 * setText, which is the entry point for changing the string.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class BaseTextBinding extends ViewDataBinding {

    @Bindable
    protected String text;


    public final TextView textView;

    protected BaseTextBinding(Object bindingComponent, View root, int localFieldCount,
                              TextView textView) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }

    public abstract void setText(String text);
}
