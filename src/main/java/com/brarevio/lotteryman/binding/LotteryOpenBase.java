/*
 * Abstract base that keeps the views of a lottery result layout as public final fields and one
 * lotteryOpen variable. A subclass supplies every view through the constructor and implements
 * setLotteryOpen, and getLotteryOpen returns whatever that setter stored.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of LotteryOpenBinding: the views it binds and its variables.
 */
public abstract class LotteryOpenBase extends ViewDataBinding {

    /**
     * The views are fixed at construction and exposed so callers can read or change them directly.
     */
    public final android.widget.CheckBox issueView;
    public final android.widget.CheckBox openTimeView;
    public final android.widget.CheckBox redBall1View;
    public final android.widget.CheckBox redBall1View1;
    public final android.widget.CheckBox redBall3View;
    public final android.widget.CheckBox redBall4View;
    public final android.widget.CheckBox redBall5View;
    public final android.widget.CheckBox redBall6View;
    public final android.widget.TextView blueBall2View;
    public final android.widget.LinearLayout llBallNum;
    public final android.widget.RelativeLayout lotteryPnl;
    public final android.widget.TextView blueBall1View;

    /**
     * Filled by the subclass's setLotteryOpen and read back by getLotteryOpen.
     */
    protected com.brarevio.lottery.model.lotteryopen.LotteryOpenModel lotteryOpen;

    protected LotteryOpenBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.CheckBox issueView,
            android.widget.CheckBox openTimeView,
            android.widget.CheckBox redBall1View,
            android.widget.CheckBox redBall1View1,
            android.widget.CheckBox redBall3View,
            android.widget.CheckBox redBall4View,
            android.widget.CheckBox redBall5View,
            android.widget.CheckBox redBall6View,
            android.widget.TextView blueBall2View,
            android.widget.LinearLayout llBallNum,
            android.widget.RelativeLayout lotteryPnl,
            android.widget.TextView blueBall1View) {
        // Hands localFieldCount to ViewDataBinding, then copies each view into the field with the
        // same name.
        super(bindingComponent, root, localFieldCount);
        this.issueView = issueView;
        this.openTimeView = openTimeView;
        this.redBall1View = redBall1View;
        this.redBall1View1 = redBall1View1;
        this.redBall3View = redBall3View;
        this.redBall4View = redBall4View;
        this.redBall5View = redBall5View;
        this.redBall6View = redBall6View;
        this.blueBall2View = blueBall2View;
        this.llBallNum = llBallNum;
        this.lotteryPnl = lotteryPnl;
        this.blueBall1View = blueBall1View;
    }

    /**
     * An implementation should store the model in lotteryOpen so that getLotteryOpen stays in
     * step.
     */
    public abstract void setLotteryOpen(com.brarevio.lottery.model.lotteryopen.LotteryOpenModel lotteryOpen);

    public com.brarevio.lottery.model.lotteryopen.LotteryOpenModel getLotteryOpen() {
        return lotteryOpen;
    }
}
