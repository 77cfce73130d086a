package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Keeps thirteen of the twenty-one arguments. titleLayout, row, rows, rowOdds, odd, res,
 * textView13 and darenTopFg are not stored.
 */
public abstract class BetDetailBinding extends ViewDataBinding {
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

  public final DarenTopBinding championPanel;

  protected BetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout titleLayout, TextView time, TextView score, View divider,
      LinearLayout row, LinearLayout lay03, LinearLayout rows, LinearLayout rowOdds,
      TextView odds, TextView odd, TextView results, TextView res, TextView tvStatus, TextView textView13,
      ImageView logoImage, CircleImageView headCiv, FrameLayout darenTopFg, LinearLayout tabHeader,
      TextView flyNoteTv, DarenTopBinding includedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameText = title;
    this.backButton = time;
    this.tipCountText = score;
    this.statsDivider = divider;
    // mDetailRow comes from lay03, not from row or rows. mInfoRow below comes from tabHeader.
    this.headerLayout = lay03;
    this.followCountText = odds;
    this.fansCountText = results;
    this.followButton = tvStatus;
    this.specialIcon = logoImage;
    this.avatarImage = headCiv;
    this.statsLayout = tabHeader;
    this.remarkText = flyNoteTv;
    this.championPanel = includedItem;
    // The included item is registered so that it binds together with this binding.
    setContainedBinding(this.championPanel);
  }
}
