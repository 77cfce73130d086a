/*
 * Base binding for a view with five TextViews and two bindable values, a ForecastModel and a time
 * string. Both setters are abstract, so concrete subclasses decide how each value is stored and
 * rebound.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.TextView;

import com.brarevio.lottery.model.ForecastModel;

public abstract class ForecastBinding extends ViewDataBinding {
    @Bindable
    protected ForecastModel forecast;
    public final TextView firstTv;
    @Bindable
    protected String timeText;
    public final TextView tvHomeTeam;
    public final TextView tvGuestTeam;
    public final TextView tvMatchInfo;
    public final TextView tvVs;

    public abstract void setForecast(ForecastModel forecastModel);

    public abstract void setTimeText(String str);

    /**
     * The five views are stored in argument order as firstTv, tvHomeTeam, tvGuestTeam, tvMatchInfo
     * and tvVs.
     */
    protected ForecastBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView firstTv2, TextView secondTv2, TextView thirdTv2, TextView fourthTv2, TextView fifthTv2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstTv = firstTv2;
        this.tvHomeTeam = secondTv2;
        this.tvGuestTeam = thirdTv2;
        this.tvMatchInfo = fourthTv2;
        this.tvVs = fifthTv2;
    }
}
