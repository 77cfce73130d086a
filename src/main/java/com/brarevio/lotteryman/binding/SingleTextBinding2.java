/*
 * Abstract binding base holding one text view, label, supplied by a concrete subclass together
 * with the root and its local field count.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SingleTextBinding2 extends ViewDataBinding {

    // views
    public final android.widget.TextView label;

    protected SingleTextBinding2(Object dataBindingComponent, View root, int localFieldCount
        , TextView label) {
        super(dataBindingComponent, root, localFieldCount);
        this.label = label;
    }
}
