/*
 * Shows one guesser's record in one league, plus a pay prompt. The guesserId, league and gameCode
 * extras feed both the request and the adapter. DataInit loads the list at startup, on
 * swipe-to-refresh and on every RefreshEvent while registered. It replaces the rows and hides the
 * pay prompt once isBuy is true. A failed load shows an empty view whose single tap retries.
 */
package com.brarevio.lotteryman.activities.home.guesser;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import app.api.ApiServices;

import core.event.bus.message.RefreshEvent;

import com.brarevio.lottery.model.guesser.GuesserZhanjiInfo;
import com.brarevio.lottery.uitl.BrowserNav;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.jude.easyrecyclerview.EasyRecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LeagueZhanjiActivity extends BaseActivity {

    private EasyRecyclerView recyclerView;
    /**
     * These fields keep their "" defaults when there is no intent or no extras. The bundle's
     * getString default also covers single missing keys.
     */
    private String guesserId = "";
    private String league = "";
    private String gameCode = "";

    /**
     * The request is keyed by guesserId and league. gameCode goes only to the adapter.
     */
    protected void DataInit() {
        recyclerView.setRefreshing(true);
        ApiServices.INSTANCE.getNetworkServiceInterface().getGuessLeagueDetail(guesserId, league)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(model -> {
                            GuesserZhanjiAdapter adapter = (GuesserZhanjiAdapter) recyclerView.getAdapter();
                            // A null payload keeps the current rows and pay button visibility, but
                            // the spinner is still stopped.
                            if (model.model != null) {
                                adapter.clear();
                                adapter.addAll(((GuesserZhanjiInfo) model.model).getItemList());
                                // The pay prompt stays visible until a response reports isBuy as
                                // true.
                                findViewById(R.id.payTv).setVisibility(((GuesserZhanjiInfo) model.model).isBuy() ? View.GONE : View.VISIBLE);
                            }

                            recyclerView.setRefreshing(false);
                        },
                        e -> {
                            e.printStackTrace();
                            recyclerView.setEmptyView(R.layout.layout_empty_view);
                            recyclerView.showEmpty();
                            // As in the other screens, the retry listener clears itself first, so
                            // one tap starts one request.
                            recyclerView.getEmptyView().setOnClickListener(v -> {
                                recyclerView.getEmptyView().setOnClickListener(null);
                                DataInit();
                            });
                        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guesser_zhanji);
        setActionBarTitle("联赛战绩");
        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                guesserId = bundle.getString("guesserId", "");
                league = bundle.getString("league", "");
                gameCode = bundle.getString("gameCode", "");
            }
        }

        recyclerView = (EasyRecyclerView) findViewById(R.id.erv_root);
        recyclerView.getSwipeToRefresh().setEnabled(true);
        recyclerView.getSwipeToRefresh().setOnRefreshListener(() -> DataInit());
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(new GuesserZhanjiAdapter(this, league, guesserId, gameCode));

        // Opens the pay page for this guesser and does not check whether the record was already
        // bought.
        findViewById(R.id.payTv).setOnClickListener(v -> BrowserNav.openGuessPay(v.getContext(), guesserId));
        DataInit();
        // Registration happens after the first DataInit, so a RefreshEvent posted before this
        // point does not reach this screen.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RefreshEvent msg) {
        // Runs on the main thread, and each event starts a new request with the refresh spinner.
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
