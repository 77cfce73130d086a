/*
 * Abstract base that keeps six CheckBox views as public final fields and one Boolean variable. A
 * subclass supplies the boxes through the constructor and implements setIsSsqDlt, and getIsSsqDlt
 * returns the stored redMode.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of LotteryPlayTypeBinding: the views it binds and its variables.
 */
public abstract class LotteryPlayTypeBaseBinding extends ViewDataBinding {

    public final android.widget.CheckBox cbNumber2;
    public final android.widget.CheckBox cbNumber4;
    public final android.widget.CheckBox cbNumber6;
    public final android.widget.CheckBox cbNumber5;
    public final android.widget.CheckBox cbNumber3;
    public final android.widget.CheckBox cbNumber1;

    /**
     * Set by the subclass's setIsSsqDlt and returned by getIsSsqDlt.
     */
    protected java.lang.Boolean redMode;

    protected LotteryPlayTypeBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.CheckBox cbNumber2,
            android.widget.CheckBox cbNumber4,
            android.widget.CheckBox cbNumber6,
            android.widget.CheckBox cbNumber5,
            android.widget.CheckBox cbNumber3,
            android.widget.CheckBox cbNumber1) {
        super(bindingComponent, root, localFieldCount);
        this.cbNumber2 = cbNumber2;
        this.cbNumber4 = cbNumber4;
        this.cbNumber6 = cbNumber6;
        this.cbNumber5 = cbNumber5;
        this.cbNumber3 = cbNumber3;
        this.cbNumber1 = cbNumber1;
    }

    /**
     * An implementation should write redMode so the getter matches the last call.
     */
    public abstract void setIsSsqDlt(java.lang.Boolean redMode);

    public java.lang.Boolean getIsSsqDlt() {
        return redMode;
    }
}
