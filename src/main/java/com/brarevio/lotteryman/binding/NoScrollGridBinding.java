package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.view.ExpandGridView;

/**
 * Binding whose only exposed view is a ExpandGridView. It has no bindable variables.
 */
public abstract class NoScrollGridBinding extends ViewDataBinding {
  public final ExpandGridView gridView;

  protected NoScrollGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
