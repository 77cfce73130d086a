package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.model.JcDataSpItem;

/**
 * Holds five bindable inputs and no view fields, and every setter is abstract. mPlanItem is typed
 * as the fragment's adapter, not as an item model.
 */
public abstract class ReleasePlanBinding2 extends ViewDataBinding {
  @Bindable
  protected String mTitle;
  @Bindable
  protected String mSubtitle;
  @Bindable
  protected JcDataSpItem mSpItem;
  @Bindable
  protected JcDataItem mJcItem;
  @Bindable
  protected ReleasePlanFragment.ReleasePlanAdapter mPlanItem;

  protected ReleasePlanBinding2(Object _bindingComponent, View _root, int _localFieldCount
      ) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setPlanItem(ReleasePlanFragment.ReleasePlanAdapter planItem);

  public abstract void setJcItem(JcDataItem jcItem);

  public abstract void setSpItem(JcDataSpItem spItem);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);
}
