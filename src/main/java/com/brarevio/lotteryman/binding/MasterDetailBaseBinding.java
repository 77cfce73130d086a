package com.brarevio.lotteryman.binding;

import android.databinding.ViewDataBinding;
import android.view.View;

/**
 * Base of MasterDetailBinding: the views it binds and its variables.
 */
public abstract class MasterDetailBaseBinding extends ViewDataBinding {

    public final android.support.design.widget.AppBarLayout appBar;
    public final android.widget.ImageView backdrop;
    public final android.widget.ImageView ivLevel;
    public final com.brarevio.lotteryman.binding.TabLayoutBinding view4;
    public final android.widget.LinearLayout refreshLayout;
    public final cn.bingoogolapple.refreshlayout.BGARefreshLayout headerLayout;
    public final android.widget.RelativeLayout rlHeader;
    public final android.widget.RelativeLayout rvLevel;
    public final android.support.design.widget.TabLayout slidingTabs;
    public final android.support.v7.widget.Toolbar toolbar;
    public final android.support.design.widget.CollapsingToolbarLayout toolbarLayout;
    public final android.widget.TextView tvBaozhou;
    public final android.widget.TextView tvDetail;
    public final android.widget.TextView tvFocus;
    public final android.widget.TextView tvLevelCrown;
    public final android.widget.TextView tvLevelDiamond;
    public final android.widget.TextView tvLevelName;
    public final android.widget.TextView avatarImage;
    public final android.widget.TextView tvTimes;
    public final de.hdodenhof.circleimageview.CircleImageView remarkText;
    public final android.support.v4.view.ViewPager viewPager;
    public final android.support.v4.view.ViewPager viewPagerHeader;

    protected com.brarevio.lottery.model.Order2Model order;

    protected MasterDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
            android.support.design.widget.AppBarLayout appBar,
            android.widget.ImageView backdrop,
            android.widget.ImageView ivLevel,
            com.brarevio.lotteryman.binding.TabLayoutBinding view4,
            android.widget.LinearLayout refreshLayout,
            cn.bingoogolapple.refreshlayout.BGARefreshLayout headerLayout,
            android.widget.RelativeLayout rlHeader,
            android.widget.RelativeLayout rvLevel,
            android.support.design.widget.TabLayout slidingTabs,
            android.support.v7.widget.Toolbar toolbar,
            android.support.design.widget.CollapsingToolbarLayout toolbarLayout,
            android.widget.TextView tvBaozhou,
            android.widget.TextView tvDetail,
            android.widget.TextView tvFocus,
            android.widget.TextView tvLevelCrown,
            android.widget.TextView tvLevelDiamond,
            android.widget.TextView tvLevelName,
            android.widget.TextView avatarImage,
            android.widget.TextView tvTimes,
            de.hdodenhof.circleimageview.CircleImageView remarkText,
            android.support.v4.view.ViewPager viewPager,
            android.support.v4.view.ViewPager viewPagerHeader) {
        super(bindingComponent, root, localFieldCount);
        this.appBar = appBar;
        this.backdrop = backdrop;
        this.ivLevel = ivLevel;
        this.view4 = view4;
        this.refreshLayout = refreshLayout;
        this.headerLayout = headerLayout;
        this.rlHeader = rlHeader;
        this.rvLevel = rvLevel;
        this.slidingTabs = slidingTabs;
        this.toolbar = toolbar;
        this.toolbarLayout = toolbarLayout;
        this.tvBaozhou = tvBaozhou;
        this.tvDetail = tvDetail;
        this.tvFocus = tvFocus;
        this.tvLevelCrown = tvLevelCrown;
        this.tvLevelDiamond = tvLevelDiamond;
        this.tvLevelName = tvLevelName;
        this.avatarImage = avatarImage;
        this.tvTimes = tvTimes;
        this.remarkText = remarkText;
        this.viewPager = viewPager;
        this.viewPagerHeader = viewPagerHeader;
    }

    public abstract void setOrder(com.brarevio.lottery.model.Order2Model order);

    public com.brarevio.lottery.model.Order2Model getOrder() {
        return order;
    }
}
