/*
 * Holds one ImageView and a bindable image URL string for a layout that shows a single image.
 * Subclasses pass the view to the constructor and must implement setImageUrl, with mImageUrl as
 * the protected bindable field available to it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

public abstract class ImageTextBaseBinding extends ViewDataBinding {

    public final ImageView ivImage;
    @Bindable
    protected String mImageUrl;

    protected ImageTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivImage
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivImage = ivImage;
    }
    public abstract void setImageUrl(@Nullable java.lang.String ImageUrl);
}
