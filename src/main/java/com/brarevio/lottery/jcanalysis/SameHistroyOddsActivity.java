/*
 * Shows past matches whose opening odds matched a chosen bookmaker's, with outcome counts,
 * percentages and a list of those matches, and lets the user switch bookmaker from a slide-in
 * menu. AppInit must run first because it sets the content view and reads the extras; ViewInit
 * then binds the views and builds the menu from the passed list, and DataInit uses those views and
 * starts the first load. The shared fields oddsType, companyId, flag, oddsId and companyName are
 * set from the intent, changed by menu clicks, and read by refreshData. refreshData picks one of
 * two request paths, and each one fills the header and the list in its result handler.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.LetgoalModel;
import com.brarevio.lottery.model.SameHistroyOddsJcModel;
import com.brarevio.lottery.model.SameHistroyOddsModel;
import com.brarevio.lottery.model.StandardModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.R;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.DecimalFormat;
import java.util.ArrayList;

/**
 * Handles clicks for both the change-company button and the menu overlay, and both of them toggle
 * the menu.
 */
public class SameHistroyOddsActivity extends BaseActivity implements View.OnClickListener{
    private TopView topView;
    private View changeCompanyView;
    private TextView companyNameTv;
    private TextView summaryTv;
    private TextView topTagTv;
    private TextView noRecordTv;
    /**
     * menuView is the full overlay container and is shown or hidden as a whole, while menuListView
     * inside it carries the company rows and the slide animation.
     */
    private View menuView;private ListView menuListView;
    /**
     * The header block and its widgets through loseRateBar are filled only by loadJcOdds, and
     * updateViewVisibility shows the block only in mode 2 with companyId -1.
     */
    private View jcSubdescriptionLayout ;
    private TextView homeWinLabel;
    private TextView standoffLabel;
    private TextView loseLabel;
    private TextView totalCountLabel;
    private TextView homeWinCountLabel;
    private TextView standoffCountLabel;
    private TextView loseCountLabel;
    /**
     * The three rate bars show a percentage as text, and loadJcOdds sets their pixel width to a
     * fraction of the usable screen width.
     */
    private TextView winRateBar;
    private TextView standoffRateBar;
    private TextView loseRateBar;
    private View contentView;
    private PullToRefreshViewWithinNoData refreshView;
    private ListView listView;


    /**
     * scheduleId is sent only by loadJcOdds, and oddsId only by loadOddsData.
     */
    private String scheduleId ="";
    private String companyName ="";
    private String oddsId ="";

    /**
     * oddsType comes from the intent extra named "flag", not from the flag field below. The value
     * 2 selects the win/draw/lose company list, and any other value selects the handicap company
     * list.
     */
    private int oddsType;
    /**
     * flag holds the Flag of the currently selected company and is posted as the "flag" request
     * parameter.
     */
    private int flag;
    /**
     * In mode 2, a companyId of -1 switches the screen to the header-plus-list view fed by
     * loadJcOdds.
     */
    private int companyId;
    private String title = "历史同赔";


    /**
     * menuWidth is in pixels (density × 120) and is set in DataInit. The animations are built
     * lazily on the first show or hide, so they take whatever value menuWidth has at that moment.
     */
    private float menuWidth;
    private TranslateAnimation contentSlideOutAnim;
    private TranslateAnimation contentSlideInAnim;
    private TranslateAnimation menuSlideInAnim;
    private TranslateAnimation menuSlideOutAnim;
    /**
     * Only one adapter and list pair is populated, chosen by oddsType in AppInit and ViewInit.
     */
    private  CompanyAdapter standardAdapter;
    private   LetgoalCompanyAdapter letgoalAdapter;
    private ArrayList<StandardModel.StandardInfo> standardInfos;
    private ArrayList<LetgoalModel.LetgoalInfo> letgoalInfos;


