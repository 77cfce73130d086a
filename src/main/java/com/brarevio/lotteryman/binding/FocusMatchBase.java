/*
 * Holds the views of a match row together with a match model field. The views are two team images
 * with their team-name texts, three odds layouts, the row root, and league, pay-count and time
 * texts. A concrete subclass passes the views in through the constructor and implements
 * setFocusMatch, and getFocusMatch returns the model it stored. The model field is not marked
 * @Bindable here.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of FocusMatchBinding: the views it binds and its variables.
 */
public abstract class FocusMatchBase extends ViewDataBinding {

    public final android.widget.ImageView awayPicView;
    public final android.widget.TextView secondTeamView;
    public final android.widget.ImageView homePicView;
    public final android.widget.TextView firstTeamView;
    public final android.widget.LinearLayout llOddsA;
    public final android.widget.LinearLayout llOddsB;
    public final android.widget.LinearLayout llOddsC;
    public final android.widget.LinearLayout matchLiveRoot;
    public final android.widget.TextView leagueView;
    public final android.widget.TextView paycountView;
    public final android.widget.TextView timeView;

    /**
     * Null until the subclass's setFocusMatch stores a model; getFocusMatch reads it back
     * unchanged.
     */
    protected com.brarevio.lottery.model.FocusMatchModel focusMatch;

    /**
     * The view parameters come in a fixed order matching the fields, so a subclass must pass them
     * in that order; swapping two of the same type would still compile but bind the wrong views.
     */
    protected FocusMatchBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView awayPicView,
            android.widget.TextView secondTeamView,
            android.widget.ImageView homePicView,
            android.widget.TextView firstTeamView,
            android.widget.LinearLayout llOddsA,
            android.widget.LinearLayout llOddsB,
            android.widget.LinearLayout llOddsC,
            android.widget.LinearLayout matchLiveRoot,
            android.widget.TextView leagueView,
            android.widget.TextView paycountView,
            android.widget.TextView timeView) {
        super(bindingComponent, root, localFieldCount);
        this.awayPicView = awayPicView;
        this.secondTeamView = secondTeamView;
        this.homePicView = homePicView;
        this.firstTeamView = firstTeamView;
        this.llOddsA = llOddsA;
        this.llOddsB = llOddsB;
        this.llOddsC = llOddsC;
        this.matchLiveRoot = matchLiveRoot;
        this.leagueView = leagueView;
        this.paycountView = paycountView;
        this.timeView = timeView;
    }

    public abstract void setFocusMatch(com.brarevio.lottery.model.FocusMatchModel focusMatch);

    public com.brarevio.lottery.model.FocusMatchModel getFocusMatch() {
        return focusMatch;
    }
}
