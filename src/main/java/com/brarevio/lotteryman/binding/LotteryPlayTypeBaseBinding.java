package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of LotteryPlayTypeBinding: the views it binds and its variables.
 */
public abstract class LotteryPlayTypeBaseBinding extends ViewDataBinding {

    public final android.widget.CheckBox cbDhm;
    public final android.widget.CheckBox cbHjd;
    public final android.widget.CheckBox cbHs3;
    public final android.widget.CheckBox cbHyd;
    public final android.widget.CheckBox cbJx12m;
    public final android.widget.CheckBox redModeCheckBox;

    protected java.lang.Boolean redMode;

    protected LotteryPlayTypeBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.CheckBox cbDhm,
            android.widget.CheckBox cbHjd,
            android.widget.CheckBox cbHs3,
            android.widget.CheckBox cbHyd,
            android.widget.CheckBox cbJx12m,
            android.widget.CheckBox redModeCheckBox) {
        super(bindingComponent, root, localFieldCount);
        this.cbDhm = cbDhm;
        this.cbHjd = cbHjd;
        this.cbHs3 = cbHs3;
        this.cbHyd = cbHyd;
        this.cbJx12m = cbJx12m;
        this.redModeCheckBox = redModeCheckBox;
    }

    public abstract void setRedMode(java.lang.Boolean redMode);

    public java.lang.Boolean getRedMode() {
        return redMode;
    }
}
