package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ArticleInfoBinding: the views it binds and its variables.
 */
public abstract class ArticleInfoBindingBase extends ViewDataBinding {

    public final com.brarevio.lottery.view.NoScrollGridView gvTips;
    public final android.widget.LinearLayout llContent;
    public final android.widget.LinearLayout llLock;
    public final android.widget.LinearLayout llSaleInfo;
    public final android.widget.TextView llSaleTip;
    public final android.widget.RelativeLayout rlReportLike;
    public final android.widget.TextView tvAgreement;
    public final android.widget.TextView tvContent;
    public final android.widget.TextView tvLike;
    public final android.widget.TextView tvReason;
    public final android.widget.TextView tvReport;
    public final android.widget.TextView refundLabel;
    public final android.widget.TextView youzhiLabel;
    public final android.widget.TextView gaopeiLabel;
    public final android.widget.TextView paidLabel;
    public final android.widget.TextView tvTips;

    protected com.brarevio.lottery.model.ArticleInfoModel articleInfo;
    protected java.lang.Boolean unlocked;

    protected ArticleInfoBindingBase(Object bindingComponent, View root, int localFieldCount,
            com.brarevio.lottery.view.NoScrollGridView gvTips,
            android.widget.LinearLayout llContent,
            android.widget.LinearLayout llLock,
            android.widget.LinearLayout llSaleInfo,
            android.widget.TextView llSaleTip,
            android.widget.RelativeLayout rlReportLike,
            android.widget.TextView tvAgreement,
            android.widget.TextView tvContent,
            android.widget.TextView tvLike,
            android.widget.TextView tvReason,
            android.widget.TextView tvReport,
            android.widget.TextView refundLabel,
            android.widget.TextView youzhiLabel,
            android.widget.TextView gaopeiLabel,
            android.widget.TextView paidLabel,
            android.widget.TextView tvTips) {
        super(bindingComponent, root, localFieldCount);
        this.gvTips = gvTips;
        this.llContent = llContent;
        this.llLock = llLock;
        this.llSaleInfo = llSaleInfo;
        this.llSaleTip = llSaleTip;
        this.rlReportLike = rlReportLike;
        this.tvAgreement = tvAgreement;
        this.tvContent = tvContent;
        this.tvLike = tvLike;
        this.tvReason = tvReason;
        this.tvReport = tvReport;
        this.refundLabel = refundLabel;
        this.youzhiLabel = youzhiLabel;
        this.gaopeiLabel = gaopeiLabel;
        this.paidLabel = paidLabel;
        this.tvTips = tvTips;
    }

    public abstract void setArticleInfo(com.brarevio.lottery.model.ArticleInfoModel articleInfo);

    public com.brarevio.lottery.model.ArticleInfoModel getArticleInfo() {
        return articleInfo;
    }

    public abstract void setUnlocked(java.lang.Boolean unlocked);

    public java.lang.Boolean getUnlocked() {
        return unlocked;
    }
}
