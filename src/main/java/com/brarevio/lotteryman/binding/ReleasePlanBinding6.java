/*
 * Base binding for a row with two included ReleasePlanBinding4 boxes and a concede TextView, plus
 * seven bindable values: an adapter, a JcDataItem and five strings. Subclasses implement the
 * setters. In ReleasePlanJlBindingImpl the setter names do not match the fields they write:
 * setFirstOdds writes mHomeOdds, setFirstTitle writes mDrawOdds, setSecondOdds writes mScore, and
 * setSecondTitle writes mRemark.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

public abstract class ReleasePlanBinding6 extends ViewDataBinding {
  public final ReleasePlanBinding4 mFirstOddsBox;

  public final ReleasePlanBinding4 mSecondOddsBox;

  public final TextView mConcedeText;

  @Bindable
  protected ReleasePlanFragment.ReleasePlanAdapter mPlan;

  @Bindable
  protected JcDataItem mItem;

  @Bindable
  protected String mHomeOdds;

  @Bindable
  protected String mDrawOdds;

  @Bindable
  protected String mScore;

  @Bindable
  protected String mRemark;

  @Bindable
  protected String mSubtitle;

  protected ReleasePlanBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ReleasePlanBinding4 arg_box_one, ReleasePlanBinding4 boxTwo, TextView tvConcede) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mFirstOddsBox = arg_box_one;
    // Both included boxes are registered as contained, so their rebind requests go through this
    // binding.
    setContainedBinding(this.mFirstOddsBox);
    this.mSecondOddsBox = boxTwo;
    setContainedBinding(this.mSecondOddsBox);
    this.mConcedeText = tvConcede;
  }

  public abstract void setPlan(ReleasePlanFragment.ReleasePlanAdapter Plan);

  public abstract void setItem(JcDataItem Item);

  /**
   * In ReleasePlanJlBindingImpl this value is stored in mHomeOdds.
   */
  public abstract void setFirstOdds(String HomeOdds);

  public abstract void setFirstTitle(String DrawOdds);

  public abstract void setSecondOdds(String Score);

  public abstract void setSecondTitle(String Remark);

  /**
   * ReleasePlanJlBindingImpl routes this to setSecondOdds.
   */
  public abstract void setSubtitle(String Subtitle);
}
