/*
 * Abstract binding base with no views or variables of its own; it only passes the component, root
 * and field count to ViewDataBinding.
 */
package com.brarevio.lotteryman.binding;

import android.view.View;

public abstract class PlainBinding extends android.databinding.ViewDataBinding {

    protected PlainBinding(Object bindingComponent, View root, int localFieldCount
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
