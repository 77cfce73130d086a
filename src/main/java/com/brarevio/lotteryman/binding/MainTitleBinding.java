/*
 * Abstract binding with no view fields that keeps a MainTitleModel in a bindable field, set
 * through setMainTitle as subclasses implement it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.model.MainTitleModel;

public abstract class MainTitleBinding extends ViewDataBinding {
  @Bindable
  protected MainTitleModel mMainTitle;

  protected MainTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setMainTitle(MainTitleModel mainTitle);
}
