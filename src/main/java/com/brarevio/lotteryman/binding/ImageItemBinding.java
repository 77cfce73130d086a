/*
 * Abstract binding for an image item that keeps only the image view as a public field; the
 * constructor passes the component, root and field count to ViewDataBinding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

public abstract class ImageItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  protected ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView placeholderV, RelativeLayout itemLayout, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }
}
