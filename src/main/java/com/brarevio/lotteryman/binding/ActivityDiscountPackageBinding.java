/*
 * Base binding for the discount-package screen. It keeps the toolbar, tab strip and pager that a
 * subclass resolves from the inflated layout, and it declares no variables.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.Bindable;
import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of the discount-package screen: toolbar, tabs and their pager.
 */
public abstract class ActivityDiscountPackageBinding extends ViewDataBinding {

    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v4.view.ViewPager viewPager;

    /**
     * The view arguments arrive already cast by the subclass in toolbar, tab layout, pager order;
     * a mismatched order would fail with a ClassCastException there, not here.
     */
    protected ActivityDiscountPackageBinding(Object bindingComponent, View root, int localFieldCount,
            android.support.v7.widget.Toolbar toolbar,
            android.support.design.widget.TabLayout tabLayout,
            android.support.v4.view.ViewPager viewPager) {
        super(bindingComponent, root, localFieldCount);
        this.toolbar = toolbar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
