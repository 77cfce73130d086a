/*
 * Abstract binding for two radio groups that hold five buttons between them. Only the two groups
 * are kept as public fields, and RadioGroupsBinding supplies them from its mapped slots.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public abstract class RadioGroupPairBinding extends ViewDataBinding {
  public final RadioGroup rgA;
  public final RadioGroup rgB;

  protected RadioGroupPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RadioButton rbA, RadioButton rbB, RadioButton rbC, RadioButton rbD, RadioButton rbE,
      RadioGroup rgA, RadioGroup rgB) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rgA = rgA;
    this.rgB = rgB;
  }
}
