/*
 * Holds the five views of a package-detail screen (an icon, two linear layouts, a toolbar and a
 * title text) together with a detail-models field. Subclasses pass the views in and implement
 * setDetailModels and setTitle, and getDetailModels returns the stored models.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of DiscountPackageDetailBindingImpl: the views it binds and its variables.
 */
public abstract class DiscountPackageDetailBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout llRecRoot;
    public final android.widget.LinearLayout llRoot;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView title;

    /**
     * Null until a subclass setter assigns it; getDetailModels returns this field as is.
     */
    protected com.brarevio.lottery.model.DiscountPackageDetailModels mDetailModels;

    protected DiscountPackageDetailBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView icon,
            android.widget.LinearLayout llRecRoot,
            android.widget.LinearLayout llRoot,
            android.support.v7.widget.Toolbar toolbar,
            android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.icon = icon;
        this.llRecRoot = llRecRoot;
        this.llRoot = llRoot;
        this.toolbar = toolbar;
        this.title = title;
    }

    public abstract void setDetailModels(com.brarevio.lottery.model.DiscountPackageDetailModels detailModels);

    public com.brarevio.lottery.model.DiscountPackageDetailModels getDetailModels() {
        return mDetailModels;
    }

    /**
     * Takes a String and has no field or getter here, so the subclass decides where the value is
     * kept; the title field above is a view, not this string.
     */
    public abstract void setTitle(java.lang.String title);
}
