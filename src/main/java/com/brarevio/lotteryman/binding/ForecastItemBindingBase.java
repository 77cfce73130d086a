package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ForecastItemBindingImpl: the views it binds and its variables.
 */
public abstract class ForecastItemBindingBase extends ViewDataBinding {

    public final android.widget.TextView ivResultBig;
    public final android.widget.LinearLayout llBallNum;
    public final android.widget.LinearLayout llTag;
    public final android.widget.TextView titleText;
    public final android.widget.TextView tvDeadline;
    public final android.widget.TextView statusText;
    public final android.widget.TextView refundText;
    public final android.widget.TextView youzhiLayout;
    public final android.widget.TextView gaopeiLayout;

    protected com.brarevio.lottery.model.ForecastInfoModel forecast;
    protected com.brarevio.lottery.model.ArticleInfoModel article;
    protected android.text.SpannableString title;

    protected ForecastItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView ivResultBig,
            android.widget.LinearLayout llBallNum,
            android.widget.LinearLayout llTag,
            android.widget.TextView titleText,
            android.widget.TextView tvDeadline,
            android.widget.TextView statusText,
            android.widget.TextView refundText,
            android.widget.TextView youzhiLayout,
            android.widget.TextView gaopeiLayout) {
        super(bindingComponent, root, localFieldCount);
        this.ivResultBig = ivResultBig;
        this.llBallNum = llBallNum;
        this.llTag = llTag;
        this.titleText = titleText;
        this.tvDeadline = tvDeadline;
        this.statusText = statusText;
        this.refundText = refundText;
        this.youzhiLayout = youzhiLayout;
        this.gaopeiLayout = gaopeiLayout;
    }

    public abstract void setForecast(com.brarevio.lottery.model.ForecastInfoModel forecast);

    public com.brarevio.lottery.model.ForecastInfoModel getForecast() {
        return forecast;
    }

    public abstract void setArticle(com.brarevio.lottery.model.ArticleInfoModel article);

    public com.brarevio.lottery.model.ArticleInfoModel getArticle() {
        return article;
    }

    public abstract void setTitle(android.text.SpannableString title);

    public android.text.SpannableString getTitle() {
        return title;
    }
}
