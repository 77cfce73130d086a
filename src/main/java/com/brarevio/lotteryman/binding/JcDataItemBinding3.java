/*
 * Declares the base binding for a row of four text views with two bindable variables, a selected
 * flag and a JcDataItem. A concrete subclass supplies the views through the constructor and
 * implements both setters to update them.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.model.JcDataItem;

public abstract class JcDataItemBinding3 extends ViewDataBinding {
  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  public final TextView fourthText;

  @Bindable
  protected boolean mSelected;

  @Bindable
  protected JcDataItem mJcDataItem;

  protected JcDataItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
  }

  public abstract void setSelected(boolean selected);

  public abstract void setJcDataItem(JcDataItem jcDataItem);
}
