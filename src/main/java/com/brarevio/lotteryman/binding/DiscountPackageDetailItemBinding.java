/*
 * Binds a discount package detail model onto a row holding a title, a bonus time, a status line
 * and an award badge. setDetail and invalidateAll each set a dirty bit and request a rebind.
 * executeBindings later takes and clears the bits under the object's lock and, if either low bit
 * was set, recomputes every text, color and visibility from the current model. The model's time
 * decides whether the row reads as published and whether it is grayed out, and the finish flag
 * together with publication chooses between the status line and the badge.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.view.View;

import com.brarevio.lottery.uitl.DataBindingAdapters;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lotteryman.R;

public class DiscountPackageDetailItemBinding extends com.brarevio.lotteryman.binding.DiscountDetailBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    private final android.widget.LinearLayout rootLayout;
    private final android.widget.TextView bonusTimeView;
    private final android.widget.TextView titleView;
    private final android.widget.TextView statusView;
    private final android.widget.TextView awardView;

    /**
     * Bit 0x1 marks a new detail model and bit 0x2 a full invalidation; executeBindings refreshes
     * all views when either is set, and the constructor's invalidateAll replaces this starting
     * value.
     */
    private long mDirtyFlags = -1L;

    public DiscountPackageDetailItemBinding(DataBindingComponent bindingComponent, View root) {
        // Maps the layout's five views: index 0 is the root layout, and 1 to 4 are the bonus time,
        // title, status and award views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DiscountPackageDetailItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.bonusTimeView = (android.widget.TextView) bindings[1];
        this.bonusTimeView.setTag(null);
        this.titleView = (android.widget.TextView) bindings[2];
        this.titleView.setTag(null);
        this.statusView = (android.widget.TextView) bindings[3];
        this.statusView.setTag(null);
        this.awardView = (android.widget.TextView) bindings[4];
        this.awardView.setTag(null);
        setRootTag(root);
        // Schedules a first full binding, so the views are filled even before setDetail is called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 13, the detail model, is accepted; any other id returns false so
            // the caller knows it was not consumed.
            if (13 == variableId) {
                setDetail((com.brarevio.lottery.model.DiscountPackageDetailModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setDetail(com.brarevio.lottery.model.DiscountPackageDetailModel Detail) {
        this.detail = Detail;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setDetail that lands during
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brarevio.lottery.model.DiscountPackageDetailModel detail = this.detail;
        boolean detailIsfinish = false;
        boolean detailIswin = false;
        java.lang.String detailAwardname = null;
        java.lang.String detailBonustime = null;
        java.lang.String detailTitle = null;
        java.lang.String detailGamename = null;
        java.lang.String detailTime = null;
        boolean published = false;
        boolean bonustimeLong = false;
        int titleColor = 0;
        int bonusTimeColor = 0;
        int statusColor = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model every value read from it stays null or false.
            if(detail != null) {
                detailAwardname = detail.getAwardname();
                detailIsfinish = detail.getIsfinish();
                detailIswin = detail.getIswin();
                detailBonustime = detail.getBonustime();
                detailTitle = detail.getTitle();
                detailGamename = detail.getGamename();
                detailTime = detail.getTime();
            }
            dirtyFlags |= detailIsfinish ? 0x200L : 0x100L;
            // A null bonus time counts as length 0, so it is never treated as long and never cut.
            int bonustimeLength = detailBonustime != null ? detailBonustime.length() : 0;
            published = StringUtils.isPublished(detailTime);
            boolean outdated = StringUtils.isOutdated(detailTime);
            if (published) {
                dirtyFlags |= 0x8L;
            } else {
                dirtyFlags |= 0x4L;
            }
            if (outdated) {
                dirtyFlags |= 0x20L | 0x800L | 0x8000L;
            } else {
                dirtyFlags |= 0x10L | 0x400L | 0x4000L;
            }
            // Example: an eight-character bonus time such as "12:30:45" counts as long and is
            // later cut to its first five characters, "12:30"; a time of five characters or fewer
            // is shown whole.
            bonustimeLong = bonustimeLength > 5;
            // An outdated time grays the title, bonus time and status with the bbbbbb color;
            // otherwise all three use the 333333 color, each resolved through its own view.
            titleColor = outdated ? ViewDataBinding.getColorFromResource(this.titleView, R.color.color_gray_bbbbbb)
                    : ViewDataBinding.getColorFromResource(this.titleView, R.color.color_black_333333);
            bonusTimeColor = outdated ? ViewDataBinding.getColorFromResource(this.bonusTimeView, R.color.color_gray_bbbbbb)
                    : ViewDataBinding.getColorFromResource(this.bonusTimeView, R.color.color_black_333333);
            statusColor = outdated ? ViewDataBinding.getColorFromResource(this.statusView, R.color.color_gray_bbbbbb)
                    : ViewDataBinding.getColorFromResource(this.statusView, R.color.color_black_333333);
            if (bonustimeLong) {
                dirtyFlags |= 0x2000L;
            } else {
                dirtyFlags |= 0x1000L;
            }
        }
        // flag 0x8 marks a published time, flag 0x2000 a bonus time longer than five characters
        java.lang.String publishedText = (dirtyFlags & 0x8L) != 0 ? detailTime + "\u5df2\u53d1\u5e03" : null;
        java.lang.String bonusTimeText = null;
        if ((dirtyFlags & 0x2000L) != 0 && detailBonustime != null) {
            bonusTimeText = detailBonustime.substring(0, 5);
        }
        int statusVisibility = 0;
        int awardVisibility = 0;
        if ((dirtyFlags & 0x3L) != 0) {
            // The status line and award badge swap: only a finished detail whose time is published
            // shows the badge. Both use INVISIBLE rather than GONE, so the row keeps its layout
            // space.
            boolean finishedAndPublished = detailIsfinish ? published : false;
            if (finishedAndPublished) {
                dirtyFlags |= 0x80L | 0x20000L;
            } else {
                dirtyFlags |= 0x40L | 0x10000L;
            }
            statusVisibility = finishedAndPublished ? View.INVISIBLE : View.VISIBLE;
            awardVisibility = finishedAndPublished ? View.VISIBLE : View.INVISIBLE;
        }
        java.lang.String statusText = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // An unpublished time shows a fixed literal; a published one shows the time followed
            // by the fixed suffix added above.
            statusText = !published ? "\u672a\u53d1\u5e03" : publishedText;
            // A bonus time that is null or five characters or fewer is shown unchanged; a long one
            // keeps the five-character cut from above.
            if (!bonustimeLong) {
                bonusTimeText = detailBonustime;
            }
        } else {
            bonusTimeText = null;
        }
        // Every view is updated together, so any new model or invalidation rewrites all texts,
        // colors and visibilities.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.bonusTimeView, bonusTimeText);
            this.bonusTimeView.setTextColor(bonusTimeColor);
            TextViewBindingAdapter.setText(this.titleView, detailTitle);
            this.titleView.setTextColor(titleColor);
            TextViewBindingAdapter.setText(this.statusView, statusText);
            this.statusView.setTextColor(statusColor);
            this.statusView.setVisibility(statusVisibility);
            this.awardView.setVisibility(awardVisibility);
            // The badge receives the model's game name, win flag and award name, along with two
            // zero arguments and a fixed expression string.
            DataBindingAdapters.setResultBadge(this.awardView, detailGamename, detailIswin, detailAwardname, 0, 0, "model.awardname");
        }
    }
}
