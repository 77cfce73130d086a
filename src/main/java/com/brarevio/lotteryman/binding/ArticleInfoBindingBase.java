/*
 * Abstract binding for an article detail view. A subclass resolves eighteen views and passes them
 * to the constructor in a fixed order; they are then exposed as public final fields. The article
 * model and an unlocked flag are stored through abstract setters that a subclass implements and
 * read back through getArticle and getUnlocked. Because the locked and content layouts, the flag
 * labels and the share and tip buttons all live here, a subclass can toggle between the article's
 * locked and unlocked states from these two variables.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ArticleInfoBinding: the views it binds and its variables.
 */
public abstract class ArticleInfoBindingBase extends ViewDataBinding {

    /**
     * The fields follow the constructor parameter order; when a view is added or moved, the
     * subclass call and this list must change together.
     */
    public final com.brarevio.lottery.view.ExpandGridView gridTips;
    public final android.widget.LinearLayout layoutContent;
    public final android.widget.LinearLayout layoutLocked;
    public final android.widget.LinearLayout layoutRemainTime;
    public final android.widget.TextView tvLockedHint;
    public final android.widget.RelativeLayout layoutInteraction;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvGood;
    public final android.widget.TextView tvReason;
    public final android.widget.TextView btnTip;
    public final android.widget.TextView tvRefundFlag;
    public final android.widget.TextView tvHighReturnFlag;
    public final android.widget.TextView tvQualityFlag;
    public final android.widget.TextView paidLabel;
    public final android.widget.TextView tvTipInfo;
    public final android.widget.LinearLayout layoutFlags;
    public final android.widget.TextView btnShare;

    protected com.brarevio.lottery.model.ArticleInfoModel articleInfo;
    /**
     * A Boolean, so the unlocked state can also be null before it is set, as well as true or
     * false.
     */
    protected java.lang.Boolean unlocked;

    /**
     * Eighteen view parameters arrive in declaration order; swapping two arguments of the same
     * type compiles without error but binds the wrong view.
     */
    protected ArticleInfoBindingBase(Object bindingComponent, View root, int localFieldCount,
            com.brarevio.lottery.view.ExpandGridView gridTips,
            android.widget.LinearLayout layoutContent,
            android.widget.LinearLayout layoutLocked,
            android.widget.LinearLayout layoutRemainTime,
            android.widget.TextView tvLockedHint,
            android.widget.RelativeLayout layoutInteraction,
            android.widget.TextView tvAgreement,
            android.widget.TextView tvContent,
            android.widget.TextView tvGood,
            android.widget.TextView tvReason,
            android.widget.TextView btnTip,
            android.widget.TextView tvRefundFlag,
            android.widget.TextView tvHighReturnFlag,
            android.widget.TextView tvQualityFlag,
            android.widget.TextView paidLabel,
            android.widget.TextView tvTipInfo,
            android.widget.LinearLayout layoutFlags,
            android.widget.TextView btnShare) {
        super(bindingComponent, root, localFieldCount);
        this.gridTips = gridTips;
        this.layoutContent = layoutContent;
        this.layoutLocked = layoutLocked;
        this.layoutRemainTime = layoutRemainTime;
        this.tvLockedHint = tvLockedHint;
        this.layoutInteraction = layoutInteraction;
        this.tvAgreement = tvAgreement;
        this.tvContent = tvContent;
        this.tvGood = tvGood;
        this.tvReason = tvReason;
        this.btnTip = btnTip;
        this.tvRefundFlag = tvRefundFlag;
        this.tvHighReturnFlag = tvHighReturnFlag;
        this.tvQualityFlag = tvQualityFlag;
        this.paidLabel = paidLabel;
        this.tvTipInfo = tvTipInfo;
        this.layoutFlags = layoutFlags;
        this.btnShare = btnShare;
    }

    /**
     * The subclass stores the model in articleInfo, which is the field getArticle reads.
     */
    public abstract void setArticle(com.brarevio.lottery.model.ArticleInfoModel articleInfo);

    public com.brarevio.lottery.model.ArticleInfoModel getArticle() {
        return articleInfo;
    }

    /**
     * The subclass stores the flag in unlocked, which is the field getUnlocked reads.
     */
    public abstract void setUnlocked(java.lang.Boolean unlocked);

    public java.lang.Boolean getUnlocked() {
        return unlocked;
    }
}
