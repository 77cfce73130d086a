package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the diamond badge text of a news brief.
 */
public abstract class ContentBinding extends ViewDataBinding {

    public final android.widget.TextView tvDiamond;

    @Bindable
    protected java.lang.String text;

    protected ContentBinding(Object bindingComponent, View root, int localFieldCount,
            android.widget.TextView tvDiamond) {
        super(bindingComponent, root, localFieldCount);
        this.tvDiamond = tvDiamond;
    }

    public abstract void setText(java.lang.String text);

    public java.lang.String getText() {
        return text;
    }
}
