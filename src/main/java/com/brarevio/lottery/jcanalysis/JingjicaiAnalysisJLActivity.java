/*
 * Runs a match-analysis screen: a header with team names, match time, league, status and score, a
 * six-page tab area, a slide-up remark panel, a favorite toggle and an expert-pick percentage row.
 * AppInit reads the intent extras and sets the layout. ViewInit finds the views and builds the six
 * tab pages, so it must run after AppInit. DataInit fills the header from the passed gameModel and
 * then starts the briefing and expert requests, so it needs the tabs from ViewInit. Both replies
 * change the header's content and call measureHeaders, which sets the heights that
 * applyScrollOffset uses to move and fade the header as the pull-to-refresh view scrolls.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnScrollChangeListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.Bifenzhibo2Model;
import com.brarevio.lottery.model.DarenInfoModel;
import com.brarevio.lottery.model.JcBetBriefingDataModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.MyFramelayout;
import com.brarevio.lottery.view.PullToRefreshViewForViewPaper;
import com.brarevio.lottery.view.ScrollLayout;
import com.brarevio.lottery.view.TabView;
import com.brarevio.lotteryman.ArticleGroupActivity;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import app.async.AsyncPreTask;
import app.async.AsyncBackgroundTask;
import app.async.AsyncResultHandler;

/**
 * Acts as the click listener for the back button, favorite button and remark views; onClick routes
 * each click by view id.
 */
public class JingjicaiAnalysisJLActivity extends BaseActivity implements View.OnClickListener {

    LinearLayout backBtn;
    TextView backText;
    /**
     * 活动标题
     */
    TextView titleText;
    /**
     * The favorite icon changes only after the server confirms a toggle, and isFavorite, which
     * starts false, flips at the same moment.
     */
    private View favBtn;
    private ImageView favImage;
    public boolean isFavorite;

    /**
     * topHideLayout is measured for the full header height, topHideLayout1 for the collapsed part,
     * and topHideLayout2 is the expert row, shown only when the expert reply reports data.
     */
    private LinearLayout topHideLayout;
    private LinearLayout topHideLayout1;
    private LinearLayout topHideLayout2;

    /**
     * The three expert percentage slots are darenText2, darenText1 and darenText0, fed from
     * numberdic keys "3", "1" and "0". darenImage2, darenTextTop's color and darenImage0 mark
     * which slots lead.
     */
    private View darenLayout;
    private ImageView darenImage0;
    private TextView darenText0;
    private TextView darenTextTop;
    private TextView darenText1;
    private ImageView darenImage2;
    private TextView darenText2;

    private TextView guestTeamText;///HomeTeam
    private ImageView homeLogo;
    private TextView matchTimeText;
    private TextView homeTeamText;
    private ImageView guestLogo;
    private TextView leagueText;
    private TextView statusText;
    private TextView scoreText;

    /**
     * tabView and viewPager are kept on the same index through currentTab, whether the user taps a
     * tab or swipes a page.
     */
    private TabView tabView;
    private ScrollLayout viewPager;

    /**
     * The six tab pages. An array index is also the page's tag and its screen index in viewPager.
     */
    private View[] tabViewArray = new View[6];
    private PullToRefreshViewForViewPaper pullToRefreshView;
    private JcListItemNewModel gameModel;
    /**
     * Replaced by each parsed briefing reply; it is set to null when parsing fails.
     */
    private BaseDataModel<JcBetBriefingDataModel> briefingData = new BaseDataModel<JcBetBriefingDataModel>();
    private ArrayList<View> tabViewList = new ArrayList<View>();
    /**
     * Read from the extras in AppInit before ViewInit passes it to every tab, and sent with the
     * briefing, favorite and expert requests.
     */
    private String scheduleId = "";
    /**
     * Set from the expert reply and read when the expert row is clicked, so a click sends the
     * latest issue received.
     */
    private String issue = "";
    /**
     * Index 0 to 5 of the visible tab. It chooses which loader runs on refresh and on tab change.
     */
    private int currentTab = 0;
    private DisplayImageOptions imageOptions;

    LinearLayout remarkPadding;
    LinearLayout remarkLayout;
    RelativeLayout remarkRow;
    TextView remarkText;
    LinearLayout remarkTagLayout;
    LinearLayout remarkMoreLayout;
    LinearLayout remarkDeleteImage;
    LinearLayout remarkMoreContainer;
    ListView remarkListView;
    /**
     * Posts a delayed retry of the header offset while the header texts still have zero width.
     */
    Handler handler;
    /**
     * Cleared in the briefing request's pre-task.
     */
    private boolean remarkExpanded = true;//笔记是否是展开的
    /**
     * True while the remark panel is open; the key handler and the remark clicks read it to decide
     * between opening and closing the panel.
     */
    boolean remarkShown = false;//笔记窗口是否显示了

    /**
     * headerHeight is set to topHeight1 in measureHeaders and is the span over which the header
     * fades.
     */
    int headerHeight = 0;
    int topHeight = 0;
    int topHeight1 = 0;//topHide1高度
    /**
     * Scroll positions are shifted by this before applyScrollOffset. With topHeight 300 and
     * topHeight1 200 it is 100, so the resting scroll of -300 becomes -200, which equals
     * -headerHeight.
     */
    int scrollRange = 0;//需要向上移动的距离 topHeight - topHeight1
    /**
     * The alpha that the last fade animation ended at. The next AlphaAnimation starts from it so
     * the fade continues without a jump.
     */
    float currentAlpha = 0;
    /**
     * Stays 0 until a favorite toggle succeeds, then is 1. finish() returns it to the caller.
     */
    int needLoadData = 0;//是否需要刷新数据 活动页

    private MyFramelayout myFrameLayout;

