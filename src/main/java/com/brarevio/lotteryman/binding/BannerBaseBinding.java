/*
 * Exposes the banner image, the close image and the root RelativeLayout of a banner layout as
 * public final fields. A subclass fills them once through the protected constructor, after
 * ViewDataBinding's own setup.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class BannerBaseBinding extends ViewDataBinding {

    public final ImageView ivBanner;
    public final ImageView ivClose;
    public final RelativeLayout rlRoot;

    protected BannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView ivBanner
        , ImageView ivClose
        , RelativeLayout rlRoot
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivBanner = ivBanner;
        this.ivClose = ivClose;
        this.rlRoot = rlRoot;
    }
}
