package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ForecastExpandBinding: the views it binds and its variables.
 */
public abstract class ForecastExpandBase extends ViewDataBinding {

    public final android.widget.LinearLayout gpForecaseExpandPnl;
    public final android.widget.ImageView gpForecaseIv;
    public final com.brarevio.lottery.view.NoScrollListView gpForecaseListView;
    public final android.widget.LinearLayout llContainer;
    public final android.widget.TextView gpForecaseTv;
    public final com.brarevio.lottery.view.LoadMoreView gpLoadMoreView;
    public final android.widget.TextView gpTotalProfitTv;

    protected ForecastExpandBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout gpForecaseExpandPnl,
            android.widget.ImageView gpForecaseIv,
            com.brarevio.lottery.view.NoScrollListView gpForecaseListView,
            android.widget.LinearLayout llContainer,
            android.widget.TextView gpForecaseTv,
            com.brarevio.lottery.view.LoadMoreView gpLoadMoreView,
            android.widget.TextView gpTotalProfitTv) {
        super(bindingComponent, root, localFieldCount);
        this.gpForecaseExpandPnl = gpForecaseExpandPnl;
        this.gpForecaseIv = gpForecaseIv;
        this.gpForecaseListView = gpForecaseListView;
        this.llContainer = llContainer;
        this.gpForecaseTv = gpForecaseTv;
        this.gpLoadMoreView = gpLoadMoreView;
        this.gpTotalProfitTv = gpTotalProfitTv;
    }
}
