/*
 * Abstract binding that keeps a primary text, a secondary text and left and right paddings in
 * bindable fields. Subclasses implement the four setters that fill them and apply them to the
 * views.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class CopyPriceBinding extends ViewDataBinding {
  @Bindable
  protected String mPrimaryText;
  @Bindable
  protected String mSecondaryText;
  /**
   * Paddings are boxed Float values; BetOrderCopyBindingImpl passes a pixel dimension read from
   * resources.
   */
  @Bindable
  protected Float mPaddingLeft;
  @Bindable
  protected Float mPaddingRight;

  protected CopyPriceBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPaddingLeft(Float paddingLeft);

  public abstract void setPrimaryText(String primaryText);

  public abstract void setPaddingRight(Float paddingRight);

  public abstract void setSecondaryText(String secondaryText);
}
