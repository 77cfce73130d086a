/*
 * Pages the message center list. When the adapter shows its load-more footer, the l flag of the
 * MessageCenterModels in the stored data model decides the outcome. With 1, it starts the loading
 * animation and increments the fragment's page before calling loadMessages, so that call sees the
 * new page. Otherwise it stops loading, hides the loading icon and shows the "no more" text in the
 * footer.
 */
package com.brarevio.lottery.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.MessageCenterModels;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class MessageCenterLoadMoreListener implements RecyclerArrayAdapter.OnMoreListener {
    final MessageCenterFragment fragment;
    BaseDataModel model;
    final AnimationDrawable drawable;
    final MessageCenterFragment.MessageCenterAdapter adapter;
    final ViewGroup footer;
    final ImageView loadingIcon;

    MessageCenterLoadMoreListener(MessageCenterFragment fragment, BaseDataModel model, AnimationDrawable drawable, MessageCenterFragment.MessageCenterAdapter adapter, ViewGroup footer, ImageView loadingIcon) {
        this.fragment = fragment;
        this.model = model;
        this.drawable = drawable;
        this.adapter = adapter;
        this.footer = footer;
        this.loadingIcon = loadingIcon;
    }

    @Override
    public void onMoreShow() {
        try {
            if (((MessageCenterModels) model.model).l == 1) {//加载下一页
                drawable.start();
                fragment.page++;
                fragment.loadMessages();
            } else {
                //显示没有更多了
                adapter.stopMore();
                // Relies on the footer's second child being a TextView; a failed cast here, or a
                // model of another type above, lands in the catch, which only prints the trace.
                TextView tvLoading = (TextView) footer.getChildAt(1);
                loadingIcon.setVisibility(View.GONE);
                tvLoading.setText("没有更多了");
                adapter.setNoMore(footer);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onMoreClick() {

    }
}
