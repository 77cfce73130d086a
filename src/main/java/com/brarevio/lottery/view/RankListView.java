/*
 * Shows a ranking list for one game. The constructor inflates view_rank, puts a RankTopView header
 * above the ListView and wires a RankListAdapter. loadRank posts the game code from a background
 * task, then on the result parses a BaseDataModel<RankModel>, saves its addition info and
 * broadcasts the message flags over EventBus. It hands the whole list to the header and the
 * entries after the first three to the adapter. refresh guards loadRank with the loading flag.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;
import app.event.FlagPair;

import com.brarevio.lottery.adapter.RankListAdapter;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.RankModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

public class RankListView extends LinearLayout{
    private android.content.Context context = null;
    private android.view.LayoutInflater inflater = null;
    private android.view.View rootView;
    private ListView listView;
    private RankTopView headerView;
    TextView noDataTextView;
    /**
     * Shared request parameters, cleared and refilled by each loadRank before the background call
     * reads them.
     */
    private HashMap<String, String> params = new HashMap<>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private BaseDataModel<RankModel> rankData = new BaseDataModel<>();
    public RankListView(Context context, GameModel game) {
        super(context);
        this.context = context;
        this.game = game;
        // Runs after game is assigned, since initView reads game.gameCode for the header and for
        // item clicks.
        initView();
    }
    private OnRetryListener refreshListener;
    /**
     * Must be set before loadRank, because onResult calls refreshListener.onRetry without a null
     * check.
     */
    public void setOnRefreshFinishListener(OnRetryListener listener){
        refreshListener = listener;
    }
    private RankListAdapter adapter;
    private GameModel game;
    private void initView() {
        inflater = LayoutInflater.from(context);
        rootView = inflater.inflate(R.layout.view_rank, this);
        listView = (ListView) rootView.findViewById(R.id.listView);
        noDataTextView = (TextView) rootView.findViewById(R.id.noDataTv1);
        //header
        headerView = new RankTopView(context, game.gameCode);
        listView.addHeaderView(headerView);

        adapter = new RankListAdapter(context);
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 减去列表头
                int realPos = position - 1;
                // Position 0 is the header, so a tap on it is ignored; position 3 maps to adapter
                // item 2.
                if(realPos<0) return;
                AppUtil.openDaRenDetail(context, adapter.getItem(realPos).MemberId, game.gameCode);
            }
        });
    }

    public void loadRank() {
        params.clear();
        params.put("gameName", game.gameCode + "");
        AsyncRunner.execute(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                // The handler below treats an empty string result as a network failure.
                return HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendRecordRankingUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // The listener is told the request finished before the result is examined, on
                // every path including errors.
                refreshListener.onRetry();
                ArrayList<Object> items = new ArrayList<>();
                try {
                    if (result.equals("")) {
                        ToastUtil.showNetworkError(context);
                    } else {

                        try {
                            // On a syntax error rankData is cleared, so the null check below
                            // catches it as well as fromJson returning null.
                            rankData = gson.fromJson(result,new TypeToken<BaseDataModel<RankModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                            rankData = null;
                        }
                        // Returning here skips the visibility update at the end, so the views keep
                        // their previous state.
                        if (rankData == null) {
                            ToastUtil.showGetDataError(context);
                            return;
                        }
                        AppUtil.saveAdditionInfo(rankData.addition);
                        // Status 0 means success. Any other status shows msg and ends with an
                        // empty items list, which shows the no-data text.
                        if (rankData.status == 0) {
                            EventBus.getDefault().post(new FlagPair(rankData.model.ishavemessage,rankData.model.ishavenewfans,rankData.model.ishavetipmessage));
                            if (rankData.model.list != null){
                                // items is filled before the top entries are removed, so it counts
                                // them, and any non-empty list keeps the ListView visible, even
                                // one holding only header entries.
                                items.addAll(rankData.model.list);
                                headerView.setData(rankData.model.list);
                                // 前三名由列表头展示
                                if (rankData.model.list.size() >= 3) {
                                    // The chain removes min(size, 3) leading entries: with 5 ranks
                                    // the adapter receives the last two, and the first three are
                                    // left to the header.
                                    rankData.model.list.remove(0);
                                    rankData.model.list.remove(0);
                                    rankData.model.list.remove(0);
                                } else if (rankData.model.list.size() >= 2) {
                                    rankData.model.list.remove(0);
                                    rankData.model.list.remove(0);
                                } else if (rankData.model.list.size() >= 1) {
                                    rankData.model.list.remove(0);
                                }
                                adapter.setItems(rankData.model.list);
                            }
                        } else {
                            ToastUtil.showToast(context,rankData.msg);
                        }
                    }
                    // Reached for empty results, non-zero status and success; an exception from,
                    // for example, a null model lands in the outer catch and is only logged.
                    if (items.size() <= 0) {
                        noDataTextView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        noDataTextView.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    listView.setBackgroundResource(R.color.alpha);
                } catch (Exception e) {
                    Log.e("iws", "HemaiListView e:" + e);
                }
            }
        });
    }
    public boolean loading = false;
    public void refresh() {
        // A load starts when none has been flagged yet or when the adapter has no rows, so an
        // empty list can be retried.
        if(!loading || adapter.getCount()<=0) {
            loading = true;
            loadRank();
        }
    }

}
