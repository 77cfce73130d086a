/*
 * Exposes a layout's EasyRecyclerView as a final field, filled by the subclass constructor from
 * the mapped views.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    public final com.jude.easyrecyclerview.EasyRecyclerView recyclerView;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.jude.easyrecyclerview.EasyRecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }

}
