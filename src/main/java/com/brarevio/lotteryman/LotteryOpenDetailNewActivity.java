/*
 * Shows the draw result for one lottery issue. AppInit reads the game code, issue and game name
 * from the launching Intent's extras. ViewInit binds the header texts, the ball view and four
 * collapsible sections, and hides some sections depending on the game code. DataInit posts type
 * and issue to the server in the background and fills the views from the parsed reply. The five
 * section arrays are indexed in parallel, so entry i of each belongs to the same section. Clicking
 * a header toggles its section, and a successful load ends with a message to scrollHandler that
 * returns the scroll view to the top.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.adapter.OpenDetailAdapter2;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.OpenDetailInfoModel;
import com.brarevio.lottery.model.OpenDetailListModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.BallOpenView;
import com.brarevio.lottery.view.DuplicateNumberView;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.NumberCompareView;
import com.brarevio.lottery.view.OmissionChartView;
import com.brarevio.lottery.view.OmissionChartView2;
import com.brarevio.lottery.view.ProvinceDetailView;
import com.brarevio.lottery.view.ProvinceSummaryView;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lottery.view.ZoneBarView;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.NumberFormat;

/**
 * Implements OnClickListener itself so ViewInit can register this activity as the listener of all
 * four section headers.
 */
public class LotteryOpenDetailNewActivity extends BaseActivity implements View.OnClickListener {
  private TopView topView;
  /**
   * Section header rows. In DataInit, index 0 receives prize detail rows, index 1 omission and
   * repeat views, and index 3 province views.
   */
  private RelativeLayout[] tabSelLayouts = new RelativeLayout[4];
  private ImageView[] tabArrows = new ImageView[4]; //箭头
  private View[] tabLines = new View[4]; //线
  private LinearLayout[] tabContents = new LinearLayout[4]; //tab整个内容区域
  /**
   * Placeholder views shown instead of a section's content when the reply has nothing for it;
   * DataInit toggles each one against the tabContents entry with the same index.
   */
  private View[] tabNoDataViews = new View[4];
  private TextView issueText, timeText, saleText, poolText, poolTagText, trialNumberText;//期号/开奖时间/投注金额/奖池
  private BallOpenView ballOpenView;//开奖球
  private ScrollView scrollView;
  /**
   * These start as empty strings, so the equals calls in ViewInit and DataInit work before the
   * extras are read. AppInit overwrites them with Bundle.getString, which returns null for a
   * missing key, so the launching Intent must supply gamecode.
   */
  private String gameCode = "";
  private String issue = "";
  private String gameName = "";

  /**
   * This starts as a non-null empty model, not null. If parsing fails it is set to null.
   */
  private BaseDataModel<OpenDetailListModel> detailData = new BaseDataModel<OpenDetailListModel>();

