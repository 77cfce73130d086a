/*
 * Data-binding base with no bindable variables that exposes one pull-to-refresh layout from the
 * BGARefreshLayout library, passed in by the concrete subclass once the layout is mapped.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class BaseRefreshLayoutBinding extends ViewDataBinding {


    public final BGARefreshLayout refreshLayout;


    protected BaseRefreshLayoutBinding(Object bindingComponent, View root, int localFieldCount,
                                       BGARefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.refreshLayout = refreshLayout;
    }

}
