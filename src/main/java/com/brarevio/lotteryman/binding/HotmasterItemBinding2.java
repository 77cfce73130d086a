/*
 * Extends HotmasterBinding with its own avatarImg field and a bindable HotmasterModel set through
 * setHotmaster; the rootLayout argument is accepted but not stored.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class HotmasterItemBinding2 extends HotmasterBinding {

    public final android.widget.ImageView avatarImg;
    // variables
    @Bindable
    protected com.brarevio.lottery.model.HotmasterModel mHotmaster;

    protected HotmasterItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout, android.widget.ImageView avatarImg) {
        super(_bindingComponent, _root, _localFieldCount, avatarImg);   // HotMasterAdapter's master card reads it as HotmasterBinding.avatar
        // The same image view is passed to the parent constructor and also kept here, so both
        // references point at one view.
        this.avatarImg = avatarImg;
    }
    public abstract void setHotmaster(com.brarevio.lottery.model.HotmasterModel hotmaster);
}
