/*
 * Holds two image views and two URL strings, both marked @Bindable; a subclass implements the two
 * setters, and each getter returns the string that subclass stored, null until then.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the two ad images (positions 5 and 6) of the main tab.
 */
public abstract class FooterBinding extends ViewDataBinding {

    public final android.widget.ImageView ivImage;
    public final android.widget.ImageView ivSecondImage;

    /**
     * Paired with ivImage by name only; the subclass's bindings decide which view actually shows
     * it.
     */
    @Bindable
    protected java.lang.String imageUrl;
    @Bindable
    protected java.lang.String secondImageUrl;

    protected FooterBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView ivImage,
            android.widget.ImageView ivSecondImage) {
        super(bindingComponent, root, localFieldCount);
        this.ivImage = ivImage;
        this.ivSecondImage = ivSecondImage;
    }

    public abstract void setImageUrl(java.lang.String imageUrl);

    public java.lang.String getImageUrl() {
        return imageUrl;
    }

    public abstract void setSecondImageUrl(java.lang.String secondImageUrl);

    public java.lang.String getSecondImageUrl() {
        return secondImageUrl;
    }
}
