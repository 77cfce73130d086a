/*
 * Abstract data binding for a layout with a BGARefreshLayout and an EasyRecyclerView; it keeps the
 * refresh layout as a public final field and has no bindable variables.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

import com.jude.easyrecyclerview.EasyRecyclerView;

public abstract class RefreshRecyclerBinding extends ViewDataBinding {
  public final BGARefreshLayout refreshLayout;

  protected RefreshRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EasyRecyclerView erRoot, BGARefreshLayout refreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.refreshLayout = refreshLayout;
  }
}
