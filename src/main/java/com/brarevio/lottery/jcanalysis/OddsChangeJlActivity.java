/*
 * Shows how one company's odds changed over time for a basketball match, with a side menu for
 * switching to another company. AppInit reads the extras, picks the market from flag and marks the
 * company matching companyId, storing that entry's Flag in selectedFlag. ViewInit needs those
 * lists, so AppInit must run first; it sets the column headers and the menu adapter for the
 * market. DataInit, pull-to-refresh and each menu pick call loadData, which posts scheduleId,
 * companyId and selectedFlag and fills the list. The slide animations read slideWidth, which only
 * DataInit sets, so the menu should not be shown before DataInit has run.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.brarevio.lottery.model.OddsChangeModel;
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

import java.util.ArrayList;
import java.util.Collections;

/**
 * 篮球赔率变化：flag 1 欧赔，2 让分，其他为大小分
 */
public class OddsChangeJlActivity extends BaseActivity implements View.OnClickListener{
    private String scheduleId = "";//此场次id
    private int companyId;//公司id
    /**
     * Market chosen once from the extras: 1 uses the standard list and adapter, 2 and any other
     * value use the letgoal list. It is never changed afterwards.
     */
    private int flag;
    /**
     * Flag of the selected company entry, sent as the "flag" request parameter; unlike flag it
     * changes with each menu pick. It stays 0 if no entry's CompanyId equals companyId.
     */
    private int selectedFlag;
    /**
     * Replaced by each load, and set to null when the JSON cannot be parsed.
     */
    private BaseDataModel<ArrayList<OddsChangeModel>> response = new BaseDataModel<>();
    private TopView titleBar;
    private TextView companyNameTv;
    private TextView leftTagTv;
    private TextView middleTagTv;
    private TextView rightTagTv;
    private TextView noRecordTv;

    private PullToRefreshViewWithinNoData refreshView;
    private ListView listView;

    private View changeCompanyBtn;
    private View menuLayout;
    private ListView menuListView;
    private View contentView;

    private CompanyAdapter standardMenuAdapter;
    /**
     * Filled only when flag is 1; it stays null otherwise.
     */
    private ArrayList<StandardModel.StandardInfo> standardInfos;

    private LetgoalCompanyAdapter letgoalMenuAdapter;
    /**
     * Filled only when flag is not 1; it stays null when flag is 1.
     */
    private ArrayList<LetgoalModel.LetgoalInfo> letgoalInfos;


