// Stand-in for jude EasyRecyclerView (com.jude:easyrecyclerview, not served by any registry): a RecyclerView inside a
// SwipeRefreshLayout, with an empty view and an error view that take its place when shown.
package com.jude.easyrecyclerview;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class EasyRecyclerView extends FrameLayout {
    private final SwipeRefreshLayout swipeToRefresh;
    private final RecyclerView recyclerView;
    private View emptyView;
    private View errorView;

    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            showRecyclerIfFilled();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            showRecyclerIfFilled();
        }
    };

    /**
     * The library's own XML attributes, such as its empty, error and progress layouts and list
     * padding, are not read by this stub: the attribute set only reaches FrameLayout, and the
     * empty and error views come only from setEmptyView and setErrorView.
     */
    public EasyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        swipeToRefresh = new SwipeRefreshLayout(context);
        // Pull to refresh stays off until a caller enables it with its listener.
        swipeToRefresh.setEnabled(false);
        recyclerView = new RecyclerView(context);
        recyclerView.setClipToPadding(false);
        swipeToRefresh.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeToRefresh, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeToRefresh() {
        return swipeToRefresh;
    }

    public void setLayoutManager(RecyclerView.LayoutManager manager) {
        recyclerView.setLayoutManager(manager);
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = recyclerView.getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(observer);
        }
        recyclerView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        showRecycler();
    }

    public RecyclerView.Adapter getAdapter() {
        return recyclerView.getAdapter();
    }

    public void addItemDecoration(RecyclerView.ItemDecoration decoration) {
        recyclerView.addItemDecoration(decoration);
    }

    public void scrollToPosition(int position) {
        recyclerView.scrollToPosition(position);
    }

    public void setRefreshing(boolean refreshing) {
        swipeToRefresh.setRefreshing(refreshing);
    }

    public View getEmptyView() {
        return emptyView;
    }

    public void setEmptyView(@LayoutRes int res) {
        emptyView = replace(emptyView, res);
    }

    public void setEmptyView(View view) {
        emptyView = replace(emptyView, view);
    }

    public View getErrorView() {
        return errorView;
    }

    public void setErrorView(@LayoutRes int res) {
        errorView = replace(errorView, res);
    }

    private View replace(View old, int res) {
        return replace(old, LayoutInflater.from(getContext()).inflate(res, this, false));
    }

    private View replace(View old, View view) {
        if (old != null) {
            removeView(old);
        }
        view.setVisibility(GONE);
        addView(view);
        return view;
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    private void showRecycler() {
        show(null);
    }

    /** Shows one of the empty and error views in place of the list, or the list when view is null. */
    private void show(View view) {
        if (view != null) {
            swipeToRefresh.setRefreshing(false);
        }
        if (emptyView != null) {
            emptyView.setVisibility(view == emptyView ? VISIBLE : GONE);
        }
        if (errorView != null) {
            errorView.setVisibility(view == errorView ? VISIBLE : GONE);
        }
        recyclerView.setVisibility(view == null ? VISIBLE : INVISIBLE);
    }

    private void showRecyclerIfFilled() {
        swipeToRefresh.setRefreshing(false);   // as the library's data observer: new data ends the refresh circle
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null || recyclerView.getVisibility() == VISIBLE) {
            return;
        }
        // Rows of a RecyclerArrayAdapter count without its footers: a load-more footer alone is no content.
        int rows = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            rows = ((RecyclerArrayAdapter) adapter).getCount() + ((RecyclerArrayAdapter) adapter).getHeaderCount();
        }
        if (rows > 0) {
            showRecycler();
        }
    }
}
