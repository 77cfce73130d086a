/*
 * Declares the bindings for a lock notice layout: a relative-layout container and a text view,
 * plus one bindable string that a subclass applies through setText, which accepts null. The
 * constructor stores the two views in final fields.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

public abstract class BetOrderDetailLockBinding extends android.databinding.ViewDataBinding {
    @Bindable
    protected String mText;

    public final android.widget.RelativeLayout root;
    public final TextView textView;

    protected BetOrderDetailLockBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.ImageView imageView
        , android.widget.RelativeLayout rootLayout
        , android.widget.TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.root = rootLayout;
        this.textView = textView;
    }
    public abstract void setText(@Nullable String text);

}
