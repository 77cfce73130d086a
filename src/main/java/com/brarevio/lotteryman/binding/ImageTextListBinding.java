/*
 * Keeps only the container layout of an image-and-text list; the title image and date text passed
 * to the constructor are dropped after the super call.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class ImageTextListBinding extends ViewDataBinding {

    public final android.widget.LinearLayout container;

    protected ImageTextListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView titleImg, android.widget.LinearLayout container, android.widget.TextView dateText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

}
