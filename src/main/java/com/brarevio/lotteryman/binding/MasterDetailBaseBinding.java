/*
 * Holds direct references to every view of the master detail screen that a concrete binding needs,
 * plus the Order2Model it displays. A subclass constructor passes each view it found, in the fixed
 * parameter order below. This constructor stores them once in public final fields, so callers can
 * reach the toolbar, pagers, refresh layout and text views without looking them up. The model is
 * read back through getModel, and only the subclass's setModel is declared to change it.
 */
package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of MasterDetailBinding: the views it binds and its variables.
 */
public abstract class MasterDetailBaseBinding extends ViewDataBinding {

    public final android.support.design.widget.AppBarLayout appBarLayout;
    public final android.widget.ImageView bgImage;
    public final android.widget.ImageView levelIcon;
    /**
     * Unlike the other fields, this holds another binding object rather than a view, so the views
     * of that included layout are reached through it.
     */
    public final com.brarevio.lotteryman.binding.TabLayoutBinding tabInclude;
    public final android.widget.LinearLayout recordLayout;
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout;
    public final android.widget.RelativeLayout titleLayout;
    public final android.widget.RelativeLayout levelLayout;
    public final android.support.design.widget.TabLayout tabLayout;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.design.widget.CollapsingToolbarLayout collapsingToolbar;
    public final android.widget.TextView championView;
    public final android.widget.TextView moreTv;
    public final android.widget.TextView followButton;
    public final android.widget.TextView littleChampionView;
    public final android.widget.TextView tipView;
    public final android.widget.TextView levelTv;
    public final android.widget.TextView remarkTv;
    public final android.widget.TextView titleText;
    public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
    public final android.support.v4.view.ViewPager contentPager;
    public final android.support.v4.view.ViewPager headerPager;

    /**
     * Protected so the concrete binding's setModel can store the value that getModel returns
     * unchanged.
     */
    protected com.brarevio.lottery.model.Order2Model order;

    /**
     * The parameter order must match the order in which a subclass casts the entries of its
     * bindings array. Swapping two views of the same type would still compile but would bind the
     * wrong view.
     */
    protected MasterDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.support.design.widget.AppBarLayout appBarLayout,
            android.widget.ImageView bgImage,
            android.widget.ImageView levelIcon,
            com.brarevio.lotteryman.binding.TabLayoutBinding tabInclude,
            android.widget.LinearLayout recordLayout,
            cn.bingoogolapple.refreshlayout.BGARefreshLayout refreshLayout,
            android.widget.RelativeLayout titleLayout,
            android.widget.RelativeLayout levelLayout,
            android.support.design.widget.TabLayout tabLayout,
            android.support.v7.widget.Toolbar toolbar,
            android.support.design.widget.CollapsingToolbarLayout collapsingToolbar,
            android.widget.TextView championView,
            android.widget.TextView moreTv,
            android.widget.TextView followButton,
            android.widget.TextView littleChampionView,
            android.widget.TextView tipView,
            android.widget.TextView levelTv,
            android.widget.TextView remarkTv,
            android.widget.TextView titleText,
            de.hdodenhof.circleimageview.CircleImageView avatarImage,
            android.support.v4.view.ViewPager contentPager,
            android.support.v4.view.ViewPager headerPager) {
        // localFieldCount tells ViewDataBinding how many observable fields this binding tracks for
        // change callbacks.
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.bgImage = bgImage;
        this.levelIcon = levelIcon;
        this.tabInclude = tabInclude;
        this.recordLayout = recordLayout;
        this.refreshLayout = refreshLayout;
        this.titleLayout = titleLayout;
        this.levelLayout = levelLayout;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.collapsingToolbar = collapsingToolbar;
        this.championView = championView;
        this.moreTv = moreTv;
        this.followButton = followButton;
        this.littleChampionView = littleChampionView;
        this.tipView = tipView;
        this.levelTv = levelTv;
        this.remarkTv = remarkTv;
        this.titleText = titleText;
        this.avatarImage = avatarImage;
        this.contentPager = contentPager;
        this.headerPager = headerPager;
    }

    /**
     * Left to the concrete binding, which must also store the value in order for getModel to
     * return it.
     */
    public abstract void setModel(com.brarevio.lottery.model.Order2Model order);

    public com.brarevio.lottery.model.Order2Model getModel() {
        return order;
    }
}
