/*
 * Base binding that accepts two Buttons from its subclass but keeps neither, passing only the
 * common arguments to ViewDataBinding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.Button;

public abstract class TwoButtonBarBinding extends ViewDataBinding {
  protected TwoButtonBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button subButton, Button mainButton) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
