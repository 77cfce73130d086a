/*
 * Drives page-by-page loading for the expert focus list. When the adapter's load-more footer
 * appears, it either asks the fragment for the next page or turns the footer into a final no-more
 * message. It shares the fragment's page counter and relies on the fragment's loadData to fetch
 * that page.
 */
package com.brarevio.lottery.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.ExpertModels;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class ExpertFocusLoadMoreListener implements RecyclerArrayAdapter.OnMoreListener {
    final ExpertMyFocusListFragment fragment;
    /**
     * Not final, so it can be reassigned after construction; onMoreShow reads whichever model it
     * holds when the footer appears.
     */
    BaseDataModel model;
    final AnimationDrawable ad;
    final ExpertMyFocusListFragment.FocusListAdapter adapter;
    final ViewGroup group;
    final ImageView iv;

    ExpertFocusLoadMoreListener(ExpertMyFocusListFragment expertmyfocuslistfragment, BaseDataModel basedatamodel,
                                AnimationDrawable animationdrawable, ExpertMyFocusListFragment.FocusListAdapter focuslistadapter, ViewGroup viewgroup,
                                ImageView imageview) {
        this.fragment = expertmyfocuslistfragment;
        this.model = basedatamodel;
        this.ad = animationdrawable;
        this.adapter = focuslistadapter;
        this.group = viewgroup;
        this.iv = imageview;


    }

    @Override
    public void onMoreShow() {
        // An inner model that is not an ExpertModels, or is null, throws here and lands in the
        // catch with the page unchanged.
        try {
            // Only the value 1 means another page; any other value takes the no-more branch.
            if (((ExpertModels) this.model.model).hasNextPage == 1) {
                this.ad.start();
                this.fragment.page = this.fragment.page + 1;
                this.fragment.loadData();
            } else {
                this.adapter.stopMore();
                // Child 1 of the footer group is cast to the TextView that receives the no-more
                // text, and the image is hidden with GONE (8).
                TextView textview = (TextView) this.group.getChildAt(1);
                this.iv.setVisibility(8);
                textview.setText("没有更多了");
                this.adapter.setNoMore(this.group);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    @Override
    public void onMoreClick() {
    }
}
