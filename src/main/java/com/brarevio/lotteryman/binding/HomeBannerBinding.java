/*
 * Abstract binding for a section with a Banner, an ExpandGridView and three included layouts. A
 * bindable Boolean field is set through setShowContent, which subclasses implement.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.view.ExpandGridView;
import com.youth.banner.Banner;

public abstract class HomeBannerBinding extends ViewDataBinding {
  public final Banner bannerView;
  public final ExpandGridView gridView;
  public final ImageTextBaseBinding headerBinding;
  public final GridListBinding gridBinding;
  public final AdBannerBinding listBinding;
  @Bindable
  protected Boolean mShowContent;

  /**
   * Each included binding is registered with setContainedBinding right after it is assigned, which
   * links it to this binding as its container. The Banner and the grid view are kept as plain
   * fields.
   */
  protected HomeBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageTextBaseBinding includedHeader, Banner banner, ExpandGridView gridView,
      GridListBinding includedHotList, AdBannerBinding includedList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerBinding = includedHeader;
    setContainedBinding(this.headerBinding);
    this.bannerView = banner;
    this.gridView = gridView;
    this.gridBinding = includedHotList;
    setContainedBinding(this.gridBinding);
    this.listBinding = includedList;
    setContainedBinding(this.listBinding);
  }

  public abstract void setShowContent(Boolean showContent);
}
