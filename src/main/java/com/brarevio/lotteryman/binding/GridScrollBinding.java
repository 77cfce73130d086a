/*
 * Abstract base holding a button, an ExpandGridView, a scroll view and a title, plus a nullable
 * Boolean flag. A subclass supplies the views through the constructor and defines setFlag, while
 * getFlag returns whatever mFlag currently holds.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of TipsGridBindingImpl: the views it binds and its variables.
 */
public abstract class GridScrollBinding extends ViewDataBinding {

    public final android.widget.Button button;
    public final com.brarevio.lottery.view.ExpandGridView gridView;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView title;

    /**
     * Stays null until a subclass assigns it, so readers must handle null as well as true and
     * false.
     */
    protected java.lang.Boolean mFlag;

    protected GridScrollBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.Button button,
            com.brarevio.lottery.view.ExpandGridView gridView,
            android.widget.ScrollView scrollView,
            android.widget.TextView title) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.gridView = gridView;
        this.scrollView = scrollView;
        this.title = title;
    }

    public abstract void setFlag(java.lang.Boolean flag);

    public java.lang.Boolean getFlag() {
        return mFlag;
    }
}