  /**
   * A header click flips its section. Visible content is hidden and its arrow set to down; hidden
   * content is shown, its line made visible and its arrow set to up. Closing leaves the line
   * visible, and ids other than the four headers change nothing.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.tabSel0:
        if (tabContents[0].getVisibility() == View.VISIBLE) {
          tabContents[0].setVisibility(View.GONE);
          tabArrows[0].setImageResource(R.drawable.down);
        } else {
          tabContents[0].setVisibility(View.VISIBLE);
          tabLines[0].setVisibility(View.VISIBLE);
          tabArrows[0].setImageResource(R.drawable.up);
        }
        break;
      case R.id.tabSel1:
        if (tabContents[1].getVisibility() == View.VISIBLE) {
          tabContents[1].setVisibility(View.GONE);
          tabArrows[1].setImageResource(R.drawable.down);
        } else {
          tabContents[1].setVisibility(View.VISIBLE);
          tabLines[1].setVisibility(View.VISIBLE);
          tabArrows[1].setImageResource(R.drawable.up);
        }
        break;
      case R.id.tabSel2:
        if (tabContents[2].getVisibility() == View.VISIBLE) {
          tabContents[2].setVisibility(View.GONE);
          tabArrows[2].setImageResource(R.drawable.down);
        } else {
          tabContents[2].setVisibility(View.VISIBLE);
          tabLines[2].setVisibility(View.VISIBLE);
          tabArrows[2].setImageResource(R.drawable.up);
        }
        break;
      case R.id.tabSel3:
        if (tabContents[3].getVisibility() == View.VISIBLE) {
          tabContents[3].setVisibility(View.GONE);
          tabArrows[3].setImageResource(R.drawable.down);
        } else {
          tabContents[3].setVisibility(View.VISIBLE);
          tabLines[3].setVisibility(View.VISIBLE);
          tabArrows[3].setImageResource(R.drawable.up);
        }
        break;
    }
  }

  /**
   * Needs topView and the section arrays bound by ViewInit, and gameCode and issue set by AppInit,
   * because gameCode and issue become the type and issue request parameters.
   */
  @Override
  protected void DataInit() {
    topView.setTitle(gameName);
    topView.setBackBtn("");
    params.put("type", gameCode);
    params.put("issue", issue);


    // The pre task shows a progress dialog, the background task performs the HTTP post, and the
    // result handler dismisses the dialog and fills the views.
    runAsyncTask(new AsyncPreTask<String>() {

      @Override
      public void run() {
        progressDialog = DialogUtil.showProgress(context);
      }
    }, new AsyncBackgroundTask<String>() {

      @Override
      public String call() {

        ApiUrls.getNewsDetailsUrl();
        // The raw response string is returned unparsed; onResult treats an empty string as a
        // network failure.
        String rst = HttpHelper.getInstance(context).post(ApiUrls.getNewsDetailsUrl(), params);
        return rst;
      }
    }, new AsyncResultHandler<String>() {

      @Override
      public void onResult(String result) {
        // Runs before any check, so the dialog closes on every outcome, including each early
        // return below.
        DialogUtil.dismissProgress(progressDialog);

        try {
          if (result.equals("")) {//网络出错
            ToastUtil.showNetworkError(context);
            return;
          }
          try {
            // On a JsonSyntaxException a log line is written and detailData is set to null,
            // so the null check below reports the failure.
            detailData = gson.fromJson(result, new TypeToken<BaseDataModel<OpenDetailListModel>>() {
            }.getType());
          } catch (JsonSyntaxException e) {
            Log.e("iws", "LotteryOpenDetail json转换错误 e:" + e);
            detailData = null;
          }

          if (detailData == null) {
            ToastUtil.showToast(context, "获取开奖详情异常");
            return;
          }

          // Any addition block is saved through AppUtil even when the status reports an error,
          // because this check comes before the status test.
          if (detailData.addition != null) {
            AppUtil.saveAdditionInfo(detailData.addition);
          }

          // Status 0 is the success case; any other status shows the server's msg text as a toast.
          if (detailData.status == 0) {
            OpenDetailInfoModel gameInfo = detailData.model.gameInfo;
            if (gameInfo != null) {
              issueText.setText("第" + gameInfo.issue + "期");
              timeText.setText(gameInfo.t);
              //[0,1,2,4,5,13,18,28#2]
              String[] arr = gameInfo.code.split("#");
              if (arr != null) {
                String[] blueArr = null;
                String[] redArr = null;
                // Text before the first # is split on commas into the red balls, and text after it
                // into the blue balls. For "1,2,3#4", redArr is [1,2,3] and blueArr is [4]; a code
                // without # leaves blueArr null.
                if (arr.length > 0) {
                  redArr = arr[0].split(",");
                }
                if (arr.length > 1) {
                  blueArr = arr[1].split(",");
                }
                ballOpenView.setOpenData(redArr, blueArr, true);
              }
              // A sale or pool of zero leaves that text view at its current visibility.
              // NumberFormat.getInstance follows the default locale, so 12345678 becomes
              // 12,345,678元 where thousands are grouped.
              if (gameInfo.sale != 0) {
                saleText.setVisibility(View.VISIBLE);
                NumberFormat nf = NumberFormat.getInstance();
                saleText.setText(nf.format(gameInfo.sale) + "元");
              }
              if (gameInfo.pool != 0) {
                poolText.setVisibility(View.VISIBLE);
                NumberFormat nf = NumberFormat.getInstance();
                poolText.setText(nf.format(gameInfo.pool) + "元");
              }
              if (gameCode.equals("3d")) {
                // For 3d the comma-separated trial numbers are shown with spaces, so 1,2,3 becomes
                // 1 2 3.
                trialNumberText.setText("试机号：" + gameInfo.shijihao.replace(",", " "));
              }
              // Section 0 asks the adapter for each row view directly, with no convertView or
              // parent, and appends it. removeAllViews runs first so a repeated load does not
              // duplicate rows.
              if (detailData.model.details != null) {
                OpenDetailAdapter2 openDetailAdapter = new OpenDetailAdapter2(context, detailData.model.details);
                tabContents[0].setVisibility(View.VISIBLE);
                tabNoDataViews[0].setVisibility(View.GONE);
                tabContents[0].removeAllViews();
                for (int i = 0; i < openDetailAdapter.getCount(); i++) {
                  tabContents[0].addView(openDetailAdapter.getView(i, null, null));
                }
              }


              // Only these three codes fill sections 1 to 3; for any other code those sections
              // keep the state ViewInit gave them. Within this branch, section 2 shows its no-data
              // view.
              if (gameCode.equals("ssq") || gameCode.equals("ChaoJiDaLeTou") || gameCode.equals("3d")) {
                //初始化 遗漏
                tabContents[2].setVisibility(View.GONE);
                tabNoDataViews[2].setVisibility(View.VISIBLE);
                if (detailData.model.omssionballs != null && detailData.model.omssionballs.size() > 0) {
                  tabContents[1].setVisibility(View.VISIBLE);
                  tabNoDataViews[1].setVisibility(View.GONE);
                  tabContents[1].removeAllViews();
                  // ssq and ChaoJiDaLeTou build the same three views and differ only in the
                  // trailing int passed to OmissionChartView2 and ZoneBarView, 0 versus 1. 3d uses
                  // OmissionChartView and DuplicateNumberView instead.
                  if (gameCode.equals("ssq")) {
                    tabContents[1].addView(new OmissionChartView2(context, detailData.model.omssionballs, 0));
                    tabContents[1].addView(new NumberCompareView(context, detailData.model.repeatballs));
                    tabContents[1].addView(new ZoneBarView(context, detailData.model.gameInfo.code, 0));
                  } else if (gameCode.equals("ChaoJiDaLeTou")) {
                    tabContents[1].addView(new OmissionChartView2(context, detailData.model.omssionballs, 1));
                    tabContents[1].addView(new NumberCompareView(context, detailData.model.repeatballs));
                    tabContents[1].addView(new ZoneBarView(context, detailData.model.gameInfo.code, 1));
                  } else {
                    tabContents[1].addView(new OmissionChartView(context, detailData.model.omssionballs));
                    tabContents[1].addView(new DuplicateNumberView(context, detailData.model.repeatballs));
                  }
                } else {
                  tabContents[1].setVisibility(View.GONE);
                  tabNoDataViews[1].setVisibility(View.VISIBLE);
                }
                // The province section uses ProvinceDetailView for ssq and ProvinceSummaryView for
                // 3d. The first list entry gets flag 0 and every later entry gets 1, so three
                // provinces give 0, 1, 1. ChaoJiDaLeTou's section 3 header is already hidden in
                // ViewInit and is not filled here.
                if (gameCode.equals("ssq")) {
                  if (detailData.model.provincelist != null && detailData.model.provincelist.size() > 0) {
                    tabContents[3].setVisibility(View.VISIBLE);
                    tabNoDataViews[3].setVisibility(View.GONE);
                    tabContents[3].removeAllViews();
                    for (int i = 0; i < detailData.model.provincelist.size(); i++) {
                      if (i == 0) {
                        tabContents[3].addView(new ProvinceDetailView(context, detailData.model.provincelist.get(i), 0));
                      } else {
                        tabContents[3].addView(new ProvinceDetailView(context, detailData.model.provincelist.get(i), 1));
                      }
                    }
                  } else {
                    tabContents[3].setVisibility(View.GONE);
                    tabNoDataViews[3].setVisibility(View.VISIBLE);
                  }
                }
                if (gameCode.equals("3d")) {
                  if (detailData.model.provincelist != null && detailData.model.provincelist.size() > 0) {
                    tabContents[3].setVisibility(View.VISIBLE);
                    tabNoDataViews[3].setVisibility(View.GONE);
                    tabContents[3].removeAllViews();
                    for (int i = 0; i < detailData.model.provincelist.size(); i++) {
                      if (i == 0) {
                        tabContents[3].addView(new ProvinceSummaryView(context, detailData.model.provincelist.get(i), 0));
                      } else {
                        tabContents[3].addView(new ProvinceSummaryView(context, detailData.model.provincelist.get(i), 1));
                      }
                    }
                  } else {
                    tabContents[3].setVisibility(View.GONE);
                    tabNoDataViews[3].setVisibility(View.VISIBLE);
                  }
                }
              }
              // The message is queued rather than calling scrollTo directly, so the jump to the
              // top runs after onResult returns. It is sent only when gameInfo is present.
              scrollHandler.sendEmptyMessage(1);
            } else {
              ToastUtil.showToast(context, "未获取到开奖详情");
            }
          } else {
            ToastUtil.showToast(context, detailData.msg);
          }
        } catch (Exception ex) {
          Log.e("iws", "LotteryOpenDetail e:" + ex);
        }
      }
    });
  }

