/*
 * Shows the draw result for one lottery game issue. The caller passes the game code, issue and
 * name in the launching Intent. The screen posts the code and issue to the details API in the
 * background, then fills the header, ball view or result text, sales, pool, prize table and match
 * list from the JSON reply. AppInit must run before ViewInit and DataInit, since it sets the
 * layout and the three fields they read. The codes ZuCai14 and ZuCai9 follow a separate path
 * throughout: their result and draw time are shown as text, they get a per-match result list, and
 * they never have the bottom view made visible. Once the views are filled, a handler message
 * scrolls the page back to the top.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.adapter.OpenDetailAdapter;
import com.brarevio.lottery.adapter.MatchDetailAdapter;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BetDataForJcContentModel;
import com.brarevio.lottery.model.OpenDetailInfoModel;
import com.brarevio.lottery.model.OpenDetailListModel;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.BallOpenView;
import com.brarevio.lottery.view.NoScrollListView;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lottery.view.DialogUtil;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 开奖详情
 */
public class LotteryOpenDetailActivity extends BaseActivity {
    private TopView topView;

    private TextView issueText;
    private TextView timeText;
    private TextView salesText;
    private TextView poolText;
    private TextView resultText;
    private TextView drawTimeText;
    private ImageView line1Image;
    private ImageView line2Image;
    private LinearLayout resultPanel;
    private LinearLayout prizePanel;
    private LinearLayout teamPanel;

    private BallOpenView ballOpenView;
    private NoScrollListView listView;
    private NoScrollListView teamListView;
    private ScrollView scrollView;
    private LinearLayout bottomView;

    /**
     * Defaults to the empty string, but AppInit overwrites it from the "gamecode" extra.
     * Bundle.getString returns null when that key is absent.
     */
    private String gameCode = "";
    private String issue = "";
    private String gameName = "";
    /**
     * Holds the parsed reply and is replaced each time DataInit parses a response.
     */
    private BaseDataModel<OpenDetailListModel> detailData = new BaseDataModel<OpenDetailListModel>();

    @Override
    protected void ViewInit() {
        topView = (TopView) findViewById(R.id.topView);
        issueText = (TextView) findViewById(R.id.issueTv);
        timeText = (TextView) findViewById(R.id.timeTv);
        salesText = (TextView) findViewById(R.id.xlTv);
        poolText = (TextView) findViewById(R.id.gcTv);
        ballOpenView = (BallOpenView) findViewById(R.id.ballOpenView);
        listView = (NoScrollListView) findViewById(R.id.listView);
        scrollView = (ScrollView) findViewById(R.id.sv);
        bottomView = (LinearLayout) findViewById(R.id.bottomView);
        resultPanel = (LinearLayout) findViewById(R.id.kjDetailPnl);
        line1Image = (ImageView) findViewById(R.id.line1);
        line2Image = (ImageView) findViewById(R.id.line2);
        resultText = (TextView) findViewById(R.id.kjjgTv);
        drawTimeText = (TextView) findViewById(R.id.kjsjTv);
        teamListView = (NoScrollListView) findViewById(R.id.teamListView);
        teamPanel = (LinearLayout) findViewById(R.id.teamDetailPnl);
        prizePanel = (LinearLayout) findViewById(R.id.zjDetailPnl);

        // Only games other than ZuCai14 and ZuCai9 get the bottom view made visible. This reads
        // gameCode, so AppInit must already have run.
        if (!gameCode.equals("ZuCai14") && !gameCode.equals("ZuCai9")) {
            bottomView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void ViewListen() {
    }

    @Override
    protected void AppInit() {
        // The layout is set here, before ViewInit looks up its views by id.
        setContentView(R.layout.activity_lottery_open_detail);

        Intent intent = getIntent();
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // The extras are read under the keys "gamecode", "issue" and "gamename". Without a
                // bundle, all three fields keep their empty defaults.
                gameCode = bundle.getString("gamecode");
                issue = bundle.getString("issue");
                gameName = bundle.getString("gamename");
            }
        }
    }

