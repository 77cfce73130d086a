/*
 * Shows a match header above three swipeable pages of articles for one game, choosing the page set
 * from the game type. AppInit reads issue and gameName from the intent; ViewInit builds three
 * GameModel entries and one GroupNewsView per entry inside the ScrollLayout; ViewListen keeps tabs
 * and swipes in step, routes pull-to-refresh to the shown page and lazily loads it. Every page
 * reports its data through one shared callback, which stores the response and redraws the header
 * through updateMatchInfo. DataListen starts a one-second Timer whose ticks pass through a Handler
 * to refresh the shown page, and finish and releaseResources both cancel it.
 */
package com.brarevio.lotteryman;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.listen.ObjectCallback;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.model.ArticleGroupModel;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.JcDataItem;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.DateUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.GroupNewsView;
import com.brarevio.lottery.view.NewsView;
import com.brarevio.lottery.view.PullToRefreshViewForViewPaper;
import com.brarevio.lottery.view.ScrollLayout;
import com.brarevio.lottery.view.TabView;
import com.brarevio.lottery.view.TopView;

import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

public class ArticleGroupActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Image options built in AppInit with the default_zq placeholder, used for both team badges.
     */
    private DisplayImageOptions imageOptions;
    /**
     * Ticks once a second from DataListen; cancelled and nulled in finish and releaseResources.
     */
    private Timer refreshTimer;
    private TopView topView;
    private String issue = "";
    private String gameName = "";
    /**
     * Last response from any page; the header binders read its addition.systime.
     */
    private BaseDataModel<ArticleGroupModel> dataModel = new BaseDataModel<>();
    /**
     * Model of that response; its sprotterylist and team picture URLs feed the header.
     */
    private ArticleGroupModel articleModel = new ArticleGroupModel();
    /**
     * Three entries built in ViewInit; a tab or screen index is used directly as an index into
     * this list, so its order must match the tabs and pages.
     */
    private ArrayList<GameModel> games = new ArrayList<GameModel>();

    private PullToRefreshViewForViewPaper pullRefreshView;
    private TabView tabView;
    private ScrollLayout pager;
    private ArrayList<GroupNewsView> newsViews = new ArrayList<GroupNewsView>();

    /**
     * Loads page 1 of the shown page the first time it is displayed; children that are not
     * GroupNewsView are skipped.
     */
    private void loadCurrentNewsIfNeeded() {
        View childView = pager.getChildAt(pager.getCurScreen());
        if (childView instanceof GroupNewsView) {
            GroupNewsView newsView = (GroupNewsView) childView;
            if (!newsView.getIsloaded()) {
                newsView.loadPage(1);
            }
        }
    }

    @Override
    public void finish() {
        // Stops the timer before the activity closes so no more ticks reach the handler; nulling
        // it makes a later releaseResources skip the cancel.
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            System.gc();
        } catch (Exception e) {
        }
        super.finish();
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity, so
     * messages sent from the Timer thread are handled there, where view calls are allowed.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Refreshes the shown page's list on each tick when that page is a NewsView; other
            // children are left alone.
            View view = pager.getChildAt(pager.getCurScreen());
            if (view instanceof NewsView) {
                GroupNewsView newView = (GroupNewsView) view;
                newView.refreshList();
            }
            super.handleMessage(msg);
        }
    };

    public void updateMatchInfo() {
        try {
            // getGameType's result picks the binder: 4 uses the Sporttrey307, 306 or 309 entries,
            // any other value the Sporttrey301 entry. Exceptions from either binder, such as a
            // systime without a dot, are only printed here, leaving the header partly filled.
            int playId = GameListUtil.getGameType(gameName);
            if (playId == 4) {
                bindSporttreyMatch();
            } else {
                bindFootballMatch();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
        }
    }

    @Override
    protected void DataListen() {
        refreshTimer = new Timer();
        // Starts at once and repeats every 1000 ms on the Timer's own thread, so the task only
        // posts a message and leaves view work to the handler.
        refreshTimer.schedule(new java.util.TimerTask() {
            @Override
            public void run() {
                handler.sendEmptyMessage(0);
            }
        }, 0, 1000);
    }

    @Override
    protected void releaseResources() {
        // Same shutdown as finish; whichever runs first cancels the timer and the other finds it
        // null.
        try {
            if (refreshTimer != null) {
                refreshTimer.cancel();
                refreshTimer = null;
            }
            System.gc();
        } catch (Exception e) {
        }
    }

    @Override
    protected void ViewInit() {

        topView = (TopView) findViewById(R.id.topViewDaren);
        topView.setTitle("达人预测");
        topView.setBackBtn("");

        pullRefreshView = (PullToRefreshViewForViewPaper) findViewById(R.id.pullToRefreshView);
        tabView = (TabView) findViewById(R.id.tabView);
        pager = (ScrollLayout) findViewById(R.id.viewPager);
        try {
            // playId 4 builds the codes Sporttrey307, 306 and 309; any other value builds
            // Sporttrey305, FootballAsian and FootballOverdown. Tab labels, games and pages are
            // added in the same order so one index addresses all three.
            int playId = GameListUtil.getGameType(gameName);
            if (playId == 4) {
                String[] tabDatas = new String[]{"胜负", "让分胜负", "大小分"};

                {
                    GameModel game = new GameModel();
                    game.gameCode = "Sporttrey307";
                    game.gameName = "竞彩足球";
                    this.games.add(game);
                }
                {
                    GameModel game = new GameModel();
                    game.gameCode = "Sporttrey306";
                    game.gameName = "亚盘";
                    this.games.add(game);
                }
                {
                    GameModel game = new GameModel();
                    game.gameCode = "Sporttrey309";
                    game.gameName = "大小球";
                    this.games.add(game);
                }

                tabView.setData(tabDatas);

                // One GroupNewsView per game, added in the same order to the pager and to
                // newsViews; ViewListen later wires listeners through newsViews.
                for (int i = 0; i < games.size(); i++) {
                    GroupNewsView newsView = null;
                    if (i == 0) {
                        newsView = new GroupNewsView(context, games.get(i), this.issue);
                    } else {
                        newsView = new GroupNewsView(context, games.get(i), this.issue);
                    }
                    pager.addView(newsView);
                    newsViews.add(newsView);

                }
            } else {
                String[] mDatas = new String[]{"单关", "亚盘", "大小球"};

                {
                    GameModel game = new GameModel();
                    game.gameCode = "Sporttrey305";
                    game.gameName = "竞彩足球";
                    this.games.add(game);
                }
                {
                    GameModel game = new GameModel();
                    game.gameCode = "FootballAsian";
                    game.gameName = "亚盘";
                    this.games.add(game);
                }
                {
                    GameModel game = new GameModel();
                    game.gameCode = "FootballOverdown";
                    game.gameName = "大小球";
                    this.games.add(game);
                }

                tabView.setData(mDatas);

                for (int i = 0; i < games.size(); i++) {
                    GroupNewsView newsView = null;
                    if (i == 0) {
                        newsView = new GroupNewsView(context, games.get(i), this.issue);
                    } else {
                        newsView = new GroupNewsView(context, games.get(i), this.issue);
                    }
                    pager.addView(newsView);
                    newsViews.add(newsView);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Header views are looked up after the pages; they are public fields written by the two
        // bind methods.
        topLayout = (View) findViewById(R.id.articleGroupTopLv);
        leagueText = (TextView) findViewById(R.id.leagueTv);
        issueText = (TextView) findViewById(R.id.issueTv);
        timeText = (TextView) findViewById(R.id.timeTv);
        resultText = (TextView) findViewById(R.id.resultTv);
        statusText = (TextView) findViewById(R.id.statusTv);
        hostText = (TextView) findViewById(R.id.hostTv);
        concedeText1 = (TextView) findViewById(R.id.concedeTv1);
        guestText = (TextView) findViewById(R.id.guestTv);
        concedeText2 = (TextView) findViewById(R.id.concedeTv2);
        hostPic = (ImageView) findViewById(R.id.hostPicIv);
        guestPic = (ImageView) findViewById(R.id.guestPicIv);
        hostTag = (ImageView) findViewById(R.id.hostTag);
        guestTag = (ImageView) findViewById(R.id.guestTag);

        // A zero-size UNSPECIFIED spec lets the header measure to its natural height, which
        // becomes the pull-to-refresh header offset so the list starts below it.
        int width = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        topLayout.measure(width, height);
        topHeight = topLayout.getMeasuredHeight();

        pullRefreshView.setHeaderOffset(topHeight);
    }

    @Override
    protected void ViewListen() {
        tabView.setMyClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Ends any header or footer refresh still shown from the previous page before
                // switching.
                ArticleGroupActivity.this.pullRefreshView.onHeaderRefreshComplete();
                ArticleGroupActivity.this.pullRefreshView.onFooterRefreshComplete();

                // The tab's tag is its index as text and serves both as screen number and as games
                // index.
                int pos = Integer.parseInt(v.getTag().toString());
                pager.scrollToScreen(pos);
                loadCurrentNewsIfNeeded();
                // Concede fields show only for Sporttrey305 or Sporttrey306: tab 0 in the football
                // set, tab 1 in the playId-4 set.
                if (games.get(pos).gameCode.equals("Sporttrey305") || games.get(pos).gameCode.equals("Sporttrey306")) {
                    concedeText1.setVisibility(View.VISIBLE);
                    concedeText2.setVisibility(View.VISIBLE);
                } else {
                    concedeText1.setVisibility(View.GONE);
                    concedeText2.setVisibility(View.GONE);
                }
            }
        });

        pager.setOnScreenChangedListener(new OnNumberListener() {
            @Override
            public void onNumber(int whichScreen) {
                ArticleGroupActivity.this.pullRefreshView.onHeaderRefreshComplete();
                ArticleGroupActivity.this.pullRefreshView.onFooterRefreshComplete();
                // Swipes come here rather than through the tab click, so the tab highlight is set
                // by hand, then the page is lazily loaded.
                tabView.setSelected(whichScreen);
                loadCurrentNewsIfNeeded();

                if (games.get(whichScreen).gameCode.equals("Sporttrey305") || games.get(whichScreen).gameCode.equals("Sporttrey306")) {
                    concedeText1.setVisibility(View.VISIBLE);
                    concedeText2.setVisibility(View.VISIBLE);
                } else {
                    concedeText1.setVisibility(View.GONE);
                    concedeText2.setVisibility(View.GONE);
                }
            }
        });

        // These two listeners and the data callback below are shared by every page, so each page's
        // finish reaches the same pull-to-refresh view.
        OnRetryListener onLoadMoreFinish = new OnRetryListener() {

            @Override
            public void onRetry() {
                pullRefreshView.onFooterRefreshComplete();
            }
        };
        OnRetryListener onRefreshFinish = new OnRetryListener() {

            @Override
            public void onRetry() {
                pullRefreshView.onHeaderRefreshComplete();
            }
        };
        ObjectCallback listener = new ObjectCallback() {

            @Override
            public void onResult(final Object responseObj) {
                // A null response leaves the header and stored model as they were.
                if (responseObj == null) {
                    return;
                }

                // Unchecked cast: the response must be a BaseDataModel of ArticleGroupModel or a
                // ClassCastException is thrown here. Since all pages share this callback, the last
                // page to answer sets the header.
                dataModel = (BaseDataModel<ArticleGroupModel>) responseObj;
                articleModel = dataModel.model;

                updateMatchInfo();
            }
        };

        // Each page gets the same three listeners.
        for (GroupNewsView newsView : this.newsViews) {
            newsView.setOnLoadMoreFinishListener(onLoadMoreFinish);
            newsView.setOnRefreshFinishListener(onRefreshFinish);
            newsView.setOnDataBackListener(listener);
        }

        pullRefreshView.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh() {
                // Pull-to-refresh acts on the shown page only; the cast relies on every pager
                // child being a GroupNewsView, as ViewInit adds them.
                View childView = pager.getChildAt(pager.getCurScreen());
                ((GroupNewsView) childView).refresh();
            }
        });
        pullRefreshView.setOnLoadMoreListener(new OnConfirmListener() {

            @Override
            public void onConfirm() {
                // Load-more also goes to the shown page only, with the same cast.
                View childView = pager.getChildAt(pager.getCurScreen());
                ((GroupNewsView) childView).loadMore();
            }
        });

        // Opens the page matching the incoming gameName; Sporttrey305 and unknown codes keep the
        // pager's current screen. A null gameName throws on the first equals, which is caught, so
        // the concede setup below is skipped too.
        try {
            if (gameName.equals("Sporttrey307")) {
                this.tabView.setSelected(0);
                this.pager.setToScreen(0);
            } else if (gameName.equals("Sporttrey306")) {
                this.tabView.setSelected(1);
                this.pager.setToScreen(1);
            } else if (gameName.equals("Sporttrey309")) {
                this.tabView.setSelected(2);
                this.pager.setToScreen(2);
            } else if (gameName.equals("FootballAsian")) {
                this.tabView.setSelected(1);
                this.pager.setToScreen(1);
            } else if (gameName.equals("FootballOverdown")) {
                this.tabView.setSelected(2);
                this.pager.setToScreen(2);
            }

            // Initial concede visibility follows gameName itself, e.g. FootballAsian hides both
            // fields.
            if (gameName.equals("Sporttrey305") || gameName.equals("Sporttrey306")) {
                concedeText1.setVisibility(View.VISIBLE);
                concedeText2.setVisibility(View.VISIBLE);
            } else {
                concedeText1.setVisibility(View.GONE);
                concedeText2.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs after the initial screen is chosen, so it loads page 1 of that page unless already
        // loaded.
        loadCurrentNewsIfNeeded();
    }

    /**
     * Natural height of the header block, measured in ViewInit.
     */
    private int topHeight = 0;
    public View topLayout;
    public TextView leagueText;
    public TextView issueText;
    public TextView timeText;
    public ImageView hostPic;
    public ImageView guestPic;
    public ImageView hostTag;
    public ImageView guestTag;
    public TextView resultText;
    public TextView statusText;
    public TextView hostText;
    public TextView concedeText1;
    public TextView guestText;
    public TextView concedeText2;

    public void bindSporttreyMatch() {

        // A null list leaves the header unchanged.
        if (articleModel.sprotterylist != null) {
            for (JcDataItem item : articleModel.sprotterylist) {
                // Only the first entry with one of these codes is bound; the break at the end
                // stops the loop.
                if (item.GameName.equals("Sporttrey306") || item.GameName.equals("Sporttrey307") || item.GameName.equals("Sporttrey309")) {
                    leagueText.setText(item.LeagueName);
                    issueText.setText(item.IssueShort);

                    // MatchTime has a T between date and time; after replacing it with a space,
                    // the full text is parsed.
                    String matchTimeStr = item.MatchTime.replace("T", " ");
                    Date matchTime = DateUtil.parseDate(matchTimeStr, "yyyy-MM-dd HH:mm:ss");
                    // Keeps text after the first '-' up to the last ':', which drops the year and
                    // the seconds from the shown time.
                    matchTimeStr = matchTimeStr.substring(matchTimeStr.indexOf("-") + 1, matchTimeStr.lastIndexOf(":"));
                    timeText.setText(matchTimeStr);

                    // A null or empty score shows VS.
                    if (item.FullScore == null || item.FullScore.length() <= 0) {
                        resultText.setText("VS");
                    } else {
                        resultText.setText(item.FullScore);
                    }

                    String systimeStr = dataModel.addition.systime;
                    // The text before the last '.' in systime is parsed; with no '.', substring(0,
                    // -1) throws and updateMatchInfo catches it.
                    Date systime = DateUtil.parseDate(systimeStr.substring(0, systimeStr.lastIndexOf(".")).replace("T", " "), "yyyy-MM-dd HH:mm:ss");
                    // Eight hours, 8*60*60*1000 = 28,800,000 ms, are added to the server time
                    // before it is compared with the match time.
                    Date systime2 = new Date(systime.getTime() + 8 * 60 * 60 * 1000);
                    // A shifted server time after the match time hides the status label; an equal
                    // or earlier one shows it with its text.
                    if (systime2.getTime() - matchTime.getTime() > 0) {
                        statusText.setVisibility(View.GONE);
                    } else {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("未开场");
                    }

                    // In this binder the guest team name and picture fill the host-named views and
                    // the home team the guest-named ones, with the tag images set to match.
                    hostText.setText(item.GuestTeamName);
                    guestText.setText(item.HomeTeamName);
                    ImageLoader.getInstance().displayImage(articleModel.guestteampic, hostPic, imageOptions);
                    ImageLoader.getInstance().displayImage(articleModel.hometeampic, guestPic, imageOptions);
                    hostTag.setImageResource(R.drawable.guest_tag);
                    guestTag.setImageResource(R.drawable.host_tag_f);
                    // Only Sporttrey306 writes concedeText2: a positive value gets a plus sign and
                    // the second theme colour, zero or negative shows as is in green, e.g. 1 gives
                    // (+1).
                    if (item.GameName.equals("Sporttrey306")) {
                        if (item.Concede > 0) {
                            concedeText2.setText("(+" + item.Concede + ")");

                            int color = context.getResources().getColor(R.color.second_theme_color);
                            concedeText2.setTextColor(color);
                        } else {
                            concedeText2.setText("(" + item.Concede + ")");
                            int color = context.getResources().getColor(R.color.color_green_429a12);
                            concedeText2.setTextColor(color);
                        }
                    }
                    break;
                }
            }
        }
    }


    public void bindFootballMatch() {

        if (articleModel.sprotterylist != null) {
            for (JcDataItem item : articleModel.sprotterylist) {
                // Uses only the first Sporttrey301 entry; time, score and status follow the same
                // steps as bindSporttreyMatch.
                if (item.GameName.equals("Sporttrey301")) {
                    leagueText.setText(item.LeagueName);
                    issueText.setText(item.IssueShort);

                    String matchTimeStr = item.MatchTime.replace("T", " ");
                    Date matchTime = DateUtil.parseDate(matchTimeStr, "yyyy-MM-dd HH:mm:ss");
                    matchTimeStr = matchTimeStr.substring(matchTimeStr.indexOf("-") + 1, matchTimeStr.lastIndexOf(":"));
                    timeText.setText(matchTimeStr);

                    if (item.FullScore == null || item.FullScore.length() <= 0) {
                        resultText.setText("VS");
                    } else {

                        resultText.setText(item.FullScore);
                    }

                    // Same systime parsing and eight-hour shift as bindSporttreyMatch; a systime
                    // without '.' throws here.
                    String systimeStr = dataModel.addition.systime;
                    Date systime = DateUtil.parseDate(systimeStr.substring(0, systimeStr.lastIndexOf(".")).replace("T", " "), "yyyy-MM-dd HH:mm:ss");
                    Date systime2 = new Date(systime.getTime() + 8 * 60 * 60 * 1000);
                    if (systime2.getTime() - matchTime.getTime() > 0) {
                        statusText.setVisibility(View.GONE);
                    } else {
                        statusText.setVisibility(View.VISIBLE);
                        statusText.setText("未开场");
                    }

                    // Here the home team fills the host views and the guest team the guest views.
                    hostText.setText(item.HomeTeamName);
                    guestText.setText(item.GuestTeamName);
                    ImageLoader.getInstance().displayImage(articleModel.hometeampic, hostPic, imageOptions);
                    ImageLoader.getInstance().displayImage(articleModel.guestteampic, guestPic, imageOptions);
                    // Writes concedeText1; the int cast drops any fraction toward zero, so 2 shows
                    // (+2) in the theme colour and 0 shows (0) in green.
                    if (item.Concede > 0) {
                        concedeText1.setText("(+" + (int) item.Concede + ")");

                        int color = context.getResources().getColor(R.color.second_theme_color);
                        concedeText1.setTextColor(color);
                    } else {

                        concedeText1.setText("(" + (int) item.Concede + ")");

                        int color = context.getResources().getColor(R.color.color_green_429a12);
                        concedeText1.setTextColor(color);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_articlegroup);
        // getStringExtra gives null when an extra is absent; ViewInit and ViewListen read issue
        // and gameName, so this must run before them.
        issue = this.getIntent().getStringExtra("issue");
        gameName = this.getIntent().getStringExtra("gameName");


        // These options give team badges the default_zq placeholder while they load.
        imageOptions = AppUtil.createDisplayOptions(R.drawable.default_zq);
        AppUtil.createDisplayOptions(R.drawable.default_lq);
    }
}
