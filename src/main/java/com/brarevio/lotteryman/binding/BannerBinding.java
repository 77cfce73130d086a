/*
 * Holds a reference to a single Banner view from an inflated layout. A subclass constructor passes
 * the view in, and it is exposed as a final field.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BannerBinding extends ViewDataBinding {

    public final com.youth.banner.Banner bannerView;

    protected BannerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.youth.banner.Banner bannerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
    }

}
