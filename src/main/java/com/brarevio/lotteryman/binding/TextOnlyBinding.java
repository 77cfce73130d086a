/*
 * Declares a base binding for a layout with one text view; the constructor accepts that view but
 * keeps no reference to it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TextOnlyBinding extends ViewDataBinding {
  protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
