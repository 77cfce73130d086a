/*
 * Base binding that keeps the included TabLayoutBinding and a ViewPager, while the ImageView
 * argument is accepted but not stored. The included binding is registered as contained, so its
 * rebind requests go through this binding.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

public abstract class MainTabBinding extends ViewDataBinding {
  public final TabLayoutBinding mTabLayout;

  public final ViewPager mViewPager;

  protected MainTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView advertIv, TabLayoutBinding tabLayout, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTabLayout = tabLayout;
    setContainedBinding(this.mTabLayout);
    this.mViewPager = viewPager;
  }
}
