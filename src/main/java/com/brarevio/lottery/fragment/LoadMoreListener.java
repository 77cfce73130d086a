/*
 * Drives paging for the news list. Each time the adapter shows its load-more footer, the listener
 * checks the l flag of the NewsModel inside the stored data model. A value of 1 starts the loading
 * animation, advances the fragment's page and asks it to load. Any other value stops loading and
 * turns the footer into a "no more" footer.
 */
package com.brarevio.lottery.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.NewsModel;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class LoadMoreListener implements RecyclerArrayAdapter.OnMoreListener {
    final GetMorePostFragment fragment;
    BaseDataModel model;
    final AnimationDrawable drawable;
    final MainTabFragment.MainTabAdapter holder;
    final ViewGroup footer;
    final ImageView loadingIcon;

    LoadMoreListener(GetMorePostFragment fragment, BaseDataModel model, AnimationDrawable drawable, MainTabFragment.MainTabAdapter holder, ViewGroup footer, ImageView loadingIcon) {
        this.fragment = fragment;
        this.model = model;
        this.drawable = drawable;
        this.holder = holder;
        this.footer = footer;
        this.loadingIcon = loadingIcon;
    }

    @Override
    public void onMoreShow() {
        try {
            if (((NewsModel) model.model).l == 1) {//加载下一页
                drawable.start();
                fragment.page++;
                fragment.loadPage();
            } else {
                //显示没有更多了
                holder.stopMore();
                // The footer's second child must be a TextView; otherwise the cast throws and the
                // catch below only prints the trace.
                TextView tvLoading = (TextView) footer.getChildAt(1);
                loadingIcon.setVisibility(View.GONE);
                tvLoading.setText("没有更多了");
                holder.setNoMore(footer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMoreClick() {

    }
}
