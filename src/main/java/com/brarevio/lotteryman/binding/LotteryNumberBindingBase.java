/*
 * Abstract base that holds the views of a number-prediction layout as public final fields,
 * together with two variables. A subclass passes every view to the constructor and implements the
 * two setters, which fill luckNumberModel and predictMode. The getters only return those fields.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of LotteryNumberBinding: the views it binds and its variables.
 */
public abstract class LotteryNumberBindingBase extends ViewDataBinding {

    /**
     * Each view reference is fixed at construction and is exposed so callers can reach it
     * directly.
     */
    public final android.widget.TextView luckNumber0Tv;
    public final android.widget.CheckBox redBall4Cb;
    public final android.widget.CheckBox redBall5Cb;
    public final android.widget.CheckBox blueBall0Cb;
    public final android.widget.CheckBox blueBall1Cb;
    public final android.widget.CheckBox redBall0Cb;
    public final android.widget.CheckBox redBall1Cb;
    public final android.widget.CheckBox redBall2Cb;
    public final android.widget.CheckBox redBall3Cb;
    public final android.widget.TextView luckNumber1Tv;
    public final android.widget.TextView issueTv;
    public final android.widget.TextView badTv;
    public final android.widget.RelativeLayout zhouyiButton;
    public final android.widget.RelativeLayout lotteryOpenButton;
    public final android.widget.TextView predictTv;
    public final android.widget.TextView goodTv;
    public final android.widget.TextView memberCountText;

    /**
     * Written by the subclass's setLuckNumber and returned by getLuckNumber.
     */
    protected com.brarevio.lottery.model.recommend.LuckNumberModel luckNumberModel;
    /**
     * Written by the subclass's setLoggedIn and returned by getLoggedIn.
     */
    protected java.lang.Boolean predictMode;

    protected LotteryNumberBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView luckNumber0Tv,
            android.widget.CheckBox redBall4Cb,
            android.widget.CheckBox redBall5Cb,
            android.widget.CheckBox blueBall0Cb,
            android.widget.CheckBox blueBall1Cb,
            android.widget.CheckBox redBall0Cb,
            android.widget.CheckBox redBall1Cb,
            android.widget.CheckBox redBall2Cb,
            android.widget.CheckBox redBall3Cb,
            android.widget.TextView luckNumber1Tv,
            android.widget.TextView issueTv,
            android.widget.TextView badTv,
            android.widget.RelativeLayout zhouyiButton,
            android.widget.RelativeLayout lotteryOpenButton,
            android.widget.TextView predictTv,
            android.widget.TextView goodTv,
            android.widget.TextView memberCountText) {
        // Passes localFieldCount through to ViewDataBinding before storing the views. Each
        // argument lands in the field with the same name.
        super(bindingComponent, root, localFieldCount);
        this.luckNumber0Tv = luckNumber0Tv;
        this.redBall4Cb = redBall4Cb;
        this.redBall5Cb = redBall5Cb;
        this.blueBall0Cb = blueBall0Cb;
        this.blueBall1Cb = blueBall1Cb;
        this.redBall0Cb = redBall0Cb;
        this.redBall1Cb = redBall1Cb;
        this.redBall2Cb = redBall2Cb;
        this.redBall3Cb = redBall3Cb;
        this.luckNumber1Tv = luckNumber1Tv;
        this.issueTv = issueTv;
        this.badTv = badTv;
        this.zhouyiButton = zhouyiButton;
        this.lotteryOpenButton = lotteryOpenButton;
        this.predictTv = predictTv;
        this.goodTv = goodTv;
        this.memberCountText = memberCountText;
    }

    /**
     * Subclasses are expected to store the model in luckNumberModel so that getLuckNumber returns
     * it.
     */
    public abstract void setLuckNumber(com.brarevio.lottery.model.recommend.LuckNumberModel luckNumberModel);

    public com.brarevio.lottery.model.recommend.LuckNumberModel getLuckNumber() {
        return luckNumberModel;
    }

    /**
     * The parameter is stored under predictMode, so getLoggedIn and setLoggedIn share that field.
     */
    public abstract void setLoggedIn(java.lang.Boolean predictMode);

    public java.lang.Boolean getLoggedIn() {
        return predictMode;
    }
}
