/*
 * Shows a ranking list for the game, play code and rank type read from the launching intent, and
 * lets the user follow or unfollow each listed member. onCreate builds the RankListAdapter, wires
 * swipe-to-refresh and the back button, then calls DataInit. DataInit fetches the ranking and
 * either fills the two header texts and the list, or shows a tappable empty view that retries. A
 * follow tap from the adapter posts a toggle request. On a zero status the row's follow button is
 * redrawn through the adapter and a FollowChangedEvent is posted on the default EventBus.
 */
package com.brarevio.lotteryman.activities.rank;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.widget.TextView;

import app.async.AsyncRunner;
import app.event.FollowChangedEvent;

import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.rank.RankListModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ResponseCallback;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.brarevio.lotteryman.activities.BaseActivity;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.jude.easyrecyclerview.EasyRecyclerView;

import app.api.ApiServices;
import retrofit2.Call;
import retrofit2.Response;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class LotteryRankActivity extends BaseActivity {

    /**
     * Holds the adapter used by DataInit and rankAdapter; assigned in onCreate before the first
     * request.
     */
    private EasyRecyclerView recyclerView;

    /**
     * The three request parameters stay null when the intent has no extras bundle, and become
     * empty strings when the bundle lacks the key.
     */
    private String gameName;
    private String playCode;
    private String rankType;

    @Override
    protected boolean setDisplayHomeAsUpEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lottery_rank);

        if (getIntent() != null) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                gameName = bundle.getString("gamename", "");
                playCode = bundle.getString("playcode", "");
                rankType = bundle.getString("type", "");
            }
        }


        // The follow listener is set before the adapter is attached and binds rows, because
        // setFollowState installs a click handler only when a listener is present.
        RankListAdapter adapter = new RankListAdapter(getApplicationContext());
        adapter.setGameName(gameName);
        adapter.setFollowListener((view, memberId, status) -> {
            // A blank server URL is taken as not logged in: the login screen opens and no request
            // is sent.
            if (StringUtils.isBlank(LotteryManApplication.serverUrl)) {
                AppUtil.openActivity(getApplicationContext(), LoginActivity.class, null);
                ToastUtil.showNotLoggedInError(getApplicationContext());
                return;
            }

            // status is the target state chosen by the adapter: "1" to follow, "0" to unfollow.
            final Map<String, String> map = new HashMap<>();
            map.put("memberId", memberId);
            map.put("status", status);

            // The middle callback performs the POST, and its String result reaches the last
            // callback as json; the first callback does nothing.
            AsyncRunner.execute(() -> {
                    }, () -> {
                        return HttpHelper.getInstance(getApplicationContext()).post(ApiUrls.getToggleFollowOrderRecommendMasterUrl(), map);
                    }
                    , (String json) -> {
                        try {
                            if (StringUtils.isBlank(json)) {
                                ToastUtil.showNetworkError(getApplicationContext());
                                return;
                            }

                            // Stays null when parsing throws, so the null check below covers both
                            // malformed JSON and a body that parses to null.
                            BaseDataModel<Object> baseDataModel = null;
                            try {
                                baseDataModel = new GsonBuilder().disableHtmlEscaping().create().fromJson(json, new RankTypeToken(this).getType());
                            } catch (JsonSyntaxException e) {
                                Log.e("iws", "DarenToolView doFollow json转换错误 e:" + e);
                            }
                            if (null == baseDataModel) {
                                ToastUtil.showToast(getApplicationContext(), "获取关注信息异常");
                                return;
                            }
                            // Addition info is saved from every parsed response before the status
                            // is checked, so it is kept even when the toggle is refused.
                            AppUtil.saveAdditionInfo(baseDataModel.addition);

                            // Only status 0 counts as success. setFollowState gets the new state,
                            // which also rebinds the button to send the opposite status next time:
                            // after a follow with "1", the label reads followed and the next tap
                            // sends "0".
                            if (baseDataModel.status == 0) {
                                adapter.setFollowState((TextView) view, memberId, "1".equals(status));
                                EventBus.getDefault().post(new FollowChangedEvent());
                            } else {
                                ToastUtil.showToast(getApplicationContext(), baseDataModel.msg);
                            }
                        } catch (Exception e) {
                            Log.e("iws", "DarenToolView doFollow e:" + e);
                        }
                    }
            );
        });

        recyclerView = (EasyRecyclerView) findViewById(R.id.erv_root);
        // A pull-to-refresh gesture reruns DataInit with the same three parameters.
        recyclerView.getSwipeToRefresh().setEnabled(true);
        recyclerView.getSwipeToRefresh().setOnRefreshListener(() -> {
            DataInit();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        recyclerView.setAdapter(adapter);

        findViewById(R.id.backBtn).setOnClickListener((view) -> {
            finish();
        });


        DataInit();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.alpha;
    }

    /**
     * Requests the ranking for the current game, play code and rank type. Errors, failures and a
     * success without a model show a tappable empty view; the last leaves the header and the list
     * items as they are.
     */
    protected void DataInit() {
        // Shows the refresh indicator while the request is pending.
        recyclerView.setRefreshing(true);
        ApiServices.INSTANCE.getNetworkServiceInterface().getRankings(gameName, playCode, rankType)
                .enqueue(new ResponseCallback<BaseDataModel<RankListModel>>() {
                    @Override
                    protected void onError(Response<BaseDataModel<RankListModel>> response) {
                        super.onError(response);
                        showEmptyState();
                    }

                    @Override
                    protected void onSuccess(Response<BaseDataModel<RankListModel>> response) {
                        // A missing body and a body with a null model take the same empty-view
                        // path.
                        RankListModel model = response.body() == null ? null : response.body().model;
                        if (model == null) {
                            recyclerView.setRefreshing(false);
                            showEmptyState();
                            return;
                        }

                        ((TextView) findViewById(R.id.infoTv1)).setText(model.getTitle1());
                        ((TextView) findViewById(R.id.infoTv2)).setText(model.getTitle2());

                        // Clearing first makes each load replace the list instead of appending to
                        // earlier results.
                        rankAdapter().clear();
                        ((RankListAdapter) recyclerView.getAdapter()).addAll(model.getItemList());
                    }

                    @Override
                    public void onFailure(Call<BaseDataModel<RankListModel>> call, Throwable throwable) {
                        super.onFailure(call, throwable);
                        showEmptyState();
                    }
                });
    }

    private RankListAdapter rankAdapter() {
        return (RankListAdapter) recyclerView.getAdapter();
    }

    /**
     * The empty layout is set on every call, and a new click listener is attached after every
     * failed load.
     */
    private void showEmptyState() {
        recyclerView.setEmptyView(R.layout.layout_empty_view);
        recyclerView.showEmpty();
        recyclerView.getEmptyView().setOnClickListener((view) -> {
            // The listener removes itself before retrying, so further taps on the same empty view
            // start no extra requests; showEmptyState attaches a new one if the retry fails too.
            recyclerView.getEmptyView().setOnClickListener(null);
            DataInit();
        });
    }
}
