package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ZjqNumberBinding: the views it binds and its variables.
 */
public abstract class ZjqNumberBindingBase extends ViewDataBinding {

    public final android.widget.LinearLayout llZjqPart1;
    public final android.widget.LinearLayout llZjqPart2;
    public final android.widget.TextView tvZjqNumberA;
    public final android.widget.TextView tvZjqNumberB;
    public final android.widget.TextView tvZjqNumberC;
    public final android.widget.TextView tvZjqOddsA;
    public final android.widget.TextView tvZjqOddsB;
    public final android.widget.TextView tvZjqOddsC;

    protected ZjqNumberBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout llZjqPart1,
            android.widget.LinearLayout llZjqPart2,
            android.widget.TextView tvZjqNumberA,
            android.widget.TextView tvZjqNumberB,
            android.widget.TextView tvZjqNumberC,
            android.widget.TextView tvZjqOddsA,
            android.widget.TextView tvZjqOddsB,
            android.widget.TextView tvZjqOddsC) {
        super(bindingComponent, root, localFieldCount);
        this.llZjqPart1 = llZjqPart1;
        this.llZjqPart2 = llZjqPart2;
        this.tvZjqNumberA = tvZjqNumberA;
        this.tvZjqNumberB = tvZjqNumberB;
        this.tvZjqNumberC = tvZjqNumberC;
        this.tvZjqOddsA = tvZjqOddsA;
        this.tvZjqOddsB = tvZjqOddsB;
        this.tvZjqOddsC = tvZjqOddsC;
    }
}
