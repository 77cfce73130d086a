/*
 * Declares the base binding for a news-brief item that nests an included ContentBinding as its
 * header. The constructor stores the supplied views and registers the header through
 * setContainedBinding, so the nested binding is linked to this one. A concrete subclass implements
 * setNewsBrief to bind a NewsBriefModel held in mNewsBrief, and mHighlighted is a second bindable
 * variable.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.NewsBriefModel;

public abstract class NewsBriefBinding6 extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout sideLayout;

  public final ContentBinding header;

  public final TextView titleText;

  public final TextView timeText;

  public final TextView detailText;

  public final View divider;

  @Bindable
  protected Boolean mHighlighted;

  @Bindable
  protected NewsBriefModel mNewsBrief;

  // unboundLayout is passed in by the generated subclass but not kept as a field
  protected NewsBriefBinding6(Object _bindingComponent, View _root, int _localFieldCount,
      ContentBinding header, RelativeLayout rootLayout, LinearLayout unboundLayout,
      LinearLayout contentLayout, LinearLayout sideLayout, TextView titleText, TextView timeText,
      TextView detailText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.sideLayout = sideLayout;
    this.header = header;
    setContainedBinding(this.header);
    this.titleText = titleText;
    this.timeText = timeText;
    this.detailText = detailText;
    this.divider = divider;
  }

  public abstract void setNewsBrief(NewsBriefModel newsBrief);
}
