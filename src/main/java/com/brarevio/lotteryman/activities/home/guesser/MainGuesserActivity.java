/*
 * Lists the data services offered for purchase. DataInit fetches them and rebuilds the list with a
 * blank entry at the top. It runs at startup, on swipe-to-refresh and on each RefreshEvent while
 * the activity is registered. A failed load shows an empty view that retries on a single tap.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.api.ApiServices;

import core.event.bus.message.RefreshEvent;

import com.brarevio.lottery.model.BlankEntity;
import com.brarevio.lottery.model.SingleListModel;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainGuesserActivity extends BaseActivity {

    private EasyRecyclerView recyclerView;

    protected void DataInit() {
        recyclerView.setRefreshing(true);
        ApiServices.INSTANCE.getNetworkServiceInterface().getGuessPayList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                            // A BlankEntity always goes first, so the adapter gets at least one
                            // row even when the server list is null or empty. For example, 3
                            // services give 4 rows, with the blank entry at index 0.
                            List list = new ArrayList();
                            list.add(new BlankEntity());
                            // Server items are appended only when the payload and its list are
                            // non-null and the list is non-empty.
                            if (model.model != null && ((SingleListModel) model.model).list != null && ((SingleListModel) model.model).list.size() > 0) {
                                list.addAll(((SingleListModel) model.model).list);
                            }

                            ((GuesserListAdapter)recyclerView.getAdapter()).clear();
                            ((GuesserListAdapter)recyclerView.getAdapter()).addAll(list);
                            recyclerView.setRefreshing(false);
                        },
                        e -> {
                            e.printStackTrace();
                            recyclerView.setEmptyView(R.layout.layout_empty_view);
                            recyclerView.showEmpty();
                            // The retry listener removes itself before calling DataInit, so
                            // repeated taps start only one request.
                            recyclerView.getEmptyView().setOnClickListener(v -> {
                                recyclerView.getEmptyView().setOnClickListener(null);
                                DataInit();
                            });
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_with_recyclerview);
        setActionBarTitle("数据服务");

        recyclerView = (EasyRecyclerView) findViewById(R.id.erv_root);
        recyclerView.getSwipeToRefresh().setEnabled(true);
        recyclerView.getSwipeToRefresh().setOnRefreshListener(() -> DataInit());
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        // The adapter gets the application context rather than this activity.
        recyclerView.setAdapter(new GuesserListAdapter(getApplicationContext()));

        DataInit();

        // Registered after the first load and unregistered in onDestroy before super.onDestroy
        // runs.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent msg) {
        // Every RefreshEvent reloads the whole list and replaces all rows, including the blank
        // entry.
        DataInit();
    }

    protected int getStatusBarColor() {
        return R.color.main_theme_color;
    }

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

}
