/*
 * Shows one match's analysis screen. It has a collapsible header with teams, time, league, score
 * and status, a sliding panel of briefing remarks, a favourite toggle, a strip of three percentage
 * figures, and five pager tabs of detail views. AppInit reads the schedule id, start tab and
 * list-row model from the intent. ViewInit wires the views and builds the tab pages, and DataInit
 * fills the header from that model and starts the briefing and percentage requests, whose results
 * feed both the header and the tab pages. Heights measured by measureHeaders drive
 * applyScrollOffset, which moves the team names and score as the pull-to-refresh container
 * scrolls. finish reports through needLoadData whether the favourite state changed.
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

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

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
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnScrollChangeListener;
import com.brarevio.lotteryman.ArticleGroupActivity;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 竞技彩分析
 */
public class JingjicaiAnalysisActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Title in the action bar; applyScrollOffset fades it in as the header collapses and out as it
     * expands.
     */
    TextView titleTextView;
    private TabView tabView;
    private ScrollLayout contentPager;
    /**
     * Latest parsed briefing response; each loadBriefing result replaces it, and it is set to null
     * when the JSON cannot be parsed.
     */
    private BaseDataModel<JcBetBriefingDataModel> briefingData;
    /**
     * Row model passed in through the intent; it gives header text before the briefing arrives and
     * is handed to the first two tab pages.
     */
    private JcListItemNewModel gameModel;
    private DisplayImageOptions imageOptions;
    /**
     * The five tab pages, created in ViewInit; the same objects sit at indexes 0 to 4 in
     * tabViewArray, tabViewList and the pager.
     */
    JcAnalysisTabSel1 analysisTab1;
    JcAnalysisTabSel2 analysisTab2;
    JcAnalysisTabSel3 analysisTab3;
    JcAnalysisTabSel4 analysisTab4;
    JcAnalysisTabSel5 analysisTab5;
    /**
     * Remark views: the row with the first remark inline, an expand tag shown only when there are
     * several remarks, and a sliding panel holding the full list.
     */
    LinearLayout remarkLayout;
    LinearLayout remarkRowLayout;
    RelativeLayout remarkTagLayout;
    TextView remarkText;
    LinearLayout remarkTagLayout2;
    LinearLayout remarkMoreLayout;
    LinearLayout remarkDeleteLayout;
    LinearLayout remarkMoreContainer;
    ListView remarkListView;
    /**
     * Posts a deferred header layout when scroll events arrive before the team name views have a
     * width.
     */
    Handler scrollHandler;

    @Override
    public void finish() {
        Intent i = new Intent();
        i.putExtra("needLoadData", needLoadData);
        this.setResult(1000002, i);
        super.finish();
    }

    @Override
    public void onClick(View v) {
        // Handles the views that ViewInit registers with this activity as click listener.
        switch (v.getId()) {
            case R.id.backBtn:
                this.finish();
                break;
            // Tapping the inline remark row or its expand tag toggles the panel, using
            // remarkExpanded as the current state.
            case R.id.jianbaoRv:
            case R.id.jianbaoTagLv:
                if (remarkExpanded) {
                    hideRemarks();
                } else {
                    showRemarks();
                }
                break;
            // The panel's outer area and its delete button only close the panel.
            case R.id.jianbaoMoreSv:
            case R.id.jianbaoDeleteImg:
                hideRemarks();
                break;
            case R.id.favBtn:  //关注按钮
                // With an empty server url the user is sent to the login screen and no favourite
                // request is sent.
                if (LotteryManApplication.serverUrl.equals("")) {
                    AppUtil.openActivity(context, LoginActivity.class, null);
                    ToastUtil.showNotLoggedInError(this.context);
                    return;
                }
                this.toggleFavorite();
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (remarkExpanded) {
            hideRemarks();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private LinearLayout topHideLayout;
    private LinearLayout topHideLayout1;
    private LinearLayout topHideLayout2;
    private View darenLayout;
    private View favLayout;
    private ImageView darenImg0;
    private ImageView favImg;
    private TextView darenText0;
    private TextView darenValue1;
    /**
     * Favourite state shown by favImg; toggleFavorite flips it only after the server reports
     * success.
     */
    public boolean favorited;
    private TextView darenText1;
    private ImageView darenImg2;
    private TextView darenText2;
    private TextView homeTeamText;
    private ImageView homeImg;
    private TextView matchTimeText;
    private ImageView guestImg;
    private TextView guestTeamText;
    private TextView leagueText;
    private TextView statusText;
    private TextView scoreText;
    private PullToRefreshViewForViewPaper refreshLayout;
    private MyFramelayout scrollFrame;
    LinearLayout backButton;
    TextView backText;
    /**
     * Both hold the same five pages: the array gives indexed access for tags and pager insertion,
     * and the list is filled alongside it.
     */
    private ArrayList<View> tabViewList = new ArrayList<View>();
    private View[] tabViewArray = new View[5];
    /**
     * Schedule id from the intent; it keys every request made here and is passed to each tab page.
     */
    private String scheduleId = "";
    /**
     * Value taken from the percentage response and forwarded when the article screen is opened.
     */
    private String issue  = "";
    /**
     * Index of the visible tab, 0 to 4; set from the intent, tab clicks and pager swipes, and used
     * by showCurrentTab and refreshData to choose what to load.
     */
    private int tabIndex = 0;
    private boolean firstLoad = true;
    /**
     * True while the remark panel is open or opening; it is set before the slide animation starts,
     * not after.
     */
    boolean remarkExpanded = false;
    /**
     * Header geometry filled in by measureHeaders: collapseRange equals bottomHeight and is the
     * span applyScrollOffset interpolates over, and scrollRange is topHeight minus bottomHeight.
     */
    int collapseRange = 0;
    int topHeight = 0;
    int bottomHeight = 0;
    int scrollRange = 0;
    /**
     * Alpha reached by the last fade animation, so the next one starts where the previous one
     * ended instead of jumping.
     */
    float fadeAlpha = 0f;
    /**
     * 0 until a favourite toggle succeeds, then 1; finish returns it to the caller.
     */
    int needLoadData = 0;

    @Override
    protected void DataListen() {
    }

    @Override
    protected void ViewListen() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fetches the briefing for scheduleId and spreads it over the header, the remark row and tabs
     * 1, 2, 4 and 5. It uses the inherited params map, so the map is cleared first to drop keys
     * left by earlier requests.
     */
    private void loadBriefing() {
        params.clear();
        params.put("scheduleId", scheduleId);

        // runAsyncTask takes a pre step, a background step that does the HTTP post, and a result
        // step.
        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                if (firstLoad) {
                    firstLoad = false;
                }
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                String result = "";
                result = HttpHelper.getInstance(context).post(
                        ApiUrls.getSprotteryTakingOnDataUrl(), params);

                return result;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                // The refresh header and progress dialog are closed before any early return, so a
                // failed load does not leave a spinner on screen.
                refreshLayout.onHeaderRefreshComplete();
                DialogUtil.dismissProgress(progressDialog);
                try {
                    // A blank body is treated as a network failure.
                    if (StringUtils.isBlank(result)) {
                        ToastUtil.showNetworkError(JingjicaiAnalysisActivity.this.context);
                        return;
                    }

                    try {
                        // Malformed JSON is logged and turned into null, which then gets the same
                        // data-error toast as an empty parse result.
                        briefingData = gson.fromJson(result, new TypeToken<BaseDataModel<JcBetBriefingDataModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", " json转换错误 e: " + e);
                        briefingData = null;
                    }
                    if (briefingData == null) {
                        ToastUtil.showGetDataError(JingjicaiAnalysisActivity.this.context);
                        return;
                    }

                    // The addition block is stored whenever present, whatever the status.
                    if (briefingData.addition != null) {
                        AppUtil.saveAdditionInfo(briefingData.addition);
                    }

                    if (briefingData.status == 0) {
                        // The league id goes to the first tab, and the team ids and league name to
                        // the fourth, before the first tab receives the data.
                        analysisTab1.setSclassId(briefingData.model.SclassId);
                        analysisTab4.setTeamIds(briefingData.model.HomeTeamId, briefingData.model.GuestTeamId);
                        analysisTab4.setSclassTitle(briefingData.model.SclassName.trim());
                        analysisTab1.setData(briefingData);

                        // The first tab does its full refresh only when it is on screen; the other
                        // tabs just get their data and load when shown.
                        if (tabIndex == 0) {
                            analysisTab1.refreshAll();
                        }
                        analysisTab2.setData(briefingData);
                        analysisTab5.showMatchStatus(briefingData.model.status, briefingData.model.MatchTime);

                        homeTeamText.setText(briefingData.model.HomeTeamName.trim());
                        try {
                            String subString = briefingData.model.MatchTime;
                            // Keeps the text between the first '-' and the last ':', so
                            // "YYYY-MM-DD hh:mm:ss" shows as "MM-DD hh:mm"; if there is no ':' the
                            // substring throws and the raw text is shown.
                            subString = subString.substring(subString.indexOf("-") + 1, subString.lastIndexOf(":"));
                            matchTimeText.setText(subString);
                        } catch (Exception e) {
                            matchTimeText.setText(briefingData.model.MatchTime);
                        }

                        guestTeamText.setText(briefingData.model.GuestTeamName.trim());
                        leagueText.setText(briefingData.model.SclassName.trim());
                        String score = briefingData.model.score;
                        // A bare "VS" is kept as is; otherwise, for example, "2VS1" becomes "2 :
                        // 1".
                        if (!score.equals("VS"))
                            score = score.replace("VS", " : ");
                        scoreText.setText(score);

                        statusText.setText(briefingData.model.status);

                        ImageLoader.getInstance().displayImage(briefingData.model.hmp, homeImg, imageOptions);
                        ImageLoader.getInstance().displayImage(briefingData.model.gmp, guestImg, imageOptions);

                        // With at least one remark, the first is shown inline and the panel is
                        // reset to closed.
                        if (briefingData.model.remarkList != null && briefingData.model.remarkList.length > 0) {
                            remarkRowLayout.setVisibility(View.VISIBLE);
                            remarkLayout.setVisibility(View.VISIBLE);
                            remarkText.setText(briefingData.model.remarkList[0]);
                            remarkExpanded = false;
                            remarkTagLayout2.setVisibility(View.INVISIBLE);
                            remarkMoreLayout.setVisibility(View.GONE);

                            // With more than one remark, the expand tag appears and the full list
                            // is bound; with exactly one the tag stays INVISIBLE, which keeps its
                            // space in the row.
                            if (briefingData.model.remarkList.length > 1) {
                                remarkTagLayout2.setVisibility(View.VISIBLE);
                                JianbaoAdapter ja = new JianbaoAdapter(context, briefingData.model.remarkList);
                                remarkListView.setAdapter(ja);
                            }
                        } else {
                            // Without remarks both the row and its padding are removed.
                            remarkRowLayout.setVisibility(View.GONE);
                            remarkLayout.setVisibility(View.GONE);
                        }

                        // The remark row changes the header height, so the ranges and header
                        // offset are measured again.
                        measureHeaders();
                    } else {
                        // A non-zero status shows the server's message.
                        ToastUtil.showToast(JingjicaiAnalysisActivity.this.context,
                                briefingData.msg);
                    }
                } catch (Exception e) {
                    // Any other exception is logged and leaves the screen as it was.
                    Log.e("iws", " loadData e:" + e);
                }
            }
        });
    }

    @Override
    protected void DataInit() {
        // Prefills the header from the list row model so names and time show before the network
        // replies.
        homeTeamText.setText(gameModel.host);
        try {
            String subString = gameModel.matchTime;
            subString = subString.substring(subString.indexOf("-") + 1, subString.lastIndexOf(":"));
            matchTimeText.setText(subString);
        } catch (Exception e) {
            matchTimeText.setText(gameModel.matchTime);
        }

        guestTeamText.setText(gameModel.guest);
        leagueText.setText(gameModel.leagueStr);

        // The two requests are independent; each re-measures the header when it finishes.
        loadBriefing();
        loadDarenInfo();
    }

    @Override
    protected void ViewInit() {
        backButton = (LinearLayout)this.findViewById(R.id.backBtn);
        backText = (TextView)this.findViewById(R.id.backTv);

        titleTextView = (TextView) this.findViewById(R.id.titleTv);
        favLayout = this.findViewById(R.id.favBtn);
        favImg = (ImageView) this.findViewById(R.id.favImg);

        topHideLayout = (LinearLayout) this.findViewById(R.id.topForHideLv);
        topHideLayout1 = (LinearLayout) this.findViewById(R.id.topForHideLv1);
        topHideLayout2 = (LinearLayout) this.findViewById(R.id.topForHideLv2);

        darenLayout = this.findViewById(R.id.jcDarenLayout1);
        darenImg0 = (ImageView) this.findViewById(R.id.jcDarenImg0);
        darenText0 = (TextView) this.findViewById(R.id.jcDarenText0);
        darenValue1 = (TextView) this.findViewById(R.id.jcDarenImg1);
        darenText1 = (TextView) this.findViewById(R.id.jcDarenText1);
        darenImg2 = (ImageView) this.findViewById(R.id.jcDarenImg2);
        darenText2 = (TextView) this.findViewById(R.id.jcDarenText2);

        refreshLayout = (PullToRefreshViewForViewPaper) this.findViewById(R.id.pullToRefreshView);
        scrollFrame = (MyFramelayout) this.findViewById(R.id.myFramelayout);

        homeTeamText = (TextView) this.findViewById(R.id.HomeTeam);
        homeImg = (ImageView) this.findViewById(R.id.homeImg);
        matchTimeText = (TextView) this.findViewById(R.id.MatchTime);
        guestImg = (ImageView) this.findViewById(R.id.guestImg);
        guestTeamText = (TextView) this.findViewById(R.id.GuestTeam);
        leagueText = (TextView) this.findViewById(R.id.SclassName);
        statusText = (TextView) this.findViewById(R.id.statusTv);
        scoreText = (TextView) this.findViewById(R.id.vsTv);

        tabView = (TabView) this.findViewById(R.id.tabView);
        contentPager = (ScrollLayout) this.findViewById(R.id.viewPager);

        remarkLayout = (LinearLayout) this.findViewById(R.id.jianbaoPadding);
        remarkRowLayout = (LinearLayout) this.findViewById(R.id.jianbaoLv);
        remarkTagLayout = (RelativeLayout) this.findViewById(R.id.jianbaoRv);
        remarkText = (TextView) this.findViewById(R.id.jianbaoTv);
        remarkTagLayout2 = (LinearLayout) this.findViewById(R.id.jianbaoTagLv);
        ImageView jianbaoImg = (ImageView) this.findViewById(R.id.jianbaoTag);
        remarkMoreContainer = (LinearLayout) this.findViewById(R.id.jianbaoMoreLv);
        remarkMoreLayout = (LinearLayout) this.findViewById(R.id.jianbaoMoreSv);
        remarkListView = (ListView) this.findViewById(R.id.jianbaoListView);
        remarkDeleteLayout = (LinearLayout) this.findViewById(R.id.jianbaoDeleteImg);

        // These views route their clicks to onClick above.
        remarkTagLayout.setOnClickListener(this);
        remarkTagLayout2.setOnClickListener(this);
        backButton.setOnClickListener(this);
        remarkMoreLayout.setOnClickListener(this);
        remarkDeleteLayout.setOnClickListener(this);
        favLayout.setOnClickListener(this);

        // Five labels, one per page, in pager order.
        String[] tabLabels = new String[5];
        tabLabels[0] = "分析";
        tabLabels[1] = "欧赔";
        tabLabels[2] = "亚盘";
        tabLabels[3] = "积分";
        tabLabels[4] = "实况";
        tabView.changeTheme("saishifenxi");
        tabView.setData(tabLabels);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tab buttons carry their index as tag; a tagged click moves the pager and loads
                // that page.
                if (v.getTag() != null) {
                    int index = Integer.parseInt(v.getTag().toString());

                    tabIndex = index;
                    contentPager.setToScreen(tabIndex);
                    showCurrentTab();
                }
            }
        };

        tabView.setMyClickListener(onClickListener);

        // handleMessage does not read the message; it shows the names and score and applies
        // -topHeight + scrollRange, which equals -bottomHeight, so the fully collapsed layout.
        scrollHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                homeTeamText.setVisibility(View.VISIBLE);
                guestTeamText.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);

                applyScrollOffset(-topHeight + scrollRange);
            }
        };

        refreshLayout.setOnScrollChangedListener(new OnScrollChangeListener() {
            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                // views not laid out yet: retry shortly
                if (guestTeamText.getWidth() == 0) {
                    // y travels only as the message code; 10 ms later the handler applies the
                    // collapsed layout instead of this offset.
                    scrollHandler.sendEmptyMessageDelayed(y, 10);
                } else {
                    // Shifts by scrollRange so that the resting position -topHeight maps to
                    // -collapseRange. For example, top 600 and bottom 200 give scrollRange 400,
                    // and y -450 becomes -50, a partly collapsed header.
                    applyScrollOffset(y + scrollRange);
                }

            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh reloads only what the current tab shows.
                refreshData();
            }
        });

        // First measurement, taken before any data has filled the header.
        measureHeaders();

        scrollFrame.setOnScrollChangedListener(new OnScrollChangeListener() {
            @Override
            public void onScrolled(int x, int y, int oldx, int oldy) {
                // Any scroll inside the inner frame snaps the header back to its collapsed
                // position and layout.
                applyScrollOffset(-topHeight + scrollRange);
                refreshLayout.smoothScrollTo(-topHeight);
            }
        });


        // Shared by all pages; each page calls it when its load ends, which closes the refresh
        // header.
        final OnRetryListener onRetryListener = new OnRetryListener() {
            @Override
            public void onRetry() {
                refreshLayout.onHeaderRefreshComplete();
            }
        };
        // The first page is built with the activity itself, and the others with context.
        analysisTab1 = new JcAnalysisTabSel1(this);
        analysisTab1.setScheduleId(scheduleId);
        analysisTab1.setGameModel(gameModel);
        analysisTab1.setOnRefreshFinishListener(onRetryListener);
        tabViewArray[0] = analysisTab1;

        tabViewList.add(tabViewArray[0]);

        analysisTab2 = new JcAnalysisTabSel2(context);
        analysisTab2.setScheduleId(scheduleId);
        analysisTab2.setGameModel(gameModel);
        analysisTab2.setOnRefreshFinishListener(onRetryListener);
        tabViewArray[1] = analysisTab2;
        tabViewList.add(tabViewArray[1]);

        analysisTab3 = new JcAnalysisTabSel3(context);
        analysisTab3.setScheduleId(scheduleId);
        analysisTab3.setOnRefreshFinishListener(onRetryListener);
        tabViewArray[2] = analysisTab3;
        tabViewList.add(tabViewArray[2]);

        analysisTab4 = new JcAnalysisTabSel4(context);
        analysisTab4.setScheduleId(scheduleId);
        analysisTab4.setOnRefreshFinishListener(onRetryListener);
        tabViewArray[3] = analysisTab4;
        tabViewList.add(tabViewArray[3]);

        analysisTab5 = new JcAnalysisTabSel5(context);
        analysisTab5.setScheduleId(scheduleId);
        analysisTab5.setOnRefreshFinishListener(onRetryListener);
        tabViewArray[4] = analysisTab5;
        tabViewList.add(tabViewArray[4]);

        // Tags 0 to 4 record each page's index.
        tabViewArray[0].setTag(0);
        tabViewArray[1].setTag(1);
        tabViewArray[2].setTag(2);
        tabViewArray[3].setTag(3);
        tabViewArray[4].setTag(4);

        for (int i = 0; i < tabViewArray.length; i++) {
            contentPager.addView(tabViewArray[i]);
        }

        // Swipes update tabIndex and the tab bar, then load the new page.
        contentPager.setOnScreenChangedListener(new OnNumberListener() {
            @Override
            public void onNumber(int number) {
                tabIndex = number;
                tabView.setSelected(tabIndex);
                showCurrentTab();
            }
        });

        // Opens the tab named in the intent; setCurrentTab only moves the pager, so showCurrentTab
        // is needed to load it.
        setCurrentTab(tabIndex);
        showCurrentTab();

    }

    /**
     * Sends the same request whether following or unfollowing. The client flips favorited, the
     * icon and the toast text only when the server returns status 0. A local params map leaves the
     * inherited one untouched.
     */
    public void toggleFavorite() {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("scheduleId", "" + scheduleId);
        params.put("gameName", "Sporttrey301");

        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                String result = "";
                result = HttpHelper.getInstance(context).post(
                        ApiUrls.getAddSportteryMatchAttentionUrl(), params);

                return result;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                BaseDataModel<Bifenzhibo2Model> data = new BaseDataModel<Bifenzhibo2Model>();
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                try {
                    // A blank body is treated as a network failure.
                    if (StringUtils.isBlank(result)) {
                        ToastUtil.showNetworkError(JingjicaiAnalysisActivity.this.context);
                        return;
                    }

                    try {
                        data = gson.fromJson(result,
                                new TypeToken<BaseDataModel<Bifenzhibo2Model>>() {
                                }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", " json转换错误 e: " + e);
                    }
                    if (data == null) {
                        ToastUtil.showGetDataError(JingjicaiAnalysisActivity.this.context);
                        return;
                    }

                    if (data.addition != null) {
                        AppUtil.saveAdditionInfo(data.addition);
                    }

                    // On success needLoadData becomes 1. The toast and icon are chosen from the
                    // old state, so an unfollowed match now shows as followed and the reverse.
                    if (data.status == 0) {
                        needLoadData = 1;
                        if (favorited) {
                            ToastUtil.showToast(JingjicaiAnalysisActivity.this.context,
                                    "关注取消，停止通知");
                            favImg.setImageResource(R.drawable.bifenzhibo_in_nofav);
                        } else {
                            ToastUtil.showToast(JingjicaiAnalysisActivity.this.context,
                                    "关注成功，赛事将通知");
                            favImg.setImageResource(R.drawable.bifenzhibo_in_fav);
                        }

                        favorited = !favorited;
                    } else {
                        ToastUtil.showToast(JingjicaiAnalysisActivity.this.context,
                                data.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", " loadData e:" + e);
                }
            }
        });
    }

    /**
     * The first page uses loadAll, pages 1 to 3 use lazyLoad, and the last uses loadOnce; an index
     * outside 0 to 4 loads nothing.
     */
    public void showCurrentTab() {
        if (tabIndex == 0) {
            analysisTab1.loadAll();
        } else if (tabIndex == 1) {
            analysisTab2.lazyLoad();
        } else if (tabIndex == 2) {
            analysisTab3.lazyLoad();
        } else if (tabIndex == 3) {
            analysisTab4.lazyLoad();
        } else if (tabIndex == 4) {
            analysisTab5.loadOnce();
        }
    }

    /**
     * Fetches the percentage figures for this match, sending the id under the key "scheduleid". It
     * shows or hides the lower header strip and highlights the largest of the three figures.
     */
    public void loadDarenInfo() {
        HashMap<String, String> params = new HashMap<>();
        params.clear();
        params.put("scheduleid", "" + scheduleId);
        params.put("gameName", "Sporttrey320");

        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                String result = "";
                result = HttpHelper.getInstance(context).post(
                        ApiUrls.getOrderRecommendForecastProportionUrl(), params, false);

                return result;
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String result) {
                BaseDataModel<DarenInfoModel> data = new BaseDataModel<DarenInfoModel>();
                Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                try {
                    // A blank body is treated as a network failure.
                    if (StringUtils.isBlank(result)) {
                        ToastUtil.showNetworkError(JingjicaiAnalysisActivity.this.context);
                        return;
                    }

                    try {
                        data = gson.fromJson(result,
                                new TypeToken<BaseDataModel<DarenInfoModel>>() {
                                }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", " json转换错误 e: " + e);
                    }
                    if (data.addition != null) {
                        AppUtil.saveAdditionInfo(data.addition);
                    }

                    if (data.status == 0) {
                        // Without data the whole strip is hidden and the issue value is left
                        // unchanged.
                        if (!data.model.ishavedata) {
                            topHideLayout2.setVisibility(View.GONE);
                        } else {
                            issue = data.model.issue;
                            topHideLayout2.setVisibility(View.VISIBLE);
                            // Clicking the strip opens the article group screen with the stored
                            // issue and the same gameName.
                            topHideLayout2.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent i = new Intent();
                                    i.setClass(context, ArticleGroupActivity.class);
                                    i.putExtra("issue", issue);
                                    i.putExtra("gameName", "Sporttrey320");
                                    AppUtil.startActivitySafely(context, i);
                                }
                            });

                            // Without numberdic the figures are hidden, but the strip stays
                            // visible.
                            if (data.model.numberdic != null) {
                                darenLayout.setVisibility(View.VISIBLE);
                                // Keys "3", "1" and "0" fill slots 0, 1 and 2 after "%" is
                                // stripped, so "45%" becomes 45; a missing key leaves 0, and a
                                // non-integer throws and is logged by the outer catch.
                                int[] values = new int[]{0, 0, 0};
                                if (data.model.numberdic.containsKey("3")) {
                                    values[0] = Integer.parseInt(data.model.numberdic.get("3").replace("%", ""));
                                }

                                if (data.model.numberdic.containsKey("1")) {
                                    values[1] = Integer.parseInt(data.model.numberdic.get("1").replace("%", ""));
                                }

                                if (data.model.numberdic.containsKey("0")) {
                                    values[2] = Integer.parseInt(data.model.numberdic.get("0").replace("%", ""));
                                }

                                darenText0.setText(values[0] + "%");
                                darenText1.setText(values[1] + "%");
                                darenText2.setText(values[2] + "%");

                                // darenColor2 marks a highlighted slot and darenColor0 a normal
                                // one. Slots 0 and 2 also switch between jc_a_fav_h and jc_a_fav,
                                // while the middle slot is a TextView and only changes colour.
                                int darenColor2 = context.getResources().getColor(R.color.second_theme_color);
                                int darenColor0 = context.getResources().getColor(R.color.color_balck_404141);

                                // All three equal means all are highlighted; for example 0, 0, 0
                                // when no keys were sent.
                                if (values[0] == values[1] && values[0] == values[2]) {
                                    darenText0.setTextColor(darenColor2);
                                    darenText1.setTextColor(darenColor2);
                                    darenText2.setTextColor(darenColor2);

                                    darenImg0.setImageResource(R.drawable.jc_a_fav_h);
                                    darenValue1.setTextColor(darenColor2);
                                    darenImg2.setImageResource(R.drawable.jc_a_fav_h);
                                } else if (values[0] == values[1] || values[0] == values[2] || values[1] == values[2]) {
                                    if (values[0] == values[1]) {
                                        if (values[0] > values[2]) {
                                            darenText0.setTextColor(darenColor2);
                                            darenText1.setTextColor(darenColor2);
                                            darenText2.setTextColor(darenColor0);

                                            darenImg0.setImageResource(R.drawable.jc_a_fav_h);
                                            darenValue1.setTextColor(darenColor2);
                                            darenImg2.setImageResource(R.drawable.jc_a_fav);
                                        } else {
                                            darenText0.setTextColor(darenColor0);
                                            darenText1.setTextColor(darenColor0);
                                            darenText2.setTextColor(darenColor2);

                                            darenImg0.setImageResource(R.drawable.jc_a_fav);
                                            darenValue1.setTextColor(darenColor0);
                                            darenImg2.setImageResource(R.drawable.jc_a_fav_h);
                                        }
                                    } else if (values[0] == values[2]) {
                                        if (values[0] > values[1]) {
                                            darenText0.setTextColor(darenColor2);
                                            darenText1.setTextColor(darenColor0);
                                            darenText2.setTextColor(darenColor2);

                                            darenImg0.setImageResource(R.drawable.jc_a_fav_h);
                                            darenValue1.setTextColor(darenColor0);
                                            darenImg2.setImageResource(R.drawable.jc_a_fav_h);
                                        } else {
                                            darenText0.setTextColor(darenColor0);
                                            darenText1.setTextColor(darenColor2);
                                            darenText2.setTextColor(darenColor0);
                                            darenImg0.setImageResource(R.drawable.jc_a_fav);
                                            darenValue1.setTextColor(darenColor2);
                                            darenImg2.setImageResource(R.drawable.jc_a_fav);
                                        }
                                    } else {
                                        if (values[1] > values[0]) {
                                            darenText0.setTextColor(darenColor0);
                                            darenText1.setTextColor(darenColor2);
                                            darenText2.setTextColor(darenColor2);

                                            darenImg0.setImageResource(R.drawable.jc_a_fav);
                                            darenValue1.setTextColor(darenColor2);
                                            darenImg2.setImageResource(R.drawable.jc_a_fav_h);
                                        } else {
                                            darenText0.setTextColor(darenColor2);
                                            darenText1.setTextColor(darenColor0);
                                            darenText2.setTextColor(darenColor0);

                                            darenImg0.setImageResource(R.drawable.jc_a_fav_h);
                                            darenValue1.setTextColor(darenColor0);
                                            darenImg2.setImageResource(R.drawable.jc_a_fav);
                                        }
                                    }
                                } else {
                                    // All distinct: the index of the largest value wins, for
                                    // example 50, 30, 20 gives slot 0.
                                    int maxValue = 0;
                                    float maxValue2 = 0;
                                    for (int i = 0; i < values.length; i++) {
                                        if (values[i] > maxValue2) {
                                            maxValue2 = values[i];
                                            maxValue = i;
                                        }
                                    }

                                    if (maxValue == 0) {
                                        darenText0.setTextColor(darenColor2);
                                        darenText1.setTextColor(darenColor0);
                                        darenText2.setTextColor(darenColor0);

                                        darenImg0.setImageResource(R.drawable.jc_a_fav_h);
                                        darenValue1.setTextColor(darenColor0);
                                        darenImg2.setImageResource(R.drawable.jc_a_fav);
                                    } else if (maxValue == 1) {
                                        darenText0.setTextColor(darenColor0);
                                        darenText1.setTextColor(darenColor2);
                                        darenText2.setTextColor(darenColor0);

                                        darenImg0.setImageResource(R.drawable.jc_a_fav);
                                        darenValue1.setTextColor(darenColor2);
                                        darenImg2.setImageResource(R.drawable.jc_a_fav);
                                    } else {
                                        darenText0.setTextColor(darenColor0);
                                        darenText1.setTextColor(darenColor0);
                                        darenText2.setTextColor(darenColor2);

                                        darenImg0.setImageResource(R.drawable.jc_a_fav);
                                        darenValue1.setTextColor(darenColor0);
                                        darenImg2.setImageResource(R.drawable.jc_a_fav_h);
                                    }
                                }

                            } else {
                                darenLayout.setVisibility(View.GONE);
                            }
                        }

                        // Any status-0 response can change the strip's visibility, so the header
                        // is measured again.
                        measureHeaders();

                    }
                } catch (Exception e) {
                    Log.e("iws", " loadData e:" + e);
                }
            }
        });
    }

    /**
     * Clears the flag at once, so a tap during the animation opens the panel again rather than
     * closing it twice. It slides the container down by the screen height over 300 ms and only
     * then sets the panel to GONE.
     */
    public void hideRemarks() {
        remarkExpanded = false;
        TranslateAnimation intoAnimation = new TranslateAnimation(0, 0, 0, AppUtil.getScreenHeight(context));
        intoAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                remarkMoreLayout.setVisibility(View.GONE);
            }
        });
        intoAnimation.setDuration(300);
        remarkMoreContainer.startAnimation(intoAnimation);
    }

    /**
     * Called by pull-to-refresh. Tab 0 re-runs both requests behind the header and the first page,
     * and other tabs reload only their own data.
     */
    public void refreshData() {
        if (tabIndex == 0) {
            loadBriefing();
            loadDarenInfo();
        } else if (tabIndex == 1) {
            analysisTab2.loadData();
        } else if (tabIndex == 2) {
            analysisTab3.loadData();
        } else if (tabIndex == 3) {
            analysisTab4.loadData();
        } else if (tabIndex == 4) {
            analysisTab5.loadData();
        }
    }

    /**
     * Measures both header parts with UNSPECIFIED specs, giving their natural heights whatever the
     * parent's size. For example, topHeight 600 and bottomHeight 200 give scrollRange 400 and
     * collapseRange 200; the refresh view gets topHeight as its header offset.
     */
    public void measureHeaders() {
        int measureSpec1 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int measureSpec2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        topHideLayout.measure(measureSpec1, measureSpec2);
        topHeight = topHideLayout.getMeasuredHeight();

        measureSpec1 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        measureSpec2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        topHideLayout1.measure(measureSpec1, measureSpec2);

        bottomHeight = topHideLayout1.getMeasuredHeight();

        scrollRange = topHeight - bottomHeight;
        collapseRange = bottomHeight;
        refreshLayout.setHeaderOffset(topHeight);

        // Moves to the resting position that the scroll listener maps to the collapsed layout.
        refreshLayout.smoothScrollTo(-topHeight);

    }
    /**
     * Sets the panel VISIBLE before the animation so the slide is seen, moving it from the screen
     * height to 0 in 300 ms.
     */
    public void showRemarks() {
        remarkExpanded = true;
        remarkMoreLayout.setVisibility(View.VISIBLE);
        TranslateAnimation intoAnimation = new TranslateAnimation(0, 0, AppUtil.getScreenHeight(context), 0);
        intoAnimation.setDuration(300);
        remarkMoreContainer.startAnimation(intoAnimation);
    }

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_jingjicai_analysis);
        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                scheduleId = bundle.getString("scheduleId");
                String title = bundle.getString("title");
                tabIndex = bundle.getInt("tabIndex", 0);
                gameModel = (JcListItemNewModel) bundle.getSerializable("gameModel");
            }
        }

        // Display options for the team badges, built from the given drawable.
        imageOptions = AppUtil.createDisplayOptions(R.drawable.game_sporttreyfootball);
    }

    /**
     * Moves the pager without loading; callers pair it with showCurrentTab.
     */
    public void setCurrentTab(int tab) {
        tabIndex = tab;
        contentPager.setToScreen(tabIndex);
    }

    /**
     * Places the team names and score with layout() according to y, the header position shifted by
     * scrollRange. The range -collapseRange to 0 interpolates, values above 0 pin the expanded
     * state, and values at or below -collapseRange give the collapsed state. The title, back text
     * and top header fade with fill-after alpha animations.
     */
    public void applyScrollOffset(int y) {
        if (y <= 0 && y > -collapseRange) {
            // header partially collapsed: interpolate team names and score
            y = Math.abs(y);
            float density = AppUtil.getScreenDensity(context);
            int screenWidth = AppUtil.getScreenWidth(context);
            // For example, collapseRange 200 and y 50 give alpha 0.25 and startAlpha 0.75; grey
            // level 191 is hex "bf", so the colour is "#bfbfbf", and a single hex digit such as
            // "a" is padded to "0a".
            float alpha = (float) y / collapseRange;
            float startAlpha = 1.0f - alpha;
            int languangeColornum = (int) (255 * startAlpha);
            String languangeColornumText = Integer.toHexString(languangeColornum);
            if (languangeColornumText.length() == 1) {
                languangeColornumText = "0" + languangeColornumText;
            }

            String colorStr = "#" + languangeColornumText + languangeColornumText + languangeColornumText;
            int endColor = Color.parseColor(colorStr);

            int w = homeTeamText.getWidth();
            int h = homeTeamText.getHeight();

            float margin = density * 10;
            // startZ is the vertical travel. With back 120, collapseRange 200, h 50 and margin 30,
            // startZ is 195; translationY runs from 240 at startAlpha 0 to 93 at 0.75.
            int startZ = (int) (collapseRange - margin + h / 2);
            int endX = screenWidth / 3 - w;
            int sixthWidth = screenWidth / 6;
            int startX = sixthWidth - w / 2;
            int edgeOffset = screenWidth / 24;
            // The home name moves from centred on one sixth of the width at startAlpha 0 to endX
            // plus a 24th at 1; for width 1080 and w 200 that is 80 to 205, and 173 at 0.75.
            int translationX = (int) (startX + (endX - startX + edgeOffset) * startAlpha);
            int translationY = (int) (backButton.getHeight() + collapseRange - h - margin - startZ * startAlpha);

            homeTeamText.layout(translationX, translationY, translationX + w, translationY + h);
            homeTeamText.setTextColor(endColor);

            w = guestTeamText.getWidth();
            h = guestTeamText.getHeight();

            startZ = (int) (collapseRange - margin + h / 2);
            // The guest name mirrors this around five sixths: startX 800, and 800 - 125 * 0.75
            // gives 706 at startAlpha 0.75.
            startX = sixthWidth * 5 - w / 2;
            translationX = (int) (startX - (startX - sixthWidth * 4 + edgeOffset) * startAlpha);
            translationY = (int) (backButton.getHeight() + collapseRange - margin - h - startZ * startAlpha);
            guestTeamText.layout(translationX, translationY, translationX + w, translationY + h);
            guestTeamText.setTextColor(endColor);


            w = scoreText.getWidth();
            h = scoreText.getHeight();

            float scoreMargin = density * 5;
            // The score spans the full width and rises from below the status line at startAlpha 0
            // to about half the back button's height at 1.
            startZ = (int) (backButton.getHeight() / 2 + statusText.getHeight() + scoreMargin + h / 2);
            translationY = (int) (backButton.getHeight() + statusText.getHeight() + scoreMargin - startZ * startAlpha);
            scoreText.layout(0, translationY, screenWidth, translationY + h);
            scoreText.setTextColor(endColor);

            // Fades from the last alpha to the new one and keeps the result, so the title and back
            // text are fully shown as the header collapses.
            AlphaAnimation animation = new AlphaAnimation(fadeAlpha, alpha);
            animation.setFillAfter(true);
            fadeAlpha = alpha;
            backText.startAnimation(animation);
            titleTextView.startAnimation(animation);
            topHideLayout.startAnimation(animation);
        } else if (y > 0) {
            // header fully expanded
            y = Math.abs(y);
            float density = AppUtil.getScreenDensity(context);
            int screenWidth = AppUtil.getScreenWidth(context);
            // Same geometry with startAlpha fixed at 1, so positions and white text match y = 0
            // however far the header is pulled down.
            float startAlpha = 1.0f;
            int languangeColornum = (int) (255 * startAlpha);
            String languangeColornumText = Integer.toHexString(languangeColornum);
            if (languangeColornumText.length() == 1) {
                languangeColornumText = "0" + languangeColornumText;
            }

            String colorStr = "#" + languangeColornumText + languangeColornumText + languangeColornumText;
            int endColor = Color.parseColor(colorStr);

            int w = homeTeamText.getWidth();
            int h = homeTeamText.getHeight();

            float margin = density * 10;
            int startZ = (int) (collapseRange - margin + h / 2);
            int endX = screenWidth / 3 - w;
            int sixthWidth = screenWidth / 6;
            int startX = sixthWidth - w / 2;
            int edgeOffset = screenWidth / 24;
            int translationX = (int) (startX + (endX - startX + edgeOffset) * startAlpha);
            int translationY = (int) (backButton.getHeight() + collapseRange - h - margin - startZ * startAlpha);

            homeTeamText.layout(translationX, translationY, translationX + w, translationY + h);
            homeTeamText.setTextColor(endColor);

            w = guestTeamText.getWidth();
            h = guestTeamText.getHeight();

            startZ = (int) (collapseRange - margin + h / 2);
            startX = sixthWidth * 5 - w / 2;
            translationX = (int) (startX - (startX - sixthWidth * 4 + edgeOffset) * startAlpha);
            translationY = (int) (backButton.getHeight() + collapseRange - h - margin - startZ * startAlpha);
            guestTeamText.layout(translationX, translationY, translationX + w, translationY + h);
            guestTeamText.setTextColor(endColor);


            w = scoreText.getWidth();
            h = scoreText.getHeight();

            float scoreMargin = density * 5;
            startZ = (int) (backButton.getHeight() / 2 + statusText.getHeight() + scoreMargin + h / 2);
            translationY = (int) (backButton.getHeight() + statusText.getHeight() + scoreMargin - startZ * startAlpha);
            scoreText.layout(0, translationY, screenWidth, translationY + h);
            scoreText.setTextColor(endColor);

            // Fully expanded header hides the title, back text and top header.
            float alpha = 0.0f;
            AlphaAnimation animation = new AlphaAnimation(fadeAlpha, alpha);
            animation.setFillAfter(true);
            fadeAlpha = alpha;
            backText.startAnimation(animation);
            titleTextView.startAnimation(animation);
            topHideLayout.startAnimation(animation);
        } else {
            // header fully collapsed: follow the scroll position
            int screenWidth = AppUtil.getScreenWidth(context);
            float density = AppUtil.getScreenDensity(context);
            y = Math.abs(y);
            int w = homeTeamText.getWidth();
            int h = homeTeamText.getHeight();
            int sixthWidth = screenWidth / 6;
            int translationX = sixthWidth - w / 2;
            float margin = density * 10;
            // Simplifies to back - h - margin + |y|; at y = -collapseRange this equals the partial
            // band at startAlpha 0, and further pulling moves the names down one pixel per pixel.
            int translationY = (int) (backButton.getHeight() + collapseRange - h - margin + y - collapseRange);
            homeTeamText.layout(translationX, translationY, translationX + w, translationY + h);
            // Black matches the colour the fade reaches at startAlpha 0, so nothing jumps at the
            // band edge.
            homeTeamText.setTextColor(Color.BLACK);

            w = guestTeamText.getWidth();
            h = guestTeamText.getHeight();
            translationX = sixthWidth * 5 - w / 2;
            translationY = (int) (backButton.getHeight() + collapseRange - h - margin + y - collapseRange);
            guestTeamText.layout(translationX, translationY, translationX + w, translationY + h);
            guestTeamText.setTextColor(Color.BLACK);

            w = scoreText.getWidth();
            h = scoreText.getHeight();
            // The score follows the same scroll as the names, staying just below the status line.
            translationY = (int) (backButton.getHeight() + statusText.getHeight() + (density * 5) + y - collapseRange);
            scoreText.layout(0, translationY, screenWidth, translationY + h);
            scoreText.setTextColor(Color.BLACK);

            // Removes the fill-after fades from the title, back text and top header.
            backText.clearAnimation();
            titleTextView.clearAnimation();
            topHideLayout.clearAnimation();
        }
    }
}
