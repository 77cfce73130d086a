/*
 * Holds the views of a forecast list item and three inputs for them. The views are result,
 * deadline, status and three flag texts, a title text and two layouts. The inputs are a forecast
 * model, an article model and a styled title. A subclass supplies the views and implements the
 * three setters; each getter returns the value the subclass stored, null until then, and none of
 * the fields is @Bindable.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ForecastItemBindingImpl: the views it binds and its variables.
 */
public abstract class ForecastItemBindingBase extends ViewDataBinding {

    public final android.widget.TextView tvResult;
    public final android.widget.LinearLayout layoutNumberInfo;
    public final android.widget.LinearLayout layoutLotteryResult;
    public final android.widget.TextView titleText;
    public final android.widget.TextView tvDeadline;
    public final android.widget.TextView statusText;
    public final android.widget.TextView tvRefundFlag;
    public final android.widget.TextView tvQualityFlag;
    public final android.widget.TextView tvHighReturnFlag;

    protected com.brarevio.lottery.model.ForecastInfoModel forecast;
    protected com.brarevio.lottery.model.ArticleInfoModel article;
    /**
     * Kept as a SpannableString so any spans the caller set on it stay with the text, which a
     * plain String would not carry.
     */
    protected android.text.SpannableString title;

    /**
     * The nine view parameters match the fields one for one in order; six of them are TextViews in
     * a row, so a wrong order still compiles.
     */
    protected ForecastItemBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvResult,
            android.widget.LinearLayout layoutNumberInfo,
            android.widget.LinearLayout layoutLotteryResult,
            android.widget.TextView titleText,
            android.widget.TextView tvDeadline,
            android.widget.TextView statusText,
            android.widget.TextView tvRefundFlag,
            android.widget.TextView tvQualityFlag,
            android.widget.TextView tvHighReturnFlag) {
        super(bindingComponent, root, localFieldCount);
        this.tvResult = tvResult;
        this.layoutNumberInfo = layoutNumberInfo;
        this.layoutLotteryResult = layoutLotteryResult;
        this.titleText = titleText;
        this.tvDeadline = tvDeadline;
        this.statusText = statusText;
        this.tvRefundFlag = tvRefundFlag;
        this.tvQualityFlag = tvQualityFlag;
        this.tvHighReturnFlag = tvHighReturnFlag;
    }

    public abstract void setForecast(com.brarevio.lottery.model.ForecastInfoModel forecast);

    public com.brarevio.lottery.model.ForecastInfoModel getForecast() {
        return forecast;
    }

    public abstract void setArticle(com.brarevio.lottery.model.ArticleInfoModel article);

    public com.brarevio.lottery.model.ArticleInfoModel getArticle() {
        return article;
    }

    /**
     * Takes the styled text built by the caller; plain text would have to be wrapped in a
     * SpannableString first.
     */
    public abstract void setTitle(android.text.SpannableString title);

    public android.text.SpannableString getTitle() {
        return title;
    }
}
