package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.view.NoScrollGridView;

/**
 * Binding whose only exposed view is a NoScrollGridView. It has no bindable variables.
 */
public abstract class NoScrollGridBinding extends ViewDataBinding {
  public final NoScrollGridView gridView;

  protected NoScrollGridBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NoScrollGridView gridView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
  }
}
