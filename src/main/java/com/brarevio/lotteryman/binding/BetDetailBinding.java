/*
 * Gives subclasses public final references to the views of a profile-style layout: text views, an
 * ImageView, a CircleImageView, two layouts, a divider and one included DarenTopBinding. The field
 * names differ from the names of the parameters they are copied from. Each field therefore depends
 * on where its argument sits in the constructor's parameter list, and reordering those arguments
 * in the subclass call changes which view a field holds.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps thirteen of the twenty-one arguments. titleLayout, lay03, rows, rowOdds, odd, res,
 * textView13 and darenTopFg are not stored.
 */
public abstract class BetDetailBinding extends ViewDataBinding {
  /**
   * The public final fields are set once in the constructor and never reassigned.
   */
  public final TextView nicknameText;

  public final TextView backButton;

  public final TextView tipCountText;

  public final View statsDivider;

  public final LinearLayout headerLayout;

  public final TextView followCountText;

  public final TextView fansCountText;

  public final TextView followButton;

  public final ImageView specialIcon;

  public final CircleImageView avatarImage;

  public final LinearLayout statsLayout;

  public final TextView remarkText;

  /**
   * This holds the binding of an included layout, not a view, and it is the only contained binding
   * in this class.
   */
  public final DarenTopBinding championPanel;

  protected BetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout titleLayout, TextView time, TextView score, View divider,
      LinearLayout row, LinearLayout lay03, LinearLayout rows, LinearLayout rowOdds,
      TextView odds, TextView odd, TextView results, TextView res, TextView tvStatus, TextView textView13,
      ImageView logoImage, CircleImageView headCiv, FrameLayout darenTopFg, LinearLayout tabHeader,
      TextView flyNoteTv, DarenTopBinding includedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    // Each field takes the argument UserCenterBindingImpl fills with its view, whatever the parameter's name.
    this.nicknameText = flyNoteTv;
    this.backButton = title;
    this.tipCountText = odds;
    this.statsDivider = divider;
    this.headerLayout = tabHeader;
    this.followCountText = results;
    this.fansCountText = tvStatus;
    this.followButton = time;
    this.specialIcon = logoImage;
    this.avatarImage = headCiv;
    this.statsLayout = row;
    this.remarkText = score;
    this.championPanel = includedItem;
    // Marks this binding as the container of the included one, so rebind requests made by the
    // included binding are routed through this binding.
    setContainedBinding(this.championPanel);
  }
}
