/*
 * Abstract base holding an icon image view and a linear layout container, which a subclass
 * constructor supplies after mapping its layout.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of LevelBindingImpl: the views it binds and its variables.
 */
public abstract class ImageLinearBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout container;

    protected ImageLinearBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView icon,
            android.widget.LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.container = container;
    }
}
