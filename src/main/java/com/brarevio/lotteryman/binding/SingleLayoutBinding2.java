/*
 * Abstract binding that exposes its root LinearLayout as the public container field and has no
 * bindable variables; subclasses supply the view and the binding logic.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class SingleLayoutBinding2 extends ViewDataBinding {
    public final LinearLayout container;

    protected SingleLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }
}
