/*
 * Declares a base binding that exposes one SlidingTabLayout: a concrete subclass passes it in as
 * tabLayout and it is kept as tabStrip. No bindable variables are declared.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.view.SlidingTabLayout;

public abstract class SlidingTabBinding2 extends ViewDataBinding {
  public final SlidingTabLayout tabStrip;

  protected SlidingTabBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      SlidingTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabStrip = tabLayout;
  }
}
