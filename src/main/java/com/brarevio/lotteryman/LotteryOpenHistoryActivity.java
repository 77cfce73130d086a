/*
 * Shows the paged draw history of one number lottery, picked by the "gamecode" and "gamename"
 * extras. AppInit reads the extras and builds the adapter over openList. ViewInit and ViewListen
 * wire pull-to-refresh, the load-more footer and row clicks. DataInit shows the draw schedule and
 * requests page 1. Every request goes through loadHistory, which appends the returned page to
 * openList and works out the next page number. Refresh is the only path that clears openList, so
 * pages pile up until the user pulls to refresh.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.adapter.LotteryOpenHistoryListAdapter;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.LotteryOpenHistoryListModel;
import com.brarevio.lottery.model.LotteryOpenModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.LoadMoreView;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.MyListView;
import com.brarevio.lottery.view.TopView;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 购彩大厅 - 数字彩列表
 * 
 * 开奖历史公用界面
 */
public class LotteryOpenHistoryActivity extends BaseActivity {

	private TopView topView;
	private TextView openTimeInfoTv;
	private MyListView listView;

	private LotteryOpenHistoryListAdapter adapter;

	private LoadMoreView loadMoreView;
	private String gameCode = "";
	private String gameName = "";
	/**
	 * Shared with the adapter: rows are only ever appended here, and the adapter is then notified,
	 * so the list shows every page loaded since the last refresh.
	 */
	private ArrayList<LotteryOpenModel> openList = new ArrayList<LotteryOpenModel>();
	/**
	 * Holds the latest parsed response; its model.high flag also controls whether a row click
	 * opens a detail screen.
	 */
	private BaseDataModel<LotteryOpenHistoryListModel> historyModel = new BaseDataModel<LotteryOpenHistoryListModel>();
	/**
	 * Page number the server reported for the latest successful response.
	 */
	private int lastPn;
	/**
	 * Page the load-more footer will ask for; it only moves forward when the server reports more
	 * pages (model.l > 0).
	 */
	private int nextPage = 1;

