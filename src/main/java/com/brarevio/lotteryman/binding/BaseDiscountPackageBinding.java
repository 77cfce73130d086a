/*
 * Holds one bindable package model and exposes five final views, a circular avatar, a badge image
 * and three text views, to callers. A concrete subclass supplies the views through the constructor
 * and implements the setter that changes the model.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.DiscountPackageModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class BaseDiscountPackageBinding extends ViewDataBinding {

    @Bindable
    protected DiscountPackageModel discountPackage;


    public final CircleImageView avatar;
    public final ImageView badge;
    public final TextView nameText;
    public final TextView tagText;
    public final TextView priceText;

    protected BaseDiscountPackageBinding(Object bindingComponent, View root, int localFieldCount,
                                         CircleImageView avatar, ImageView badge, TextView nameText, TextView tagText,
                                         TextView priceText) {
        super(bindingComponent, root, localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.nameText = nameText;
        this.tagText = tagText;
        this.priceText = priceText;
    }

    public abstract void setDiscountPackage(DiscountPackageModel discountPackage);
}
