/*
 * Abstract binding for a screen with an app bar, a tab strip, a toolbar and title, and a pager. It
 * holds view references only, has no variables, and relies on a subclass to resolve the views.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of ToolbarLayoutBindingImpl: the views it binds and its variables.
 */
public abstract class AppBarTabBinding extends ViewDataBinding {

    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.widget.TextView tvTitle;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * The subclass passes the five views in this order; each one is stored in a public final field
     * so screen code can wire the tabs to the pager itself.
     */
    protected AppBarTabBinding(Object bindingComponent, View root, int localFieldCount,
            android.support.design.widget.AppBarLayout appBarLayout,
            android.support.design.widget.TabLayout tabLayout,
            android.support.v7.widget.Toolbar toolbar,
            android.widget.TextView tvTitle,
            android.support.v4.view.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.tvTitle = tvTitle;
        this.viewPager = viewPager;
    }
}
