/*
 * Abstract data binding for a release plan view with six bindable values: title, subtitle, picture
 * URL, a progress float, a JcDataItem and a ReleasePlanFragment.ReleasePlanAdapter as listener.
 * Each has an abstract setter for the subclass, and the class exposes three included
 * JcDataItemBindingBase item bindings and a container LinearLayout.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.fragment.ReleasePlanFragment;
import com.brarevio.lottery.model.JcDataItem;

public abstract class ReleasePlanBinding extends ViewDataBinding {
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;

  @Bindable
  protected String pic;

  @Bindable
  protected float progress;

  @Bindable
  protected JcDataItem item;

  @Bindable
  protected ReleasePlanFragment.ReleasePlanAdapter listener;

  public final JcDataItemBindingBase firstItem;

  public final JcDataItemBindingBase secondItem;

  public final JcDataItemBindingBase thirdItem;

  public final LinearLayout container;

  protected ReleasePlanBinding(Object _bindingComponent, View _root, int _localFieldCount,
      JcDataItemBindingBase firstItem, JcDataItemBindingBase secondItem,
      JcDataItemBindingBase thirdItem, LinearLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    // Each included item binding is registered as contained by this one right after it is stored,
    // so a rebind requested by the item is passed up to this binding.
    setContainedBinding(this.firstItem);
    this.secondItem = secondItem;
    setContainedBinding(this.secondItem);
    this.thirdItem = thirdItem;
    setContainedBinding(this.thirdItem);
    this.container = container;
  }

  public abstract void setProgress(float progress);

  public abstract void setListener(ReleasePlanFragment.ReleasePlanAdapter listener);

  public abstract void setItem(JcDataItem item);

  public abstract void setTitle(String title);

  public abstract void setSubtitle(String subtitle);

  public abstract void setPic(String pic);
}
