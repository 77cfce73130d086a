/*
 * Base for the home game pages: a grid list that is fed by one request per game and never pages
 * further. The arguments carry the game under "game_model" and, when present, prefetched data
 * under "datainfo". The presence of "datainfo" turns auto-loading off, and subclasses use it to
 * seed the list. A HomeRefreshEvent or a pull refresh reloads the list, and the ZuCai14 game also
 * reloads on a new issue. Subclasses supply the request, the adapter, the initial items and the
 * preference key.
 */
package com.brarevio.lottery.function.home;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import app.event.HomeRefreshEvent;
import app.event.IssueInfo;

import com.brarevio.lottery.function.base.RecyclerViewBaseFragment;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.RecyclerViewBaseModel;
import com.brarevio.lottery.model.recommend.IndexByBaseModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.PrefUtil;
import com.brarevio.lottery.uitl.ToastUtil;

import retrofit2.Call;
import retrofit2.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class MainBaseFragment<T extends IndexByBaseModel, K extends HomeMainAdapter>
        extends RecyclerViewBaseFragment<BaseDataModel<T>, K> {

    protected String selectedTab;
    protected GameModel gameModel;
    /**
     * True only when no prefetched data was passed, and it is returned as isAutoLoad.
     */
    private boolean cacheEnabled;

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(HomeRefreshEvent event) {
        super.onRefresh();
    }

    @Override
    public void onRefresh() {
        selectedTab = "";
        super.onRefresh();
    }

    @Override
    protected boolean isAutoLoad() {
        return cacheEnabled;
    }

    @Override
    public void fillData(Response<BaseDataModel<T>> rep, boolean append) {
        BaseDataModel<T> data = rep.body();
        // A missing body or model shows a toast only while the page is visible, and the adapter is
        // left unchanged.
        if (data == null || data.model == null) {
            if (isVisible()) {
                ToastUtil.showGetDataError(getActivity());
            }
            return;
        }
        AppUtil.saveAdditionInfo(data.addition);
        // Items are filtered by game code, and an empty string is used when no game model is set.
        adapter.addAll(data.model.getItemList(gameModel != null ? gameModel.gameCode : ""));
    }

    /**
     * No follow-up request exists, and hasMore is always false, so each load is one page.
     */
    @Override
    public Call<BaseDataModel<T>> createMoreRequest() {
        return null;
    }

    @Override
    public boolean hasMore(Response<BaseDataModel<T>> response) {
        return false;
    }

    @Override
    protected boolean isNoMoreEnabled() {
        return true;
    }

    @Override
    protected boolean isDividerEnabled() {
        return false;
    }

    @Override
    protected boolean isLazyLoad() {
        return true;
    }

    protected abstract String initAdapter();

    @Override
    protected void setupView(Bundle arguments) {
        // Both arguments are read before super.setupView, so gameModel and cacheEnabled already
        // hold their values while the base setup runs.
        gameModel = getArguments().getParcelable("game_model");
        cacheEnabled = !getArguments().containsKey("datainfo");
        super.setupView(arguments);
        initRecyclerView();
        // The value returned by initAdapter is used as the preference key under which this page's
        // game code is saved.
        PrefUtil.putCaibaba(getAppContext(), initAdapter(), gameModel.gameCode);
        EventBus.getDefault().register(this);
    }

    protected abstract void initRecyclerView();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(IssueInfo issueInfo) {
        // Only ZuCai14 reacts: the event's issue is stored in selectedTab and the list reloads;
        // every other game ignores it.
        switch (gameModel.gameCode) {
            case "ZuCai14":
                selectedTab = issueInfo.getIssue();
                loadData();
                break;
            default:
                break;
        }
    }

    @Override
    public RecyclerView.LayoutManager createLayoutManager() {
        // The grid has four spans. Types 2 and 2000 take one span (four per row), type 1100 takes
        // two (two per row), and everything else spans the full row. An empty list returns 0, and
        // any exception, such as a position past the end, falls back to the full width of 4.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                try {
                    if (adapter.getAllData() == null || adapter.getAllData().size() <= 0) {
                        return 0;
                    }
                    int viewType = ((RecyclerViewBaseModel) adapter.getAllData().get(position)).getItemType();
                    switch (viewType) {
                        case 2:
                        case 2000:
                            return 1;
                        case 1100:
                            return 2;
                        default:
                            return 4;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return 4;
            }
        });
        return layoutManager;
    }
}