    /**
     * Binds every view, then attaches the adapter and click handler that match oddsType. It reads
     * standardInfos or letgoalInfos, so AppInit must have filled them first.
     */
    @Override
    protected void ViewInit() {
        topView = (TopView) findViewById(R.id.topView);
        changeCompanyView = findViewById(R.id.changeCompany);
        companyNameTv = (TextView) findViewById(R.id.companyName);
        summaryTv = (TextView) findViewById(R.id.subdiscritionTv);
        topTagTv = (TextView) findViewById(R.id.topTagtv2);
        noRecordTv = (TextView) findViewById(R.id.noRecordTV);
        menuView = findViewById(R.id.menuLv);
        menuListView = (ListView) findViewById(R.id.menuListView);

        jcSubdescriptionLayout = findViewById(R.id.jcSubdiscritionLv);
        homeWinLabel = (TextView) findViewById(R.id.jcTv1);
        standoffLabel = (TextView) findViewById(R.id.jcTv2);
        loseLabel = (TextView) findViewById(R.id.jcTv3);
        totalCountLabel = (TextView) findViewById(R.id.jcTv4);
        homeWinCountLabel = (TextView) findViewById(R.id.jcTv5);
        standoffCountLabel = (TextView) findViewById(R.id.jcTv6);
        loseCountLabel = (TextView) findViewById(R.id.jcTv7);
        winRateBar = (TextView) findViewById(R.id.jcTv8);
        standoffRateBar = (TextView) findViewById(R.id.jcTv9);
        loseRateBar = (TextView) findViewById(R.id.jcTv10);

        contentView = findViewById(R.id.contentLv);
        refreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
        listView = (ListView)findViewById(R.id.listView);

        // updateViewVisibility is called here so the header layout matches the companyId passed in
        // the intent before any data arrives.
        if(oddsType == 2){
            updateViewVisibility();
            topTagTv.setText("胜负");

            standardAdapter = new CompanyAdapter(this, standardInfos);
            menuListView.setAdapter(standardAdapter);
            menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    StandardModel.StandardInfo info = standardInfos.get(position);
                    // flag is taken from the newly picked company so it matches oddsId.
                    companyId = info.CompanyId;
                    flag = info.Flag;
                    oddsId =info.OddsId+"";
                    companyName = info.Name;
                    companyNameTv.setText(companyName);
                    // Marks every entry with the picked CompanyId as selected and clears the rest,
                    // so the adapter highlights exactly that company after notifyDataSetChanged.
                    for(StandardModel.StandardInfo sl:standardInfos){
                        if(companyId==sl.CompanyId){
                            sl.isSel = true;
                        }else {
                            sl.isSel =false;
                        }
                    }
                    standardAdapter.notifyDataSetChanged();
                    // The menu closes, then the header switches layout for the new companyId, and
                    // only then does the reload start, so the right header is visible while the
                    // request runs.
                    hideMenu();
                    updateViewVisibility();
                    refreshData();
                }
            });

        }else{
            // In handicap mode the header is never switched, so summaryTv shows the result text
            // for every company.
            topTagTv.setText("盘路");

            letgoalAdapter = new LetgoalCompanyAdapter(this, letgoalInfos);
            menuListView.setAdapter(letgoalAdapter);
            menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    LetgoalModel.LetgoalInfo info = letgoalInfos.get(position);
                    companyId = info.CompanyId;
                    oddsId =info.OddsId+"";
                    companyName = info.Name;
                    flag = info.Flag;
                    companyNameTv.setText(companyName);
                    for(LetgoalModel.LetgoalInfo sl:letgoalInfos){
                        if(companyId==sl.CompanyId){
                            sl.isSel = true;
                        }else {
                            sl.isSel =false;
                        }
                    }
                    letgoalAdapter.notifyDataSetChanged();
                    hideMenu();
                    refreshData();
                }
            });
        }

        // Pull-to-refresh reloads with whatever company is currently selected.
        refreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
    }

    @Override
    protected void ViewListen() {
        changeCompanyView.setOnClickListener(this);
        menuView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeCompany:
                toggleMenu();
                break;
            case R.id.menuLv:
                toggleMenu();
                break;
        }
    }

    /** 显示菜单 */
    public void showMenu(){
        if(contentSlideOutAnim == null){
            contentSlideOutAnim = new TranslateAnimation(0, -menuWidth, 0, 0);
            contentSlideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentSlideOutAnim.setDuration(300);
            // fillAfter keeps the content drawn at -menuWidth after the animation ends, until
            // hideMenu's slide-in moves it back.
            contentSlideOutAnim.setFillAfter(true);

            menuSlideInAnim = new TranslateAnimation(menuWidth, 0, 0, 0);
            menuSlideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menuSlideInAnim.setDuration(300);
        }
        menuView.setVisibility(View.VISIBLE);
        contentView.startAnimation(contentSlideOutAnim);
        menuListView.startAnimation(menuSlideInAnim);
    }

    /** 隐藏菜单 */
    public void hideMenu() {
        if(contentSlideInAnim == null){
            contentSlideInAnim = new TranslateAnimation(-menuWidth, 0, 0, 0);
            contentSlideInAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // Resets any scroll offset on the content view once it has returned to its
                    // place.
                    contentView.scrollTo(0,0);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            contentSlideInAnim.setDuration(300);

            menuSlideOutAnim = new TranslateAnimation(0, menuWidth, 0, 0);
            menuSlideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    menuView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            menuSlideOutAnim.setDuration(300);
        }
        contentView.startAnimation(contentSlideInAnim);
        menuView.startAnimation(menuSlideOutAnim);
    }

    /** 切换菜单状态 */
    public void toggleMenu() {
        if (menuView.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else{
            showMenu();
        }
    }

    /**
     * Acts only in mode 2. When companyId is -1 it shows the header block and hides summaryTv, and
     * for any other company it does the reverse. In other modes both views keep the visibility the
     * layout gave them.
     */
    public void updateViewVisibility(){
        if(oddsType == 2){
            if(companyId==-1){
                jcSubdescriptionLayout.setVisibility(View.VISIBLE);
                summaryTv.setVisibility(View.GONE);

            }else {
                jcSubdescriptionLayout.setVisibility(View.GONE);
                summaryTv.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Chooses the request from the current state. With oddsType 2 and companyId -1 it calls
     * loadJcOdds with scheduleId. With oddsType 2 and companyId 5, or with any other oddsType, it
     * calls loadOddsData with that company's oddsId and flag.
     */
    public void refreshData(){
        if(oddsType == 2){
            if(companyId==-1){
                loadJcOdds();
            }else{
                loadOddsData();
            }
        }else{
            loadOddsData();
        }
    }

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_samehistroyodds);
        Intent intent = getIntent();
        if(intent!=null){
            Bundle bundle = intent.getExtras();
            if(bundle!=null){
                scheduleId = bundle.getString("scheduleId");
                oddsId =bundle.getString("oddsId");
                oddsType = bundle.getInt("flag");
                companyId = bundle.getInt("companyId");
                companyName = bundle.getString("Name");
                if(oddsType==2){
                    // In mode 2 the passed list is copied and its first entry is dropped, so the
                    // menu starts at index 1 of the list the caller sent.
                    ArrayList infos = (ArrayList) bundle.getSerializable("infos");
                    standardInfos = new ArrayList<>();
                    standardInfos.addAll(infos);

                    standardInfos.remove(0);

                    // Marks the company matching companyId and takes its Flag. If no entry
                    // matches, for example with companyId -1, flag stays 0 and nothing is
                    // highlighted.
                    for(StandardModel.StandardInfo si:standardInfos){
                        if(companyId==si.CompanyId){
                            si.isSel = true;
                            flag = si.Flag;
                        }else {
                            si.isSel =false;
                        }
                    }
                }else{
                    // In handicap mode the list from the extras is used as is, so the isSel
                    // changes here and in the click handler apply to that same list object.
                    letgoalInfos = (ArrayList) bundle.getSerializable("infos");
                    for(LetgoalModel.LetgoalInfo li:letgoalInfos){
                        if(companyId==li.CompanyId){
                            li.isSel = true;
                            flag = li.Flag;
                        }else {
                            li.isSel =false;
                        }
                    }

                }
            }

        }
    }

    @Override
    protected void DataInit() {
        topView.setTitle(title);
        topView.init();
        topView.setBackBtn("");

        companyNameTv.setText(companyName);
        refreshData();

        menuWidth = AppUtil.getScreenDensity(this)*120;
    }

    @Override
    protected void DataListen() {

    }

    /*加载亚盘欧赔*/
    private void loadOddsData(){
        noRecordTv.setVisibility(View.GONE);
        params.clear();
        params.put("oddsId", oddsId);
        params.put("flag", flag+"");
        params.put("pn", "1");
        params.put("ps", "200");
        runAsyncTask(new AsyncPreTask<String>() {
                  @Override
                  public void run() {
                      progressDialog = DialogUtil.showProgress(context);
                  }
              },
                new AsyncBackgroundTask<String>() {
                    @Override
                    public String call() {
                        return HttpHelper.getInstance(context).post(ApiUrls.getZuQiuSameHistoryOddsUrl(),params);
                    }
                },
                new AsyncResultHandler<String>() {
                    @Override
                    public void onResult(String str) {
                        // The refresh indicator and progress dialog are closed before any parsing,
                        // so they close on every path, including the early returns below.
                        refreshView.onRefreshComplete();
                        DialogUtil.dismissProgress(progressDialog);
                        try {
                            // On a blank response only a network-error toast is shown, and the
                            // current list stays as it was.
                            if (StringUtils.isBlank(str)) {
                                ToastUtil.showNetworkError(context);
                                return;
                            }

                            BaseDataModel<SameHistroyOddsModel> model2 = null;
                            // A malformed JSON body is caught here so model2 stays null and
                            // reaches the get-data-error toast below, instead of the outer catch.
                            try {
                                model2 = gson.fromJson(str, new TypeToken<BaseDataModel<SameHistroyOddsModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {

                                Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                            }
                            if (model2 == null) {
                                ToastUtil.showGetDataError(context);
                                return;
                            }

                            // The addition block is saved whether or not the status reports
                            // success.
                            if (model2.addition != null) {
                                AppUtil.saveAdditionInfo(model2.addition);
                            }
                            if (model2.status == 0) {
                                float win1 = 0.0f;
                                float standoff1 = 0.0f;
                                float lose1 =0.0f;
                                if (oddsType == 2){
                                    DecimalFormat format = new DecimalFormat("0.00");
                                    // Each count becomes a percentage of TotalCount. With Win 6,
                                    // Standoff 3, Lose 1 and TotalCount 10, the text shows 60.00,
                                    // 30.00 and 10.00. A TotalCount of 0 skips the division and
                                    // shows 0.00 for all three.
                                    if (model2.model.TotalCount != 0) {
                                        win1 = (float)model2.model.Win/(float)model2.model.TotalCount*100;
                                        standoff1 = (float)model2.model.Standoff/(float)model2.model.TotalCount*100;
                                        lose1 = (float)model2.model.Lose/(float)model2.model.TotalCount*100;
                                    }

                                    // Mode 2 labels the three counts as match results,
                                    // win/draw/loss.
                                    String smodelStr = "<font color=\"#404141\">共有</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.TotalCount + "</font>" +
                                            "<font color=\"#404141\">场比赛初盘赔率相同，主队</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.Win + "</font>" +
                                            "<font color=\"#404141\">胜</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.Standoff + "</font>" +
                                            "<font color=\"#404141\">平</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.Lose + "</font>" +
                                            "<font color=\"#404141\">负,</font>" +
                                            "<font color=\"#404141\">胜比例</font>" +
                                            "<font color=\"#d24c0a\">" + format.format(win1)  + "</font>" +
                                            "<font color=\"#404141\">%,平比例</font>" +
                                            "<font color=\"#d24c0a\">" + format.format(standoff1)  + "</font>" +
                                            "<font color=\"#404141\">%,负比例</font>" +
                                            "<font color=\"#d24c0a\">" + format.format(lose1)  + "</font>" +
                                            "<font color=\"#404141\">%</font>";
                                    summaryTv.setText(Html.fromHtml(smodelStr));
                                }else {
                                    DecimalFormat format = new DecimalFormat("0.00");
                                    if (model2.model.TotalCount != 0) {
                                        win1 = (float)model2.model.Win/(float)model2.model.TotalCount*100;
                                        standoff1 = (float)model2.model.Standoff/(float)model2.model.TotalCount*100;
                                        lose1 = (float)model2.model.Lose/(float)model2.model.TotalCount*100;
                                    }

                                    // Other modes show the same three numbers and percentages, but
                                    // labelled as handicap results instead of match results.
                                    String smodelStr = "<font color=\"#404141\">共有</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.TotalCount + "</font>" +
                                            "<font color=\"#404141\">场比赛初盘赔率相同，主队</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.Win + "</font>" +
                                            "<font color=\"#404141\">赢盘</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.Standoff + "</font>" +
                                            "<font color=\"#404141\">走盘</font>" +
                                            "<font color=\"#d24c0a\">" + model2.model.Lose + "</font>" +
                                            "<font color=\"#404141\">输盘,</font>" +
                                            "<font color=\"#404141\">赢盘比例</font>" +
                                            "<font color=\"#d24c0a\">" + format.format(win1)  + "</font>" +
                                            "<font color=\"#404141\">%,走盘比例</font>" +
                                            "<font color=\"#d24c0a\">" + format.format(standoff1)  + "</font>" +
                                            "<font color=\"#404141\">%,输盘比例</font>" +
                                            "<font color=\"#d24c0a\">" + format.format(lose1)  + "</font>" +
                                            "<font color=\"#404141\">%</font>";

                                    summaryTv.setText(Html.fromHtml(smodelStr));

                                }

                                // A new adapter is built on each load. With no rows, the adapter
                                // is removed and the no-record text is shown.
                                if (model2.model.OddsInfos != null && model2.model.OddsInfos.size() > 0) {
                                    SameHistroyOddsAdapter blockListAdapter = new SameHistroyOddsAdapter(SameHistroyOddsActivity.this,oddsType, model2.model.OddsInfos);
                                    listView.setAdapter(blockListAdapter);
                                } else {
                                    listView.setAdapter(null);
                                    noRecordTv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // A non-zero status shows the server's msg and leaves the current
                                // list in place.
                                ToastUtil.showToast(context,model2.msg);
                            }
                        } catch (Exception e) {
                            // Any other failure while reading the model, such as a null model
                            // field, shows the get-data-error toast and clears the list.
                            Log.e("iws", "HuodongActivity loadData e:" + e);
                            ToastUtil.showGetDataError(context);
                            listView.setAdapter(null);
                        }

                    }
                });

    }

    /*加载竞彩同赔*/
    private void loadJcOdds(){
        noRecordTv.setVisibility(View.GONE);
        params.clear();
        params.put("scheduleId", scheduleId);

        runAsyncTask(new AsyncPreTask<String>() {
                  @Override
                  public void run() {
                      progressDialog = DialogUtil.showProgress(context);
                  }
              },
                new AsyncBackgroundTask<String>() {
                    @Override
                    public String call() {
                        return HttpHelper.getInstance(context).post(ApiUrls.getSprotterySameOddsUrl(),params);
                    }
                },
                new AsyncResultHandler<String>() {
                    @Override
                    public void onResult(String str) {
                        refreshView.onRefreshComplete();
                        DialogUtil.dismissProgress(progressDialog);
                        try {
                            if (StringUtils.isBlank(str)) {
                                ToastUtil.showNetworkError(context);
                                return;
                            }

                            BaseDataModel<SameHistroyOddsJcModel> model2 = null;
                            try {
                                model2 = gson.fromJson(str, new TypeToken<BaseDataModel<SameHistroyOddsJcModel>>() {
                                }.getType());
                            } catch (JsonSyntaxException e) {

                                Log.e("iws", "HuodongActivity json转换错误 e: " + e);
                            }
                            if (model2 == null) {
                                ToastUtil.showGetDataError(context);
                                return;
                            }

                            if (model2.addition != null) {
                                AppUtil.saveAdditionInfo(model2.addition);
                            }
                            if (model2.status == 0) {
                                float win = 0.0f;
                                float standoff = 0.0f;
                                float lose = 0.0f;
                                // The percentages shown as text are truncated to whole numbers.
                                // With wincount 2 and count 3, 66.66 becomes 66, so the three
                                // shown values can add up to less than 100.
                                int win1 = 0;
                                int standoff1 = 0;
                                int lose1 = 0;

                                    new DecimalFormat("0.00");
                                    if (model2.model.count != 0) {
                                        win1 = (int)((float)model2.model.wincount/(float)model2.model.count*100);
                                        standoff1 = (int)((float)model2.model.standoffcount/(float)model2.model.count*100);
                                        lose1 = (int)((float)model2.model.losecount/(float)model2.model.count*100);
                                        // bar widths are smoothed so that an empty result still shows a sliver
                                        win = (float)(model2.model.wincount+1)/(float)(model2.model.count+3);
                                        standoff = (float)(model2.model.standoffcount+1)/(float)(model2.model.count+3);
                                        lose = (float)(model2.model.losecount+1)/(float)(model2.model.count+3);
                                    }

                                    // The homewin, standoff and lose values fill the top labels,
                                    // coloured the same way as the matching count lines below.
                                    String homeWin = "<font color=\"#404141\">主胜:</font>" +
                                            "<font color=\"#d24c0a\">"
                                            + model2.model.homewin + "</font>";
                                    String standoff2 = "<font color=\"#404141\">平局:</font>" +
                                            "<font color=\"#429a12\">"
                                            + model2.model.standoff + "</font>";
                                    String lose2 = "<font color=\"#404141\">负:</font>" +
                                            "<font color=\"#0a6dd2\">"
                                            + model2.model.lose + "</font>";
                                    homeWinLabel.setText(Html.fromHtml(homeWin));
                                    standoffLabel.setText(Html.fromHtml(standoff2));
                                    loseLabel.setText(Html.fromHtml(lose2));

                                    String count = "<font color=\"#404141\">同赔数据：共有</font>" +
                                            "<font color=\"#404141\">"+ model2.model.count  +"</font>" +
                                            "<font color=\"#404141\">场比赛初盘赔率相同</font>";
                                    String winStr = "<font color=\"#404141\">主胜:</font>" +
                                            "<font color=\"#d24c0a\">"
                                            + model2.model.wincount + "场</font>";
                                    String standoffstr = "<font color=\"#404141\">平局:</font>" +
                                            "<font color=\"#429a12\">"
                                            + model2.model.standoffcount + "场</font>";
                                    String loseStr = "<font color=\"#404141\">负:</font>" +
                                            "<font color=\"#0a6dd2\">"
                                            + model2.model.losecount + "场</font>";
                                    totalCountLabel.setText(Html.fromHtml(count));
                                    homeWinCountLabel.setText(Html.fromHtml(winStr));
                                    standoffCountLabel.setText(Html.fromHtml(standoffstr));
                                    loseCountLabel.setText(Html.fromHtml(loseStr));

                                    winRateBar.setText(win1+"%");
                                    standoffRateBar.setText(standoff1+"%");
                                    loseRateBar.setText(lose1+"%");

                                    // The full bar width is the screen width minus 20 dp. On a
                                    // 1080 px screen at density 3 this is 1020 px, so a share of
                                    // 0.5 makes a 510 px bar.
                                    int fullValue = (int)(AppUtil.getScreenWidth(context)-AppUtil.getScreenDensity(context)*20);
                                    // This local params holds the view's layout parameters and,
                                    // inside this block, hides the shared request map of the same
                                    // name. It is reused for each bar, and each bar gets its width
                                    // set and reapplied.
                                    ViewGroup.LayoutParams params = winRateBar.getLayoutParams();
                                    params.width = (int)(fullValue*win);
                                    winRateBar.setLayoutParams(params);

                                     params = standoffRateBar.getLayoutParams();
                                    params.width = (int)(fullValue*standoff);
                                    standoffRateBar.setLayoutParams(params);

                                     params = loseRateBar.getLayoutParams();
                                    params.width = (int)(fullValue*lose);
                                    loseRateBar.setLayoutParams(params);


                                // The list goes through its own adapter. With no rows, the
                                // no-record text is shown, as in loadOddsData.
                                if (model2.model.list != null && model2.model.list.size() > 0) {
                                    SameHistroyOddsJcAdapter blockListAdapter = new SameHistroyOddsJcAdapter(SameHistroyOddsActivity.this, model2.model.list);
                                    listView.setAdapter(blockListAdapter);
                                } else {
                                    listView.setAdapter(null);
                                    noRecordTv.setVisibility(View.VISIBLE);
                                }
                            } else {
                                ToastUtil.showToast(context,model2.msg);
                            }
                        } catch (Exception e) {
                            Log.e("iws", "HuodongActivity loadData e:" + e);
                            ToastUtil.showGetDataError(context);
                            listView.setAdapter(null);
                        }

                    }
                });

    }

}
