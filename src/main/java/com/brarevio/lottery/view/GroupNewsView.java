/*
 * A list of paged group articles for one game and issue, with an optional header row of percentage
 * bars above the list. refresh and loadMore call loadPage, which posts the page number, issue and
 * game code in the background. The result handler parses the reply into newsData, appends its list
 * to the PredictionAdapter, and works out nextPage. It then shows or hides the header and fills it
 * through one fill method chosen by the game code. Taps on an item's buttons go through
 * DarenToolView, whose callbacks update the matching rows through NewsListUtil.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import app.async.AsyncRunner;

import com.brarevio.lottery.adapter.PredictionAdapter;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.listen.ObjectCallback;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.ArticleGroupModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.model.NewsBriefModel;
import com.brarevio.lottery.model.Payentity;
import com.brarevio.lottery.model.ProportionModel;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.NewsListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The header row is shown only when the adapter has items and the reply has a non-empty numberdic;
 * with no items it is replaced by the no-data text.
 */
public class GroupNewsView extends LinearLayout {
    private View rootView;
    private Context context = null;
    private LayoutInflater inflater = null;

    /**
     * Filled from the first successful reply whose list is non-empty, and kept across later pages
     * and refreshes; the fill methods read the first item's Odds from it.
     */
    public ArrayList<JcDataItem> jcDataItems;
    private TextView noDataTextView;
    private ListView listView;
    private PredictionAdapter adapter;
    private DarenToolView darenTool;
    public View headerView;
    /**
     * Holds the views found in headerView by initViews, so every fill method writes into the same
     * header instance.
     */
    public OddsHeaderHolder oddsHeader = new OddsHeaderHolder();

    /**
     * Cleared and refilled on each loadPage call; the request itself sends a copy, so the next
     * call can reuse this map while a request is still running.
     */
    private HashMap<String, String> requestParams = new HashMap<String, String>();
    /**
     * Replaced by each parsed reply, and set to null when parsing fails.
     */
    private BaseDataModel<ArticleGroupModel> newsData = new BaseDataModel<ArticleGroupModel>();
    /**
     * HTML escaping is disabled, but this only matters when serializing; the handler uses this
     * instance only to parse replies.
     */
    private Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    /**
     * The page the next loadMore asks for; it is 1 after refresh and -1 once the reply reports no
     * more pages.
     */
    private int nextPage = 1;
    /**
     * The pn value from the most recent successful reply.
     */
    private int currentPage;

    private OnRetryListener loadMoreFinishListener;
    private OnRetryListener refreshFinishListener;
    private GameModel gameModel;
    private String issue;
    /**
     * -1 means scroll to the top after the next load; loadMore sets it to the first visible row so
     * the list keeps its place after items are appended.
     */
    private int savedScrollPosition = -1;

    private boolean isLoading = false;
    /**
     * Returns isLoading, which loadPage sets to true when it starts a request.
     */
    public boolean getIsloaded() {
        return isLoading;
    }

    public void setOnDataBackListener(ObjectCallback dataBackListener) {
        this.dataBackListener = dataBackListener;
    }

    /**
     * Gets the whole parsed reply on every successful (status 0) load, before the list and header
     * are updated.
     */
    private ObjectCallback dataBackListener;

    public void setOnLoadMoreFinishListener(OnRetryListener loadMoreFinishListener) {
        this.loadMoreFinishListener = loadMoreFinishListener;
    }

    public void setOnRefreshFinishListener(OnRetryListener refreshFinishListener) {
        this.refreshFinishListener = refreshFinishListener;
    }

    /**
     * gameModel and issue are assigned before initViews, so the adapter gets the game and loadPage
     * can read its code.
     */
    public GroupNewsView(Context context, GameModel gameModel, String issue){
        super(context);
        this.context = context;
        this.gameModel = gameModel;
        this.issue = issue;

        initViews();
        initListeners();
    }

    /**
     * Layout-inflation constructor; gameModel and issue are not set here, so the adapter is given
     * a null game.
     */
    public GroupNewsView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;

