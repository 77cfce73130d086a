/*
 * Abstract data binding holding one bindable HotmasterModel and exposing the avatar ImageView;
 * setHotmaster is left to the concrete subclass, and the constructor stores the avatar view it
 * receives.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;

import com.brarevio.lottery.model.HotmasterModel;

public abstract class HotmasterBinding extends ViewDataBinding {
  @Bindable
  protected HotmasterModel hotmaster;

  public final ImageView avatar;

  protected HotmasterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView avatar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
  }

  public abstract void setHotmaster(HotmasterModel hotmaster);
}
