/*
 * Abstract binding for one purchase row that exposes the avatar, name, date, money and status
 * views and the item layout. A PurchasedModel sits in a bindable field and is set through
 * setPurchased.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.PurchasedModel;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class PurchasedBinding extends ViewDataBinding {
  public final CircleImageView avatarView;
  public final TextView dateView;
  public final LinearLayout itemLayout;
  public final TextView moneyView;
  public final TextView nameView;
  public final TextView statusView;
  @Bindable
  protected PurchasedModel mPurchased;

  /**
   * Parameter order differs from field order, so callers must pass views by position in this
   * signature; the second LinearLayout argument is the one stored as itemLayout.
   */
  protected PurchasedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameView, LinearLayout layout_purchased, TextView dateView, TextView moneyView,
      CircleImageView avatarView, LinearLayout itemLayout,
      TextView statusView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.dateView = dateView;
    this.itemLayout = itemLayout;
    this.moneyView = moneyView;
    this.nameView = nameView;
    this.statusView = statusView;
  }

  public abstract void setPurchased(PurchasedModel purchased);
}
