/*
 * Holds the twenty-nine views of a match forecast row, together with a forecast model and a tip
 * string. The views include four odds frames, team icons and names, a versus image and text, three
 * odds layouts and three checkboxes, main-recommendation texts, headers and match details. A
 * subclass passes every view to the constructor and implements setForecast, setTipText and
 * setHighlight. The first two have getters here; highlight has no field or getter, so only the
 * subclass holds it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ForecastMatchBinding: the views it binds and its variables.
 */
public abstract class ForecastMatchBindingBase extends ViewDataBinding {

    /**
     * Three numbered odds frames plus a separate one for another odds kind; each numbered frame
     * has a cbOdds checkbox and a tvHeader text with the same number.
     */
    public final android.widget.FrameLayout layoutOdds1;
    public final android.widget.FrameLayout layoutOdds2;
    public final android.widget.FrameLayout layoutOdds3;
    public final android.widget.FrameLayout layoutZjqOdds;
    public final android.widget.ImageView guestIcon;
    public final android.widget.TextView tvGuestTeam;
    public final android.widget.ImageView homeIcon;
    public final android.widget.TextView tvHomeTeam;
    public final android.widget.ImageView ivVs;
    public final android.widget.LinearLayout llOddsA;
    public final android.widget.LinearLayout llOddsB;
    public final android.widget.LinearLayout llOddsC;
    public final android.widget.LinearLayout matchLiveRoot;
    public final android.widget.TextView issueView;
    public final android.widget.TextView leagueView;
    public final android.widget.TextView tvPlayType;
    public final android.widget.TextView tvMatchTime;
    public final android.widget.TextView tvResult;
    public final android.widget.TextView tvMainRec1;
    public final android.widget.TextView tvMainRec2;
    public final android.widget.TextView tvMainRec3;
    /**
     * Checkboxes, not plain texts, so each odds cell carries a checked state that code holding
     * this binding can read.
     */
    public final android.widget.CheckBox cbOdds1;
    public final android.widget.CheckBox cbOdds2;
    public final android.widget.CheckBox cbOdds3;
    public final android.widget.TextView tvVs;
    public final android.widget.TextView tvConcede;
    public final android.widget.TextView tvHeader1;
    public final android.widget.TextView tvHeader2;
    public final android.widget.TextView tvHeader3;

    /**
     * Null until setForecast runs in the subclass; getForecast returns it unchanged.
     */
    protected com.brarevio.lottery.model.ForecastInfoModel forecast;
    /**
     * A plain String, null until setTipText stores it.
     */
    protected java.lang.String tipText;

    /**
     * Twenty-nine parameters are assigned to fields of the same names in the same order. Several
     * runs share one type, such as the four FrameLayouts and the five TextViews from issueView to
     * tvResult, so a subclass that swaps two of them still compiles but binds the wrong views.
     */
    protected ForecastMatchBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.FrameLayout layoutOdds1,
            android.widget.FrameLayout layoutOdds2,
            android.widget.FrameLayout layoutOdds3,
            android.widget.FrameLayout layoutZjqOdds,
            android.widget.ImageView guestIcon,
            android.widget.TextView tvGuestTeam,
            android.widget.ImageView homeIcon,
            android.widget.TextView tvHomeTeam,
            android.widget.ImageView ivVs,
            android.widget.LinearLayout llOddsA,
            android.widget.LinearLayout llOddsB,
            android.widget.LinearLayout llOddsC,
            android.widget.LinearLayout matchLiveRoot,
            android.widget.TextView issueView,
            android.widget.TextView leagueView,
            android.widget.TextView tvPlayType,
            android.widget.TextView tvMatchTime,
            android.widget.TextView tvResult,
            android.widget.TextView tvMainRec1,
            android.widget.TextView tvMainRec2,
            android.widget.TextView tvMainRec3,
            android.widget.CheckBox cbOdds1,
            android.widget.CheckBox cbOdds2,
            android.widget.CheckBox cbOdds3,
            android.widget.TextView tvVs,
            android.widget.TextView tvConcede,
            android.widget.TextView tvHeader1,
            android.widget.TextView tvHeader2,
            android.widget.TextView tvHeader3) {
        // localFieldCount is passed through unchanged for the base class to size its
        // observable-field tracking.
        super(bindingComponent, root, localFieldCount);
        this.layoutOdds1 = layoutOdds1;
        this.layoutOdds2 = layoutOdds2;
        this.layoutOdds3 = layoutOdds3;
        this.layoutZjqOdds = layoutZjqOdds;
        this.guestIcon = guestIcon;
        this.tvGuestTeam = tvGuestTeam;
        this.homeIcon = homeIcon;
        this.tvHomeTeam = tvHomeTeam;
        this.ivVs = ivVs;
        this.llOddsA = llOddsA;
        this.llOddsB = llOddsB;
        this.llOddsC = llOddsC;
        this.matchLiveRoot = matchLiveRoot;
        this.issueView = issueView;
        this.leagueView = leagueView;
        this.tvPlayType = tvPlayType;
        this.tvMatchTime = tvMatchTime;
        this.tvResult = tvResult;
        this.tvMainRec1 = tvMainRec1;
        this.tvMainRec2 = tvMainRec2;
        this.tvMainRec3 = tvMainRec3;
        this.cbOdds1 = cbOdds1;
        this.cbOdds2 = cbOdds2;
        this.cbOdds3 = cbOdds3;
        this.tvVs = tvVs;
        this.tvConcede = tvConcede;
        this.tvHeader1 = tvHeader1;
        this.tvHeader2 = tvHeader2;
        this.tvHeader3 = tvHeader3;
    }

    public abstract void setForecast(com.brarevio.lottery.model.ForecastInfoModel forecast);

    public com.brarevio.lottery.model.ForecastInfoModel getForecast() {
        return forecast;
    }

    public abstract void setTipText(java.lang.String tipText);

    public java.lang.String getTipText() {
        return tipText;
    }

    /**
     * Only the abstract setter exists for this flag; the base keeps no value, so callers cannot
     * read it back through this class.
     */
    public abstract void setHighlight(boolean highlight);
}
