package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ForecastMatchBinding: the views it binds and its variables.
 */
public abstract class ForecastMatchBindingBase extends ViewDataBinding {

    public final android.widget.FrameLayout flOddsA;
    public final android.widget.FrameLayout flOddsB;
    public final android.widget.FrameLayout flOddsC;
    public final android.widget.FrameLayout flZjqOdds;
    public final android.widget.ImageView guestIcon;
    public final android.widget.TextView ivAwayName;
    public final android.widget.ImageView homeIcon;
    public final android.widget.TextView ivHomeName;
    public final android.widget.ImageView ivVs;
    public final android.widget.LinearLayout llOddsA;
    public final android.widget.LinearLayout llOddsB;
    public final android.widget.LinearLayout llOddsC;
    public final android.widget.LinearLayout matchLiveRoot;
    public final android.widget.TextView issueView;
    public final android.widget.TextView leagueView;
    public final android.widget.TextView tvIssueC;
    public final android.widget.TextView tvIssueD;
    public final android.widget.TextView tvLeague;
    public final android.widget.TextView tvMainRecA;
    public final android.widget.TextView tvMainRecB;
    public final android.widget.TextView tvMainRecC;
    public final android.widget.CheckBox tvOddsA;
    public final android.widget.CheckBox tvOddsB;
    public final android.widget.CheckBox tvOddsC;
    public final android.widget.TextView tvVs;

    protected com.brarevio.lottery.model.ForecastInfoModel forecast;
    protected java.lang.String tipText;

    protected ForecastMatchBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.FrameLayout flOddsA,
            android.widget.FrameLayout flOddsB,
            android.widget.FrameLayout flOddsC,
            android.widget.FrameLayout flZjqOdds,
            android.widget.ImageView guestIcon,
            android.widget.TextView ivAwayName,
            android.widget.ImageView homeIcon,
            android.widget.TextView ivHomeName,
            android.widget.ImageView ivVs,
            android.widget.LinearLayout llOddsA,
            android.widget.LinearLayout llOddsB,
            android.widget.LinearLayout llOddsC,
            android.widget.LinearLayout matchLiveRoot,
            android.widget.TextView issueView,
            android.widget.TextView leagueView,
            android.widget.TextView tvIssueC,
            android.widget.TextView tvIssueD,
            android.widget.TextView tvLeague,
            android.widget.TextView tvMainRecA,
            android.widget.TextView tvMainRecB,
            android.widget.TextView tvMainRecC,
            android.widget.CheckBox tvOddsA,
            android.widget.CheckBox tvOddsB,
            android.widget.CheckBox tvOddsC,
            android.widget.TextView tvVs) {
        super(bindingComponent, root, localFieldCount);
        this.flOddsA = flOddsA;
        this.flOddsB = flOddsB;
        this.flOddsC = flOddsC;
        this.flZjqOdds = flZjqOdds;
        this.guestIcon = guestIcon;
        this.ivAwayName = ivAwayName;
        this.homeIcon = homeIcon;
        this.ivHomeName = ivHomeName;
        this.ivVs = ivVs;
        this.llOddsA = llOddsA;
        this.llOddsB = llOddsB;
        this.llOddsC = llOddsC;
        this.matchLiveRoot = matchLiveRoot;
        this.issueView = issueView;
        this.leagueView = leagueView;
        this.tvIssueC = tvIssueC;
        this.tvIssueD = tvIssueD;
        this.tvLeague = tvLeague;
        this.tvMainRecA = tvMainRecA;
        this.tvMainRecB = tvMainRecB;
        this.tvMainRecC = tvMainRecC;
        this.tvOddsA = tvOddsA;
        this.tvOddsB = tvOddsB;
        this.tvOddsC = tvOddsC;
        this.tvVs = tvVs;
    }

    public abstract void setForecast(com.brarevio.lottery.model.ForecastInfoModel forecast);

    public com.brarevio.lottery.model.ForecastInfoModel getForecast() {
        return forecast;
    }

    public abstract void setTipText(java.lang.String tipText);

    public java.lang.String getTipText() {
        return tipText;
    }

    public abstract void setHighlight(boolean highlight);
}
