/*
 * Shows article summaries for one game as an expandable list grouped by day. The constructor runs
 * initView, which binds SummaryExpandableAdapter to the dateTitles and articleGroups lists and
 * then calls loadSummary. loadSummary posts the game code in the background, parses the JSON
 * reply, rebuilds the distinct league list and calls setSelectMatch to regroup. setSelectMatch
 * refills the two lists in place, filtered by league names, and marks the boundary between scored
 * and unscored items, which loadSummary then scrolls to. The adapter holds these same list
 * objects, so every change to them is followed by notifyDataSetChanged.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;

import com.brarevio.lottery.adapter.SummaryExpandableAdapter;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.ArticleSummaryListModel;
import com.brarevio.lottery.model.ArticleSummaryModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.LeagueModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class SummaryListView extends LinearLayout {

    private Context context = null;
    private LayoutInflater inflater = null;
    private SummaryExpandableAdapter adapter;

    private ExpandableListView expandableList;
    private TextView emptyText;
    /**
     * Rebuilt on every load with only the gameName entry, then copied into a snapshot before the
     * background call.
     */
    private HashMap<String, String> requestParams = new HashMap<String, String>();
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    /**
     * Starts as an empty model so setSelectMatch passes its null check before the first load; each
     * parsed response replaces it, and a parse failure sets it to null.
     */
    private BaseDataModel<ArticleSummaryListModel> summaryData = new BaseDataModel<ArticleSummaryListModel>();
    /**
     * Group headers and their rows, aligned by index; these exact list objects are handed to the
     * adapter, so they are cleared and refilled rather than replaced.
     */
    private ArrayList<String> dateTitles = new ArrayList<String>();
    private ArrayList<ArrayList<ArticleSummaryModel>> articleGroups = new ArrayList<ArrayList<ArticleSummaryModel>>();
    private View summaryView;
    /**
     * Distinct league names, in first-seen order, from the last successful response; getLeagues
     * returns this live list, not a copy.
     */
    protected ArrayList<LeagueModel> leagues = new ArrayList<LeagueModel>();

    private OnRetryListener refreshFinishListener;
    private String gameCode;
    private GameModel gameModel;
    /**
     * Own copy of the filter passed to setSelectMatch, so later changes to the caller's list do
     * not affect it.
     */
    private ArrayList<String> selectedLeagueNames = new ArrayList<String>();

    public ArrayList<LeagueModel> getLeagues() {
        return leagues;
    }

    public void setOnRefreshFinishListener(OnRetryListener listener) {
        refreshFinishListener = listener;
    }

    public SummaryListView(Context context, GameModel gameModel) {
        super(context);
        this.context = context;
        this.gameModel = gameModel;
        this.gameCode = gameModel.gameCode;

        initView();
    }

    /**
     * An empty list means no filter; otherwise only items whose leaguename is in the list are
     * kept. Each kept item's issue needs at least 8 characters and its issueshort at least 2, or
     * substring throws.
     */
    public void setSelectMatch(ArrayList<String> selectedLeagueNames) {
        if (summaryData == null) {
            return;
        }
        dateTitles.clear();
        articleGroups.clear();
        this.selectedLeagueNames.clear();
        this.selectedLeagueNames.addAll(selectedLeagueNames);
        if (summaryData.model.list != null && summaryData.model.list.size() > 0) {
            HashMap<String, ArrayList<ArticleSummaryModel>> map = new HashMap<String, ArrayList<ArticleSummaryModel>>();
            HashMap<String, String> dic = new HashMap<String, String>();
            for (int i = 0; i < summaryData.model.list.size(); i++) {
                ArticleSummaryModel model = summaryData.model.list.get(i);
                if (this.selectedLeagueNames.size() > 0 && !isLeagueSelected(model.leaguename)) {
                    continue;
                }

                // The first 8 characters of issue are the group key. The header is that key split
                // 4-2-2 with dashes, two spaces, then the first two characters of issueshort with
                // 周 replaced by 星期, e.g. 周五 becomes 星期五. Groups keep first-seen order, and an item
                // whose key reappears later still joins the original group.
                String key = model.issue.substring(0, 8);
                if (!dic.containsKey(key)) {
                    dic.put(key, key.substring(0, 4) + "-" + key.substring(4, 6) + "-" + key.substring(6, 8) + "  " + model.issueshort.substring(0, 2).replace("周", "星期"));
                    dateTitles.add(dic.get(key));
                    ArrayList<ArticleSummaryModel> list = new ArrayList<ArticleSummaryModel>();
                    list.add(model);
                    map.put(key, list);
                    articleGroups.add(list);
                } else {
                    map.get(key).add(model);
                }
            }


            //标记有比分与无比分之间的分界
            for (int i = summaryData.model.list.size() - 1; i > 0; i--) {
                ArticleSummaryModel m1 = summaryData.model.list.get(i);
                ArticleSummaryModel m2 = summaryData.model.list.get(i - 1);

                boolean resultStatus1 = (m1.fullscore != null && m1.fullscore.length() > 0) ? true : false;
                boolean resultStatus2 = (m2 != null && m2.fullscore != null && m2.fullscore.length() > 0) ? true : false;

                if (!resultStatus1 && resultStatus2) {
                    m2.isDivide = true;
                    break;
                } else {
                    m2.isDivide = false;
                }
            }
        }
        // Notify first so the list sees the new group count, then expand every group.
        adapter.notifyDataSetChanged();
        for (int i = 0, count = dateTitles.size(); i < count; i++) {
            expandableList.expandGroup(i);
        }
    }


    /**
     * Inflates the layout into this view; the adapter must exist before loadSummary, which
     * notifies it at once.
     */
    private void initView() {
        inflater = LayoutInflater.from(context);
        summaryView = inflater.inflate(R.layout.view_summary_list, this);

        expandableList = (ExpandableListView) summaryView.findViewById(R.id.listView);
        emptyText = (TextView) summaryView.findViewById(R.id.noDataTv1);

        this.adapter = new SummaryExpandableAdapter(context, gameModel, dateTitles, articleGroups);

        expandableList.setAdapter(adapter);

        loadSummary();
    }

    /**
     * Clears the shown rows before the request so stale data is not visible while loading.
     */
    public void loadSummary() {
        dateTitles.clear();
        articleGroups.clear();
        adapter.notifyDataSetChanged();

        requestParams.clear();
        requestParams.put("gameName", "" + gameCode);
        // Copy so the background task reads a fixed snapshot even if requestParams is rebuilt by a
        // later call.
        final HashMap<String, String> params = new HashMap<String, String>(requestParams);
        AsyncRunner.execute(new AsyncPreTask<String>() {

            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {

            @Override
            public String call() {
                HttpHelper hh = HttpHelper.getInstance(context);
                String rs = hh.post(ApiUrls.getOrderRecommendForecastProportionListUrl(), params);
                return rs;
            }
        }, new AsyncResultHandler<String>() {

            @Override
            public void onResult(String result) {
                // Called first and without a null check, so a refresh-finish listener must be set
                // before any response arrives.
                refreshFinishListener.onRetry();
                try {
                    // An empty response is reported as a network error; the lists are still empty
                    // from the clear in loadSummary, so the empty text is shown.
                    if (result.equals("")) {
                        ToastUtil.showNetworkError(context);
                    } else {
                        try {
                            // If parsing fails, summaryData is set to null, so the check below
                            // shows the data error.
                            summaryData = gson.fromJson(result, new TypeToken<BaseDataModel<ArticleSummaryListModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                            summaryData = null;
                        }
                        if (summaryData == null) {
                            ToastUtil.showGetDataError(context);
                            // Returning here skips the visibility update at the end of the
                            // handler.
                            return;
                        } else {

                            if (summaryData.addition != null) {
                                AppUtil.saveAdditionInfo(summaryData.addition); // 缓存附加数据
                                // The server time from the addition becomes the adapter's base
                                // date.
                                adapter.setBaseDate(summaryData.addition.systime);
                            }

                            // Status 0 is the success case; any other status shows the server's
                            // msg and leaves the lists empty.
                            if (summaryData.status == 0) {

                                // Rebuilt from every item, unfiltered, skipping names already
                                // present.
                                leagues.clear();
                                if (summaryData.model.list != null && summaryData.model.list.size() > 0) {
                                    for (int i = 0; i < summaryData.model.list.size(); i++) {
                                        ArticleSummaryModel model = summaryData.model.list.get(i);
                                        if (!hasLeague(model.leaguename)) {
                                            LeagueModel lm = new LeagueModel();
                                            lm.leagueName = model.leaguename;
                                            leagues.add(lm);
                                        }
                                    }
                                }


                                // Passing an empty list clears any league filter.
                                setSelectMatch(new ArrayList<String>());


                                // 未找到分界时定位到最后一组
                                int selectGroup = 0;
                                int selectChild = 0;
                                {
                                    boolean found = false;
                                    // Example: with groups of sizes 3 and 2 and the divide flag on
                                    // child 1 of group 1, the result is group 1, child 1.
                                    for (int i = 0; i < dateTitles.size(); i++) {
                                        for (int j = 0; j < articleGroups.get(i).size(); j++) {
                                            if (articleGroups.get(i).get(j).isDivide) {
                                                found = true;
                                                selectGroup = i;
                                                selectChild = j;
                                                break;
                                            }
                                        }
                                        if (found) {
                                            break;
                                        }
                                        selectGroup = i;
                                    }
                                }

                                expandableList.setSelectedChild(selectGroup, selectChild, true);
                            } else {
                                ToastUtil.showToast(context, summaryData.msg);
                            }
                        }
                    }

                    // Runs after a network error, a non-zero status or success; an exception
                    // thrown above skips it and is only logged.
                    if (dateTitles.size() <= 0) {
                        emptyText.setVisibility(VISIBLE);
                        expandableList.setVisibility(GONE);
                    } else {
                        emptyText.setVisibility(GONE);
                        expandableList.setVisibility(VISIBLE);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HemaiListView e:" + e);
                }

            }
        });
    }


    /**
     * Exact, case-sensitive match against the current filter, called once per item, so the cost is
     * items times filter size.
     */
    private boolean isLeagueSelected(String leagueName) {
        boolean selected = false;
        for (int i = 0; i < selectedLeagueNames.size(); i++) {
            if (selectedLeagueNames.get(i).equals(leagueName)) {
                selected = true;
                break;
            }
        }
        return selected;
    }


    /**
     * Exact name match against leagues, used to keep that list free of duplicates.
     */
    private boolean hasLeague(String leagueName) {
        boolean has = false;
        for (int i = 0; i < leagues.size(); i++) {
            if (leagues.get(i).leagueName.equals(leagueName)) {
                has = true;
                break;
            }
        }
        return has;
    }
}
