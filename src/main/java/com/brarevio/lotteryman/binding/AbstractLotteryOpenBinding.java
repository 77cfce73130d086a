/*
 * Base binding for a draw-result row. It holds the issue, time and numbers text views that a
 * subclass passes to the constructor, plus one observable model that subclasses store through
 * setLotteryOpen and callers read back through getLotteryOpen.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of a draw-result row: issue, draw time and the drawn numbers.
 */
public abstract class AbstractLotteryOpenBinding extends ViewDataBinding {

    public final android.widget.TextView tvIssue;
    public final android.widget.TextView tvTime;
    public final android.widget.TextView tvNumbers;

    @Bindable
    protected com.brarevio.lottery.model.lotteryopen.LotteryOpenModel lotteryOpen;

    protected AbstractLotteryOpenBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvIssue,
            android.widget.TextView tvTime,
            android.widget.TextView tvNumbers) {
        super(bindingComponent, root, localFieldCount);
        this.tvIssue = tvIssue;
        this.tvTime = tvTime;
        this.tvNumbers = tvNumbers;
    }

    /**
     * Subclasses store the model in lotteryOpen and schedule a rebind; the getter below only
     * returns that field.
     */
    public abstract void setLotteryOpen(com.brarevio.lottery.model.lotteryopen.LotteryOpenModel lotteryOpen);

    public com.brarevio.lottery.model.lotteryopen.LotteryOpenModel getLotteryOpen() {
        return lotteryOpen;
    }
}
