/*
 * Holds the views of a page built from an app bar, a content layout, a refresh layout and a view
 * pager, plus two included layout bindings. The constructor stores each of them and registers both
 * included bindings as contained, so their rebind requests go through this binding and they
 * refresh together with it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import cn.bingoogolapple.refreshlayout.BGARefreshLayout;

public abstract class BaseRefreshPageBinding extends ViewDataBinding {


    public final AppBarLayout appBar;
    public final BetDetailBinding slidingTab;

    public final LinearLayout contentLayout;
    public final BGARefreshLayout refreshLayout;
    public final SlidingTabBinding2 darenTop;
    public final ViewPager viewPager;


    /**
     * Subclasses must pass the views in this fixed order; RefreshPageBinding picks each one from
     * its bindings array by slot index.
     */
    protected BaseRefreshPageBinding(Object bindingComponent, View root, int localFieldCount,
                                     AppBarLayout appBar, BetDetailBinding slidingTab, LinearLayout contentLayout, BGARefreshLayout refreshLayout,
                                     SlidingTabBinding2 darenTop, CollapsingToolbarLayout toolbarLayout, ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.slidingTab = slidingTab;
        setContainedBinding(this.slidingTab);
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.darenTop = darenTop;
        setContainedBinding(this.darenTop);
        this.viewPager = viewPager;
    }

}