  /**
   * Looks up every view by id into the parallel arrays, then collapses all sections and hides
   * sections by game code. ChaoJiDaLeTou loses section 3; PaiLieSan, PaiLieWu, 307 and QiXingCai
   * keep only section 0; 3d hides the pool amount and its label. It reads gameCode, so AppInit
   * must have set it first.
   */
  @Override
  protected void ViewInit() {
    topView = (TopView) findViewById(R.id.topView);
    tabSelLayouts[0] = (RelativeLayout) findViewById(R.id.tabSel0);
    tabSelLayouts[1] = (RelativeLayout) findViewById(R.id.tabSel1);
    tabSelLayouts[2] = (RelativeLayout) findViewById(R.id.tabSel2);
    tabSelLayouts[3] = (RelativeLayout) findViewById(R.id.tabSel3);
    tabArrows[0] = (ImageView) findViewById(R.id.tabSelImg0);
    tabArrows[1] = (ImageView) findViewById(R.id.tabSelImg1);
    tabArrows[2] = (ImageView) findViewById(R.id.tabSelImg2);
    tabArrows[3] = (ImageView) findViewById(R.id.tabSelImg3);
    tabLines[0] = findViewById(R.id.tabSelLine0);
    tabLines[1] = findViewById(R.id.tabSelLine1);
    tabLines[2] = findViewById(R.id.tabSelLine2);
    tabLines[3] = findViewById(R.id.tabSelLine3);
    tabContents[0] = (LinearLayout) findViewById(R.id.tabSelContent0);
    tabContents[1] = (LinearLayout) findViewById(R.id.tabSelContent1);
    tabContents[2] = (LinearLayout) findViewById(R.id.tabSelContent2);
    tabContents[3] = (LinearLayout) findViewById(R.id.tabSelContent3);

    tabNoDataViews[0] = findViewById(R.id.tabSelContent0NoData);
    tabNoDataViews[1] = findViewById(R.id.tabSelContent1NoData);
    tabNoDataViews[2] = findViewById(R.id.tabSelContent2NoData);
    tabNoDataViews[3] = findViewById(R.id.tabSelContent3NoData);

    issueText = (TextView) findViewById(R.id.issueTv);
    timeText = (TextView) findViewById(R.id.timeTv);
    saleText = (TextView) findViewById(R.id.xlTv);
    poolText = (TextView) findViewById(R.id.gcTv);
    poolTagText = (TextView) findViewById(R.id.gcTagTv);
    trialNumberText = (TextView) findViewById(R.id.shijihaoTv);
    ballOpenView = (BallOpenView) findViewById(R.id.ballOpenView);
    scrollView = (ScrollView) findViewById(R.id.sv);

    // The loop bound comes from tabSelLayouts, so all four entries of each array must be bound
    // before it runs. Each section starts collapsed but shows the up arrow image.
    for (int i = 0; i < tabSelLayouts.length; i++) {
      tabSelLayouts[i].setOnClickListener(this);

      tabContents[i].setVisibility(View.GONE);
      tabArrows[i].setImageResource(R.drawable.up);
    }
    if (gameCode.equals("ChaoJiDaLeTou")) {
      tabSelLayouts[3].setVisibility(View.GONE);
      tabContents[3].setVisibility(View.GONE);
    }

    if (gameCode.equals("PaiLieSan") || gameCode.equals("PaiLieWu") || gameCode.equals("307") || gameCode.equals("QiXingCai")) {
      tabSelLayouts[1].setVisibility(View.GONE);
      tabContents[1].setVisibility(View.GONE);
      tabSelLayouts[2].setVisibility(View.GONE);
      tabContents[2].setVisibility(View.GONE);
      tabSelLayouts[3].setVisibility(View.GONE);
      tabContents[3].setVisibility(View.GONE);
    }
    if (gameCode.equals("3d")) {
      // This hides the pool views only at setup; DataInit still makes poolText visible when the
      // reply carries a nonzero pool.
      poolText.setVisibility(View.GONE);
      poolTagText.setVisibility(View.GONE);
    }
  }

  @Override
  protected void AppInit() {
    // The layout is set before the extras are read, so its views exist for the findViewById calls
    // in ViewInit.
    setContentView(R.layout.activity_lottery_open_detail_new);
    Intent intent = getIntent();
    if (intent != null) {
      Bundle b = intent.getExtras();
      if (b != null) {
        gameCode = b.getString("gamecode");
        issue = b.getString("issue");
        gameName = b.getString("gamename");
      }
    }
  }

  protected void onPageResume() {
  }

  @Override
  protected void releaseResources() {
  }

  //滚动到顶部
  Handler scrollHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case 1:
          if (scrollView != null)
            scrollView.scrollTo(0, 0);
          break;
        default:
          break;
      }
      super.handleMessage(msg);
    }
  };
}
