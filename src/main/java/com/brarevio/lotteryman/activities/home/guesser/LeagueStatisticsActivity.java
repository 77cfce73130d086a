/*
 * Lists league statistics for one guesser. DataInit is the only loader and is called at startup
 * and on swipe-to-refresh. On success it replaces the adapter's rows. On failure it shows an empty
 * view whose tap retries once.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import app.api.ApiServices;

import com.brarevio.lottery.model.guesser.GuesserStatInfo;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class LeagueStatisticsActivity extends BaseActivity {

    private EasyRecyclerView recyclerView;
    private String guesserId;
    private String gameCode;

    /**
     * The success callback casts the model payload to GuesserStatInfo and replaces all rows. It
     * assumes the adapter set in onCreate is present.
     */
    protected void DataInit() {
        recyclerView.setRefreshing(true);
        ApiServices.INSTANCE.getNetworkServiceInterface().getGuessLeagueList(guesserId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                            GuesserStatisticsAdapter adapter = (GuesserStatisticsAdapter) recyclerView.getAdapter();
                            adapter.clear();
                            adapter.addAll(((GuesserStatInfo)model.model).getItemList());
                            recyclerView.setRefreshing(false);
                        },
                        e -> {
                            e.printStackTrace();
                            recyclerView.setEmptyView(R.layout.layout_empty_view);
                            recyclerView.showEmpty();
                            // The click listener removes itself before retrying, so extra taps
                            // start no more requests until another failure installs it again.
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
        setActionBarTitle("联赛统计");
        // With no intent the id is "". Without the extra, getStringExtra returns null, so
        // guesserId can be null rather than "".
        guesserId = getIntent() == null ? "" : getIntent().getStringExtra("guesserId");
        // gameCode is used only by the adapter, not by the request.
        gameCode = getIntent() == null ? "" : getIntent().getStringExtra("gameCode");

        recyclerView = (EasyRecyclerView) findViewById(R.id.erv_root);
        recyclerView.getSwipeToRefresh().setEnabled(true);
        recyclerView.getSwipeToRefresh().setOnRefreshListener(() -> DataInit());
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(new GuesserStatisticsAdapter(this, guesserId, gameCode));

        // Called after setAdapter because the response callback casts recyclerView.getAdapter().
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
