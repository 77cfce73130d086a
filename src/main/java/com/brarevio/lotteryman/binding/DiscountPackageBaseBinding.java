/*
 * Holds the four views of a discount-package layout (an image and three text views) and the
 * package model they show. A concrete subclass passes those views up from the inflated layout and
 * implements setMyDiscountPackage, while getMyDiscountPackage returns the stored model.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of DiscountPackageBinding2: the views it binds and its variables.
 */
public abstract class DiscountPackageBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView picImage;
    public final android.widget.TextView issueText;
    public final android.widget.TextView recommendText;
    public final android.widget.TextView statusText;

    protected com.brarevio.lottery.model.MyDiscountPackageModel packageModel;

    protected DiscountPackageBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView picImage,
            android.widget.TextView issueText,
            android.widget.TextView recommendText,
            android.widget.TextView statusText) {
        super(bindingComponent, root, localFieldCount);
        this.picImage = picImage;
        this.issueText = issueText;
        this.recommendText = recommendText;
        this.statusText = statusText;
    }

    /**
     * Left to the concrete subclass, which knows which of the four views depend on the model and
     * how to mark them for rebinding.
     */
    public abstract void setMyDiscountPackage(com.brarevio.lottery.model.MyDiscountPackageModel packageModel);

    public com.brarevio.lottery.model.MyDiscountPackageModel getMyDiscountPackage() {
        return packageModel;
    }
}
