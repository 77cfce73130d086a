/*
 * Shows a match analysis view built from a briefing model passed to setData, plus extra records it
 * fetches by scheduleId and team ids. Three tab titles switch between three panels, and five
 * headers open or close sections: Confrontation records, home and guest History, Futrue fixtures,
 * and handicap versions of the first ones, which come from separate requests that carry a company
 * id. Callers set scheduleId, sclassId and the briefing data, then call loadAll once; it runs
 * refreshAll and loadDetailData, and setGameModel may build the chart and odds views earlier from
 * a list item. Each section is filled at most once through the section*Loaded flags and can be
 * fetched again through filter dialogs, whose choices are kept in the filter* fields and routed by
 * position through applyFilter. The proportion bars and the loadingDialog field are shared by
 * several of these paths, so whichever writes last decides what is shown.
 */
package com.brarevio.lottery.jcanalysis;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import common.app.ui.listener.FilterListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.JcBetBriefingDataModel;
import com.brarevio.lottery.model.JcListItemNewModel;
import com.brarevio.lottery.model.MatchListModel;
import com.brarevio.lottery.model.SportteryDetailModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ChooseDialog;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A LinearLayout that inflates its layout into itself and handles every click it wires up in
 * onClick, which dispatches on the clicked view's id. The six filter buttons, three tab titles and
 * five section headers all share this one listener.
 */
public class JcAnalysisTabSel1 extends LinearLayout implements View.OnClickListener {
    /**
     * Sent as the scheduleId parameter by loadDetailData, loadConfrontationRecords and
     * loadConfrontationOdds. It must be set before loadAll, because loadAll starts the detail
     * request straight away.
     */
    private String scheduleId;
    /**
     * Sent as the sclass parameter only when the first int argument of a records or odds loader is
     * non-zero. That argument receives the type chosen in a filter dialog, so with the default 0
     * the parameter is left out.
     */
    private int sclassId = 0;
    private Context context = null;
    private LayoutInflater inflater = null;
    protected ScrollView scrollView;
    /**
     * Source of the team names, team ids, MatchTime and the Confrontation, History and Futrue
     * lists. loadConfrontation, loadHistory and the records and odds loaders read
     * briefingData.model without a null check, so they may run only after setData has been given a
     * non-null value.
     */
    private BaseDataModel<JcBetBriefingDataModel> briefingData;
    /**
     * Last parsed detail response. It is stored even when its status is non-zero. loadDetailData
     * applies it to odds views that already exist, and setGameModel and refreshAll apply it to
     * odds views they create after it has arrived.
     */
    private BaseDataModel<SportteryDetailModel> detailData;
    /**
     * Index i of these four arrays belongs to one collapsible section: 0 is the tabSel2 header, 1
     * is tabSel3 and 2 is tabSel5. Clicking headerLayouts[i] toggles contentLayouts[i] and
     * switches arrowImages[i] between the down and up drawables.
     */
    private RelativeLayout [] headerLayouts;
    private ImageView [] arrowImages;
    private View [] dividerViews;
    private LinearLayout [] contentLayouts;
    /**
     * Each flag is set at the start of its loader, so loadConfrontation, loadHistory and
     * loadFuture each build their section at most once per view. This holds whether a header click
     * or one of refreshAll's delayed messages triggers them; later changes go through applyFilter
     * instead.
     */
    boolean section1Loaded = false, section2Loaded = false, section3Loaded = false;
    //齐胜平
    private int filterZs2Type, filterZs2Count,filterZs2Venue,filterZs2Company = 0;
    /**
     * Saved dialog choices for positions 3, 4 and 5, like the Zs2 set above. Only the company
     * field has an explicit initializer, but int fields default to 0 anyway, so every choice
     * starts at 0. The loaders send those defaults as count 10 and companyId 1.
     */
    private int filterZs31Type, filterZs31Count,filterZs31Venue,filterZs31Company = 0;
    private int filterZs32Type, filterZs32Count,filterZs32Venue,filterZs32Company = 0;
    /**
     * Chart added to chart31 by whichever of setGameModel or refreshAll runs first. Once the chart
     * exists, refreshAll only passes the new model to it through setBdModel.
     */
    private JcHistoryChartView briefingView;
    /**
     * Odds views of kind 0 and 1, placed in cyCantainer0 and cyCantainer1. Each is created once,
     * like briefingView, and receives the briefing model and, when present, detailData.model.
     */
    private BettingBriefingView oddsViewFirst;
    private BettingBriefingView oddsViewSecond;
    /**
     * Progress dialog field shared by all four records and odds loaders. Each pre task that shows
     * a dialog overwrites it, and each result handler dismisses whatever it holds at that moment.
     */
    protected ProgressDialog loadingDialog;
    private View filterPanel2;
    private TextView filter2Title1;
    private TextView filter2Title2;
    private View filterBtn2;
    private View noData2;
    private LinearLayout list2;
    /**
     * The three proportion bars and their percent labels, written only by updateProportionBars.
     * Their widths are set in pixels from the screen width.
     */
    private LinearLayout winBar;
    private LinearLayout standoffBar;
    private LinearLayout loseBar;
    private TextView  winPercentText;
    private TextView  standoffPercentText;
    private TextView  losePercentText;
    private View jfView2;
    private LinearLayout chart31;
    private View filterPanel31;
    private TextView title31Home;
    private TextView title31Guest;
    private View filterBtn31;
    private TextView noData31Text;
    private LinearLayout list31;
    private View filterPanel32;
    private TextView title32Home;
    private TextView title32Guest;
    private View filterBtn32;
    private TextView noData32Text;
    private LinearLayout list32;
    /**
     * Choices for positions 0, 1 and 2, saved by the dialog listeners and passed back as the
     * dialog's starting values. filter2Count, filter31Count and filter32Count also go to
     * buildSummaryHtml as its last argument, which selects the venue label.
     */
    private int filter2Type;
    private int filter2Count;
    private int filter2Venue;
    private int filter31Type;
    private int filter31Count;
    private int filter31Venue;
    private int filter32Type;
    private int filter32Count;
    private int filter32Venue;
    private LinearLayout cyCantainer0;
    private LinearLayout cyCantainer1;
    /**
     * Shows the concede value of the Sporttrey301 entry in detailData; updateHandicapText sets its
     * text and color.
     */
    private TextView cyRqspfrq;

    private View filterPanelZs2;
    private TextView titleZs2Home, titleZs2Guest;
    private View filterBtnZs2;
    private View noDataZs2;
    private LinearLayout listZs2;
    private View filterPanelZs31, filterPanelZs32;
    private TextView titleZs31Home, titleZs31Guest, titleZs32Home, titleZs32Guest;
    private View filterBtnZs31, filterBtnZs32;
    private TextView noDataZs31Text, noDataZs32Text;
    private LinearLayout listZs31, listZs32;

    /**
     * Tab titles and the panels they show share an index: tab1 goes with zjtab, tab2 with zstab
     * and tab3 with cytab. The zs arrays below pair the tabSel2Zs and tabSel3Zs headers with their
     * contents, the same way the three-section arrays above do.
     */
    private TextView [] tabTitles = new TextView[3];
    private View [] tabPanels = new View[3];
    private RelativeLayout zsHeaderLayouts[] = new RelativeLayout[2];
    private ImageView [] zsArrowImages = new ImageView[2];
    private View [] zsDividers = new View[2];
    private LinearLayout [] zsContents = new LinearLayout[2];