    private String companyName = "";
    private String title = "";
    /**
     * The change-company button and the menu overlay both toggle the menu, so a tap on the overlay
     * closes an open menu.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.changeCompany:
            case R.id.menuLv:
                toggleMenu();
                break;
        }
    }

    @Override
    protected void AppInit() {
        setContentView(R.layout.activity_oddschange);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                scheduleId = bundle.getString("scheduleId");
                companyId = bundle.getInt("companyId");
                flag = bundle.getInt("flag");
                companyName = bundle.getString("Name");

                if (flag==1) {
                    title = "欧赔变化";
                    // Copies into a new list, so removing the first entry does not touch the list
                    // returned by the bundle. remove(0) needs at least one entry, and the first
                    // entry never appears in the menu.
                    ArrayList<StandardModel.StandardInfo> originList = (ArrayList<StandardModel.StandardInfo>)bundle.getSerializable("infos");
                    standardInfos = new ArrayList<StandardModel.StandardInfo>();
                    standardInfos.addAll(originList);
                    standardInfos.remove(0);

                    // Every entry whose CompanyId matches is marked, so selectedFlag ends up as
                    // the Flag of the last match. For example, with two entries for company 5
                    // carrying Flags 1 and 3, it ends as 3.
                    for(StandardModel.StandardInfo info:standardInfos)
                    {
                        if (companyId==info.CompanyId)
                        {
                            info.isSel = true;
                            selectedFlag = info.Flag;
                        }
                        else
                        {
                            info.isSel = false;
                        }
                    }
                } else if (flag==2) {
                    title = "让分变化";
                    // Unlike the flag 1 branch, the list is used as the bundle returns it, with no
                    // copy and no entry removed.
                    letgoalInfos = (ArrayList<LetgoalModel.LetgoalInfo>)bundle.getSerializable("infos");
                    for(LetgoalModel.LetgoalInfo info:letgoalInfos)
                    {
                        if (companyId==info.CompanyId)
                        {
                            info.isSel = true;
                            selectedFlag = info.Flag;
                        }
                        else
                        {
                            info.isSel = false;
                        }
                    }
                } else{
                    // Any flag other than 1 or 2 is treated as the totals market and uses the same
                    // letgoal list as flag 2.
                    title = "大小分变化";
                    letgoalInfos = (ArrayList<LetgoalModel.LetgoalInfo>)bundle.getSerializable("infos");
                    for(LetgoalModel.LetgoalInfo info:letgoalInfos)
                    {
                        if (companyId==info.CompanyId)
                        {
                            info.isSel = true;
                            selectedFlag = info.Flag;
                        }
                        else
                        {
                            info.isSel = false;
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void DataListen() {

    }

    @Override
    protected void ViewInit() {
        titleBar = (TopView) findViewById(R.id.topView);
        companyNameTv = (TextView) findViewById(R.id.companyName);
        leftTagTv = (TextView) findViewById(R.id.topTagtv1);
        middleTagTv = (TextView) findViewById(R.id.topTagtv2);
        rightTagTv = (TextView) findViewById(R.id.topTagtv3);
        noRecordTv = (TextView) findViewById(R.id.noRecordTV);
        changeCompanyBtn = findViewById(R.id.changeCompany);
        menuLayout = findViewById(R.id.menuLv);
        menuListView = (ListView) findViewById(R.id.menuListView);
        contentView = findViewById(R.id.contentLv);
        refreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
        listView = (ListView) findViewById(R.id.listView);

        // Headers follow the market. The standard market hides the middle column and has no middle
        // header.
        if (flag == 1) {
            leftTagTv.setText("主负");
            middleTagTv.setVisibility(View.GONE);
            rightTagTv.setText("主胜");
            standardMenuAdapter = new CompanyAdapter(this, standardInfos);
            menuListView.setAdapter(standardMenuAdapter);
            // position indexes standardInfos because the adapter was built from that same list.
            // The click reselects the company, redraws the marks, closes the menu and reloads.
            menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    StandardModel.StandardInfo info = standardInfos.get(position);
                    companyId = info.CompanyId;
                    companyName = info.Name;
                    companyNameTv.setText(companyName);
                    for(StandardModel.StandardInfo info2: standardInfos)
                    {
                        if(companyId==info2.CompanyId)
                        {
                            info2.isSel = true;
                            selectedFlag = info2.Flag;
                        }
                        else
                        {
                            info2.isSel = false;
                        }
                    }
                    // Without this the adapter keeps showing the old selection marks.
                    standardMenuAdapter.notifyDataSetChanged();

                    hideMenu();
                    // Runs after companyId and selectedFlag are updated, so the request is for the
                    // newly picked company.
                    loadData();
                }
            });
        }
        else if (flag == 2) {
            leftTagTv.setText("主负");
            middleTagTv.setText("让分");
            rightTagTv.setText("主胜");
            letgoalMenuAdapter = new LetgoalCompanyAdapter(this, letgoalInfos);
            menuListView.setAdapter(letgoalMenuAdapter);
            menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    LetgoalModel.LetgoalInfo info = letgoalInfos.get(position);
                    companyId = info.CompanyId;
                    companyName = info.Name;
                    companyNameTv.setText(companyName);
                    for(LetgoalModel.LetgoalInfo info2: letgoalInfos)
                    {
                        if(companyId==info2.CompanyId)
                        {
                            info2.isSel = true;
                            selectedFlag = info2.Flag;
                        }
                        else
                        {
                            info2.isSel = false;
                        }
                    }
                    letgoalMenuAdapter.notifyDataSetChanged();

                    hideMenu();
                    loadData();
                }
            });
        }
        else {
            leftTagTv.setText("大分");
            middleTagTv.setText("总分");
            rightTagTv.setText("小分");
            letgoalMenuAdapter = new LetgoalCompanyAdapter(this, letgoalInfos);
            menuListView.setAdapter(letgoalMenuAdapter);
            menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                    LetgoalModel.LetgoalInfo info = letgoalInfos.get(position);
                    companyId = info.CompanyId;
                    companyName = info.Name;
                    companyNameTv.setText(companyName);
                    for(LetgoalModel.LetgoalInfo info2: letgoalInfos)
                    {
                        if(companyId==info2.CompanyId)
                        {
                            info2.isSel = true;
                            selectedFlag = info2.Flag;
                        }
                        else
                        {
                            info2.isSel = false;
                        }
                    }
                    letgoalMenuAdapter.notifyDataSetChanged();

                    hideMenu();
                    loadData();
                }
            });
        }
        // A pull reloads the company that is currently selected, with the same parameters.
        refreshView.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                loadData();
            }
        });
    }

    @Override
    protected void DataInit() {
        titleBar.setTitle(title);
        titleBar.init();
        titleBar.setBackBtn("");
        companyNameTv.setText(companyName);
        loadData();

        // 120 times screen density: 120 dp in pixels, e.g. 240 px at density 2.0. The animations
        // copy this value when they are first built, so a later change would not reach them.
        slideWidth = AppUtil.getScreenDensity(this) * 120;//这里要根据实际大小调整
    }

    @Override
    protected void ViewListen() {
        changeCompanyBtn.setOnClickListener(this);
        menuLayout.setOnClickListener(this);
    }

    /**
     * Hides the empty message, rebuilds the shared params map, then fetches in the background
     * behind a progress dialog. clear() stops keys from an earlier request from leaking into this
     * one.
     */
    private void loadData()
    {
        noRecordTv.setVisibility(View.GONE);
        params.clear();
        params.put("scheduleId", scheduleId);
        // Numbers are sent as strings by concatenation, e.g. companyId 12 becomes "12".
        params.put("companyId", companyId+"");
        params.put("flag", selectedFlag+"");
        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(context);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                HttpHelper helper = HttpHelper.getInstance(context);
                return helper.post(ApiUrls.getLanQiuOddsChangeUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String data) {
                // Stops the pull spinner and the dialog before any check, so both end even when
                // the result is an error.
                refreshView.onRefreshComplete();
                DialogUtil.dismissProgress(progressDialog);

                try {
                    // A blank body counts as a network failure, and the list keeps what it showed
                    // before.
                    if (StringUtils.isBlank(data)) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }
                    try {
                        // A syntax error sets response to null, which the check below turns into a
                        // data-error toast.
                        response = gson.fromJson(data, new TypeToken<BaseDataModel<ArrayList<OddsChangeModel>>>() {}.getType());
                    } catch (JsonSyntaxException ex) {
                        Log.e("iws", "HuodongActivity json转换错误 e: " + ex);
                        response = null;
                    }

                    if (response == null) {
                        ToastUtil.showGetDataError(context);
                        return;
                    }

                    // The addition block is saved whenever it is present, whatever the status.
                    if (response.addition != null) {
                        AppUtil.saveAdditionInfo(response.addition);
                    }

                    // Status 0 means success. The models are reversed in place before display, so
                    // a list that arrives as a, b, c is shown as c, b, a. The adapter also gets
                    // the market flag.
                    if (response.status == 0) {//加载成功
                        if(response.model!=null && response.model.size()>0)
                        {
                            ArrayList<OddsChangeModel> models = response.model;
                            Collections.reverse(models);
                            OddsChangeDetailAdapter adapter = new OddsChangeDetailAdapter(OddsChangeJlActivity.this, flag, models);
                            listView.setAdapter(adapter);
                        }
                        else
                        {
                            // Clears the old adapter so rows from the last company vanish before
                            // the empty message appears.
                            listView.setAdapter(null);
                            noRecordTv.setVisibility(View.VISIBLE);
                        }
                    } else {
                        // Any nonzero status shows the server's own message.
                        ToastUtil.showToast(context, response.msg);
                    }
                } catch (Exception e) {
                    Log.e("iws", "HuodongActivity loadData e:" + e);
                }
            }
        });
    }

    /**
     * Each animation is built on first use and then reused. The two hide animations are built
     * together, and so are the two show animations.
     */
    private TranslateAnimation menuSlideInAnim;
    private TranslateAnimation menuSlideOutAnim;
    private TranslateAnimation contentSlideOutAnim;
    private TranslateAnimation contentSlideBackAnim;
    private float slideWidth;
    /**
     * Slides the content from -slideWidth back to 0 while the menu slides out by slideWidth, both
     * over 300 ms. The menu only becomes GONE once its animation ends.
     */
    public void hideMenu(){
        if(contentSlideBackAnim==null){
            contentSlideBackAnim = new TranslateAnimation(-slideWidth, 0, 0, 0);
            contentSlideBackAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    // Resets any scroll on the content once it is back in place.
                    contentView.scrollTo(0, 0);
                }
            });
            contentSlideBackAnim.setDuration(300);

            // Built in the same block as contentSlideBackAnim, so checking only that one for null
            // is enough to cover both.
            menuSlideOutAnim = new TranslateAnimation(0, slideWidth, 0, 0);
            menuSlideOutAnim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                    menuLayout.setVisibility(View.GONE);
                }
            });
            menuSlideOutAnim.setDuration(300);
        }

        // Both animations start together, so the content and the menu move in step.
        contentView.startAnimation(contentSlideBackAnim);
        menuLayout.startAnimation(menuSlideOutAnim);
    }

    /**
     * Visibility is the menu's only state. Because hideMenu sets GONE only when its animation
     * ends, a tap during the 300 ms slide-out still sees VISIBLE and starts the hide again.
     */
    public void toggleMenu() {
        if (menuLayout.getVisibility() == View.VISIBLE) {
            hideMenu();
        } else {
            showMenu();
        }
    }

    /**
     * Slides the content left by slideWidth and slides the menu list in from the right, both over
     * 300 ms.
     */
    public void showMenu(){
        if(contentSlideOutAnim == null){
            contentSlideOutAnim = new TranslateAnimation(0, -slideWidth, 0, 0);
            contentSlideOutAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {
                }
            });
            contentSlideOutAnim.setDuration(300);
            // Keeps the content drawn at -slideWidth after the slide. The hide animation starts
            // from -slideWidth, so it continues from where the content is left.
            contentSlideOutAnim.setFillAfter(true);

            // Applied to menuListView rather than menuLayout, so only the list slides while the
            // overlay appears at once.
            menuSlideInAnim = new TranslateAnimation(slideWidth, 0, 0, 0);
            menuSlideInAnim.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {
                }
                @Override
                public void onAnimationRepeat(Animation animation) {
                }
                @Override
                public void onAnimationEnd(Animation animation) {

                }
            });
            menuSlideInAnim.setDuration(300);
        }
        // Must be VISIBLE before the animations start, or the menu's slide-in would not be seen.
        menuLayout.setVisibility(View.VISIBLE);
        contentView.startAnimation(contentSlideOutAnim);
        menuListView.startAnimation(menuSlideInAnim);
    }
}
