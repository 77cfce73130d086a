/*
 * Abstract base holding one TextView reference, which TextViewBinding fills with its root view.
 */
package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class ValueTextBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView textView;

    protected ValueTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.textView = textView;
    }
}
