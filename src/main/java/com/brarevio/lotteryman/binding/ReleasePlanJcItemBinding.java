package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ReleasePlanJcItemBindingImpl: the views it binds and its variables.
 */
public abstract class ReleasePlanJcItemBinding extends ViewDataBinding {

    public final com.brarevio.lotteryman.binding.ReleasePlanBinding4 firstOddsCheckBox;
    public final com.brarevio.lotteryman.binding.ReleasePlanBinding4 secondOddsCheckBox;
    public final android.widget.TextView homeOddsText;

    protected com.brarevio.lottery.model.JcDataItem mItem;
    protected java.lang.String mDrawOdds;
    protected java.lang.String mHomeOdds;
    protected java.lang.String mScore;
    protected java.lang.String mRemark;
    protected java.lang.String mSubtitle;
    protected com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter mPlan;

    protected ReleasePlanJcItemBinding(Object bindingComponent, View root, int localFieldCount,
            com.brarevio.lotteryman.binding.ReleasePlanBinding4 firstOddsCheckBox,
            com.brarevio.lotteryman.binding.ReleasePlanBinding4 secondOddsCheckBox,
            android.widget.TextView homeOddsText) {
        super(bindingComponent, root, localFieldCount);
        this.firstOddsCheckBox = firstOddsCheckBox;
        this.secondOddsCheckBox = secondOddsCheckBox;
        this.homeOddsText = homeOddsText;
    }

    public abstract void setItem(com.brarevio.lottery.model.JcDataItem item);

    public com.brarevio.lottery.model.JcDataItem getItem() {
        return mItem;
    }

    public abstract void setDrawOdds(java.lang.String drawOdds);

    public java.lang.String getDrawOdds() {
        return mDrawOdds;
    }

    public abstract void setHomeOdds(java.lang.String homeOdds);

    public java.lang.String getHomeOdds() {
        return mHomeOdds;
    }

    public abstract void setScore(java.lang.String score);

    public java.lang.String getScore() {
        return mScore;
    }

    public abstract void setRemark(java.lang.String remark);

    public java.lang.String getRemark() {
        return mRemark;
    }

    public abstract void setSubtitle(java.lang.String subtitle);

    public java.lang.String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setPlan(com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter plan);

    public com.brarevio.lottery.fragment.ReleasePlanFragment.ReleasePlanAdapter getPlan() {
        return mPlan;
    }
}