    @Override
    protected void DataInit() {
        topView.setTitle(gameName);
        topView.setBackBtn("");

        // params is the request map; the game code is sent as "type" and the issue number as
        // "issue".
        params.put("type", gameCode);
        params.put("issue", issue);
        // Runs in three stages. The pre task shows the progress dialog, the background task posts
        // to the details URL and returns the raw body, and the result handler parses that body and
        // fills the views.
        runAsyncTask(new AsyncPreTask<String>() {
            @Override
            public void run() {
                progressDialog = DialogUtil.showProgress(context);
            }
        }, new AsyncBackgroundTask<String>() {
            @Override
            public String call() {
                return HttpHelper.getInstance(context)
                        .post(ApiUrls.getDetailsUrl(), params);
            }
        }, new AsyncResultHandler<String>() {
            @Override
            public void onResult(String obj) {
                // The dialog is dismissed first so that every return path below leaves it closed.
                DialogUtil.dismissProgress(progressDialog);
                try {
                    // An empty body is treated as a network failure. A null body would throw on
                    // this line and only be logged by the outer catch, with no toast shown.
                    if (obj.equals("")) {
                        ToastUtil.showNetworkError(context);
                        return;
                    }

                    try {
                        // The TypeToken keeps the full generic type, so the model field is parsed
                        // as OpenDetailListModel rather than as a plain map.
                        detailData = gson.fromJson(obj, new TypeToken<BaseDataModel<OpenDetailListModel>>() {
                        }.getType());
                    } catch (JsonSyntaxException e) {
                        Log.e("iws", "LotteryOpenDetail json转换错误 e:" + e);
                        ToastUtil.showToast(context, "获取开奖详情异常");
                        return;
                    }

                    // This catches only fromJson returning null; a JSON syntax error returns
                    // above.
                    if (detailData == null) {
                        ToastUtil.showToast(context, "获取开奖详情异常");
                        return;
                    }

                    if (detailData.addition!=null) {
                        // Any addition block is saved whatever the status turns out to be.
                        AppUtil.saveAdditionInfo(detailData.addition);
                    }

                    // Status 0 means success; any other status shows the server's msg as a toast.
                    if (detailData.status == 0) {
                        final OpenDetailInfoModel giObj = detailData.model.gameInfo;
                        if (giObj == null) {
                            ToastUtil.showToast(context, "未获取到开奖详情");
                            return;
                        }

                        if (gameCode.equals("ZuCai14") || gameCode.equals("ZuCai9")) {
                            issueText.setText("胜负彩14场 (" + giObj.issue + "期)");
                            timeText.setText("");
                        } else {
                            issueText.setText("第" + giObj.issue + "期");
                            timeText.setText(giObj.t);
                        }

                        // For example, the code "01,02,03#04" gives bcodeAry {"01","02","03"} and
                        // redCodeAry {"04"}. A code without '#' leaves redCodeAry null.
                        String[] splited = giObj.code.split("#");
                        if (splited != null) {
                            String[] bcodeAry = splited.length > 0 ? splited[0].split(",") : null;
                            String[] redCodeAry = splited.length > 1 ? splited[1].split(",") : null;

                            if (gameCode.equals("ZuCai14") || gameCode.equals("ZuCai9")) {
                                // The ZuCai games show the whole code as coloured text instead of
                                // balls, with commas turned into spaces, so "3,1,0" becomes "3 1
                                // 0".
                                resultText.setText(Html.fromHtml("开奖结果：<font color=\"#e03e3f\">" + giObj.code.replace(",", " ") + "</font>"));
                                drawTimeText.setText(Html.fromHtml("开奖时间：<font color=\"#404141\">" + giObj.t + "</font>"));
                                resultPanel.setBackgroundResource(R.drawable.shape_rectangular_box);
                                resultText.setVisibility(View.VISIBLE);
                                drawTimeText.setVisibility(View.VISIBLE);
                                line1Image.setVisibility(View.VISIBLE);
                                line2Image.setVisibility(View.VISIBLE);
                            } else if (GameListUtil.isKuai3Game(gameCode)) {
                                ballOpenView.setKuai3OpenData(bcodeAry);
                            } else {
                                ballOpenView.setOpenData(bcodeAry, redCodeAry, true);
                            }
                        }

                        // Only a non-zero sale makes the sales line visible. The ZuCai games
                        // colour both the amount and the unit grey, while other games colour just
                        // the amount red.
                        if (giObj.sale != 0) {
                            salesText.setVisibility(View.VISIBLE);
                            String str = !gameCode.equals("ZuCai14") && !gameCode.equals("ZuCai9") ?
                                    "本期销量：<font color=\"#e03e3f\">" + giObj.sale + "</font>元"
                                    : "本期销量：<font color=\"#404141\">" + giObj.sale + "元</font>";
                            salesText.setText(Html.fromHtml(str));
                        }

                        // Only a non-zero pool makes the pool line visible.
                        if (giObj.pool != 0) {
                            poolText.setVisibility(View.VISIBLE);
                            String str = "奖池滚存：<font color=\"#e03e3f\">" + giObj.pool + "</font>元";
                            poolText.setText(Html.fromHtml(str));
                        }
                        // The prize table is filled and shown only when the reply carries a
                        // details list.
                        if (detailData.model.details != null) {
                            OpenDetailAdapter openDetailAdapter = new OpenDetailAdapter(context, detailData.model.details);
                            listView.setAdapter(openDetailAdapter);
                            prizePanel.setVisibility(View.VISIBLE);
                        }

                        if ("ZuCai14".equals(gameCode) || "ZuCai9".equals(gameCode)) {
                            ArrayList<BetDataForJcContentModel> menus = detailData.model.gameInfo.takingOn;
                            String[] results = detailData.model.gameInfo.code.split(",");
                            // Each match gets the result at the same position in the comma-split
                            // code, for example 14 matches need 14 results. If the counts differ
                            // or there are no matches, the team panel is left untouched.
                            if (menus != null && menus.size() > 0 && menus.size() == results.length) {
                                for (int i = 0; i < menus.size(); i++) {
                                    menus.get(i).ResultNumber = results[i];
                                }

                                MatchDetailAdapter adapter = new MatchDetailAdapter(context,menus);
                                teamListView.setAdapter(adapter);
                                teamPanel.setVisibility(View.VISIBLE);
                            }
                        }

                        // Sent as a message so the scroll runs on a later turn of the main loop,
                        // after this callback has returned.
                        scrollHandler.sendEmptyMessage(1);
                    } else {
                        ToastUtil.showToast(context, detailData.msg);
                    }
                } catch (Exception e) {
                    // Any other exception, such as a reply without a model, is only logged and may
                    // leave the views partly filled.
                    Log.e("iws", "LotteryOpenDetail e:" + e);
                }
            }
        });
    }

    /**
     * Bound to the looper of the thread that creates the activity. Message 1 is the only one acted
     * on, and it scrolls the page to the top.
     */
    Handler scrollHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (scrollView != null) {
                        scrollView.scrollTo(0, 0);
                    }
                    break;

            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected void releaseResources() {

    }
}
