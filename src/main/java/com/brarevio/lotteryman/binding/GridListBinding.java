/*
 * Abstract data binding with no bindable variables that exposes four views of its layout: an
 * ExpandGridView, left and right LinearLayouts and a title TextView. The constructor forwards the
 * component, root and observed field count to ViewDataBinding and stores the views it is given.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.view.ExpandGridView;

public abstract class GridListBinding extends ViewDataBinding {
  public final ExpandGridView gridView;

  public final LinearLayout leftLayout;

  public final LinearLayout rightLayout;

  public final TextView titleText;

  protected GridListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ExpandGridView gridView, LinearLayout leftLayout, LinearLayout rightLayout,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gridView = gridView;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
    this.titleText = titleText;
  }
}
