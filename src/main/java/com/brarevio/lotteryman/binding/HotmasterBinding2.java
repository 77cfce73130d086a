/*
 * Abstract binding that exposes an avatar image and two text views for one HotmasterModel. The
 * model sits in a bindable field and is set through setHotmaster, which subclasses implement.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.model.HotmasterModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class HotmasterBinding2 extends ViewDataBinding {
  public final CircleImageView avatarView;
  public final TextView descView;
  public final TextView nameView;
  /**
   * Protected, so implementing subclasses can read the model while binding.
   */
  @Bindable
  protected HotmasterModel mHotmaster;

  protected HotmasterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, TextView descView,
      TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.descView = descView;
    this.nameView = nameView;
  }

  public abstract void setHotmaster(HotmasterModel hotmaster);
}
