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
  public final TextView mTitleText;

  public final TextView mTimeText;

  public final TextView mScoreText;

  public final View mDivider;

  public final LinearLayout mDetailRow;

  public final TextView mOddsText;

  public final TextView mResultText;

  public final TextView mStatusText;

  public final ImageView mLogoImage;

  public final CircleImageView mAvatarImage;

  public final LinearLayout mInfoRow;

  public final TextView mNoteText;

  public final DarenTopBinding mIncludedItem;

  protected BetDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView title, LinearLayout titleLayout, TextView time, TextView score, View divider,
      LinearLayout row, LinearLayout lay03, LinearLayout rows, LinearLayout rowOdds,
      TextView odds, TextView odd, TextView results, TextView res, TextView tvStatus, TextView textView13,
      ImageView logoImage, CircleImageView headCiv, FrameLayout darenTopFg, LinearLayout tabHeader,
      TextView flyNoteTv, DarenTopBinding includedItem) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mTitleText = title;
    this.mTimeText = time;
    this.mScoreText = score;
    this.mDivider = divider;
    // mDetailRow comes from lay03, not from row or rows. mInfoRow below comes from tabHeader.
    this.mDetailRow = lay03;
    this.mOddsText = odds;
    this.mResultText = results;
    this.mStatusText = tvStatus;
    this.mLogoImage = logoImage;
    this.mAvatarImage = headCiv;
    this.mInfoRow = tabHeader;
    this.mNoteText = flyNoteTv;
    this.mIncludedItem = includedItem;
    // The included item is registered so that it binds together with this binding.
    setContainedBinding(this.mIncludedItem);
  }
}
