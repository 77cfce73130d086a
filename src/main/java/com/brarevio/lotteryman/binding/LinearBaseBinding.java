/*
 * Exposes the root LinearLayout of a layout as the public field llRoot, which the protected
 * constructor sets once after ViewDataBinding's setup.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public abstract class LinearBaseBinding extends ViewDataBinding {

    public final LinearLayout llRoot;

    protected LinearBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout llRoot
        , LinearLayout llTitle
        , TextView tvTitle
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.llRoot = llRoot;
    }
}
