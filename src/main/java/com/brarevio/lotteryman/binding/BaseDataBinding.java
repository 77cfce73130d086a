/*
 * Minimal abstract binding with no views or variables that forwards its constructor arguments
 * unchanged to ViewDataBinding, for subclasses that need nothing more.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class BaseDataBinding extends ViewDataBinding {
    protected BaseDataBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
}