    /**
     * Constructor for creating the view in code. initViews runs here, so every view field is
     * assigned before any setter or loader can be called.
     */
    public JcAnalysisTabSel1(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    /**
     * Tab clicks only restyle the titles and swap panels. Header clicks toggle a section and, when
     * it opens, may fill it and scroll. Filter button clicks open a ChooseDialog whose result is
     * saved and then fetched again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The selected tab gets the square_hover background and white text, the other two get
            // square with color 0xff404141, and only the matching panel stays visible. The tab2
            // and tab3 cases do the same with the indexes rotated.
            case R.id.tab1:
                tabTitles[0].setBackgroundResource(R.drawable.square_hover);
                tabTitles[0].setTextColor(Color.WHITE);
                tabTitles[1].setBackgroundResource(R.drawable.square);
                tabTitles[1].setTextColor(0xff404141);
                tabTitles[2].setBackgroundResource(R.drawable.square);
                tabTitles[2].setTextColor(0xff404141);
                tabPanels[0].setVisibility(VISIBLE);
                tabPanels[1].setVisibility(GONE);
                tabPanels[2].setVisibility(GONE);
                break;
            case R.id.tab2:
                tabTitles[1].setBackgroundResource(R.drawable.square_hover);
                tabTitles[1].setTextColor(Color.WHITE);
                tabTitles[0].setBackgroundResource(R.drawable.square);
                tabTitles[0].setTextColor(0xff404141);
                tabTitles[2].setBackgroundResource(R.drawable.square);
                tabTitles[2].setTextColor(0xff404141);
                tabPanels[1].setVisibility(VISIBLE);
                tabPanels[0].setVisibility(GONE);
                tabPanels[2].setVisibility(GONE);
                break;
            case R.id.tab3:
                tabTitles[2].setBackgroundResource(R.drawable.square_hover);
                tabTitles[2].setTextColor(Color.WHITE);
                tabTitles[1].setBackgroundResource(R.drawable.square);
                tabTitles[1].setTextColor(0xff404141);
                tabTitles[0].setBackgroundResource(R.drawable.square);
                tabTitles[0].setTextColor(0xff404141);
                tabPanels[2].setVisibility(VISIBLE);
                tabPanels[1].setVisibility(GONE);
                tabPanels[0].setVisibility(GONE);
                break;
            // Collapsing only hides the content. Expanding also builds the section the first time,
            // guarded by the briefingData check because loadConfrontation reads briefingData.model
            // without one. It then scrolls down if the header sits near the bottom of the screen.
            case R.id.tabSel2:
                if (contentLayouts[0].getVisibility() == View.VISIBLE) {
                    contentLayouts[0].setVisibility(View.GONE);
                    arrowImages[0].setImageResource(R.drawable.down);
                } else {
                    contentLayouts[0].setVisibility(View.VISIBLE);
                    arrowImages[0].setImageResource(R.drawable.up);
                    if (briefingData != null) {
                        loadConfrontation();
                    }
                    scrollToView(v);
                }
                break;
            // The Zs headers only toggle visibility; the odds loaders fill their lists, not this
            // click.
            case R.id.tabSel2Zs:
                if (zsContents[0].getVisibility() == View.VISIBLE) {
                    zsContents[0].setVisibility(View.GONE);
                    zsArrowImages[0].setImageResource(R.drawable.down);
                } else {
                    zsContents[0].setVisibility(View.VISIBLE);
                    zsArrowImages[0].setImageResource(R.drawable.up);
                    scrollToView(v);
                }
                break;
            case R.id.tabSel3:
                if (contentLayouts[1].getVisibility() == View.VISIBLE) {
                    contentLayouts[1].setVisibility(View.GONE);
                    arrowImages[1].setImageResource(R.drawable.down);
                } else {
                    contentLayouts[1].setVisibility(View.VISIBLE);
                    arrowImages[1].setImageResource(R.drawable.up);
                    if (briefingData != null) {
                        loadHistory();
                    }
                    scrollToView(v);
                }
                break;
            case R.id.tabSel3Zs:
                if (zsContents[1].getVisibility() == View.VISIBLE) {
                    zsContents[1].setVisibility(View.GONE);
                    zsArrowImages[1].setImageResource(R.drawable.down);
                } else {
                    // Opening this section also forces both odds filter panels visible, because
                    // the loadOddsRecords result handler shows or hides only the lists and no-data
                    // texts.
                    filterPanelZs31.setVisibility(View.VISIBLE);
                    filterPanelZs32.setVisibility(View.VISIBLE);
                    zsContents[1].setVisibility(View.VISIBLE);
                    zsArrowImages[1].setImageResource(R.drawable.up);
                    scrollToView(v);
                }
                break;
            // Same toggle for the tabSel5 section, which loadFuture fills once.
            case R.id.tabSel5:
                if (contentLayouts[2].getVisibility() == View.VISIBLE) {
                    contentLayouts[2].setVisibility(View.GONE);
                    arrowImages[2].setImageResource(R.drawable.down);
                } else {
                    contentLayouts[2].setVisibility(View.VISIBLE);
                    arrowImages[2].setImageResource(R.drawable.up);
                    if (briefingData != null) {
                        loadFuture();
                    }
                    scrollToView(v);
                }
                break;
            //齐胜平
            case R.id.tabSelContent2ShaixuanBtn:
                // The second argument (0 here, 1 and 2 below, 3 to 5 for the Zs buttons) matches
                // the position values applyFilter dispatches on. -1 is passed as company because
                // applyFilter never uses company for positions 0 to 2.
                ChooseDialog chooseDialog = new ChooseDialog(context, 0, filter2Type, filter2Count, filter2Venue, -1, new FilterListener() {
                    @Override
                    public void onFilterChanged(int position, int type, int count, int venue, int company) {
                        // Saving before applyFilter lets the next dialog open with these choices.
                        // filter2Count is also read when the result handler builds the summary
                        // text.
                        filter2Type = type;
                        filter2Count = count;
                        filter2Venue = venue;
                        applyFilter(position, type, count, venue, company);
                    }
                });
                chooseDialog.show();
                break;
            case R.id.tabSelContent31ShaixuanBtn:
                // Same pattern for the home history filter (position 1) and, below, the guest
                // history filter (position 2).
                ChooseDialog chooseDialog31 = new ChooseDialog(context, 1, filter31Type, filter31Count, filter31Venue, -1, new FilterListener() {
                    @Override
                    public void onFilterChanged(int position, int type, int count, int venue, int company) {
                        filter31Type = type;
                        filter31Count = count;
                        filter31Venue = venue;
                        applyFilter(position, type, count, venue, company);
                    }
                });
                chooseDialog31.show();
                break;
            case R.id.tabSelContent32ShaixuanBtn:
                ChooseDialog chooseDialog32 = new ChooseDialog(context, 2, filter32Type, filter32Count, filter32Venue, -1, new FilterListener() {
                    @Override
                    public void onFilterChanged(int position, int type, int count, int venue, int company) {
                        filter32Type = type;
                        filter32Count = count;
                        filter32Venue = venue;
                        applyFilter(position, type, count, venue, company);
                    }
                });
                chooseDialog32.show();
                break;

            //让球胜平负
            case R.id.tabSelContent2ShaixuanBtnZs:
                // The Zs dialogs also carry the saved company, and the listener stores it so that
                // refreshAll and the next dialog reuse it.
                ChooseDialog chooseDialogZs2 = new ChooseDialog(context, 3, filterZs2Type, filterZs2Count, filterZs2Venue, filterZs2Company, new FilterListener() {
                    @Override
                    public void onFilterChanged(int position, int type, int count, int venue, int company) {
                        filterZs2Type = type;
                        filterZs2Count = count;
                        filterZs2Venue = venue;
                        filterZs2Company = company;
                        applyFilter(position, type, count, venue, company);
                    }
                });
                chooseDialogZs2.show();
                break;
            case R.id.tabSelContent31ShaixuanBtnZs:
                // Positions 4 and 5 lead to loadOddsRecords for the home and guest handicap lists.
                ChooseDialog chooseDialogZs31 = new ChooseDialog(context, 4, filterZs31Type, filterZs31Count, filterZs31Venue, filterZs31Company, new FilterListener() {
                    @Override
                    public void onFilterChanged(int position, int type, int count, int venue, int company) {
                        filterZs31Type = type;
                        filterZs31Count = count;
                        filterZs31Venue = venue;
                        filterZs31Company = company;
                        applyFilter(position, type, count, venue, company);
                    }
                });
                chooseDialogZs31.show();
                break;
            case R.id.tabSelContent32ShaixuanBtnZs:
                ChooseDialog chooseDialogZs32 = new ChooseDialog(context, 5, filterZs32Type, filterZs32Count, filterZs32Venue, filterZs32Company, new FilterListener() {
                    @Override
                    public void onFilterChanged(int position, int type, int count, int venue, int company) {
                        filterZs32Type = type;
                        filterZs32Count = count;
                        filterZs32Venue = venue;
                        filterZs32Company = company;
                        applyFilter(position, type, count, venue, company);
                    }
                });
                chooseDialogZs32.show();
                break;
            default:
                break;
        }
    }

    /**
     * Stores the reference only. Nothing is drawn until loadAll or refreshAll runs or a section
     * header is opened.
     */
    public void setData(BaseDataModel<JcBetBriefingDataModel> briefingData) {
        this.briefingData = briefingData;
    }


    /**
     * Builds the chart and both odds views from a list item model when it carries briefing data,
     * then opens four sections. A null model is ignored.
     */
    public void setGameModel(JcListItemNewModel md) {
        if(md == null) {
            return;
        }

        // Both blocks depend on md.briefingData; without it, only the section visibility below
        // changes.
        if(md.briefingData != null) {
            briefingView = new JcHistoryChartView(context, md);
            chart31.addView(briefingView);
            // The bars start from the model's ConfrointationResultCount totals. loadConfrontation
            // later replaces them with tallies from the Confrontation list through
            // buildSummaryHtml.
            updateProportionBars(md.briefingData.ConfrointationResultCount.win, md.briefingData.ConfrointationResultCount.standoff, md.briefingData.ConfrointationResultCount.lose);
        }

        if (md.briefingData != null) {
            // 初始化
            oddsViewFirst = new BettingBriefingView(context, md, 0);
            cyCantainer0.addView(oddsViewFirst);

            // detailData may already be here if the detail request finished first. Otherwise
            // loadDetailData passes it to these views when it arrives.
            if (detailData != null) {
                oddsViewFirst.setSportteryDetailModel(detailData.model);
            }

            oddsViewSecond = new BettingBriefingView(context, md, 1);
            cyCantainer1.addView(oddsViewSecond);
            if (detailData != null) {
                oddsViewSecond.setSportteryDetailModel(detailData.model);

                //更新让球胜平负显示
                updateHandicapText();
            }
        }

        //默认全部展开
        contentLayouts[0].setVisibility(View.VISIBLE);
        // Setting visibility directly skips onClick, so no loader runs here. The sections are
        // filled by refreshAll's delayed messages or by a later collapse and reopen.
        arrowImages[0].setImageResource(R.drawable.up);
        contentLayouts[1].setVisibility(View.VISIBLE);
        arrowImages[1].setImageResource(R.drawable.up);
        contentLayouts[2].setVisibility(View.VISIBLE);
        arrowImages[2].setImageResource(R.drawable.up);
        // Only the first Zs section and its filter panel open here; the second Zs section stays
        // collapsed until its header is clicked.
        filterPanelZs2.setVisibility(View.VISIBLE);
        zsContents[0].setVisibility(View.VISIBLE);
        zsArrowImages[0].setImageResource(R.drawable.up);
    }

    public void setScheduleId(String scheduleId) {
        this.scheduleId = scheduleId;
    }

    public void setSclassId(int sclassId) {
        this.sclassId = sclassId;
    }

    /**
     * Looks up every view in the inflated layout, wires the click listeners and collapses all five
     * sections. The three-element arrays are allocated here, while the tab and zs arrays come from
     * their field initializers.
     */
    private void initViews() {
        this.headerLayouts = new RelativeLayout[3];
        this.arrowImages = new ImageView[3];
        this.dividerViews = new View[3];
        this.contentLayouts = new LinearLayout[3];
        this.inflater = LayoutInflater.from(context);
        // Inflating with this as root attaches the layout to this view and returns this. So
        // view.findViewById and the plain findViewById calls used for the tabs search the same
        // tree.
        View view = inflater.inflate(R.layout.view_analysis_tab1, this);

        scrollView = (ScrollView) view.findViewById(R.id.scrollView);
        headerLayouts[0] = (RelativeLayout) view.findViewById(R.id.tabSel2);
        headerLayouts[1] = (RelativeLayout) view.findViewById(R.id.tabSel3);
        headerLayouts[2] = (RelativeLayout) view.findViewById(R.id.tabSel5);
        arrowImages[0] = (ImageView) view.findViewById(R.id.tabSelImg2);
        arrowImages[1] = (ImageView) view.findViewById(R.id.tabSelImg3);
        arrowImages[2] = (ImageView) view.findViewById(R.id.tabSelImg5);
        dividerViews[0] = view.findViewById(R.id.tabSelLine2);
        dividerViews[1] = view.findViewById(R.id.tabSelLine3);
        dividerViews[2] = view.findViewById(R.id.tabSelLine5);


        contentLayouts[0] = (LinearLayout) view.findViewById(R.id.tabSelContent2);
        contentLayouts[1] = (LinearLayout) view.findViewById(R.id.tabSelContent3);
        contentLayouts[2] = (LinearLayout) view.findViewById(R.id.tabSelContent5);

        //齐胜平
        filterPanel2 = view.findViewById(R.id.tabSelContent2ShaixuanLv);
        filter2Title1 = (TextView) view.findViewById(R.id.tabSelContent2Tv1);
        filter2Title2 = (TextView) view.findViewById(R.id.tabSelContent2Tv2);
        filterBtn2 = view.findViewById(R.id.tabSelContent2ShaixuanBtn);
        noData2 = view.findViewById(R.id.tabSelContent2NoData);
        view.findViewById(R.id.tabSelContent2NoDataLine);

        list2 = (LinearLayout) view.findViewById(R.id.tabSelContent2List);

        winBar = (LinearLayout) view.findViewById(R.id.hLv6);
        standoffBar = (LinearLayout) view.findViewById(R.id.hLv7);
        loseBar = (LinearLayout) view.findViewById(R.id.hLv8);
        winPercentText = (TextView) view.findViewById(R.id.hTv6);
        standoffPercentText = (TextView) view.findViewById(R.id.hTv7);
        losePercentText = (TextView) view.findViewById(R.id.hTv8);

        jfView2 = view.findViewById(R.id.jfView2);

        chart31 = (LinearLayout) view.findViewById(R.id.tabSelContent31Chart);

        filterPanel31 = view.findViewById(R.id.tabSelContent31ShaixuanLv);
        title31Home = (TextView) view.findViewById(R.id.tabSelContent31Tv1);
        title31Guest = (TextView) view.findViewById(R.id.tabSelContent31Tv2);
        filterBtn31 = view.findViewById(R.id.tabSelContent31ShaixuanBtn);
        noData31Text = (TextView) view.findViewById(R.id.tabSelContent31NoData);
        list31 = (LinearLayout) view.findViewById(R.id.tabSelContent31List);

        filterPanel32 = view.findViewById(R.id.tabSelContent32ShaixuanLv);
        title32Home = (TextView) view.findViewById(R.id.tabSelContent32Tv1);
        title32Guest = (TextView) view.findViewById(R.id.tabSelContent32Tv2);
        filterBtn32 = view.findViewById(R.id.tabSelContent32ShaixuanBtn);
        noData32Text = (TextView) view.findViewById(R.id.tabSelContent32NoData);
        list32 = (LinearLayout) view.findViewById(R.id.tabSelContent32List);
        // The filter buttons of the first three sections share onClick with the tabs and headers.
        filterBtn2.setOnClickListener(this);
        filterBtn31.setOnClickListener(this);
        filterBtn32.setOnClickListener(this);

        tabTitles[0] = (TextView) findViewById(R.id.tab1);
        tabTitles[1] = (TextView) findViewById(R.id.tab2);
        tabTitles[2] = (TextView) findViewById(R.id.tab3);
        tabPanels[0] = findViewById(R.id.zjtab);
        tabPanels[1] = findViewById(R.id.zstab);
        tabPanels[2] = findViewById(R.id.cytab);
        // Only the first panel starts visible, as a tab1 click would leave it.
        tabPanels[0].setVisibility(View.VISIBLE);
        tabPanels[1].setVisibility(View.GONE);
        tabPanels[2].setVisibility(View.GONE);

        //齐胜平结束，让球胜平负开始
        zsHeaderLayouts[0] = (RelativeLayout) view.findViewById(R.id.tabSel2Zs);
        zsHeaderLayouts[1] = (RelativeLayout) view.findViewById(R.id.tabSel3Zs);
        zsArrowImages[0] = (ImageView) view.findViewById(R.id.tabSelImg2Zs);
        zsArrowImages[1] = (ImageView) view.findViewById(R.id.tabSelImg3Zs);
        zsDividers[0] = view.findViewById(R.id.tabSelLine2Zs);
        zsDividers[1] = view.findViewById(R.id.tabSelLine3Zs);
        zsContents[0] = (LinearLayout) view.findViewById(R.id.tabSelContent2Zs);
        zsContents[1] = (LinearLayout) view.findViewById(R.id.tabSelContent3Zs);
        filterPanelZs2 = view.findViewById(R.id.tabSelContent2ShaixuanLvZs);
        titleZs2Home = (TextView) view.findViewById(R.id.tabSelContent2Tv1Zs);
        titleZs2Guest = (TextView) view.findViewById(R.id.tabSelContent2Tv2Zs);
        filterBtnZs2 = view.findViewById(R.id.tabSelContent2ShaixuanBtnZs);
        noDataZs2 = view.findViewById(R.id.tabSelContent2NoDataZs);
        listZs2 = (LinearLayout) view.findViewById(R.id.tabSelContent2ListZs);

        filterPanelZs31 = view.findViewById(R.id.tabSelContent31ShaixuanLvZs);
        titleZs31Home = (TextView) view.findViewById(R.id.tabSelContent31Tv1Zs);
        titleZs31Guest = (TextView) view.findViewById(R.id.tabSelContent31Tv2Zs);
        filterBtnZs31 = view.findViewById(R.id.tabSelContent31ShaixuanBtnZs);
        noDataZs31Text = (TextView) view.findViewById(R.id.tabSelContent31NoDataZs);
        listZs31 = (LinearLayout) view.findViewById(R.id.tabSelContent31ListZs);
        filterPanelZs32 = view.findViewById(R.id.tabSelContent32ShaixuanLvZs);
        titleZs32Home = (TextView) view.findViewById(R.id.tabSelContent32Tv1Zs);
        titleZs32Guest = (TextView) view.findViewById(R.id.tabSelContent32Tv2Zs);
        filterBtnZs32 = view.findViewById(R.id.tabSelContent32ShaixuanBtnZs);
        noDataZs32Text = (TextView) view.findViewById(R.id.tabSelContent32NoDataZs);
        listZs32 = (LinearLayout) view.findViewById(R.id.tabSelContent32ListZs);

        cyCantainer0 = (LinearLayout) view.findViewById(R.id.cyCantainer0);
        cyCantainer1 = (LinearLayout) view.findViewById(R.id.cyCantainer1);
        cyRqspfrq = (TextView) view.findViewById(R.id.cyRqspfrq);

        filterBtnZs2.setOnClickListener(this);
        filterBtnZs31.setOnClickListener(this);
        filterBtnZs32.setOnClickListener(this);

        for (int i = 0; i < tabTitles.length; i++) {
            tabTitles[i].setOnClickListener(this);
        }
        // All five sections start collapsed; setGameModel reopens four of them.
        for (int i = 0; i < headerLayouts.length; i++) {
            headerLayouts[i].setOnClickListener(this);
            contentLayouts[i].setVisibility(View.GONE);
        }
        for (int i = 0; i < zsHeaderLayouts.length; i++) {
            zsHeaderLayouts[i].setOnClickListener(this);
            zsContents[i].setVisibility(View.GONE);
        }
    }

    /**
     * Fetches detail data for scheduleId and the two listed game names and stores it in
     * detailData. On status 0 it passes the data to whichever odds views exist and refreshes the
     * handicap label. The pre task is empty, so no progress dialog appears.
     */
    private void loadDetailData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        params.put("gameName", "Sporttrey320,Sporttrey301");
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                // call() returns the raw response body; the result handler treats a blank string
                // as a network failure.
                return HttpHelper.getInstance(context).post(ApiUrls.getSportteryDetailUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String json) {
                try {
                    // A blank response is reported as a network error and leaves the previous
                    // detailData in place.
                    if (StringUtils.isBlank(json)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }
                    try
                    {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        // The TypeToken keeps the generic argument, so Gson fills the model field
                        // as a SportteryDetailModel.
                        detailData = gson.fromJson(json, new TypeToken<BaseDataModel<SportteryDetailModel>>() {
                        }.getType());
                    }
                    catch (JsonSyntaxException e)
                    {
                        // A parse failure clears detailData. The null check below then reports a
                        // data error, and later setGameModel or refreshAll calls skip it.
                        detailData = null;
                        Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                    }

                    if (detailData == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }

                    // The addition block is saved before the status is checked, so it is kept even
                    // when the status is non-zero.
                    if (detailData.addition != null) {
                        AppUtil.saveAdditionInfo(detailData.addition);
                    }

                    // A non-zero status shows nothing, but detailData already holds that response,
                    // and views created later will still receive its model.
                    if (detailData.status == 0) {
                        if (oddsViewFirst != null) {
                            oddsViewFirst.setSportteryDetailModel(detailData.model);
                        }
                        if (oddsViewSecond != null) {
                            oddsViewSecond.setSportteryDetailModel(detailData.model);
                        }

                        //更新让球胜平负显示
                        updateHandicapText();
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    /**
     * Fills the Confrontation section once from briefingData.model.Confrontation. Callers must
     * make sure briefingData is non-null, as the onClick guard and refreshAll's early return do.
     */
    public void loadConfrontation() {
        if (!section1Loaded) {
            section1Loaded = true;
            // With records, the section shows the filter panel, the team title, a summary and one
            // MatchBriefingView. The handicap confrontation filter panel is shown or hidden
            // together with it.
            if (briefingData.model.Confrontation.size() > 0) {
                filterPanel2.setVisibility(View.VISIBLE);
                jfView2.setVisibility(View.VISIBLE);
                noData2.setVisibility(View.GONE);
                list2.setVisibility(View.VISIBLE);
                filter2Title1.setText(briefingData.model.HomeTeamName.trim() + "vs" +
                        briefingData.model.GuestTeamName.trim());
                // buildSummaryHtml with isRecords true also resizes the proportion bars from these
                // records, replacing the totals set by setGameModel or refreshAll.
                filter2Title2.setText(Html.fromHtml(buildSummaryHtml(context, true,
                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId, 0, briefingData.model.MatchTime,
                        briefingData.model.Confrontation, filter2Count)));

                // Clearing first keeps a single briefing view in the list.
                list2.removeAllViews();
                MatchBriefingView view = new MatchBriefingView(context, true,
                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId, 0, briefingData.model.MatchTime,
                        briefingData.model.Confrontation);
                list2.addView(view);

                filterPanelZs2.setVisibility(View.VISIBLE);
            } else {
                filterPanel2.setVisibility(View.GONE);
                jfView2.setVisibility(View.GONE);
                list2.setVisibility(View.GONE);
                noData2.setVisibility(View.VISIBLE);
                filterPanelZs2.setVisibility(View.GONE);
            }
            }
    }

    /**
     * Fills the home and guest history blocks once, each on its own, so one can show data while
     * the other shows its no-data text. It has the same non-null briefingData precondition as
     * loadConfrontation.
     */
    public void loadHistory() {
        if (!section2Loaded) {
            section2Loaded = true;
            //主队
            if (briefingData.model.History.HomeTeam.size() > 0) {
                filterPanel31.setVisibility(View.VISIBLE);
                list31.setVisibility(View.VISIBLE);
                noData31Text.setVisibility(View.GONE);
                title31Home.setText(briefingData.model.HomeTeamName.trim());
                title31Guest.setText(Html.fromHtml(buildSummaryHtml(context, false,
                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId, 0, briefingData.model.MatchTime,
                        briefingData.model.History.HomeTeam, filter31Count)));
                list31.removeAllViews();
                MatchBriefingView view = new MatchBriefingView(context, false,
                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                        briefingData.model.GuestTeamName.trim(),
                        briefingData.model.GuestTeamId, 0, briefingData.model.MatchTime,
                        briefingData.model.History.HomeTeam);
                list31.addView(view);
            } else {
                filterPanel31.setVisibility(View.GONE);
                list31.setVisibility(View.GONE);
                noData31Text.setVisibility(View.VISIBLE);
                // The no-data text is the trimmed team name followed by a fixed message, and the
                // filter panel is hidden along with the list.
                noData31Text.setText(briefingData.model.HomeTeamName.trim() + " " + "暂无最近战绩记录");
            }
            //客队
            if (briefingData.model.History.GuestTeam.size() > 0) {
                filterPanel32.setVisibility(View.VISIBLE);
                list32.setVisibility(View.VISIBLE);
                noData32Text.setVisibility(View.GONE);
                title32Home.setText(briefingData.model.GuestTeamName.trim());
                title32Guest.setText(Html.fromHtml(buildSummaryHtml(context, false,
                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId, 0, briefingData.model.MatchTime,
                        briefingData.model.History.GuestTeam, filter32Count)));
                list32.removeAllViews();
                MatchBriefingView view = new MatchBriefingView(context, false,
                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                        briefingData.model.HomeTeamName.trim(),
                        briefingData.model.HomeTeamId, 0, briefingData.model.MatchTime,
                        briefingData.model.History.GuestTeam);
                list32.addView(view);
            } else {
                filterPanel32.setVisibility(View.GONE);
                list32.setVisibility(View.GONE);
                noData32Text.setVisibility(View.VISIBLE);
                noData32Text.setText(briefingData.model.GuestTeamName.trim() + " " + "暂无最近战绩记录");
            }
            }
    }

    /**
     * Fills the future section once with two MatchBriefingViews, the home list first and then the
     * guest list. It passes 1 where the other loaders pass 0.
     */
    public void loadFuture() {
        if (!section3Loaded) {
            section3Loaded = true;
            // Needs at least one non-empty Futrue list and a TextView as the section's first
            // child. If either check fails, section3Loaded is still set, so this loader never
            // tries again.
            if (briefingData != null && (briefingData.model.Futrue.HomeTeam.size() > 0 || briefingData.model.Futrue.GuestTeam.size() > 0)
                    && contentLayouts[2].getChildAt(0) instanceof TextView) {
                // The existing children are removed before the two views are added. Both views are
                // added even when one of the two lists is empty.
                contentLayouts[2].removeAllViews();
                MatchBriefingView view = new MatchBriefingView(context, false,
                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId, 1, briefingData.model.MatchTime,
                        briefingData.model.Futrue.HomeTeam);
                contentLayouts[2].addView(view);
                MatchBriefingView view2 = new MatchBriefingView(context, false,
                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId, 1, briefingData.model.MatchTime,
                        briefingData.model.Futrue.GuestTeam);
                contentLayouts[2].addView(view2);
            }
        }
    }

    /**
     * Redraws everything built from briefingData. It updates or creates the chart and both odds
     * views, schedules the three once-only section loaders, and fetches the handicap confrontation
     * and both handicap history lists again with their saved filters and no progress dialog.
     * Nothing happens while briefingData is null.
     */
    public void refreshAll() {
        if(briefingData == null)
            return;
        // setBdModel refreshes an existing chart in place; the chart is not added to chart31 a
        // second time.
        if(briefingView != null) {
            briefingView.setBdModel(briefingData.model);
        } else {
            // Without a chart from setGameModel, a list item model is built from the briefing
            // data, so the chart and bars are created the same way setGameModel creates them.
            JcListItemNewModel md1 = new JcListItemNewModel();
            md1.host = briefingData.model.HomeTeamName;
            md1.guest = briefingData.model.GuestTeamName;
            md1.briefingData = new JcBetBriefingDataModel(briefingData.model);
            briefingView = new JcHistoryChartView(context, md1);
            chart31.addView(briefingView);

            if (briefingData != null) {
                briefingView.setBdModel(briefingData.model);
            }
            updateProportionBars(md1.briefingData.ConfrointationResultCount.win, md1.briefingData.ConfrointationResultCount.standoff, md1.briefingData.ConfrointationResultCount.lose);
        }
        // Existing odds views receive the new briefing model plus any detail model; new ones are
        // created and filled as in setGameModel.
        if(oddsViewFirst != null) {
            oddsViewFirst.setBdModel(briefingData.model);
            if (detailData != null) {
                oddsViewFirst.setSportteryDetailModel(detailData.model);
            }
        } else {
            JcListItemNewModel md1 = new JcListItemNewModel();
            md1.host = briefingData.model.HomeTeamName;
            md1.guest = briefingData.model.GuestTeamName;
            md1.briefingData = new JcBetBriefingDataModel(briefingData.model);
            // 初始化
            oddsViewFirst = new BettingBriefingView(context, md1, 0);
            cyCantainer0.addView(oddsViewFirst);
            if (briefingData != null) {
                oddsViewFirst.setBdModel(briefingData.model);
            }
            if (detailData != null) {
                oddsViewFirst.setSportteryDetailModel(detailData.model);
            }
        }

        if(oddsViewSecond != null) {
            oddsViewSecond.setBdModel(briefingData.model);
            if (detailData != null) {
                oddsViewSecond.setSportteryDetailModel(detailData.model);
            }
        } else {
            JcListItemNewModel md1 = new JcListItemNewModel();
            md1.host = briefingData.model.HomeTeamName;
            md1.guest = briefingData.model.GuestTeamName;
            md1.briefingData = new JcBetBriefingDataModel(briefingData.model);
            oddsViewSecond = new BettingBriefingView(context, md1, 1);
            cyCantainer1.addView(oddsViewSecond);
            if (briefingData != null) {
                oddsViewSecond.setBdModel(briefingData.model);
            }
            if (detailData != null) {
                oddsViewSecond.setSportteryDetailModel(detailData.model);

                //更新让球胜平负显示
                updateHandicapText();
            }
        }

        // The Handler uses the calling thread's looper. Message 0 runs loadConfrontation at once,
        // message 1 runs loadHistory after 500 ms and message 2 runs loadFuture after 1000 ms.
        // Each loader does nothing if its section was already built, for example by an earlier
        // header click.
        final Handler han1 = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if(msg.what == 0 ) {
                    loadConfrontation();
                } else if(msg.what == 1) {
                    loadHistory();
                } else {
                    loadFuture();
                }
            }
        };
        han1.sendEmptyMessageDelayed(0, 0);
        han1.sendEmptyMessageDelayed(1, 500);
        han1.sendEmptyMessageDelayed(2, 1000);
        // The arguments follow the order applyFilter uses: the saved type goes into the sclass
        // slot, the saved count into the type slot, and venue selects the requested count.
        loadConfrontationOdds(filterZs2Type, filterZs2Count, filterZs2Venue, filterZs2Company, false);
        loadOddsRecords(4, filterZs31Type, filterZs31Count, filterZs31Venue, filterZs31Company, false);
        loadOddsRecords(5, filterZs32Type, filterZs32Count, filterZs32Venue, filterZs32Company, false);
    }

    /**
     * Finds the first Sporttrey301 entry in detailData, parses its concede field as an int and
     * shows it in brackets. Positive values get a plus sign and color 0xffd24c0a; zero and
     * negative values get 0xff429a12. For example, concede "1" shows as (+1) and "-2" as (-2). Any
     * failure is caught and printed and leaves the label unchanged, such as null detailData, no
     * matching entry or a concede that is not an integer.
     */
    public void updateHandicapText() {
        try {
            SportteryDetailModel.RQSPFSportteryDetailModel m = null;
            // The loop stops at the first Sporttrey301 entry. If there is none, m stays null and
            // the parse below throws into the catch.
            for (SportteryDetailModel.RQSPFSportteryDetailModel model : detailData.model.list) {
                if (model.gamename.equals("Sporttrey301")) {
                    m = model;
                    break;
                }
            }

            int handiCap = Integer.parseInt(m.concede);
            if (handiCap > 0) {
                cyRqspfrq.setText("    (+" + handiCap + ")");
                cyRqspfrq.setTextColor(0xffd24c0a);
            } else {
                cyRqspfrq.setText("    (" + handiCap + ")");
                cyRqspfrq.setTextColor(0xff429a12);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Waits 100 ms on the calling thread's looper, then reads where the view sits in the window.
     * If its top is more than the screen height minus 80 dp, scrollView scrolls down by 80 dp
     * once.
     */
    public void scrollToView(final View view) {
        Handler han = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                int location[] = new int[2];
                view.getLocationInWindow(location);
                // With density 3, px80 is 240. On a screen 1920 px tall, a header whose top is at
                // y 1700 is past 1680 and causes a 240 px scroll; one at 1600 does not.
                int px80 = (int) (80 * AppUtil.getScreenDensity(context));
                if (AppUtil.getScreenHeight(context) - px80 < location[1]) {
                    scrollView.scrollBy(0, px80);
                }
            }
        };
        han.sendEmptyMessageDelayed(0, 100);
    }

    // 更新基本面概率条的方法
    public void updateProportionBars(int homeWins, int draws, int awayWins) {
        // 计算总次数
        int total = homeWins + draws + awayWins;

        // 初始化各部分占比
        float homeWinRatio = 0, drawRatio = 0, awayWinRatio = 0;

        // 计算胜、平、负的比例
        int home=0, draw=0, away=0;
        // Percent labels use each count over the real total, truncated. Bar widths use (count + 1)
        // / (total + 3), so every bar keeps some width even for a zero count. With 5, 3 and 2 the
        // labels read 50%, 30% and 20%, and the bar ratios are 6/13, 4/13 and 3/13. With a zero
        // total every label shows 0% and every bar gets width 0.
        if (total != 0) {
            // realTotal keeps the original sum, because total is raised by 3 for the bar ratios
            // before the away and draw percentages are computed.
            float realTotal = (float) total;
            // The cast truncates, so counts of 1, 1 and 1 give 33% each, and the labels can add up
            // to less than 100.
            home = (int)((float) homeWins / realTotal * 100);
            // 条形宽度按每项加一后的比例计算
            total += 3;

            awayWinRatio = (float) (awayWins + 1) / total;
            drawRatio = (float) (draws + 1) / total;
            homeWinRatio = (float) (homeWins + 1) / total;
            away = (int)((float) awayWins / realTotal * 100);
            draw = (int)((float)draws / realTotal * 100);
        }

        // The labels show percentages of the real total, not of the total raised by 3.
        winPercentText.setText(home + "%");
        standoffPercentText.setText(draw + "%");
        losePercentText.setText(away + "%");
        // 设置胜平负进度条的长度
        // 这里的宽度为容器宽度的百分比
        int containerWidth = (int)(AppUtil.getScreenWidth(context) - 10 * AppUtil.getScreenDensity(context));

        // Widths are absolute pixels. With a 1080 px screen and density 3 the container is 1050
        // px, so ratios 6/13, 4/13 and 3/13 give bars of 484, 323 and 242 px.
        ViewGroup.LayoutParams winParams = winBar.getLayoutParams();
        winParams.width = (int) (homeWinRatio * containerWidth);
        winBar.setLayoutParams(winParams);

        ViewGroup.LayoutParams standoffParams = standoffBar.getLayoutParams();
        standoffParams.width = (int) (drawRatio * containerWidth);
        standoffBar.setLayoutParams(standoffParams);

        ViewGroup.LayoutParams loseParams = loseBar.getLayoutParams();
        loseParams.width = (int) (awayWinRatio * containerWidth);
        loseBar.setLayoutParams(loseParams);
    }

    /**
     * Makes loadAll run only once. The flag is set before refreshAll checks briefingData, so
     * setData and setScheduleId must come before the first loadAll, or loadAll never retries those
     * loads.
     */
    boolean initialized = false;
    public void loadAll() {
        if(!initialized) {
            initialized = true;
            refreshAll();
            loadDetailData();
        }
    }

    /**
     * Constructor used when the view is inflated from XML; it runs the same initViews as the
     * single-argument one.
     */
    public JcAnalysisTabSel1(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public void setOnRefreshFinishListener(OnRetryListener onRefreshFinishListener) {

    }

    // position 0 交锋 1 主队历史 2 客队历史 3 让球交锋 4 让球主队历史 5 让球客队历史
    public void applyFilter(int position, int type, int count, final int venue, int company) {
        // Routes a dialog result by position to the matching loader. Each loader only tests its
        // first int for non-zero to decide whether to add sclass. So the dialog's type goes there,
        // its count is sent as the type parameter, and its venue selects the count parameter: 0
        // gives 10, 1 gives 20, 2 gives 30. Positions 3 to 5 also pass company and show a progress
        // dialog; any other position does nothing.
        if(position == 0) {
            loadConfrontationRecords(type, count, venue);
        } else if(position == 1) {
            loadHistoryRecords(position, type, count, venue);
        } else if(position == 2) {
            loadHistoryRecords(position, type, count, venue);
        } else if(position == 3) {
            loadConfrontationOdds(type, count, venue, company, true);
        } else if(position == 4) {
            loadOddsRecords(position, type, count, venue, company, true);
        } else if(position == 5) {
            loadOddsRecords(position, type, count, venue, company, true);
        }
    }

    /**
     * Fetches the confrontation list again with the given filter and redraws list2 and its
     * summary. The request goes to the same URL as loadConfrontationOdds, but without companyId.
     */
    private void loadConfrontationRecords(int sclass, int type, int venue)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        if(sclass != 0)
            params.put("sclass", "" + sclassId);
        params.put("type", "" + type);
        // A venue other than 0, 1 or 2 sends no count parameter at all; the other loaders use the
        // same mapping.
        if(venue == 0) {
            params.put("count", "10");
        } else if(venue == 1) {
            params.put("count", "20");
        } else if(venue == 2) {
            params.put("count", "30");
        }
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                // The dialog is stored in the shared loadingDialog field so the result handler can
                // dismiss it.
                loadingDialog = DialogUtil.showProgress(context);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getSclassTeamRakingTableUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String json) {
                // The dialog is dismissed before any early return, so blank or unparsable
                // responses also close it.
                DialogUtil.dismissProgress(loadingDialog);
                try {
                    if (StringUtils.isBlank(json)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    // model stays null when parsing fails, and the null check below turns that
                    // into a data error toast.
                    BaseDataModel<MatchListModel> model = null;
                    try
                    {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        model = gson.fromJson(json, new TypeToken<BaseDataModel<MatchListModel>>() {
                        }.getType());
                    }
                    catch (JsonSyntaxException e)
                    {
                        Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                    }

                    if (model == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }

                    if (model.addition != null) {
                        AppUtil.saveAdditionInfo(model.addition);
                    }

                    if (model.status == 0) {
                        // On status 0 the list is cleared first, so an empty result leaves no old
                        // rows behind.
                        list2.removeAllViews();
                        if (model.model.list.size() > 0) {
                            noData2.setVisibility(View.GONE);
                            list2.setVisibility(View.VISIBLE);
                            filter2Title1.setText(briefingData.model.HomeTeamName.trim() + "vs" +
                                    briefingData.model.GuestTeamName.trim());
                            filter2Title2.setText(Html.fromHtml(buildSummaryHtml(context, true,
                                    briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                    briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                    0, briefingData.model.MatchTime, model.model.list, filter2Count)));
                            MatchBriefingView view = new MatchBriefingView(context, true,
                                    briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                    briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                    0, briefingData.model.MatchTime, model.model.list);
                            list2.addView(view);
                        } else {
                            list2.setVisibility(View.GONE);
                            noData2.setVisibility(View.VISIBLE);
                            filter2Title1.setText(briefingData.model.HomeTeamName.trim() + "vs" +
                                    briefingData.model.GuestTeamName.trim());
                            // With no records the summary is built from null, so every number is
                            // 0. Because isRecords is true, the proportion bars are also reset to
                            // 0% and zero width.
                            filter2Title2.setText(Html.fromHtml(buildSummaryHtml(context, true,
                                    briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                    briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                    0, briefingData.model.MatchTime, null, filter2Count)));
                        }
                    } else {
                        // Any non-zero status shows the server's msg and leaves the section as it
                        // was.
                        ToastUtil.showToast(context, model.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    /**
     * Fetches one team's history again, chosen by position 1 (home team id) or 2 (guest team id),
     * and redraws that team's list and summary. Any other position sends no teamId and updates
     * nothing.
     */
    private void loadHistoryRecords(final int position, int sclass, int type, int venue)
    {
        HashMap<String, String> params = new HashMap<>();
        if(position == 1) {
            params.put("teamId", "" + briefingData.model.HomeTeamId);
        } else if(position == 2) {
            params.put("teamId", "" + briefingData.model.GuestTeamId);
        }
        if(sclass != 0)
            params.put("sclass", "" + sclassId);
        params.put("type", "" + type);
        if(venue == 0) {
            params.put("count", "10");
        } else if(venue == 1) {
            params.put("count", "20");
        } else if(venue == 2) {
            params.put("count", "30");
        }
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                loadingDialog = DialogUtil.showProgress(context);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getZuQiuHistoryUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String json) {
                DialogUtil.dismissProgress(loadingDialog);
                try {
                    if (StringUtils.isBlank(json)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    BaseDataModel<MatchListModel> model = null;
                    try
                    {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        model = gson.fromJson(json, new TypeToken<BaseDataModel<MatchListModel>>() {
                        }.getType());
                    }
                    catch (JsonSyntaxException e)
                    {
                        Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                    }

                    if (model == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }

                    if (model.addition != null) {
                        AppUtil.saveAdditionInfo(model.addition);
                    }

                    if (model.status == 0) {
                        if(position == 1) {
                            list31.removeAllViews();
                            if (model.model.list.size() > 0) {
                                noData31Text.setVisibility(View.GONE);
                                list31.setVisibility(View.VISIBLE);
                                title31Home.setText(briefingData.model.HomeTeamName.trim());
                                title31Guest.setText(Html.fromHtml(buildSummaryHtml(context, false,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        0, briefingData.model.MatchTime, model.model.list, filter31Count)));
                                MatchBriefingView view = new MatchBriefingView(context, false,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        0, briefingData.model.MatchTime, model.model.list);
                                list31.addView(view);
                            } else {
                                // An empty result hides the list and shows the no-data view, but
                                // keeps the title, summary and no-data text from before.
                                list31.setVisibility(View.GONE);
                                noData31Text.setVisibility(View.VISIBLE);
                            }
                        } else if(position == 2) {
                            list32.removeAllViews();
                            if (model.model.list.size() > 0) {
                                noData32Text.setVisibility(View.GONE);
                                list32.setVisibility(View.VISIBLE);
                                title32Home.setText(briefingData.model.GuestTeamName.trim());
                                title32Guest.setText(Html.fromHtml(buildSummaryHtml(context, false,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        0, briefingData.model.MatchTime, model.model.list, filter32Count)));
                                MatchBriefingView view = new MatchBriefingView(context, false,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        0, briefingData.model.MatchTime, model.model.list);
                                list32.addView(view);
                            } else {
                                list32.setVisibility(View.GONE);
                                noData32Text.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, model.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    /**
     * Builds the colored HTML handicap summary for team hosrId: how many records were given, then
     * wins, pushes and losses measured against each record's Goal. Unlike buildSummaryHtml, it
     * adds no goal totals and never touches the proportion bars.
     */
    public String buildHandicapSummary(Context context, boolean isRecords, String hostName, int hosrId,
                                       String guestName, int guestId, int sclassId, String startTime, ArrayList<JcBetBriefingDataModel.Record> records, int venue)
    {
        String str = "";
        String type = "比赛";
        String venueStr = "";
        // Only 1 and 2 add a label after the match count; callers pass their saved count choice
        // here.
        if (venue == 1) {
            venueStr = "主场";
        } else if (venue == 2) {
            venueStr = "客场";
        }

        int count = 0;
        int homeWin = 0, standoff = 0, guestWin = 0;
        if(records != null && records.size() > 0) {
            // count is the full list size, taken before any records are skipped, so it can exceed
            // the sum of the three tallies.
            count = records.size();
            for(JcBetBriefingDataModel.Record model : records) {
                // 只统计主客赔率都有的场次
                if(model.HomeWin == 0 || model.GuestWin == 0) {
                    continue;
                }
                // When hosrId played at home, a goal margin above Goal is a win and an equal
                // margin is a push. For example, scores 2 and 0 with Goal 1 give margin 2, a win;
                // scores 2 and 1 give margin 1, a push. When hosrId was the away side, the win and
                // loss tallies swap.
                if (hosrId == model.HomeTeamId) {
                    if(model.HomeScore - model.GuestScore > model.Goal) { // 主队胜
                        homeWin ++;
                    } else if (model.HomeScore - model.GuestScore == model.Goal) { // 主队平
                        standoff ++;
                    } else {
                        guestWin ++;
                    }

                } else {
                    if(model.HomeScore - model.GuestScore > model.Goal) { // 主队胜
                        guestWin ++;
                    } else if (model.HomeScore - model.GuestScore == model.Goal) { // 主队平
                        standoff ++;
                    } else {
                        homeWin ++;
                    }
                }
            }
        }

        // The match count and venue text share one grey font tag, which the " </font>" after the
        // type word closes. The type word is 交战 for confrontation summaries and 比赛 otherwise; the
        // rest is colored number and word pairs.
        String one = "<font color=\"#404141\">近</font>";
        String two = "<font color=\"#404141\">" + count + "</font>";
        String three = "<font color=\"#404141\">场" + venueStr;
        String four = "<font color=\"#d24c0a\">" + homeWin + "</font>";
        String five = "<font color=\"#d24c0a\">赢</font>";
        String six = "<font color=\"#429a12\">" + standoff + "</font>";
        String seven = "<font color=\"#429a12\">走</font>";
        String eight = "<font color=\"#0a6dd2\">" + guestWin + "</font>";
        String nine = "<font color=\"#0a6dd2\">输 </font>";
        // Both branches join the same pieces; isRecords only changes the type word.
        if(isRecords) {
            type = "交战";
            str = one + two + three + type + " </font>" + four + five +
                    six + seven + eight + nine;
            return str;
        } else {
            str = one + two + three + type + " </font>" + four + five +
                    six + seven + eight + nine;
        }
        return str;
    }

    /**
     * Fetches one team's handicap history with a company id: position 4 for the home team, 5 for
     * the guest team. It redraws the matching Zs list and summary with an OddsBriefingView.
     * refreshAll calls it with openLoading false, so no progress dialog appears; applyFilter calls
     * it with true.
     */
    private void loadOddsRecords(final int position, int sclass, int type, int venue, int company, boolean openLoading)
    {
        HashMap<String, String> params = new HashMap<>();
        if(position == 4) {
            params.put("teamId", "" + briefingData.model.HomeTeamId);
        } else if(position == 5) {
            params.put("teamId", "" + briefingData.model.GuestTeamId);
        }
        if(sclass != 0)
            params.put("sclass", "" + sclassId);

        // company 0, 1 and 2 are sent as companyId 1, 4 and 8; any other value sends none.
        if (company ==0) {
            params.put("companyId", "" + 1);
        } else if (company ==1) {
            params.put("companyId", "" + 4);
        } else if (company ==2) {
            params.put("companyId", "" + 8);
        }

        params.put("type", "" + type);
        if(venue == 0) {
            params.put("count", "10");
        } else if(venue == 1) {
            params.put("count", "20");
        } else if(venue == 2) {
            params.put("count", "30");
        }
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                // openLoading comes from the parameter; false skips the dialog during refreshAll's
                // refresh.
                if (openLoading)
                    loadingDialog =  DialogUtil.showProgress(context);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getZuQiuHistoryUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String json) {
                DialogUtil.dismissProgress(loadingDialog);
                try {
                    if (StringUtils.isBlank(json)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    BaseDataModel<MatchListModel> model = null;
                    try
                    {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        model = gson.fromJson(json, new TypeToken<BaseDataModel<MatchListModel>>() {
                        }.getType());
                    }
                    catch (JsonSyntaxException e)
                    {
                        Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                    }

                    if (model == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }

                    if (model.addition != null) {
                        AppUtil.saveAdditionInfo(model.addition);
                    }

                    // Same status handling as loadHistoryRecords, except that the summary comes
                    // from buildHandicapSummary with the saved Zs count as its venue argument.
                    if (model.status == 0) {
                        if(position == 4) {
                            listZs31.removeAllViews();
                            if (model.model.list.size() > 0) {
                                noDataZs31Text.setVisibility(View.GONE);
                                listZs31.setVisibility(View.VISIBLE);
                                titleZs31Home.setText(briefingData.model.HomeTeamName.trim());
                                titleZs31Guest.setText(Html.fromHtml(buildHandicapSummary(context, false,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        0, briefingData.model.MatchTime, model.model.list, filterZs31Count)));
                               OddsBriefingView view = new OddsBriefingView(context, true,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        0, briefingData.model.MatchTime, model.model.list);
                                listZs31.addView(view);
                            } else {
                                listZs31.setVisibility(View.GONE);
                                noDataZs31Text.setVisibility(View.VISIBLE);
                            }
                        } else if(position == 5) {
                            listZs32.removeAllViews();
                            if (model.model.list.size() > 0) {
                                noDataZs32Text.setVisibility(View.GONE);
                                listZs32.setVisibility(View.VISIBLE);
                                titleZs32Home.setText(briefingData.model.GuestTeamName.trim());
                                titleZs32Guest.setText(Html.fromHtml(buildHandicapSummary(context, false,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        0, briefingData.model.MatchTime, model.model.list, filterZs32Count)));
                                OddsBriefingView view = new OddsBriefingView(context, false,
                                        briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                        briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                        0, briefingData.model.MatchTime, model.model.list);
                                listZs32.addView(view);
                            } else {
                                listZs32.setVisibility(View.GONE);
                                noDataZs32Text.setVisibility(View.VISIBLE);
                            }
                        }
                    } else {
                        ToastUtil.showToast(context, model.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    /**
     * Fetches the handicap confrontation list for scheduleId with a company id and redraws listZs2
     * and its summary. An empty result still rewrites the title and a summary of zeros.
     */
    private void loadConfrontationOdds(int sclass, int type, int venue, int company, boolean openLoading)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("scheduleId", scheduleId);
        if(sclass != 0)
            params.put("sclass", "" + sclassId);
        params.put("type", "" + type);
        if(venue == 0) {
            params.put("count", "10");
        } else if(venue == 1) {
            params.put("count", "20");
        } else if(venue == 2) {
            params.put("count", "30");
        }
        // Same company id mapping as loadOddsRecords.
        if (company == 0) {
            params.put("companyId", "1");
        } else if (company == 1) {
            params.put("companyId", "4");
        } else if (company == 2) {
            params.put("companyId", "8");
        }
        ((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                if (openLoading)
                    loadingDialog =  DialogUtil.showProgress(context);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context).post(ApiUrls.getSclassTeamRakingTableUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String json) {
                DialogUtil.dismissProgress(loadingDialog);
                try {
                    if (StringUtils.isBlank(json)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    BaseDataModel<MatchListModel> model = null;
                    try
                    {
                        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
                        model = gson.fromJson(json, new TypeToken<BaseDataModel<MatchListModel>>() {
                        }.getType());
                    }
                    catch (JsonSyntaxException e)
                    {
                        Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                    }

                    if (model == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }

                    if (model.addition != null) {
                        AppUtil.saveAdditionInfo(model.addition);
                    }

                    if (model.status == 0) {
                        // Cleared before filling, so repeated filters never stack
                        // OddsBriefingViews.
                        listZs2.removeAllViews();
                        if (model.model.list.size() > 0) {
                            noDataZs2.setVisibility(View.GONE);
                            listZs2.setVisibility(View.VISIBLE);
                            titleZs2Home.setText(briefingData.model.HomeTeamName.trim() + "vs" +
                                    briefingData.model.GuestTeamName.trim());
                            titleZs2Guest.setText(Html.fromHtml(buildHandicapSummary(context, true,
                                    briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                    briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                    0, briefingData.model.MatchTime, model.model.list, filterZs2Count)));
                            OddsBriefingView view = new OddsBriefingView(context, true,
                                    briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                    briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                    0, briefingData.model.MatchTime, model.model.list);
                            listZs2.addView(view);
                        } else {
                            // Unlike loadConfrontationRecords, the empty case leaves the
                            // proportion bars alone, since buildHandicapSummary does not call
                            // updateProportionBars.
                            listZs2.setVisibility(View.GONE);
                            noDataZs2.setVisibility(View.VISIBLE);
                            titleZs2Home.setText(briefingData.model.HomeTeamName.trim() + "vs" +
                                    briefingData.model.GuestTeamName.trim());
                            titleZs2Guest.setText(Html.fromHtml(buildHandicapSummary(context, true,
                                    briefingData.model.HomeTeamName.trim(), briefingData.model.HomeTeamId,
                                    briefingData.model.GuestTeamName.trim(), briefingData.model.GuestTeamId,
                                    0, briefingData.model.MatchTime, null, filterZs2Count)));
                        }
                    } else {
                        ToastUtil.showToast(context, model.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    /**
     * Builds the colored HTML record summary for team hosrId: record count, wins, draws and losses
     * from that team's side, then goals scored and conceded. When isRecords is true it also calls
     * updateProportionBars with the three tallies, so building a confrontation summary redraws the
     * bars.
     */
    public String buildSummaryHtml(Context context, boolean isRecords, String hostName, int hosrId,
                                   String guestName, int guestId, int sclassId, String startTime, ArrayList<JcBetBriefingDataModel.Record> records, int venue)
    {
        String str = "";
        String type = "比赛";
        String venueStr = "";
        if (venue == 1) {
            venueStr = "主场";
        } else if (venue == 2) {
            venueStr = "客场";
        }

        int count = 0;
        int homeWin = 0, standoff = 0, guestWin = 0, homeScore = 0, guestScore = 0;
        // A null or empty list leaves every count at 0, so the text reports zero matches and zero
        // of each result.
        if(records != null && records.size() > 0) {
            count = records.size();
            for(JcBetBriefingDataModel.Record model : records) {
                // When hosrId is the record's home team the score is read as it is; otherwise the
                // comparison and goal sums are mirrored. For hosrId 10, a 2-1 home game and a 0-3
                // away game both count as wins, giving 5 goals scored and 1 conceded.
                if (hosrId == model.HomeTeamId) {
                    if (model.HomeScore > model.GuestScore) { // 主队胜
                        homeWin += 1;
                    } else if (model.HomeScore < model.GuestScore) { // 主队负
                        guestWin += 1;
                    } else if (model.HomeScore == model.GuestScore) { // 主队平
                        standoff += 1;
                    }
                    homeScore += model.HomeScore;
                    guestScore += model.GuestScore;


                } else {
                    if (model.HomeScore > model.GuestScore) { // 主队负
                        guestWin += 1;
                    } else if (model.HomeScore < model.GuestScore) { // 主队胜
                        homeWin += 1;
                    } else if (model.HomeScore == model.GuestScore) { // 主队平
                        standoff += 1;
                    }
                    homeScore += model.GuestScore;
                    guestScore += model.HomeScore;
                }
            }
        }

        // Same layout as the handicap summary, with the 胜, 平 and 负 labels plus a grey goals part.
        String one = "<font color=\"#404141\">近</font>";
        String two = "<font color=\"#404141\">" + count + "</font>";
        String three = "<font color=\"#404141\">场" + venueStr;
        String four = "<font color=\"#d24c0a\">" + homeWin + "</font>";
        String five = "<font color=\"#d24c0a\">胜</font>";
        String six = "<font color=\"#429a12\">" + standoff + "</font>";
        String seven = "<font color=\"#429a12\">平</font>";
        String eight = "<font color=\"#0a6dd2\">" + guestWin + "</font>";
        String nine = "<font color=\"#0a6dd2\">负 </font>";
        String ten = "<font color=\"#404141\">进</font>";
        String eleven = "<font color=\"#404141\">" + homeScore + "</font>";
        String twelve = "<font color=\"#404141\">球失</font>";
        String thirteen = "<font color=\"#404141\">" + guestScore + "</font>";
        String fourteen = "<font color=\"#404141\">球</font>";
        if(isRecords) {
            type = "交战";
            str = one + two + three + type + " </font>" + four + five +
                    six + seven + eight + nine + ten + eleven +
                    twelve + thirteen + fourteen;
            // This call runs whenever a confrontation summary is built, even from a null list, and
            // then the bars show the tallies from that list.
            updateProportionBars(homeWin, standoff, guestWin);
        } else {
            str = one + two + three + type + " </font>" + four + five +
                    six + seven + eight + nine + ten + eleven +
                    twelve + thirteen + fourteen;
        }
        return str;
    }
}
