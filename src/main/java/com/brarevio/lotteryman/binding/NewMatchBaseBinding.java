/*
 * Gives a match list row's concrete binding a place to keep its views and two variables: the
 * NewMatchListModel being shown and a Boolean checked state. The subclass passes the logos, team
 * texts, three odds layouts, container, and group, status and score texts to the constructor,
 * which stores them as public final fields. setMatch and setChecked are left to the subclass.
 * getMatch and getChecked return whatever was last stored in mMatch and mChecked.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of NewMatchListItemBinding: the views it binds and its variables.
 */
public abstract class NewMatchBaseBinding extends ViewDataBinding {

    public final android.widget.ImageView guestLogo;
    public final android.widget.TextView guestTeamText;
    public final android.widget.ImageView homeLogo;
    public final android.widget.TextView homeTeamText;
    /**
     * The three odds containers are kept as separate fields so each can be reached on its own.
     */
    public final android.widget.LinearLayout oddsLayoutA;
    public final android.widget.LinearLayout oddsLayoutB;
    public final android.widget.LinearLayout oddsLayoutC;
    public final android.widget.LinearLayout container;
    public final android.widget.TextView groupText;
    public final android.widget.TextView statusText;
    public final android.widget.TextView scoreText;

    protected com.brarevio.lottery.model.NewMatchListModel mMatch;
    /**
     * A boxed Boolean, so it can be null as well as true or false; readers must handle the null
     * case before unboxing.
     */
    protected java.lang.Boolean mChecked;

    protected NewMatchBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.ImageView guestLogo,
            android.widget.TextView guestTeamText,
            android.widget.ImageView homeLogo,
            android.widget.TextView homeTeamText,
            android.widget.LinearLayout oddsLayoutA,
            android.widget.LinearLayout oddsLayoutB,
            android.widget.LinearLayout oddsLayoutC,
            android.widget.LinearLayout container,
            android.widget.TextView groupText,
            android.widget.TextView statusText,
            android.widget.TextView scoreText) {
        super(bindingComponent, root, localFieldCount);
        this.guestLogo = guestLogo;
        this.guestTeamText = guestTeamText;
        this.homeLogo = homeLogo;
        this.homeTeamText = homeTeamText;
        this.oddsLayoutA = oddsLayoutA;
        this.oddsLayoutB = oddsLayoutB;
        this.oddsLayoutC = oddsLayoutC;
        this.container = container;
        this.groupText = groupText;
        this.statusText = statusText;
        this.scoreText = scoreText;
    }

    public abstract void setMatch(com.brarevio.lottery.model.NewMatchListModel match);

    public com.brarevio.lottery.model.NewMatchListModel getMatch() {
        return mMatch;
    }

    public abstract void setChecked(java.lang.Boolean checked);

    public java.lang.Boolean getChecked() {
        return mChecked;
    }
}
