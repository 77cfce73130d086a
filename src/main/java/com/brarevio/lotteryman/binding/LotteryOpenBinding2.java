/*
 * Abstract binding base for a lottery-open item, keeping the period and time text views and a
 * bindable LotteryOpenModel that concrete subclasses receive through setLotteryOpen.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.model.lotteryopen.LotteryOpenModel;

public abstract class LotteryOpenBinding2 extends ViewDataBinding {

    // views
    public final android.widget.TextView periodText;
    public final android.widget.TextView timeText;
    // variables
    @Bindable
    protected com.brarevio.lottery.model.lotteryopen.LotteryOpenModel mLotteryOpen;

    protected LotteryOpenBinding2(Object dataBindingComponent, View root, int localFieldCount
        , TextView periodText, LinearLayout itemContainer, RelativeLayout hotView, TextView timeText) {
        super(dataBindingComponent, root, localFieldCount);
        this.periodText = periodText;
        this.timeText = timeText;
    }
    /**
     * Abstract, so each concrete subclass decides how the model reaches the views and when a
     * rebind is requested.
     */
    public abstract void setLotteryOpen(LotteryOpenModel LotteryOpen);
}
