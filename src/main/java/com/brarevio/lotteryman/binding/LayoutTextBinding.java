/*
 * Declares a base binding that exposes a container and a text view. The constructor keeps
 * container as remainView and titleText as remainText; the viewImage argument is accepted but not
 * stored.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public abstract class LayoutTextBinding extends ViewDataBinding {
  public final RelativeLayout remainView;

  public final TextView remainText;

  protected LayoutTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container, TextView titleText, ImageView viewImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.remainView = container;
    this.remainText = titleText;
  }
}
