/*
 * Base for a footer layout that keeps no view fields and declares no bindable properties; the
 * constructor only passes the root and field count on.
 */
package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class MoreFooterBindingBase extends android.databinding.ViewDataBinding {



    protected MoreFooterBindingBase(Object bindingComponent, View root, int localFieldCount
        , android.widget.TextView textView
    ) {
        super(bindingComponent, root, localFieldCount);
    }
}
