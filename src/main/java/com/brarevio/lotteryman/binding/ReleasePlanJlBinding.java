package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ReleasePlanJlBindingImpl: the views it binds and its variables.
 */
public abstract class ReleasePlanJlBinding extends ViewDataBinding {

    public final com.brarevio.lotteryman.binding.ReleasePlanOddsBoxBinding view2;
    public final com.brarevio.lotteryman.binding.ReleasePlanOddsBoxBinding view1;
    public final android.widget.TextView tvConcede;

    protected com.brarevio.lottery.model.JcDataItem mItem;
    protected java.lang.String mHomeOdds;
    protected java.lang.String mDrawOdds;
    protected java.lang.String mScore;
    protected java.lang.String mRemark;
    protected ReleasePlanFragment.ReleasePlanAdapter mPlan;

    protected ReleasePlanJlBinding(Object bindingComponent, View root, int localFieldCount,
            com.brarevio.lotteryman.binding.ReleasePlanOddsBoxBinding view2,
            com.brarevio.lotteryman.binding.ReleasePlanOddsBoxBinding view1,
            android.widget.TextView tvConcede) {
        super(bindingComponent, root, localFieldCount);
        this.view2 = view2;
        this.view1 = view1;
        this.tvConcede = tvConcede;
    }

    public abstract void setItem(com.brarevio.lottery.model.JcDataItem item);

    public com.brarevio.lottery.model.JcDataItem getItem() {
        return mItem;
    }

    public abstract void setHomeOdds(java.lang.String homeOdds);

    public java.lang.String getHomeOdds() {
        return mHomeOdds;
    }

    public abstract void setDrawOdds(java.lang.String drawOdds);

    public java.lang.String getDrawOdds() {
        return mDrawOdds;
    }

    public abstract void setScore(java.lang.String score);

    public java.lang.String getScore() {
        return mScore;
    }

    public abstract void setRemark(java.lang.String remark);

    public java.lang.String getRemark() {
        return mRemark;
    }

    public abstract void setPlan(ReleasePlanFragment.ReleasePlanAdapter plan);

    public ReleasePlanFragment.ReleasePlanAdapter getPlan() {
        return mPlan;
    }
}
