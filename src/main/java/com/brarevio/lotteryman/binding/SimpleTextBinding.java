/*
 * Base binding that holds a single TextView from its layout in mLabel and has no bindable
 * variables.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class SimpleTextBinding extends ViewDataBinding {
  public final TextView mLabel;

  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mLabel = label;
  }
}
