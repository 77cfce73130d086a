/*
 * Declares a base binding for two text views, kept as tvLabel and tvValue in the order the
 * subclass passes them. No bindable variables are declared.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class TwoTextBinding2 extends ViewDataBinding {
  public final TextView tvLabel;

  public final TextView tvValue;

  protected TwoTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLabel = firstText;
    this.tvValue = secondText;
  }
}