        initViews();
        initListeners();
    }

    /**
     * Needs adapter and darenTool, so it must run after initViews. Both button listeners read the
     * article id from the clicked view's tag as an integer string.
     */
    private void initListeners() {
        adapter.setOnMoreClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tag that is not an integer string throws NumberFormatException from
                // Integer.valueOf.
                darenTool.doCollectionRecommend(Integer.valueOf(v.getTag().toString()));
            }
        });
        adapter.setOnBuyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The true and 0 arguments are passed straight through to DarenToolView.doAddGood.
                darenTool.doAddGood(true, Integer.valueOf(v.getTag().toString()), 0);
            }
        });
        // Each callback receives an article id and refreshes only the matching rows through
        // NewsListUtil.
        darenTool.setDarenToolListener(new ReviewCallback() {
            @Override
            public void onResult(Boolean success, int id, int count) {
                NewsListUtil.updateGoodState(adapter, listView, id);
            }

            @Override
            public void onSelect(int id) {
                NewsListUtil.updateCollectionState(adapter, listView, id);
            }

            @Override
            public void onComplete() {

            }

            // After marking the item as purchased, this finds the first adapter item with the same
            // id and may open its detail.
            @Override
            public void onToggle(int id, boolean isCollection) {
                NewsListUtil.markPurchased(adapter, listView, id);
                for(NewsBriefModel data : adapter.getItems()) {
                    if(id == data.id) {
                        String game;
                        // A blank game name becomes "", so isSpecialCode is always called with a
                        // non-null, trimmed value.
                        if(StringUtils.isBlank(data.gamename)) {
                            game = "";
                        } else {
                            game = data.gamename.trim();
                        }

                        //作者本人，或已购买且满足条件时打开
                        Payentity payentity = data.payentity;
                        // Opens when the user is the author, or has bought a non-special game, or
                        // has bought a special game whose forecastseconds is at most 3600.
                        // Example: a bought special game with 3600 opens and one with 3601 does
                        // not.
                        if (payentity.IsAuthor
                                || ( payentity.IsBuy && !AppUtil.isSpecialCode(game) )
                                || (data.payentity.IsBuy && AppUtil.isSpecialCode(game) && data.forecastseconds <= 60 * 60)
                                ) {
                            AppUtil.openNewsBrief(context, data);
                        }

                        // Ids are taken as unique; the loop stops at the first match.
                        break;
                    }
                }
            }

            @Override
            public void onReview(int id, ReviewModel model) {
            }

            @Override
            public void onError(String msg) {
            }
        });
    }

    /**
     * Builds the list, attaches the header, and creates the adapter and DarenToolView.
     * initListeners depends on all of them.
     */
    private void initViews() {
        inflater = LayoutInflater.from(context);
        // The layout is inflated straight into this LinearLayout, so rootView is this view.
        rootView = inflater.inflate(R.layout.view_group_news, GroupNewsView.this);
        listView = (ListView) rootView.findViewById(R.id.listView);
        noDataTextView = (TextView) rootView.findViewById(R.id.noDataTv1);

        // The header has no parent here; it is added to the list below and later removed or
        // re-added as the data changes.
        headerView = View.inflate(context, R.layout.view_article_group_radio, null);
        oddsHeader.leftBar = (LinearLayout) headerView.findViewById(R.id.hLv6);
        oddsHeader.middleBar =(LinearLayout) headerView.findViewById(R.id.hLv7);
        oddsHeader.rightBar =(LinearLayout) headerView.findViewById(R.id.hLv8);

        oddsHeader.leftPercentText = (TextView) headerView.findViewById(R.id.hTv6);
        oddsHeader.titleText = (TextView) headerView.findViewById(R.id.hTv7);
        oddsHeader.rightPercentText = (TextView) headerView.findViewById(R.id.hTv8);

        oddsHeader.leftOddsText = (TextView) headerView.findViewById(R.id.hTv61);
        oddsHeader.middleOddsText = (TextView) headerView.findViewById(R.id.hTv71);
        oddsHeader.rightOddsText = (TextView) headerView.findViewById(R.id.hTv81);
        oddsHeader.concedeText = (TextView) headerView.findViewById(R.id.hConcedeTv);

        oddsHeader.leftLine = headerView.findViewById(R.id.hLine6);
        oddsHeader.middleLine = headerView.findViewById(R.id.hLine7);
        oddsHeader.rightLine = headerView.findViewById(R.id.hLine8);

        // The header starts hidden until a reply with proportion data arrives.
        headerView.setVisibility(GONE);
        listView.addHeaderView(headerView);

        darenTool = new DarenToolView(context);
        // The 4 is passed to PredictionAdapter as given.
        adapter = new PredictionAdapter(context, 4);
        adapter.setGame(gameModel);
        listView.setAdapter(adapter);
    }

    /**
     * Resets paging and scroll, so the handler clears the adapter (page == 1) and then selects row
     * 0.
     */
    public void refresh() {
        savedScrollPosition = -1;
        nextPage = 1;
        isLoading = false;
        loadPage(nextPage);
    }

    /**
     * When nextPage is -1 no request is sent; the finish listener still fires so the caller can
     * end its loading indicator.
     */
    public void loadMore() {
        if(nextPage > -1) {
            isLoading = false;
            // Recorded before the request, so the handler can restore this row after new items are
            // appended.
            savedScrollPosition =  listView.getFirstVisiblePosition();
            loadPage(nextPage);
        } else {
            ToastUtil.showToast(context, "没有更多了");

            if(loadMoreFinishListener != null) {
                loadMoreFinishListener.onRetry();
            }
        }
    }

    /**
     * Runs in order: build params, set isLoading, post on a background task, then handle the reply
     * on the result handler. The handler fires both finish listeners on every reply, whether
     * refresh or loadMore started the request.
     */
    public void loadPage(final int page) {
        requestParams.clear();
        requestParams.put("pn", page + "");
        requestParams.put("issue", issue+"");
        requestParams.put("gamename", gameModel.gameCode);
        // A copy taken for the background call, so a later clear of requestParams does not change
        // a request already in flight.
        final HashMap<String, String> params = new HashMap<String, String>(requestParams);
        isLoading = true;
        // The pre-task is empty; only the background post and the result handler do work.
        AsyncRunner.execute(new AsyncPreTask<String>() {

            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {

            @Override
            public String call() {
                // The handler treats an empty string as a network failure.
                return HttpHelper.getInstance(context).post(ApiUrls.getGroupNewsUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // Both listeners fire before any parsing, so the caller's loading UI ends even
                // when the reply is bad.
                if(refreshFinishListener != null) {
                    refreshFinishListener.onRetry();
                }
                if(loadMoreFinishListener != null) {
                    loadMoreFinishListener.onRetry();
                }

                try {
                    // Clearing happens before the reply is checked, so a failed refresh leaves the
                    // list empty instead of showing stale items.
                    if (page == 1) {
                        adapter.clear();
                    }

                    // Throws a NullPointerException on a null result; the outer catch logs it and
                    // skips the rest of the handler.
                    if (result.equals("")) {
                        ToastUtil.showNetworkError(context);
                    } else {
                        try {
                            // If this throws JsonSyntaxException, newsData is cleared, so the null
                            // check below reports the error instead of processing old data.
                            newsData = gson.fromJson(result, new TypeToken<BaseDataModel<ArticleGroupModel>>() {
                            }.getType());
                        } catch (JsonSyntaxException e) {
                            Log.e("iws", "HemaiListView json转换错误 e:" + e);
                            newsData = null;
                        }

                        // A parse failure returns here, which also skips the scroll restore below.
                        if (newsData == null) {
                            ToastUtil.showGetDataError(context);
                            return;
                        } else {
                            //附加信息
                            AppUtil.saveAdditionInfo(newsData.addition);
                            // Any status other than 0 shows the server's msg and leaves the
                            // adapter and header unchanged.
                            if (newsData.status == 0) {
                                if(dataBackListener != null) {
                                    dataBackListener.onResult(newsData);
                                }

                                // The first reply that has a non-empty list sets jcDataItems;
                                // later replies do not replace it.
                                if(jcDataItems == null || jcDataItems.size() == 0) {
                                    jcDataItems = newsData.model.sprotterylist;
                                }
                                currentPage = newsData.model.pn;
                                // Example: pages 3 and pn 2 give nextPage 3; pages 3 and pn 3 give
                                // -1, so the next loadMore only shows a toast.
                                if (newsData.model.pages > newsData.model.pn) {
                                    nextPage = newsData.model.pn + 1;
                                } else {
                                    nextPage = -1;
                                }

                                //填充数据
                                if (newsData.model.list != null) {
                                    // New items are appended; replacing happens only through the
                                    // page-1 clear above.
                                    adapter.addItems(newsData.model.list);
                                }

                                // Checked after appending, so on later pages the count covers all
                                // loaded items. The header is added or removed so the list never
                                // holds it more than once.
                                if (adapter.getCount() == 0) {
                                    if (listView.getHeaderViewsCount() != 0) {
                                        listView.removeHeaderView(GroupNewsView.this.headerView);
                                    }
                                    GroupNewsView.this.headerView.setVisibility(View.GONE);
                                    noDataTextView.setVisibility(View.VISIBLE);
                                } else if (newsData.model.proportion != null && newsData.model.proportion.numberdic != null
                                        && newsData.model.proportion.numberdic.size() != 0) {
                                    GroupNewsView.this.headerView.setVisibility(View.VISIBLE);
                                    if (listView.getHeaderViewsCount() == 0) {
                                        listView.addHeaderView(GroupNewsView.this.headerView);
                                    }
                                } else {
                                    GroupNewsView.this.headerView.setVisibility(View.GONE);
                                    if (listView.getHeaderViewsCount() != 0) {
                                        listView.removeHeaderView(GroupNewsView.this.headerView);
                                    }
                                }

                                // The game code picks the fill method; every call passes "" as
                                // code, so the rows that write code set titleText to empty text.
                                if(gameModel.gameCode.equals("Sporttrey305")) {
                                    fillSporttrey305Row(oddsHeader, "", newsData.model.proportion);
                                } else if(gameModel.gameCode.equals("FootballAsian")) {
                                    fillAsianRow(oddsHeader, "", newsData.model.proportion);
                                } else if(gameModel.gameCode.equals("FootballOverdown")) {
                                    fillOverdownRow(oddsHeader, "", newsData.model.proportion);
                                } else {
                                    fillDefaultRow(oddsHeader, "", newsData.model.proportion);
                                }
                            } else {
                                ToastUtil.showToast(context, newsData.msg);
                            }
                        }
                    }

                    try {
                        // After refresh the saved position is -1, so this selects row 0. After
                        // loadMore it is the first visible position, counting the header row.
                        // Example: first visible 5 gives saved 5 and selection 5. The early
                        // return on a null model skips this.
                        listView.setSelection(Math.max(savedScrollPosition, 0));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    Log.e("iws", "HemaiListView e:" + e);
                }
            }
        });
    }

    /**
     * Fills a two-bar header: key "1" goes to the left bar and key "2" to the right bar. Nothing
     * changes when numberdic is null or empty.
     */
    public void fillOverdownRow(OddsHeaderHolder holder, String code, ProportionModel proportion){
        float leftR = 0;
        float rightR = 0;

        String leftPercent = "0%";
        String rightPercent = "0%";
        // A value such as "45.5%" loses its % and is divided by 100 to get 0.455. If parsing
        // throws, the raw string is still shown but that ratio stays 0.
        if (proportion != null && proportion.numberdic != null && proportion.numberdic.size() > 0) {
            try {
                if (proportion.numberdic.containsKey("1")) {
                    leftPercent = proportion.numberdic.get("1");
                    leftR = Float.parseFloat(leftPercent.replace("%", "")) / 100.0f;
                }
                if (proportion.numberdic.containsKey("2")) {
                    rightPercent = proportion.numberdic.get("2");
                    rightR = Float.parseFloat(rightPercent.replace("%", "")) / 100.0f;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.leftPercentText.setText(leftPercent);
            holder.titleText.setText(code);
            holder.rightPercentText.setText(rightPercent);

            // These plain labels are overwritten below with labels that include the odds when
            // jcDataItems has an item.
            holder.leftOddsText.setText("大");
            holder.rightOddsText.setText("小");

            //屏幕宽度减去两侧共10dp
            int width = (int) (AppUtil.getScreenWidth(context) - 10 * AppUtil.getScreenDensity(context));
            // width is the screen width minus 10dp of margins. Each bar is 20% of width plus 60%
            // times its ratio. Example: 1080px at density 3 gives 1050, and ratio 0.45 gives 1050
            // × 0.47 = 493. Two ratios that sum to 1 fill the whole width.
            ViewGroup.LayoutParams leftParams = holder.leftBar.getLayoutParams();
            leftParams.width = (int) (float)(width * (0.2f + leftR * 0.6f));
            holder.leftBar.setLayoutParams(leftParams);
            holder.middleBar.setVisibility(View.GONE);
            ViewGroup.LayoutParams rightParams = holder.rightBar.getLayoutParams();
            rightParams.width = (int) (float)(width * (0.2f + rightR * 0.6f));
            holder.rightBar.setLayoutParams(rightParams);

            // Reads Odds indexes 0 and 1 of the first item. A list that is too short or null
            // throws, and the exception is only printed, so the labels from above stay.
            try{
                if(jcDataItems != null && jcDataItems.size() >0 ){
                    JcDataItem temp = jcDataItems.get(0);
                    holder.leftOddsText.setText("大球"+temp.Odds.get(0));
                    holder.rightOddsText.setText("小球"+temp.Odds.get(1));
                }
                // The concede text comes from the first adapter item, which is the top of the list
                // after any append.
                if(adapter.getCount()>0) {
                    holder.concedeText.setText(adapter.getItem(0).concedetext);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Fills a two-bar header from keys "0" and "3", with the sides crossed. The key "0" value is
     * shown in rightPercentText and sizes rightBar, and the key "3" value goes to leftPercentText
     * and leftBar.
     */
    public void fillAsianRow(OddsHeaderHolder holder, String code, ProportionModel proportion){
        float leftR = 0;
        float rightR = 0;

        String leftPercent = "0%";
        String rightPercent = "0%";
        if (proportion != null && proportion.numberdic != null && proportion.numberdic.size() > 0) {
            try {
                if (proportion.numberdic.containsKey("0")) {
                    leftPercent = proportion.numberdic.get("0");
                    leftR = Float.parseFloat(leftPercent.replace("%", "")) / 100.0f;
                }

                if (proportion.numberdic.containsKey("3")) {
                    rightPercent = proportion.numberdic.get("3");
                    rightR = Float.parseFloat(rightPercent.replace("%", "")) / 100.0f;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Despite its name, leftPercent holds the key "0" value, which is why it goes to the
            // right-hand text.
            holder.rightPercentText.setText(leftPercent);
            holder.titleText.setText(code);
            holder.leftPercentText.setText(rightPercent);

            //屏幕宽度减去两侧共10dp
            int width = (int) (AppUtil.getScreenWidth(context) - 10 * AppUtil.getScreenDensity(context));
            // Same 20% + 60% × ratio sizing as the other two-bar rows, with leftR (key "0") sizing
            // the right bar.
            ViewGroup.LayoutParams rightParams = holder.rightBar.getLayoutParams();
            rightParams.width = (int) (float)(width * (0.2f + leftR * 0.6f));
            holder.rightBar.setLayoutParams(rightParams);
            holder.middleBar.setVisibility(View.GONE);
            ViewGroup.LayoutParams leftParams = holder.leftBar.getLayoutParams();
            leftParams.width = (int) (float)(width * (0.2f + rightR * 0.6f));
            holder.leftBar.setLayoutParams(leftParams);

            try{
                // Unlike the other two-bar rows, no plain label is set first, so a missing or
                // short Odds list keeps whatever leftOddsText and rightOddsText held before.
                if(jcDataItems != null && jcDataItems.size() >0 ){
                    JcDataItem temp = jcDataItems.get(0);
                    holder.leftOddsText.setText("胜"+temp.Odds.get(0));
                    holder.rightOddsText.setText("负"+temp.Odds.get(1));
                }
                if(adapter.getCount()>0) {
                    holder.concedeText.setText(adapter.getItem(0).concedetext);
                }
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passes the adapter and list to NewsListUtil, which refreshes the paid countdown on the rows.
     */
    public void refreshList() {
        NewsListUtil.refreshPaidCountdown(adapter, listView);
    }

    /**
     * Fills a three-bar header: key "3" goes left, key "1" goes in the middle (its percentage in
     * titleText) and key "0" goes right. The code parameter is not used here.
     */
    public void fillSporttrey305Row(OddsHeaderHolder holder, String code, ProportionModel proportion){
        float leftR = 0;
        float middleR = 0;
        float rightR = 0;

        String leftPercent = "0%";
        String middlePercent = "0%";
        String rightPercent = "0%";
        // Nothing changes when numberdic is null or empty. The middle bar is never hidden here,
        // but the two-bar rows set it to GONE and nothing here sets it back to visible.
        if (proportion != null && proportion.numberdic != null && proportion.numberdic.size() > 0) {
            try {
                if (proportion.numberdic.containsKey("3")) {
                    leftPercent = proportion.numberdic.get("3");
                    leftR = Float.parseFloat(leftPercent.replace("%", "")) / 100.0f;
                }
                if (proportion.numberdic.containsKey("1")) {
                    middlePercent = proportion.numberdic.get("1");
                    middleR = Float.parseFloat(middlePercent.replace("%", "")) / 100.0f;
                }

                if (proportion.numberdic.containsKey("0")) {
                    rightPercent = proportion.numberdic.get("0");
                    rightR = Float.parseFloat(rightPercent.replace("%", "")) / 100.0f;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.leftPercentText.setText(leftPercent);
            holder.titleText.setText(middlePercent);
            holder.rightPercentText.setText(rightPercent);

            //屏幕宽度减去两侧共10dp
            int width = (int) (AppUtil.getScreenWidth(context) - 10 * AppUtil.getScreenDensity(context));
            ViewGroup.LayoutParams leftParams = holder.leftBar.getLayoutParams();
            // Each bar gets 15% of width plus about 55% times its ratio, so three ratios summing
            // to 1 use about the full width. Example: width 1050 and ratio 0.5 give 1050 × 0.425 =
            // 446.
            leftParams.width = (int) (float)(width * (0.15f + leftR * 0.54999995f));
            holder.leftBar.setLayoutParams(leftParams);
            ViewGroup.LayoutParams middleParams = holder.middleBar.getLayoutParams();
            middleParams.width = (int) (float)(width * (0.15f + middleR * 0.54999995f));
            holder.middleBar.setLayoutParams(middleParams);
            ViewGroup.LayoutParams rightParams = holder.rightBar.getLayoutParams();
            rightParams.width = (int) (float)(width * (0.15f + rightR * 0.54999995f));
            holder.rightBar.setLayoutParams(rightParams);
        }
    }

    /**
     * Fills the header only for the codes Sporttrey307, Sporttrey306 and Sporttrey309. For any
     * other code, or an empty numberdic, the header keeps its earlier contents.
     */
    public void fillDefaultRow(OddsHeaderHolder holder, String code, ProportionModel proportion){
        if (proportion != null && proportion.numberdic != null && proportion.numberdic.size() > 0) {
            // Key "0" goes to the left bar and key "3" to the right, with the same 20% + 60% ×
            // ratio widths as the other two-bar rows.
            if (gameModel.gameCode.equals("Sporttrey307")||gameModel.gameCode.equals("Sporttrey306")) {
                float leftR = 0;
                float rightR = 0;
                String leftPercent = "0%";
                String rightPercent = "0%";
                try {

                    if (proportion.numberdic.containsKey("0")) {
                        leftPercent = proportion.numberdic.get("0");
                        leftR = Float.parseFloat(leftPercent.replace("%", "")) / 100.0f;
                    }

                    if (proportion.numberdic.containsKey("3")) {
                        rightPercent = proportion.numberdic.get("3");
                        rightR = Float.parseFloat(rightPercent.replace("%", "")) / 100.0f;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.leftPercentText.setText(leftPercent);
                holder.titleText.setText(code);
                holder.rightPercentText.setText(rightPercent);

                // These plain labels are overwritten below when jcDataItems has an item with at
                // least two odds.
                holder.leftOddsText.setText("负");
                holder.rightOddsText.setText("胜");

                //屏幕宽度减去两侧共10dp
                int width = (int) (AppUtil.getScreenWidth(context) - 10 * AppUtil.getScreenDensity(context));
                ViewGroup.LayoutParams leftParams = holder.leftBar.getLayoutParams();
                leftParams.width = (int) (width * (0.2f + leftR * 0.6f));
                holder.leftBar.setLayoutParams(leftParams);
                holder.middleBar.setVisibility(View.GONE);
                ViewGroup.LayoutParams rightParams = holder.rightBar.getLayoutParams();
                rightParams.width = (int) (width * (0.2f + rightR * 0.6f));
                holder.rightBar.setLayoutParams(rightParams);

                // Only this branch recolors the left and right lines and texts; other fill methods
                // leave the colors as the layout or an earlier call set them.
                holder.leftLine.setBackgroundColor(context.getResources().getColor(R.color.color_blue_1385FF));
                holder.leftPercentText.setTextColor(context.getResources().getColor(R.color.color_blue_1385FF));
                holder.leftOddsText.setTextColor(context.getResources().getColor(R.color.color_blue_1385FF));

                holder.rightLine.setBackgroundColor(context.getResources().getColor(R.color.second_theme_color));
                holder.rightPercentText.setTextColor(context.getResources().getColor(R.color.second_theme_color));
                holder.rightOddsText.setTextColor(context.getResources().getColor(R.color.second_theme_color));

                try{
                    if(jcDataItems != null && jcDataItems.size() >0 ){
                        JcDataItem temp = jcDataItems.get(0);
                        holder.leftOddsText.setText("负"+temp.Odds.get(0));
                        holder.rightOddsText.setText("胜"+temp.Odds.get(1));
                    }
                    if(adapter.getCount()>0) {
                        // For Sporttrey307 the concede text is cleared; for Sporttrey306 it is
                        // taken from the first adapter item.
                        if(gameModel.gameCode.equals("Sporttrey307"))
                            holder.concedeText.setText("");
                        else
                            holder.concedeText.setText(adapter.getItem(0).concedetext);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }else if (gameModel.gameCode.equals("Sporttrey309")) {
                // Key "1" goes to the left bar and key "2" to the right; the sizing and the
                // odds-label update match the other two-bar rows.
                float leftR = 0;
                float rightR = 0;
                String leftPercent = "0%";
                String rightPercent = "0%";
                try {

                    if (proportion.numberdic.containsKey("2")) {
                        rightPercent = proportion.numberdic.get("2");
                        rightR = Float.parseFloat(rightPercent.replace("%", "")) / 100.0f;
                    }
                    if (proportion.numberdic.containsKey("1")) {
                        leftPercent = proportion.numberdic.get("1");
                        leftR = Float.parseFloat(leftPercent.replace("%", "")) / 100.0f;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                holder.leftPercentText.setText(leftPercent);
                holder.titleText.setText(code);
                holder.rightPercentText.setText(rightPercent);

                holder.leftOddsText.setText("大分");
                holder.rightOddsText.setText("小分");

                //屏幕宽度减去两侧共10dp
                int width = (int) (AppUtil.getScreenWidth(context) - 10 * AppUtil.getScreenDensity(context));
                ViewGroup.LayoutParams leftParams = holder.leftBar.getLayoutParams();
                leftParams.width = (int) (width * (0.2f + leftR * 0.6f));
                holder.leftBar.setLayoutParams(leftParams);
                holder.middleBar.setVisibility(View.GONE);
                ViewGroup.LayoutParams rightParams = holder.rightBar.getLayoutParams();
                rightParams.width = (int) (width * (0.2f + rightR * 0.6f));
                holder.rightBar.setLayoutParams(rightParams);

                try{
                    if(jcDataItems != null && jcDataItems.size() >0 ){
                        JcDataItem temp = jcDataItems.get(0);
                        holder.leftOddsText.setText("大分"+temp.Odds.get(0));
                        holder.rightOddsText.setText("小分"+temp.Odds.get(1));
                    }
                    if(adapter.getCount()>0) {
                        holder.concedeText.setText(adapter.getItem(0).concedetext);
                    }
                } catch(Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Caches the header's views so the fill methods can update them without looking them up again;
     * the fields are filled once in initViews.
     */
    private class OddsHeaderHolder {
        public LinearLayout leftBar;
        public LinearLayout middleBar;
        public LinearLayout rightBar;
        public TextView leftPercentText;
        public TextView titleText;
        public TextView rightPercentText;
        public TextView leftOddsText;
        public TextView middleOddsText;
        public TextView rightOddsText;

        public View leftLine;
        public View middleLine;
        public View rightLine;

        public TextView concedeText;
    }

}
