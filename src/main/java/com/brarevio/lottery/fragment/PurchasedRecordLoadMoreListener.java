/*
 * Handles load-more for the purchased record list. When the footer appears, a PurchasedModels l
 * value of 1 starts the footer animation, increments the fragment's page and calls loadRecords.
 * Any other value stops further load-more, hides the loading icon, puts "没有更多了" in the footer text
 * and installs the footer as the adapter's no-more view.
 */
package com.brarevio.lottery.fragment;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.PurchasedModels;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

class PurchasedRecordLoadMoreListener implements RecyclerArrayAdapter.OnMoreListener {
    final PurchasedRecordFragment fragment;
    BaseDataModel model;
    final AnimationDrawable drawable;
    final PurchasedRecordFragment.PurchasedRecordAdapter adapter;
    final ViewGroup footer;
    final ImageView loadingIcon;

    PurchasedRecordLoadMoreListener(PurchasedRecordFragment fragment, BaseDataModel model, AnimationDrawable drawable, PurchasedRecordFragment.PurchasedRecordAdapter adapter, ViewGroup footer, ImageView loadingIcon) {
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
            if (((PurchasedModels) model.model).l == 1) {//加载下一页
                drawable.start();
                fragment.page++;
                // page is raised before loadRecords runs, so page 1 has already become 2 when the
                // request is built from it.
                fragment.loadRecords();
            } else {
                //显示没有更多了
                adapter.stopMore();
                TextView tvLoading = (TextView) footer.getChildAt(1);
                loadingIcon.setVisibility(View.GONE);
                tvLoading.setText("没有更多了");
                adapter.setNoMore(footer);
            }
        } catch (Exception e) {
            // A model of another type, or a footer whose second child is not a TextView, ends here
            // with only a printed trace.
            e.printStackTrace();
        }

    }

    @Override
    public void onMoreClick() {

    }
}
