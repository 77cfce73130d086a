/*
 * Base binding for a layout with a FrameLayout container and a title TextView. It also holds a
 * bindable MainTitleModel that subclasses store through setTitleModel.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.MainTitleModel;

public abstract class MainTitleBinding5 extends ViewDataBinding {
  public final FrameLayout mContainer;

  public final TextView mTitleText;

  @Bindable
  protected MainTitleModel mTitleModel;

  protected MainTitleBinding5(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mContainer = container;
    this.mTitleText = title;
  }

  public abstract void setTitleModel(MainTitleModel TitleModel);
}
