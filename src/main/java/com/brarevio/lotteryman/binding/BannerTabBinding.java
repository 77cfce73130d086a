/*
 * Holds the image and title views of a bound layout plus the BannerTab it displays; a concrete
 * subclass implements setBannerTab to store the model and schedule a rebind.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.BannerTab;

public abstract class BannerTabBinding extends ViewDataBinding {
    public final ImageView image;
    public final TextView title;
    @Bindable
    protected BannerTab mBannerTab;

    /**
     * Passes the binding component, root view and observed-field count on to ViewDataBinding, then
     * keeps the two views that the subclass located.
     */
    protected BannerTabBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView image
        , TextView title
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.image = image;
        this.title = title;
    }
    public abstract void setBannerTab(BannerTab BannerTab);
}
