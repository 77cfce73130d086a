/*
 * Builds on the recycler base fragment so the list opens already in its refreshing state and has
 * gray 10dp dividers between items, with none drawn around header or footer views or after the
 * last item.
 */
package com.brarevio.lottery.fragment;

import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

public class ExpandRecyclerViewBaseFragment<T extends ViewDataBinding> extends RecyclerViewBaseFragment<T> {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Refreshing is switched on right after the base view is built, before any data arrives.
        easyRecyclerView.setRefreshing(true);

        DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.color_gray_e2e4e9), getResources().getDimensionPixelSize(R.dimen.view_height_10dp), 0, 0);
        itemDecoration.setDrawHeaderFooter(false);
        itemDecoration.setDrawLastItem(false);
        easyRecyclerView.addItemDecoration(itemDecoration);

        return rootView;
    }
}