	@Override
	protected void ViewInit() {
		topView = (TopView) findViewById(R.id.topView);
		openTimeInfoTv = (TextView) findViewById(R.id.openTimeInfoTv);
		listView = (MyListView) findViewById(R.id.listView);
		// adapter is created in AppInit, so AppInit must have run before this line or the list
		// gets a null adapter.
		listView.setAdapter(adapter);
		loadMoreView = new LoadMoreView(context);
		// Hidden until a response says more pages exist.
		loadMoreView.setVisible(false);
		listView.addFooterView(loadMoreView);
		listView.setonRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clearing before the request matters because loadHistory appends; without it,
				// page 1 would be added again under the rows already shown.
				openList.clear();
				lastPn = 1;
				nextPage = 1;
				loadHistory(lastPn);
			}
		});
	}

	@Override
	protected void ViewListen() {
		loadMoreView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Puts the footer button in its busy state; onResult resets it on every path,
				// including failures.
				loadMoreView.setBtnState(true);
				loadHistory(nextPage);
			}
		});

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Clicks open a detail screen only when the last response had high == 0, the same
				// case in which loadHistory calls adapter.showLinks().
				if (historyModel != null && historyModel.model.high == 0) {
					LotteryManApplication.sharedContext = context;
					LotteryOpenModel open = openList.get(position - 1);// 去掉headerView
					Bundle bundle = new Bundle();
					bundle.putString("gamecode", gameCode);
					bundle.putString("gamename", gameName);
					bundle.putString("issue", open.issue);
					// These seven codes are the games that get a schedule line in DataInit; they
					// open LotteryOpenDetailNewActivity, and every other code opens
					// LotteryOpenDetailActivity.
					if (gameCode.equals("ssq")||gameCode.equals("ChaoJiDaLeTou")
							||gameCode.equals("3d")||gameCode.equals("PaiLieSan")||gameCode.equals("PaiLieWu")
							||gameCode.equals("307")||gameCode.equals("QiXingCai")) {
						AppUtil.openActivity(context, LotteryOpenDetailNewActivity.class, bundle);
					} else {
						AppUtil.openActivity(context, LotteryOpenDetailActivity.class, bundle);
					}
				}
			}
		});
	}

	@Override
	protected void DataInit() {
		topView.setTitle(gameName);
		topView.setBackBtn("");
		// Codes without a branch leave openTimeInfoTv in its layout state, since nothing here sets
		// it for them.
		if (gameCode.equals("ssq")) {
			openTimeInfoTv.setVisibility(View.VISIBLE);
			openTimeInfoTv.setText("周二、四、日晚21:15开奖");
		} else if (gameCode.equals("ChaoJiDaLeTou")) {
			openTimeInfoTv.setVisibility(View.VISIBLE);
			openTimeInfoTv.setText("周一、三、六晚20:30开奖");
		} else if (gameCode.equals("3d")) {
			openTimeInfoTv.setVisibility(View.VISIBLE);
			openTimeInfoTv.setText("每天21:15开奖");
		} else if (gameCode.equals("PaiLieSan")||gameCode.equals("PaiLieWu")) {
			openTimeInfoTv.setVisibility(View.VISIBLE);
			openTimeInfoTv.setText("每天20:30开奖");
		} else if (gameCode.equals("307")) {
			openTimeInfoTv.setVisibility(View.VISIBLE);
			openTimeInfoTv.setText("周一、三、五晚21:15开奖");
		}else if(gameCode.equals("QiXingCai")){
			openTimeInfoTv.setVisibility(View.VISIBLE);
			openTimeInfoTv.setText("周二、五、日晚20:30开奖");
		}
		loadHistory(1);

	}

	@Override
	protected void AppInit() {
		setContentView(R.layout.view_lotteryopen_shuzicai);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// Without extras, gameCode and gameName keep their "" defaults, so no schedule
				// line is shown and the request is sent with an empty type.
				gameCode = bundle.getString("gamecode");
				gameName = bundle.getString("gamename");
			}
		}
		// The adapter keeps the same openList instance, which is why later code only clears and
		// refills the list and never replaces it.
		adapter = new LotteryOpenHistoryListAdapter(context, openList);
	}

	/**
	 * 加载历史列表
	 * 
	 * @param pn 页码
	 */
	private void loadHistory(int pn) {
		// params is an inherited shared map; both keys are overwritten on each call, so the latest
		// call decides what is sent.
		params.put("type", gameCode);
		params.put("pn", pn + "");

		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
				progressDialog = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getListUrl(), params);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String result) {
				// The dialog, refresh spinner and footer button are reset before any check, so
				// every early return below still leaves the screen idle.
				DialogUtil.dismissProgress(progressDialog);
				listView.finishRefresh();
				loadMoreView.setBtnState(false);
				try {
					// An empty body counts as a network failure; other failures, including a null
					// model on a success status, throw inside this block and are only logged by
					// the outer catch.
					if (result.equals("")) {
						ToastUtil.showNetworkError(context);
						return;
					}

					// A parse error is logged and stops processing, like a null parsed result
					// does in the check below.
					try {
						historyModel = gson.fromJson(result, new TypeToken<BaseDataModel<LotteryOpenHistoryListModel>>() {
						}.getType());
					} catch (JsonSyntaxException e) {
						Log.e("iws", "LotteryOpenHistory json转换错误 e:" + e);
						ToastUtil.showToast(context, "获取历史开奖异常");
						return;
					}

					if (historyModel == null) {
						ToastUtil.showToast(context, "获取历史开奖异常");
						return;
					}
					if (historyModel.addition != null) {
						AppUtil.saveAdditionInfo(historyModel.addition);
					}

					if (historyModel.status == 0) {// 成功
						lastPn = historyModel.model.pn;
						if (historyModel.model.l > 0) {
							// Example: a response with pn = 2 and l > 0 sets nextPage to 3 and
							// shows the footer; l <= 0 hides it and leaves nextPage unchanged.
							nextPage = historyModel.model.pn + 1;
							loadMoreView.setVisible(true);
						} else {
							loadMoreView.setVisible(false);
						}
						if (historyModel.model.data != null) {
							openList.addAll(historyModel.model.data);
							// The game name fields come from each response, so the latest page
							// sets them for all rows.
							adapter.setGame(historyModel.model.n, historyModel.model.cn);
							adapter.notifyDataSetChanged();
						}
						if (historyModel.model.high == 0) {
							adapter.showLinks();
						}
					} else {
						ToastUtil.showToast(context, historyModel.msg);
					}
				} catch (Exception e) {
					Log.e("iws", "acountdeatil e:" + e);
				}
			}
		});
	}

	@Override
	protected void releaseResources() {

	}
}
