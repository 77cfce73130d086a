/*
 * Abstract data-binding base for a layout with five check boxes; the constructor hands only the
 * binding component, root and field count to ViewDataBinding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.CheckBox;

public abstract class CheckBoxGroupBinding extends ViewDataBinding {
  protected CheckBoxGroupBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox cbA, CheckBox cbB, CheckBox cbC, CheckBox cbD, CheckBox cbE) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
