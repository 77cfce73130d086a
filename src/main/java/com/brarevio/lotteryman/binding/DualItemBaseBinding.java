/*
 * Pairs two included TwoTextBinding2 bindings, firstItem and secondItem, under one parent binding.
 * Each is registered with setContainedBinding right after it is stored. That call links the child
 * to this binding, so the child's rebind requests are routed through the parent.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class DualItemBaseBinding extends ViewDataBinding {

    public final com.brarevio.lotteryman.binding.TwoTextBinding2 firstItem;
    public final com.brarevio.lotteryman.binding.TwoTextBinding2 secondItem;

    protected DualItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.brarevio.lotteryman.binding.TwoTextBinding2 firstItem
        , com.brarevio.lotteryman.binding.TwoTextBinding2 secondItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstItem = firstItem;
        setContainedBinding(this.firstItem);
        this.secondItem = secondItem;
        setContainedBinding(this.secondItem);
    }
}
