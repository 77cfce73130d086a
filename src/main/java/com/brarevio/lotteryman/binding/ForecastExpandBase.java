/*
 * Holds the views of an expandable forecast section: an expand layout with its arrow image and
 * text, a non-scrolling list, a second linear layout, a load-more view and a profit text. It
 * declares no model or setter, so content and expansion state are handled by the code that uses
 * these fields.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ForecastExpandBinding: the views it binds and its variables.
 */
public abstract class ForecastExpandBase extends ViewDataBinding {

    public final android.widget.LinearLayout expandLayout;
    public final android.widget.ImageView arrowImage;
    public final com.brarevio.lottery.view.NoScrollListView forecastListView;
    public final android.widget.LinearLayout gaoPinLayout;
    public final android.widget.TextView expandText;
    public final com.brarevio.lottery.view.LoadMoreView moreButton;
    public final android.widget.TextView profitText;

    protected ForecastExpandBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout expandLayout,
            android.widget.ImageView arrowImage,
            com.brarevio.lottery.view.NoScrollListView forecastListView,
            android.widget.LinearLayout gaoPinLayout,
            android.widget.TextView expandText,
            com.brarevio.lottery.view.LoadMoreView moreButton,
            android.widget.TextView profitText) {
        // localFieldCount goes straight to the base class, which uses it to size its tracking of
        // observable fields.
        super(bindingComponent, root, localFieldCount);
        this.expandLayout = expandLayout;
        this.arrowImage = arrowImage;
        this.forecastListView = forecastListView;
        this.gaoPinLayout = gaoPinLayout;
        this.expandText = expandText;
        this.moreButton = moreButton;
        this.profitText = profitText;
    }
}
