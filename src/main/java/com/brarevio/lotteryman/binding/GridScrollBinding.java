package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of TipsGridBindingImpl: the views it binds and its variables.
 */
public abstract class GridScrollBinding extends ViewDataBinding {

    public final android.widget.Button scrollView;
    public final com.brarevio.lottery.view.NoScrollGridView layoutGrid;
    public final android.widget.ScrollView button;
    public final android.widget.TextView tvTips;

    protected java.lang.Boolean mFlag;

    protected GridScrollBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.Button scrollView,
            com.brarevio.lottery.view.NoScrollGridView layoutGrid,
            android.widget.ScrollView button,
            android.widget.TextView tvTips) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
        this.layoutGrid = layoutGrid;
        this.button = button;
        this.tvTips = tvTips;
    }

    public abstract void setFlag(java.lang.Boolean flag);

    public java.lang.Boolean getFlag() {
        return mFlag;
    }
}
