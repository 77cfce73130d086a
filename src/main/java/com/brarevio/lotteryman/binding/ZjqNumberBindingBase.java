/*
 * Holds two LinearLayouts plus the TextViews tvNumber1 to tvNumber3 and tvOdds1 to tvOdds3. It has
 * no variables, and every field is final and set once by the constructor.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ZjqNumberBinding: the views it binds and its variables.
 */
public abstract class ZjqNumberBindingBase extends ViewDataBinding {

    public final android.widget.LinearLayout layoutNumbers;
    public final android.widget.LinearLayout layoutOdds;
    public final android.widget.TextView tvNumber1;
    public final android.widget.TextView tvNumber2;
    public final android.widget.TextView tvNumber3;
    public final android.widget.TextView tvOdds1;
    public final android.widget.TextView tvOdds2;
    public final android.widget.TextView tvOdds3;

    /**
     * Each argument fills the field of the same name, so a caller must pass layoutNumbers before
     * layoutOdds, then the three number views, then the three odds views.
     */
    protected ZjqNumberBindingBase(Object bindingComponent, View root, int localFieldCount,
            android.widget.LinearLayout layoutNumbers,
            android.widget.LinearLayout layoutOdds,
            android.widget.TextView tvNumber1,
            android.widget.TextView tvNumber2,
            android.widget.TextView tvNumber3,
            android.widget.TextView tvOdds1,
            android.widget.TextView tvOdds2,
            android.widget.TextView tvOdds3) {
        super(bindingComponent, root, localFieldCount);
        this.layoutNumbers = layoutNumbers;
        this.layoutOdds = layoutOdds;
        this.tvNumber1 = tvNumber1;
        this.tvNumber2 = tvNumber2;
        this.tvNumber3 = tvNumber3;
        this.tvOdds1 = tvOdds1;
        this.tvOdds2 = tvOdds2;
        this.tvOdds3 = tvOdds3;
    }
}
