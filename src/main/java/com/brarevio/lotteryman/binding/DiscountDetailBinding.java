/*
 * Abstract data binding whose only bindable variable is a DiscountPackageDetailModel held in
 * detail; the concrete subclass implements setDetail, and the constructor just forwards the
 * component, root view and observed field count.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.DiscountPackageDetailModel;

public abstract class DiscountDetailBinding extends ViewDataBinding {
  @Bindable
  protected DiscountPackageDetailModel detail;

  protected DiscountDetailBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDetail(DiscountPackageDetailModel detail);
}
