/*
 * Template activity for a swipe-to-refresh list that loads pages over Retrofit. onCreate sets the
 * layout, configures the recycler view and adapter, then posts a first refresh. Subclasses supply
 * the first-page and next-page requests, judge from each response whether more exists, and fill
 * the adapter in fillData. One callback serves both kinds of request, and the refreshing flag
 * tells it which one is in flight: true for a first page, false for a next page. Failures show a
 * full network-error view on refresh, or the adapter's error footer during load more.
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

import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.ResponseCallback;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;
import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;
import com.jude.easyrecyclerview.decoration.DividerDecoration;

import retrofit2.Call;
import retrofit2.Response;

import java.util.ArrayList;

public abstract class RecyclerViewBaseActivity<T, K extends RecyclerArrayAdapter> extends BaseActivity {

    //判断是否刷新
    protected boolean refreshing = true;

    protected EasyRecyclerView recyclerView;

    protected ProgressDialog progressDialog;

    protected K adapter;

    @Override
    protected int getStatusBarColor() {
        return R.color.second_theme_color;
    }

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
     * Every outcome first stops the loading indicators; success goes through handleResult, and
     * anything it throws is printed, not propagated.
     */
    private ResponseCallback<T> loadCallback = new ResponseCallback<T>() {
        @Override
        public void onFailure(Call<T> call, Throwable t) {
            super.onFailure(call, t);
            hideLoading();
            // refreshing is read when the callback runs, so it reflects the request most recently
            // started.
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
        // Creating the adapter only once keeps its footers and listeners from being installed
        // twice.
        if (adapter != null)
            return;
        adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // The no-more footer is installed only when isNoMoreEnabled returns false.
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
                // Clicking the error footer that showError puts up after a failed next page
                // resumes the load-more footer.
                adapter.resumeMore();
            }
        });
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.erv_root);
        recyclerView.setLayoutManager(createLayoutManager());
        recyclerView.getSwipeToRefresh().setEnabled(true);
        recyclerView.getSwipeToRefresh().setOnRefreshListener(() -> {
            onRefresh();
        });
        if (isDividerEnabled()) {
            // Color and width come from resources; the header/footer and last-item flags come from
            // isDividerStartPadded and isDividerEndPadded respectively.
            DividerDecoration itemDecoration = new DividerDecoration(getResources().getColor(R.color.divline_gray_e6e6e6), getDividerWidth(), 0, 0);
            itemDecoration.setDrawHeaderFooter(isDividerStartPadded());
            itemDecoration.setDrawLastItem(isDividerEndPadded());
            recyclerView.addItemDecoration(itemDecoration);
        }
    }

    protected int getDividerWidth() {
        return getResources().getDimensionPixelSize(R.dimen.strokeDividerWidth);
    }

    /**
     * Always a first-page load: it shows the spinner and enqueues a new call from createRequest,
     * since a Retrofit Call can be enqueued only once.
     */
    public void loadData() {
        recyclerView.setRefreshing(true);
        refreshing = true;
        createRequest().enqueue(loadCallback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        initRecyclerView();
        initAdapter();
        if (isAutoLoad()) {
            // Posted so the first load starts after the view is attached and laid out.
            recyclerView.post(() -> {
                onRefresh();
            });
        }
    }

    public void onRefresh() {
        loadData();
    }

    private void handleResult(Response<T> response) {
        // On a first page, old items are cleared unless isKeepOldData is true. The load-more
        // listener is installed only when the subclass has a next-page request and this response
        // reports more.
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
                            // Tests the response the listener was installed with. refreshing is
                            // set false before a fresh more request is enqueued, so the shared
                            // callback treats the result as a next page.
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
        // isFirst is true for a first page and false for a next page.
        fillData(response, refreshing);

        // Only a next-page result stops the footer; a first page without more never installed a
        // load-more listener.
        if (!hasMore(response)) {
            if (!refreshing) {
                adapter.stopMore();
            }
        }
    }

    public void showError(boolean isRefreshing) {
        // The error view and its two buttons are created once and reused; retry starts a full
        // first-page load.
        if (isRefreshing) {
            if (recyclerView.getErrorView() == null) {
                recyclerView.setErrorView(R.layout.view_load_networkerror);
                recyclerView.getErrorView().findViewById(R.id.retry).setOnClickListener(view -> loadData());
                recyclerView.getErrorView().findViewById(R.id.setNetwork).setOnClickListener(view -> {
                    try {
                        Intent intent;
                        // API levels above 10 use the wireless settings action; older ones address
                        // the settings component directly.
                        if (Build.VERSION.SDK_INT > 10) {
                            intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
                        } else {
                            intent = new Intent();
                            ComponentName component = new ComponentName("com.android.settings", "com.android.settings.WirelessSettings");
                            intent.setComponent(component);
                            intent.setAction("android.intent.action.VIEW");
                        }
                        AppUtil.startActivitySafely(getApplicationContext(), intent);
                    } catch (Exception e) {
                        Log.e("iws", "setNewwork e:" + e);
                    }
                });
            }
            recyclerView.showError();
        } else {
            try {
                // A failed next page only pauses the footer into its error state, keeping the
                // loaded items.
                adapter.pauseMore();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    private void hideLoading() {
        recyclerView.setRefreshing(false);
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public abstract Call<T> createRequest();

    public abstract void fillData(Response<T> response, boolean isFirst);

    public abstract boolean hasMore(Response<T> response);

    public abstract K createAdapter();

    public abstract RecyclerView.LayoutManager createLayoutManager();

    protected int getLayoutId() {
        return R.layout.activity_base_with_recyclerview;
    }

    //加载更多时使用的请求
    public abstract Call<T> createMoreRequest();
}
