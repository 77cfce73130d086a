/*
 * Abstract binding for a news brief row that exposes the title, content, time and delete text
 * views and the row layout. The NewsBriefModel sits in a bindable field. Subclasses implement
 * setNewsBrief, and also setSelected, which has no matching field here and is left wholly to them.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;

public abstract class NewsBriefBinding2 extends ViewDataBinding {
  public final TextView contentView;
  public final RelativeLayout itemLayout;
  public final TextView timeView;
  public final TextView titleView;
  public final TextView btnDelete;
  @Bindable
  protected NewsBriefModel mNewsBrief;

  protected NewsBriefBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TextView contentView, RelativeLayout itemLayout, TextView timeView, TextView titleView, TextView btnDelete) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentView = contentView;
    this.itemLayout = itemLayout;
    this.timeView = timeView;
    this.titleView = titleView;
    this.btnDelete = btnDelete;
  }

  public abstract void setNewsBrief(NewsBriefModel newsBrief);

  public abstract void setSelected(Boolean selected);
}
