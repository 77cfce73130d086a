/*
 * Abstract base that stores the single TextView passed in as titleView in the public field
 * tvResult.
 */
package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class TitleTextBinding extends android.databinding.ViewDataBinding {
    public final android.widget.TextView tvResult;

    protected TitleTextBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView titleView
        ) {
        super(bindingComponent, root, localFieldCount);
        this.tvResult = titleView;
    }
}
