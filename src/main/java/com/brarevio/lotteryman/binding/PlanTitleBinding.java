/*
 * Abstract binding with two text views and an included PairTextBinding. Bindable title and
 * subtitle strings are set through abstract setters.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

public abstract class PlanTitleBinding extends ViewDataBinding {
  public final PairTextBinding danTagLayout;
  public final TextView tvLocation;
  public final TextView tvNumberCode;
  @Bindable
  protected String mTitle;
  @Bindable
  protected String mSubtitle;

  /**
   * The included binding is stored as danTagLayout and registered with setContainedBinding, which
   * links it to this binding as its container.
   */
  protected PlanTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PairTextBinding includedTitleBinding, TextView tvLocation, TextView tvNumberCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.danTagLayout = includedTitleBinding;
    setContainedBinding(this.danTagLayout);
    this.tvLocation = tvLocation;
    this.tvNumberCode = tvNumberCode;
  }

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