    /**
     * Stops tab 6's timer before leaving, then sets result code 1000002 with needLoadData as an
     * extra so the caller can see whether a favorite changed.
     */
    @Override
    public void finish() {
        analysisTab6.stopTimer();
        Intent intent = new Intent();
        intent.putExtra("needLoadData", needLoadData);
        setResult(1000002, intent);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;

            case R.id.favBtn:
                // An empty serverUrl is treated as not logged in: the login screen opens and an
                // error toast shows instead of sending the request.
                if (LotteryManApplication.serverUrl.equals("")) {
                    AppUtil.openActivity(context, LoginActivity.class, null);
                    ToastUtil.showNotLoggedInError(context);
                } else {
                    toggleFavorite();
                }
                break;

            // Tapping either the remark row or its expander toggles the panel. Tapping the panel
            // body or its close view only closes it.
            case R.id.jianbaoRv:
            case R.id.jianbaoTagLv: {
                if (remarkShown) {
                    hideRemarkPanel();
                } else {
                    showRemarkPanel();
                }
            }
            break;

            // Both of these views are inside the open panel, so they only ever close it.
            case R.id.jianbaoMoreSv:
            case R.id.jianbaoDeleteImg: {
                hideRemarkPanel();
            }
            break;
            default:
                break;
        }
    }

    /**
     * While the remark panel is open, any key closes it and is consumed. Otherwise the key gets
     * the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (remarkShown) {
            hideRemarkPanel();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void ViewListen() {

    }

    @Override
    protected void DataListen() {
    }

    /**
     * Requests the match briefing and fills the header, tab 1, the tab 5 and tab 6 team ids, and
     * the remark row from the reply. It also ends the pull-to-refresh header and the progress
     * dialog.
     */
    private void loadBriefing() {
        // Cleared first so that keys left by an earlier request are not sent with this one.
        params.clear();
        params.put("scheduleId", scheduleId);
        params.put("gameName", "Sporttrey307");
        // The pre-task, the network call and the result handler are given to runAsyncTask
        // together; the result handler updates the views.
        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                if (remarkExpanded) {
                    remarkExpanded = false;
                }
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getLanQiuTakingOnDataUrl(), params);
            }

        }, new AsyncResultHandler<String>() {
            // Ends the refresh header and dismisses the dialog before any check, so a blank or
            // failed reply does not leave them showing.
            @Override
            public void onResult(String jsonString) {
                pullToRefreshView.onHeaderRefreshComplete();
                DialogUtil.dismissProgress(progressDialog);
                try {
                    // A blank body is reported as a network error, separately from a body that
                    // cannot be parsed.
                    if (StringUtils.isBlank(jsonString)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    try {
                        // A JsonSyntaxException sets briefingData to null, so the error toast
                        // below shows.
                        briefingData = gson.fromJson(jsonString, new TypeToken<BaseDataModel<JcBetBriefingDataModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", " json转换错误 e: " + e);
                        briefingData = null;
                    }
                    if (briefingData == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }
                    ////公共
                    if (briefingData.addition != null) {
                        // Any addition block is saved, even when status is not 0.
                        AppUtil.saveAdditionInfo(briefingData.addition);
                    }

                    // Only status 0 updates the views; any other status shows the server's msg as
                    // a toast.
                    if (briefingData.status == 0) {
                        //TopHide设置
                        guestTeamText.setText(briefingData.model.GuestTeamName.trim());
                        // Shows the part after the first '-' up to the last ':'; "ab-cd ef:gh:ij"
                        // becomes "cd ef:gh". With no ':' the substring throws and the raw time is
                        // shown.
                        try {
                            String matchTime = briefingData.model.MatchTime;
                            String resMatchTime = matchTime.substring(matchTime.indexOf("-") + 1, matchTime.lastIndexOf(":"));
                            matchTimeText.setText(resMatchTime);
                        } catch (Exception e) {
                            matchTimeText.setText(briefingData.model.MatchTime);
                        }

                        homeTeamText.setText(briefingData.model.HomeTeamName.trim());
                        leagueText.setText(briefingData.model.SclassName.trim());
                        statusText.setText(briefingData.model.status);
                        // A score other than exactly "VS" has each "VS" replaced with " : ", so
                        // "88VS90" shows as "88 : 90". A bare "VS" is shown as it is.
                        String score = briefingData.model.score;
                        if (!score.equals("VS")) {
                            scoreText.setText(score.replace("VS", " : "));
                        } else {
                            scoreText.setText(score);
                        }
                        // The logo images load asynchronously, and imageOptions supplies the
                        // default drawable set in AppInit.
                        ImageLoader.getInstance().displayImage(briefingData.model.gmp, homeLogo, imageOptions);
                        ImageLoader.getInstance().displayImage(briefingData.model.hmp, guestLogo, imageOptions);
                        // Tab 1 always receives the data but binds it now only if it is visible.
                        // Otherwise binding waits for bindDataOnce when the tab is selected.
                        analysisTab1.setData(briefingData);
                        if (currentTab == 0) {
                            analysisTab1.bindData();
                        }
                        // Tabs 5 and 6 receive the team ids here; their own loads use them later.
                        analysisTab5.setTeamIds(briefingData.model.HomeTeamId, briefingData.model.GuestTeamId);
                        analysisTab5.setSclassInfo(briefingData.model.SclassName, briefingData.model.sclassid);

                        analysisTab6.setTeamIds(briefingData.model.HomeTeamId, briefingData.model.GuestTeamId);

                        //Remark部分
                        if (briefingData.model.remarkList != null && briefingData.model.remarkList.length > 0) {
                            // With at least one remark, the first remark shows in the row, the
                            // panel starts closed and the expander starts invisible.
                            remarkPadding.setVisibility(View.VISIBLE);
                            remarkLayout.setVisibility(View.VISIBLE);
                            remarkText.setText(briefingData.model.remarkList[0]);
                            remarkShown = false;
                            remarkTagLayout.setVisibility(View.INVISIBLE);
                            remarkMoreLayout.setVisibility(View.GONE);
                            // The expander and the list appear only when there is more than one
                            // remark. The list adapter gets the whole array, the first remark
                            // included.
                            if (briefingData.model.remarkList.length > 1) {
                                remarkTagLayout.setVisibility(View.VISIBLE);
                                JianbaoAdapter adapter = new JianbaoAdapter(context, briefingData.model.remarkList);
                                remarkListView.setAdapter(adapter);
                            }
                        } else {
                            // With no remarks the row and its padding are GONE, so they take no
                            // height in the header.
                            remarkPadding.setVisibility(View.GONE);
                            remarkLayout.setVisibility(View.GONE);
                        }

                        // The header's content has just changed, so its heights are measured again
                        // before any further scroll.
                        measureHeaders();
                    } else {
                        // A non-zero status shows the server's msg as a toast.
                        ToastUtil.showToast(context, briefingData.msg);
                    }
                } catch (Exception e) {
                    // Any exception while filling the views, such as a missing model field, is
                    // logged and the callback ends, leaving the views partly updated.
                    Log.e("iws", " loadData e:" + e);
                }
            }
        });
    }

    /**
     * Shows the header from gameModel at once, then replaces it with the server's data when the
     * briefing reply arrives. gameModel must have arrived in the extras.
     */
    @Override
    protected void DataInit() {
        // The match time is cut the same way as in the briefing handler, and the raw text is the
        // fallback.
        guestTeamText.setText(gameModel.guest);
        try {
            String matchTime = gameModel.matchTime;
            String resMatchTime = matchTime.substring(matchTime.indexOf("-") + 1, matchTime.lastIndexOf(":"));
            matchTimeText.setText(resMatchTime);
        } catch (Exception e) {
            matchTimeText.setText(gameModel.matchTime);
        }
        homeTeamText.setText(gameModel.host);
        leagueText.setText(gameModel.leagueStr);

        // Tab 6 gets the team names here; the briefing reply later gives it the team ids.
        analysisTab6.setTeam1(gameModel.guest);
        analysisTab6.setTeam2(gameModel.host);

        // The two requests run independently, and whichever reply arrives last triggers the final
        // measureHeaders.
        loadBriefing();
        loadDarenInfo();
    }

    /**
     * Finds the views, wires the listeners, builds the six tab pages in the order of the tab
     * names, and selects the starting tab.
     */
    @Override
    protected void ViewInit() {
        backBtn = (LinearLayout) findViewById(R.id.backBtn);
        backText = (TextView) findViewById(R.id.backTv);
        titleText = (TextView) findViewById(R.id.titleTv);
        favBtn = findViewById(R.id.favBtn);
        favImage = (ImageView) findViewById(R.id.favImg);

        topHideLayout = (LinearLayout) findViewById(R.id.topForHideLv);
        topHideLayout1 = (LinearLayout) findViewById(R.id.topForHideLv1);
        topHideLayout2 = (LinearLayout) findViewById(R.id.topForHideLv2);

        darenLayout = findViewById(R.id.jcDarenLayout1);
        darenImage0 = (ImageView) findViewById(R.id.jcDarenImg0);
        darenText0 = (TextView) findViewById(R.id.jcDarenText0);
        darenTextTop = (TextView) findViewById(R.id.jcDarenImg1);
        darenText1 = (TextView) findViewById(R.id.jcDarenText1);
        darenImage2 = (ImageView) findViewById(R.id.jcDarenImg2);
        darenText2 = (TextView) findViewById(R.id.jcDarenText2);

        pullToRefreshView = (PullToRefreshViewForViewPaper) findViewById(R.id.pullToRefreshView);
        myFrameLayout = (MyFramelayout) findViewById(R.id.myFramelayout);

        guestTeamText = (TextView) findViewById(R.id.HomeTeam);
        homeLogo = (ImageView) findViewById(R.id.homeImg);
        matchTimeText = (TextView) findViewById(R.id.MatchTime);
        homeTeamText = (TextView) findViewById(R.id.GuestTeam);
        guestLogo = (ImageView) findViewById(R.id.guestImg);
        leagueText = (TextView) findViewById(R.id.SclassName);
        statusText = (TextView) findViewById(R.id.statusTv);
        scoreText = (TextView) findViewById(R.id.vsTv);
        tabView = (TabView) findViewById(R.id.tabView);
        viewPager = (ScrollLayout) findViewById(R.id.viewPager);

        remarkPadding = (LinearLayout) findViewById(R.id.jianbaoPadding);
        remarkLayout = (LinearLayout) findViewById(R.id.jianbaoLv);
        remarkRow = (RelativeLayout) findViewById(R.id.jianbaoRv);
        remarkText = (TextView) findViewById(R.id.jianbaoTv);
        remarkTagLayout = (LinearLayout) findViewById(R.id.jianbaoTagLv);
        ImageView remarkTagImage = (ImageView) findViewById(R.id.jianbaoTag);
        remarkMoreContainer = (LinearLayout) findViewById(R.id.jianbaoMoreLv);
        remarkMoreLayout = (LinearLayout) findViewById(R.id.jianbaoMoreSv);
        remarkListView = (ListView) findViewById(R.id.jianbaoListView);
        remarkDeleteImage = (LinearLayout) findViewById(R.id.jianbaoDeleteImg);

        // Every click here goes to onClick above, which switches on the view id.
        remarkRow.setOnClickListener(this);
        remarkTagLayout.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        remarkMoreLayout.setOnClickListener(this);
        remarkDeleteImage.setOnClickListener(this);
        favBtn.setOnClickListener(this);

        // The order must match the order the pages are added to viewPager, since a tab index is
        // also a screen index.
        String[] tabNameArr = new String[]{
                "分析",
                "欧赔",
                "让分",
                "大小分",
                "积分",
                "实况"
        };
        tabView.changeTheme("saishifenxi");
        tabView.setData(tabNameArr);
        // A tapped tab carries its index as a tag. Views without a tag are ignored, and a tag that
        // is not an integer would throw in parseInt.
        tabView.setMyClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.getTag() != null) {
                    int tag = Integer.parseInt(v.getTag().toString());
                    currentTab = tag;
                    viewPager.setToScreen(currentTab);
                    loadCurrentTab();
                }
            }
        });
        // The message's what value carries the scroll position, but handleMessage ignores it. It
        // makes the texts visible and applies -topHeight + scrollRange, which equals
        // -headerHeight.
        handler = new Handler() {
            public void handleMessage(Message msg) {
                guestTeamText.setVisibility(View.VISIBLE);
                homeTeamText.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);
                // -headerHeight sends applyScrollOffset to its last branch: black text in the
                // expanded position, with the fades cleared.
                applyScrollOffset(-topHeight + scrollRange);
            }
        };

        // Each scroll is shifted by scrollRange. With topHeight 300 and topHeight1 200, a scroll
        // of -200 gives -100, which is halfway through the fade, and -100 gives 0, which is fully
        // collapsed.
        pullToRefreshView.setOnScrollChangedListener(new OnScrollChangeListener() {
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Zero width means layout has not happened, so positions computed now would be
                // wrong; a retry is posted 10 ms later.
                if (homeTeamText.getWidth() == 0) {
                    // views not laid out yet, retry shortly
                    handler.sendEmptyMessageDelayed(scrollY, 10);
                } else {
                    applyScrollOffset(scrollY + scrollRange);
                }
            }
        });
        // A pull-to-refresh reloads only the visible tab. Tab 0 reloads both the briefing and the
        // expert data because both fill the header area.
        pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (currentTab == 0) {
                    loadBriefing();
                    loadDarenInfo();
                } else if (currentTab == 1) {
                    analysisTab2.loadData();
                } else if (currentTab == 2) {
                    analysisTab3.loadData();
                } else if (currentTab == 3) {
                    analysisTab4.loadData();
                } else if (currentTab == 4) {
                    analysisTab5.loadData();
                } else if (currentTab == 5) {
                    analysisTab6.loadAll();
                }
            }
        });

        // Measures the header as it is before any data arrives, so the scroll offsets are valid
        // from the start.
        measureHeaders();

        // Any scroll reported by this frame returns the header to its resting, expanded state and
        // scrolls the pull view back to -topHeight.
        myFrameLayout.setOnScrollChangedListener(new OnScrollChangeListener() {
            @Override
            public void onScrolled(int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                applyScrollOffset(-topHeight + scrollRange);
                pullToRefreshView.smoothScrollTo(-topHeight);
            }
        });

        // One listener is shared by all six tabs, so any tab's finished load ends the refresh
        // header.
        final OnRetryListener refreshFinishListener = new OnRetryListener() {
            @Override
            public void onRetry() {
                pullToRefreshView.onHeaderRefreshComplete();
            }
        };

        // Tab 1 is given the activity itself and gameModel; the other tabs get only the context
        // and scheduleId.
        analysisTab1 = new JlAnalysisTabSel1(JingjicaiAnalysisJLActivity.this);
        analysisTab1.setScheduleId(scheduleId);
        analysisTab1.setGameModel(gameModel);
        analysisTab1.setOnRefreshFinishListener(refreshFinishListener);
        tabViewArray[0] = analysisTab1;
        tabViewList.add(tabViewArray[0]);

        // Each page needs scheduleId, so AppInit must have read it before these constructors run.
        analysisTab2 = new JlAnalysisTabSel2(this.context);
        analysisTab2.setScheduleId(scheduleId);
        analysisTab2.setOnRefreshFinishListener(refreshFinishListener);
        tabViewArray[1] = analysisTab2;
        tabViewList.add(tabViewArray[1]);

        analysisTab3 = new JlAnalysisTabSel3(this.context);
        analysisTab3.setScheduleId(scheduleId);
        analysisTab3.setOnRefreshFinishListener(refreshFinishListener);
        tabViewArray[2] = analysisTab3;
        tabViewList.add(tabViewArray[2]);

        analysisTab4 = new JlAnalysisTabSel4(this.context);
        analysisTab4.setScheduleId(scheduleId);
        analysisTab4.setOnRefreshFinishListener(refreshFinishListener);
        tabViewArray[3] = analysisTab4;
        tabViewList.add(tabViewArray[3]);

        analysisTab5 = new JlAnalysisTabSel5(this.context);
        analysisTab5.setScheduleId(scheduleId);
        analysisTab5.setOnRefreshFinishListener(refreshFinishListener);
        tabViewArray[4] = analysisTab5;
        tabViewList.add(tabViewArray[4]);

        analysisTab6 = new JlAnalysisTabSel6(this.context);
        analysisTab6.setScheduleId(scheduleId);
        analysisTab6.setOnRefreshFinishListener(refreshFinishListener);
        // Tab 6 receives the score and status views so it can update them itself.
        analysisTab6.setVsTv(scoreText);
        analysisTab6.setStatusTv(statusText);
        tabViewArray[5] = analysisTab6;
        tabViewList.add(tabViewArray[5]);

        // Each tag equals the page's index in tabViewArray.
        tabViewArray[0].setTag(0);
        tabViewArray[1].setTag(1);
        tabViewArray[2].setTag(2);
        tabViewArray[3].setTag(3);
        tabViewArray[4].setTag(4);
        tabViewArray[5].setTag(5);

        // Adding in array order makes each screen index equal its tab index.
        for (int i = 0; i < tabViewArray.length; i++) {
            viewPager.addView(tabViewArray[i]);
        }
        // A swipe updates currentTab and the tab strip, then runs the selected page's first-time
        // load.
        viewPager.setOnScreenChangedListener(new OnNumberListener() {
            @Override
            public void onNumber(int num) {
                currentTab = num;
                tabView.setSelected(currentTab);
                loadCurrentTab();
            }
        });

        // Starts on the tabIndex from the extras, 0 by default.
        selectTab(currentTab);
    }

    /**
     * Sends the favorite request for this match. The client sends no add or remove flag, so the
     * reply alone decides, and the local state flips only when status is 0.
     */
    public void toggleFavorite() {
        // A local map, so this request does not share keys with the params map used by the
        // briefing request.
        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        params.put("scheduleId", "" + scheduleId);
        params.put("gameName", "Sporttrey306");
        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getAddSportteryMatchAttentionUrl(), params);
            }

        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String jsonString) {
                // If fromJson throws, favData keeps this empty model instead of becoming null, and
                // the status check below decides what follows.
                BaseDataModel<Bifenzhibo2Model> favData = new BaseDataModel<Bifenzhibo2Model>();
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                try {
                    if (StringUtils.isBlank(jsonString)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    try {
                        favData = gson.fromJson(jsonString, new TypeToken<BaseDataModel<Bifenzhibo2Model>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", " json转换错误 e: " + e);
                    }
                    // The null check catches a reply that parses to null.
                    if (favData == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }
                    ////公共
                    if (favData.addition != null) {
                        AppUtil.saveAdditionInfo(favData.addition);
                    }

                    // Status 0 confirms the change. The current isFavorite selects the toast and
                    // icon, and then it is inverted.
                    if (favData.status == 0) {
                        // Set on both adding and removing, since either changes what the caller
                        // lists.
                        needLoadData = 1;
                        if (isFavorite) {
                            ToastUtil.showToast(context, "关注取消，停止通知");
                            favImage.setImageResource(R.drawable.bifenzhibo_in_nofav);
                        } else {
                            ToastUtil.showToast(context, "关注成功，赛事将通知");
                            favImage.setImageResource(R.drawable.bifenzhibo_in_fav);
                        }
                        isFavorite = !isFavorite;
                    } else {
                        ToastUtil.showToast(context, favData.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", " loadData e:" + e);
                }
            }
        });
    }

    /**
     * Calls each tab's own load-once or lazy method, so revisiting a tab does not repeat its
     * request.
     */
    public void loadCurrentTab() {
        if (currentTab == 0) {
            analysisTab1.bindDataOnce();
        } else if (currentTab == 1) {
            analysisTab2.lazyLoad();
        } else if (currentTab == 2) {
            analysisTab3.lazyLoad();
        } else if (currentTab == 3) {
            analysisTab4.lazyLoad();
        } else if (currentTab == 4) {
            analysisTab5.loadDataOnce();
        } else if (currentTab == 5) {
            analysisTab6.ensureLoaded();
        }
    }

    /**
     * Requests the expert data for this match. It shows or hides the expert row and, when
     * numberdic is present, fills the three percentages and highlights the leading ones.
     */
    public void loadDarenInfo() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.clear();
        // The key is spelled scheduleid here, unlike the briefing request's scheduleId.
        params.put("scheduleid", "" + scheduleId);
        params.put("gameName", "Sporttrey307");
        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getOrderRecommendForecastProportionUrl(), params, false);
            }

        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String jsonString) {
                // On a JsonSyntaxException this default model is kept and then checked, so the
                // view code below sees it instead of a parsed reply.
                BaseDataModel<DarenInfoModel> darenData = new BaseDataModel<DarenInfoModel>();
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                try {
                    if (StringUtils.isBlank(jsonString)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    try {
                        darenData = gson.fromJson(jsonString,
                                new TypeToken<BaseDataModel<DarenInfoModel>>() {
                                }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", " json转换错误 e: " + e);
                    }
                    ////公共
                    if (darenData.addition != null) {
                        AppUtil.saveAdditionInfo(darenData.addition);
                    }

                    // Only status 0 changes the row, and measureHeaders runs afterward whether or
                    // not the server had data.
                    if (darenData.status == 0) {
                        // A reply without data hides the whole expert row.
                        if (darenData.model.ishavedata == false) {
                            topHideLayout2.setVisibility(View.GONE);
                        } else {
                            // Saved to the field so the click listener reads the value current at
                            // click time.
                            issue = darenData.model.issue;
                            topHideLayout2.setVisibility(View.VISIBLE);

                            topHideLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent();
                                    intent.setClass(context, ArticleGroupActivity.class);
                                    intent.putExtra("issue", issue);
                                    intent.putExtra("gameName", "Sporttrey307");
                                    AppUtil.startActivitySafely(context, intent);
                                }
                            });

                            // Without numberdic the row stays visible but its percentage block is
                            // hidden.
                            if (darenData.model.numberdic != null) {
                                darenLayout.setVisibility(View.VISIBLE);
                                // A missing key leaves that slot at 0. "45%" becomes 45 once '%'
                                // is stripped, and a non-numeric value throws into the outer
                                // catch.
                                int[] levelArr = new int[]{0, 0, 0};
                                if (darenData.model.numberdic.containsKey("3"))
                                    levelArr[0] = Integer.parseInt(darenData.model.numberdic.get("3").replace("%", ""));
                                if (darenData.model.numberdic.containsKey("1"))
                                    levelArr[1] = Integer.parseInt(darenData.model.numberdic.get("1").replace("%", ""));
                                if (darenData.model.numberdic.containsKey("0"))
                                    levelArr[2] = Integer.parseInt(darenData.model.numberdic.get("0").replace("%", ""));

                                // Slot 0 (key "3") goes to darenText2, slot 1 (key "1") to
                                // darenText1, slot 2 (key "0") to darenText0.
                                darenText2.setText(levelArr[0] + "%");
                                darenText1.setText(levelArr[1] + "%");
                                darenText0.setText(levelArr[2] + "%");

                                // color1 marks a leading slot and color2 the others. Images switch
                                // between jc_a_fav_h for leading and jc_a_fav for the rest.
                                int color1 = context.getResources().getColor(R.color.second_theme_color);
                                int color2 = context.getResources().getColor(R.color.color_balck_404141);

                                // Three equal values mark all three slots as leading.
                                if (levelArr[0] == levelArr[1] && levelArr[0] == levelArr[2]) {//都相同
                                    darenText2.setTextColor(color1);
                                    darenText1.setTextColor(color1);
                                    darenText0.setTextColor(color1);
                                    darenImage2.setImageResource(R.drawable.jc_a_fav_h);
                                    darenTextTop.setTextColor(color1);
                                    darenImage0.setImageResource(R.drawable.jc_a_fav_h);
                                } else if (levelArr[0] == levelArr[1] || levelArr[0] == levelArr[2] || levelArr[1] == levelArr[2]) {
                                    // Slots 0 and 1 tie; with 20, 20, 60, only slot 2 (darenText0
                                    // and darenImage0) leads.
                                    if (levelArr[0] == levelArr[1]) {
                                        if (levelArr[0] > levelArr[2]) {
                                            darenText2.setTextColor(color1);
                                            darenText1.setTextColor(color1);
                                            darenText0.setTextColor(color2);
                                            darenImage2.setImageResource(R.drawable.jc_a_fav_h);
                                            darenTextTop.setTextColor(color1);
                                            darenImage0.setImageResource(R.drawable.jc_a_fav);
                                        } else {
                                            darenText2.setTextColor(color2);
                                            darenText1.setTextColor(color2);
                                            darenText0.setTextColor(color1);
                                            darenImage2.setImageResource(R.drawable.jc_a_fav);
                                            darenTextTop.setTextColor(color2);
                                            darenImage0.setImageResource(R.drawable.jc_a_fav_h);
                                        }
                                    } else if (levelArr[0] == levelArr[2]) {
                                        // Slots 0 and 2 tie and are compared with slot 1; the tie
                                        // leads only when larger.
                                        if (levelArr[0] > levelArr[1]) {
                                            darenText2.setTextColor(color1);
                                            darenText1.setTextColor(color2);
                                            darenText0.setTextColor(color1);
                                            darenImage2.setImageResource(R.drawable.jc_a_fav_h);
                                            darenTextTop.setTextColor(color2);
                                            darenImage0.setImageResource(R.drawable.jc_a_fav_h);
                                        } else {
                                            darenText2.setTextColor(color2);
                                            darenText1.setTextColor(color1);
                                            darenText0.setTextColor(color2);
                                            darenImage2.setImageResource(R.drawable.jc_a_fav);
                                            darenTextTop.setTextColor(color1);
                                            darenImage0.setImageResource(R.drawable.jc_a_fav);
                                        }
                                    } else {//levelArr[1] == levelArr[2]
                                        // Slots 1 and 2 tie and are compared with slot 0.
                                        if (levelArr[1] > levelArr[0]) {
                                            darenText2.setTextColor(color2);
                                            darenText1.setTextColor(color1);
                                            darenText0.setTextColor(color1);
                                            darenImage2.setImageResource(R.drawable.jc_a_fav);
                                            darenTextTop.setTextColor(color1);
                                            darenImage0.setImageResource(R.drawable.jc_a_fav_h);
                                        } else {
                                            darenText2.setTextColor(color1);
                                            darenText1.setTextColor(color2);
                                            darenText0.setTextColor(color2);
                                            darenImage2.setImageResource(R.drawable.jc_a_fav_h);
                                            darenTextTop.setTextColor(color2);
                                            darenImage0.setImageResource(R.drawable.jc_a_fav);
                                        }
                                    }
                                } else {//都不相同
                                    // All three values differ; the largest is found and only its
                                    // slot is marked as leading.
                                    float maxample = 0;
                                    int maxamplepos = 0;
                                    // The comparison is a strict greater-than starting from 0, so
                                    // with 50, 30, 20 the position stays 0.
                                    for (int i = 0; i < levelArr.length; i++) {
                                        if (levelArr[i] > maxample) {
                                            maxample = levelArr[i];
                                            maxamplepos = i;
                                        }
                                    }
                                    // Position 0 maps to darenText2 and darenImage2, position 1 to
                                    // darenText1 and darenTextTop, position 2 to darenText0 and
                                    // darenImage0.
                                    if (maxamplepos == 0) {
                                        darenText2.setTextColor(color1);
                                        darenText1.setTextColor(color2);
                                        darenText0.setTextColor(color2);
                                        darenImage2.setImageResource(R.drawable.jc_a_fav_h);
                                        darenTextTop.setTextColor(color2);
                                        darenImage0.setImageResource(R.drawable.jc_a_fav);
                                    } else if (maxamplepos == 1) {
                                        darenText2.setTextColor(color2);
                                        darenText1.setTextColor(color1);
                                        darenText0.setTextColor(color2);
                                        darenImage2.setImageResource(R.drawable.jc_a_fav);
                                        darenTextTop.setTextColor(color1);
                                        darenImage0.setImageResource(R.drawable.jc_a_fav);
                                    } else {
                                        darenText2.setTextColor(color2);
                                        darenText1.setTextColor(color2);
                                        darenText0.setTextColor(color1);
                                        darenImage2.setImageResource(R.drawable.jc_a_fav);
                                        darenTextTop.setTextColor(color2);
                                        darenImage0.setImageResource(R.drawable.jc_a_fav_h);
                                    }
                                }

                            } else {
                                // No numberdic: only the percentage block hides; the row and its
                                // click target stay.
                                darenLayout.setVisibility(View.GONE);
                            }
                        }
                        // The row's visibility may have changed, so the header heights are
                        // measured again.
                        measureHeaders();
                    }
                } catch (Exception e) {
                    // Any exception, such as a bad percentage string, is logged and leaves the row
                    // partly updated.
                    Log.e("iws", " loadData e:" + e);
                }
            }
        });
    }

    //================各种分析Tab==========================================
    JlAnalysisTabSel1 analysisTab1;
    JlAnalysisTabSel2 analysisTab2;
    JlAnalysisTabSel3 analysisTab3;
    JlAnalysisTabSel4 analysisTab4;
    JlAnalysisTabSel5 analysisTab5;
    JlAnalysisTabSel6 analysisTab6;

    /**
     * Marks the panel closed at once, so a tap during the slide opens it again; the container then
     * slides down by the screen height.
     */
    public void hideRemarkPanel() {
        remarkShown = false;

        //1 下 平移动画
        TranslateAnimation translateAnim = new TranslateAnimation(0, 0, 0, AppUtil.getScreenHeight(context));
        // The panel stays VISIBLE during the slide and becomes GONE only when the animation ends.
        translateAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                remarkMoreLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // 300 ms, the same duration as the slide up.
        translateAnim.setDuration(300);
        remarkMoreContainer.startAnimation(translateAnim);
    }

    /**
     * Measures both header layouts at their natural height with UNSPECIFIED specs, so the result
     * does not depend on the parent. It then updates the scroll limits and returns the pull view
     * to rest.
     */
    public void measureHeaders() {
        // Size 0 with UNSPECIFIED lets each layout report its full content height without
        // constraint.
        int itemWidth = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int itemHeight = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        topHideLayout.measure(itemWidth, itemHeight);
        // The full header height, which is also the resting scroll offset.
        topHeight = topHideLayout.getMeasuredHeight();

        int itemWidth1 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int itemHeight1 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        topHideLayout1.measure(itemWidth1, itemHeight1);
        topHeight1 = topHideLayout1.getMeasuredHeight();
        // With topHeight 300 and topHeight1 200 this is 100, the distance that applyScrollOffset
        // adds to each raw scroll.
        scrollRange = topHeight - topHeight1;
        // Fade progress is measured over the collapsed part's height.
        headerHeight = topHeight1;
        // The pull view is told the header offset and scrolled to -topHeight, which is the
        // expanded resting position.
        pullToRefreshView.setHeaderOffset(topHeight);
        pullToRefreshView.smoothScrollTo(-topHeight);
    }

    /**
     * Marks the panel open and makes it visible before it slides up from one screen height below
     * to its place.
     */
    public void showRemarkPanel() {
        remarkShown = true;
        //1 上 平移动画
        remarkMoreLayout.setVisibility(View.VISIBLE);
        // Goes from screen height to 0, the reverse of hideRemarkPanel's slide.
        TranslateAnimation translateAnim = new TranslateAnimation(0, 0, AppUtil.getScreenHeight(context), 0);
        translateAnim.setDuration(300);
        remarkMoreContainer.startAnimation(translateAnim);
    }

    /**
     * Sets the layout first, since ViewInit's findViewById calls need it, and reads scheduleId,
     * tabIndex and gameModel from the extras.
     */
    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_jingjicai_jl_analysis);
        Intent intent = getIntent();
        // Without an intent or extras, scheduleId stays "" and gameModel stays null.
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                scheduleId = extras.getString("scheduleId");
                String title = extras.getString("title");
                // Defaults to 0, the first tab, when the extra is absent.
                currentTab = extras.getInt("tabIndex", 0);
                gameModel = (JcListItemNewModel) extras.getSerializable("gameModel");
            }
        }
        // The default drawable for both team logos in the briefing handler.
        imageOptions = AppUtil.createDisplayOptions(R.drawable.game_sporttreybaseketball);
    }

    /**
     * Moves the tab strip and the pager to the given index without calling loadCurrentTab.
     */
    public void selectTab(int index) {
        currentTab = index;
        tabView.setSelected(currentTab);
        viewPager.setToScreen(currentTab);
    }

    /**
     * Places the two team names and the score from a shifted scroll value and fades the back text,
     * title and top header. There are three cases: inside the fade span, above 0, or at or below
     * -headerHeight.
     */
    public void applyScrollOffset(int scrollY) {
        // Between -headerHeight (exclusive) and 0 (inclusive) the header is partway: the texts
        // move and change color in proportion to the scroll.
        if (scrollY <= 0 && scrollY > -headerHeight) {
            scrollY = Math.abs(scrollY);

            // Screen density turns the 10 and 5 unit margins into pixels.
            float xScale = AppUtil.getScreenDensity(context);
            int width = AppUtil.getScreenWidth(context);
            // This local shadows the field. It is |scrollY| / headerHeight: with headerHeight 200
            // and scrollY -50 it is 0.25, so newAlpha is 0.75.
            float currentAlpha = (float) scrollY / headerHeight;
            float newAlpha = 1 - currentAlpha;

            // newAlpha 0.75 gives (int) 191.25 = 191 = "bf", so the color is "#bfbfbf". Values
            // below 16 get a leading zero, so 5 becomes "05".
            String value = Integer.toHexString((int) (newAlpha * 255));
            if (value.length() == 1) value = "0" + value;
            // The three repeated channels form a gray that runs from black at newAlpha 0 to white
            // at newAlpha 1.
            int currentColor = Color.parseColor("#" + value + value + value);

            int textWidth = guestTeamText.getWidth();
            int textHeight = guestTeamText.getHeight();
            float margin = 10 * xScale;
            // startY is the vertical travel of the guest text between newAlpha 0 and 1.
            int startY = (int) (headerHeight - margin + textHeight / 2);
            // With width 1080 and text width 120, startX is 240, endX is 120 and shiftX is 45, so
            // left runs from 120 at newAlpha 0 to 285 at newAlpha 1.
            int startX = width / 3 - textWidth;
            int sixth = width / 6;
            int endX = sixth - textWidth / 2;
            int shiftX = width / 24;
            int left = (int) (endX + (startX - endX + shiftX) * newAlpha);
            // At newAlpha 0 the text sits at back height + headerHeight - text height - margin; at
            // newAlpha 1 it moves up by startY.
            int top = (int) (backBtn.getHeight() + headerHeight - textHeight - margin - startY * newAlpha);
            guestTeamText.layout(left, top, textWidth + left, textHeight + top);
            guestTeamText.setTextColor(currentColor);
            ////////////////homeTeamText//////////////////////////////////////////////
            int textWidth1 = homeTeamText.getWidth();
            int textHeight1 = homeTeamText.getHeight();
            int startY1 = (int) (headerHeight - margin + textHeight1 / 2);
            // With width 1080 and text width 120, endX1 is 840. left1 runs from 840 at newAlpha 0
            // to 675 (sixth * 4 - shiftX) at newAlpha 1.
            int endX1 = sixth * 5 - textWidth1 / 2;
            int left1 = (int) (endX1 - (endX1 - sixth * 4 + shiftX) * newAlpha);
            int top1 = (int) (backBtn.getHeight() + headerHeight - margin - textHeight1 - startY1 * newAlpha);
            homeTeamText.layout(left1, top1, textWidth1 + left1, textHeight1 + top1);
            homeTeamText.setTextColor(currentColor);
            ////////////////scoreText//////////////////////////////////////////////
            scoreText.getWidth();
            int textHeight2 = scoreText.getHeight();
            float spacing = xScale * 5;
            // The score rises by startY2 as newAlpha goes to 1, starting just below the back
            // button and status text.
            int startY2 = (int) (backBtn.getHeight() / 2 + statusText.getHeight() + spacing + textHeight2 / 2);
            int top2 = (int) (backBtn.getHeight() + statusText.getHeight() + spacing - startY2 * newAlpha);
            // The score spans the full screen width, so its own width is not needed for its
            // position.
            scoreText.layout(0, top2, width, textHeight2 + top2);
            scoreText.setTextColor(currentColor);
            ////////////////////////////////////////////
            AlphaAnimation alpha = new AlphaAnimation(this.currentAlpha, currentAlpha);
            // Fill-after keeps each view at the end alpha between scroll events, and the field
            // records that value as the start of the next fade.
            alpha.setFillAfter(true);
            // Fades go from the stored value to |scrollY| / headerHeight, which is 0 at scrollY 0
            // and nears 1 close to -headerHeight.
            this.currentAlpha = currentAlpha;

            backText.startAnimation(alpha);
            titleText.startAnimation(alpha);

            topHideLayout.startAnimation(alpha);
        } else if (scrollY > 0) {
            scrollY = Math.abs(scrollY);

            float xScale = AppUtil.getScreenDensity(context);
            int width = AppUtil.getScreenWidth(context);
            float newAlpha = 1.0f;

            // 255 gives "ff", so the color is always "#ffffff"; the padding check never applies
            // here.
            String value = Integer.toHexString(255);
            if (value.length() == 1) value = "0" + value;
            int currentColor = Color.parseColor("#" + value + value + value);

            int textWidth = guestTeamText.getWidth();
            int textHeight = guestTeamText.getHeight();
            float margin = 10 * xScale;
            int startY = (int) (headerHeight - margin + textHeight / 2);
            int startX = width / 3 - textWidth;
            int sixth = width / 6;
            int endX = sixth - textWidth / 2;
            int shiftX = width / 24;
            int left = (int) (endX + (startX - endX + shiftX) * newAlpha);
            int top = (int) (backBtn.getHeight() + headerHeight - textHeight - margin - startY * newAlpha);
            guestTeamText.layout(left, top, textWidth + left, textHeight + top);
            guestTeamText.setTextColor(currentColor);
            ////////////////homeTeamText//////////////////////////////////////////////
            int textWidth1 = homeTeamText.getWidth();
            int textHeight1 = homeTeamText.getHeight();
            int startY1 = (int) (headerHeight - margin + textHeight1 / 2);
            int endX1 = sixth * 5 - textWidth1 / 2;
            int left1 = (int) (endX1 - (endX1 - sixth * 4 + shiftX) * newAlpha);
            int top1 = (int) (backBtn.getHeight() + headerHeight - textHeight1 - margin - startY1 * newAlpha);
            homeTeamText.layout(left1, top1, textWidth1 + left1, textHeight1 + top1);
            homeTeamText.setTextColor(currentColor);
            ////////////////scoreText//////////////////////////////////////////////
            scoreText.getWidth();
            int textHeight2 = scoreText.getHeight();
            float spacing = xScale * 5;
            int startY2 = (int) (backBtn.getHeight() / 2 + statusText.getHeight() + spacing + textHeight2 / 2);
            int top2 = (int) (backBtn.getHeight() + statusText.getHeight() + spacing - startY2 * newAlpha);
            scoreText.layout(0, top2, width, textHeight2 + top2);
            scoreText.setTextColor(currentColor);
            ////////////////////////////////////////////

            AlphaAnimation alpha = new AlphaAnimation(this.currentAlpha, 0);
            // Fades the back text, title and top header to 0 from the last alpha and stores 0 as
            // the new start.
            alpha.setFillAfter(true);
            this.currentAlpha = 0;
            backText.startAnimation(alpha);
            titleText.startAnimation(alpha);

            topHideLayout.startAnimation(alpha);
        } else {
            // At or below -headerHeight: black text whose top follows the scroll 1:1. At exactly
            // -headerHeight it matches the newAlpha 0 position of the first branch.
            int width = AppUtil.getScreenWidth(context);
            float xScale = AppUtil.getScreenDensity(context);
            scrollY = Math.abs(scrollY);
            ////////////////guestTeamText//////////////////////////////////////////////
            int textWidth = guestTeamText.getWidth();
            int textHeight = guestTeamText.getHeight();
            int sixth = width / 6;
            int endX = sixth - textWidth / 2;
            float margin = 10 * xScale;
            // With |scrollY| equal to headerHeight this reduces to back height + headerHeight -
            // text height - margin. Each further pixel of scroll moves the text down one pixel.
            int top = (int) (backBtn.getHeight() + headerHeight - textHeight - margin + scrollY - headerHeight);
            guestTeamText.layout(endX, top, textWidth + endX, textHeight + top);
            guestTeamText.setTextColor(Color.BLACK);
            ////////////////homeTeamText//////////////////////////////////////////////
            int textWidth1 = homeTeamText.getWidth();
            int textHeight1 = homeTeamText.getHeight();
            int endX1 = sixth * 5 - textWidth1 / 2;
            int top1 = (int) (backBtn.getHeight() + headerHeight - textHeight1 - margin + scrollY - headerHeight);
            homeTeamText.layout(endX1, top1, textWidth1 + endX1, textHeight1 + top1);
            homeTeamText.setTextColor(Color.BLACK);
            ////////////////scoreText//////////////////////////////////////////////
            scoreText.getWidth();
            int textHeight2 = scoreText.getHeight();
            // The score follows the same 1:1 scroll, offset from the back button and status text.
            int top2 = (int) (backBtn.getHeight() + statusText.getHeight() + xScale * 5 + scrollY - headerHeight);
            scoreText.layout(0, top2, width, textHeight2 + top2);
            scoreText.setTextColor(Color.BLACK);
            // Clearing the animations drops the fill-after alpha, so these views show at their own
            // alpha again.
            backText.clearAnimation();
            titleText.clearAnimation();

            topHideLayout.clearAnimation();
        }
    }

}
