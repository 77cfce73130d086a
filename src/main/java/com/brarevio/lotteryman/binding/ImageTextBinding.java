/*
 * Abstract data binding without bindable variables that exposes its icon ImageView as a final
 * field, set in the constructor after the base arguments are forwarded to ViewDataBinding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class ImageTextBinding extends ViewDataBinding {
  public final ImageView icon;

  protected ImageTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, LinearLayout layout, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
  }
}
