/*
 * Paged swipe-to-refresh list fragment with optional lazy setup for fragments in a pager.
 * initView, called from the base class's onCreateView, inflates the layout and either runs
 * setupView at once or holds the saved bundle until the fragment becomes visible. setupView wires
 * the recycler view and adapter and posts the first refresh. From there the subclass's requests,
 * hasMore and fillData drive loading through one shared callback, and the refreshing flag
 * separates first-page results from next-page results. The initialized flag makes setup run once
 * per created view.
 */
package com.brarevio.lottery.function.base;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.widget.TextView;

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ResponseCallback;
import com.brarevio.lotteryman.R;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public abstract class RecyclerViewBaseFragment<T, K extends RecyclerArrayAdapter> extends BaseFragment {
    /**
     * True from setupView until onDestroyView; stops lazyLoad from setting up the same view twice.
     */
    private boolean initialized = false;
    /**
     * Saved state held back when setup is deferred, then handed to setupView by lazyLoad.
     */
    private Bundle pendingBundle;

    //判断是否刷新
    protected boolean refreshing = true;

    protected EasyRecyclerView recyclerView;

    protected ProgressDialog progressDialog;

    protected K adapter;

    protected boolean isNoMoreEnabled() {
        return false;
    }

    protected boolean isDividerEnabled() {
        return true;
    }

    protected boolean isDividerEndPadded() {
        return false;
    }

    protected boolean isDividerStartPadded() {
        return true;
    }

    protected boolean isKeepOldData() {
        return false;
    }

    /**
     * 自动加载
     */
    protected boolean isAutoLoad() {
        return true;
    }

    /**
     * Every outcome stops both loading indicators. Failures choose their error display by the
     * refreshing flag; success goes to handleResult, and anything it throws is printed.
     */
    private ResponseCallback<T> loadCallback = new ResponseCallback<T>() {
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            super.onFailure(call, t);
            hideLoading();
            showError(refreshing);
        }

        @Override
        protected void onSuccess(Response<T> response) {
            super.onSuccess(response);
            hideLoading();
            try {
                handleResult(response);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        protected void onError(Response<T> response) {
            super.onError(response);
            hideLoading();
            showError(refreshing);
        }
    };

    private void initAdapter() {
        // The adapter outlives onDestroyView, so a recreated view only reattaches it, keeping its
        // items and footers.
        if (adapter != null) {
            recyclerView.setAdapter(adapter);
            return;
        }
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        if (!isNoMoreEnabled())
            adapter.setNoMore(R.layout.view_load_nomore, new RecyclerArrayAdapter.OnNoMoreListener() {
                @Override
                public void onNoMoreShow() {
                }

                @Override
                public void onNoMoreClick() {
                }
            });
        adapter.setError(R.layout.view_load_error, new RecyclerArrayAdapter.OnErrorListener() {
            @Override
            public void onErrorShow() {
            }

            @Override
            public void onErrorClick() {
                adapter.resumeMore();
            }
        });
    }

    private void initRecyclerView() {
        // The layout from getLayoutId must contain erv_root; without it findView returns null and
        // the next line crashes.
        recyclerView = (EasyRecyclerView) findView(R.id.erv_root);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.getSwipeToRefresh().setEnabled(true);
        recyclerView.getSwipeToRefresh().setOnRefreshListener(() -> {
            onRefresh();
        });


        // isDividerStartPadded controls header/footer drawing, and isDividerEndPadded controls the
        // last item.
        if (isDividerEnabled()) {
            DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.divline_gray_e6e6e6), getDividerWidth(), 0, 0);
            itemDecoration.setDrawHeaderFooter(isDividerStartPadded());
            itemDecoration.setDrawLastItem(isDividerEndPadded());
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    private void hideLoading() {
        // progressDialog is dismissed only if a subclass created one.
        recyclerView.setRefreshing(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    protected int getDividerWidth() {
        return getResources().getDimensionPixelSize(R.dimen.strokeDividerWidth);
    }

    public void loadData() {
        // Before setupView has run there is no recycler view, so the call is ignored.
        if (recyclerView == null) {
            return;
        }
        refreshing = true;
        recyclerView.setRefreshing(true);

        createRequest().enqueue(loadCallback);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Reset so that the next created view is set up again.
        initialized = false;
    }

    public void onRefresh() {
        // Guarded by isAdded, so a posted refresh or a retry click reaching a detached fragment
        // does nothing.
        if (isAdded()) {
            loadData();
        }
    }

    public void lazyLoad() {
        // Runs setup once, only while visible, and only after initView has inflated the root; a
        // visibility hint arriving before onCreateView returns here and leaves setup to initView.
        if (!getUserVisibleHint() || initialized || getRootView() == null) {
            return;
        }

        setupView(pendingBundle);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    protected void showEmptyView() {
        // The empty view is created once with the load_empty text and reused afterwards.
        if (recyclerView.getEmptyView() == null) {
            recyclerView.setEmptyView(R.layout.view_load_empty);
            TextView emptyTv = recyclerView.getEmptyView().findViewById(R.id.emptyTv);
            emptyTv.setText(getString(R.string.load_empty));
        }
        recyclerView.showEmpty();
    }

    protected void setupView(Bundle savedInstanceState) {
        initialized = true;
        initRecyclerView();
        initAdapter();
        if (isAutoLoad()) {
            // Posted so the first request starts after the view is laid out.
            recyclerView.post(() -> {
                onRefresh();
            });
        }
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        inflateView(getLayoutId());

        boolean needLazyLoad = isLazyLoad();

        if (needLazyLoad) {
            // Example: a lazy page built off screen has a false hint, so its bundle waits. When
            // the pager shows it, setUserVisibleHint(true) calls lazyLoad, which runs setupView
            // with that bundle.
            boolean isVisibleToUser = getUserVisibleHint();

            if (isVisibleToUser && !initialized) {
                setupView(savedInstanceState);
            } else {
                pendingBundle = savedInstanceState;
            }
        } else {
            setupView(savedInstanceState);
        }
    }

    private void handleResult(Response<T> response) {
        // A first page replaces old items unless isKeepOldData is true, and it installs load-more
        // only when createMoreRequest is non-null and the response reports more.
        if (refreshing) {
            if (!isKeepOldData()) {
                adapter.clear();
                adapter.addAll(new ArrayList<T>());
            }
            if (createMoreRequest() != null) {
                if (hasMore(response)) {
                    adapter.setMore(R.layout.view_load_more, new RecyclerArrayAdapter.OnMoreListener() {
                        @Override
                        public void onMoreShow() {
                            // Rechecks the response captured at install time, marks the load as a
                            // next page, and enqueues a freshly created more request, because a
                            // Retrofit Call runs only once.
                            if (hasMore(response)) {
                                refreshing = false;
                                createMoreRequest().enqueue(loadCallback);
                            } else {
                                adapter.stopMore();
                            }
                        }

                        @Override
                        public void onMoreClick() {

                        }
                    });
                }
            }
        }
        // fillData receives true for a first page.
        fillData(response, refreshing);

        // Only a next page ends the load-more footer; a first page without more never installed
        // one.
        if (!hasMore(response)) {
            if (!refreshing) {
                adapter.stopMore();
            }
        }
    }

    public void showError(boolean isRefreshing) {
        if (isRefreshing) {
            if (recyclerView.getErrorView() == null) {
                recyclerView.setErrorView(R.layout.view_load_networkerror);
                // Retry goes through onRefresh, so it is ignored once the fragment is detached.
                recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(view -> onRefresh());
                recyclerView.getErrorView().findViewById(R.id.setNetwork).setOnClickListener(view -> {
                    try {
                        Intent intent;
                        // Above API 10 the wireless settings action is used; at 10 or below, the
                        // settings component is addressed directly.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        AppUtil.startActivitySafely(getAppContext(), intent);
                    } catch (Exception e) {
                        Log.e("iws", "setNewwork e:" + e);
                    }
                });
            }
            recyclerView.showError();
        } else {
            try {
                // A next-page failure pauses the footer into the error state; initAdapter makes a
                // click on that footer resume loading.
                adapter.pauseMore();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public abstract Call<T> createRequest();

    public abstract void fillData(Response<T> response, boolean isFirst);

    public abstract boolean hasMore(Response<T> response);

    public abstract K createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    protected int getLayoutId() {
        return R.layout.fragment_base_with_recyclerview;
    }

    //加载更多时使用的请求
    public abstract Call<T> createMoreRequest();

    protected boolean isLazyLoad() {
        // Lazy setup is off by default; subclasses return true to defer setup until the fragment
        // is visible.
        return false;
    }
}
