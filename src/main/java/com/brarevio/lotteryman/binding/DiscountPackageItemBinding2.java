/*
 * Holds the title, price and description text views of a discount package item, plus a bindable
 * DiscountPackageModel that subclasses set through setDiscountPackage.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DiscountPackageItemBinding2 extends ViewDataBinding {

    public final android.widget.TextView titleText;
    public final android.widget.TextView priceText;
    public final android.widget.TextView descText;
    // variables
    @Bindable
    protected com.brarevio.lottery.model.DiscountPackageModel mDiscountPackage;

    protected DiscountPackageItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView bg, android.widget.TextView title, android.widget.TextView price, android.widget.TextView desc) {
        // The bg image view is accepted but not kept in a field, so this class offers no reference
        // to it.
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = title;
        this.priceText = price;
        this.descText = desc;
    }
    public abstract void setDiscountPackage(com.brarevio.lottery.model.DiscountPackageModel discountPackage);
}
