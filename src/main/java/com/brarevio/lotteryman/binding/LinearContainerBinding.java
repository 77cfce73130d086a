/*
 * Base binding that keeps one LinearLayout as the public final container field. It is stored once
 * in the constructor by a concrete subclass.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

public abstract class LinearContainerBinding extends ViewDataBinding {
    public final LinearLayout container;

    protected LinearContainerBinding(Object _bindingComponent, View _root,
            int _localFieldCount, LinearLayout container2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container2;
    }
}
