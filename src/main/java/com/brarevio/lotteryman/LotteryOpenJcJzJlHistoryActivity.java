/*
 * Shows football or basketball match results grouped by match day, with a menu for picking one of
 * the seven days ending at the passed "endTime". AppInit parses endTime into endDate, falls back
 * to the current date if parsing fails, and creates the adapter that matches the game type (type 3
 * uses ExpandableHistoryAdapter, every other type uses JcBetHistoryAdapter). ViewInit attaches
 * that same adapter and builds the day menu. DataInit asks for the range from the day before
 * endDate up to endTime. Each response replaces groupTitles and groupItems, which are the lists
 * both adapters read: one title per day, newest day first, each group's matches in descending
 * time.
 */
package com.brarevio.lotteryman;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import com.brarevio.lottery.adapter.ExpandableHistoryAdapter;
import com.brarevio.lottery.adapter.JcBetHistoryAdapter;
import com.brarevio.lottery.jcanalysis.DayListAdapter;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.LotteryOpenJcJzJlHistoryListModel;
import com.brarevio.lottery.model.LotteryOpenJcJzJlModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DateUtil2;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.PullToRefreshViewWithinNoData;
import com.brarevio.lottery.view.TopView;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 购彩大厅 - 竞彩足球/篮球 开奖历史
 */
public class LotteryOpenJcJzJlHistoryActivity extends BaseActivity {

	private TopView topView;
	private PullToRefreshViewWithinNoData refreshView;
	private ExpandableListView listView;
	private ImageView calendarIv;
	private RelativeLayout menuPnl;// 历史下拉菜单
	private ListView menuListView;
	private LinearLayout noDataLayout;
	private Animation showAnim, dismissAnim;

	private ExpandableHistoryAdapter footballAdapter;
	private JcBetHistoryAdapter basketballAdapter;
	private DayListAdapter dateAdapter;
	private String gameCode = "";
	private String gameName = "";
	/**
	 * Set from GameListUtil in AppInit; it stays 0 when there are no extras, which selects the
	 * basketball adapter.
	 */
	private int type;// 游戏类型
	/**
	 * Parallel lists: groupTitles.get(i) is the header for groupItems.get(i), so they are always
	 * cleared and filled together.
	 */
	private List<String> groupTitles = new ArrayList<String>();
	private List<List<LotteryOpenJcJzJlModel>> groupItems = new ArrayList<List<LotteryOpenJcJzJlModel>>();
	private ArrayList<String> dates = new ArrayList<String>();

	private Date endDate;
	private String endTime;// 截至日期
	/**
	 * startDate and endTime together form the range sent to the server; pull-to-refresh reuses
	 * whatever they currently hold.
	 */
	private String startDate;// 查询起始日期
	private String selectedDate = "";
	private BaseDataModel<LotteryOpenJcJzJlHistoryListModel> historyModel = new BaseDataModel<LotteryOpenJcJzJlHistoryListModel>();

	/**
	 * 设置历史日期下拉菜单
	 */
	private void initDateMenu() {
		// endDate is only set when extras exist, so without them there is no day menu, and
		// dateAdapter stays null.
		if (endDate == null)
			return;

		menuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (menuPnl.getVisibility() == View.VISIBLE) {
					toggleMenu();
				}

				selectedDate = dates.get(position);
				dateAdapter.setSelected(selectedDate);

				// Setting both ends to the same day makes the request cover that single day, and a
				// later refresh reloads that day.
				startDate = selectedDate;
				endTime = selectedDate;
				loadHistory(startDate, endTime);
			}

		});

		// Index 0 is endDate itself and index 6 is six days earlier, so the menu lists days newest
		// first and starts with endDate selected.
		for (int i = 0; i < 7; i++) {
			Calendar tempDate = DateUtil2.addOffset(endDate, 0, 0, -i, 0, 0, 0);
			String temp = DateUtil2.formatDateYmd(tempDate.getTime());
			dates.add(temp);
		}
		selectedDate = dates.get(0);
		dateAdapter = new DayListAdapter(context, selectedDate, dates);
		dateAdapter.setShowSuffix(true);
		menuListView.setAdapter(dateAdapter);
	}

	@Override
	protected void ViewInit() {
		topView = (TopView) findViewById(R.id.topView);
		refreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
		listView = (ExpandableListView) findViewById(R.id.listView);
		LinearLayout oddTitle = (LinearLayout) findViewById(R.id.ll_title_odds);
		menuPnl = (RelativeLayout) findViewById(R.id.menuPnl);
		menuListView = (ListView) findViewById(R.id.menuListView);
		calendarIv = (ImageView) findViewById(R.id.iv_calendar);
		noDataLayout = (LinearLayout) findViewById(R.id.ll_no_data);
		// The adapter chosen here must match the one created in AppInit for the same type;
		// otherwise the list gets a null adapter.
		if (type == 3) {
			listView.setAdapter(footballAdapter);
		} else {
			listView.setAdapter(basketballAdapter);
		}
		initDateMenu();

		refreshView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadHistory(startDate, endTime);
			}
		});

	}

	@Override
	protected void ViewListen() {
		calendarIv.setOnClickListener(new View.OnClickListener() {// 日历按钮
					@Override
					public void onClick(View v) {
						toggleMenu();
					}
				});
		menuPnl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A tap on the panel hides it at once, without dismissAnim.
				menuPnl.setVisibility(View.GONE);
			}
		});
	}

	/**
	 * 日历下拉菜单
	 */
	public void toggleMenu() {
		if (menuPnl.getVisibility() == View.VISIBLE) {
			// The animation is started before the visibility change, so the panel animates as it
			// shows or hides.
			menuPnl.startAnimation(dismissAnim);
			menuPnl.setVisibility(View.GONE);
		} else {
			menuPnl.startAnimation(showAnim);
			menuPnl.setVisibility(View.VISIBLE);
		}
	}

	@Override
	protected void DataInit() {
		topView.setTitle(gameName);
		topView.setBackBtn("");
		// If endDate is null, start stays empty and only endTime bounds the request.
		startDate = "";
		if (endDate != null) {
			// Example: for an endDate of day D, the first request runs from D minus one day to
			// endTime, which covers two days.
			Calendar temp = DateUtil2.addOffset(endDate, 0, 0, -1, 0, 0, 0);
			startDate = DateUtil2.formatDateYmd(temp.getTime());
		}

		loadHistory(startDate, endTime);

	}

	@Override
	protected void AppInit() {
		setContentView(R.layout.view_lotteryopen4jcjzjl);
		Intent intent = getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				gameCode = bundle.getString("gamecode");
				gameName = bundle.getString("gamename");
				endTime = bundle.getString("endTime");
				try {
					// On a parse failure endDate becomes the current date, but endTime keeps the
					// original string and is still sent as the range end.
					endDate = DateUtil2.parseDateYmd(endTime);
				} catch (ParseException e2) {
					Log.e("iws", "LotteryOpenJcJzJlHistoryActivity  appInit 日期转换错误 e:" + e2);
					endDate = new Date();
				}

				type = GameListUtil.getGameType(gameCode);
			}
		}
		showAnim = AnimationUtils.loadAnimation(context, R.anim.menu_scale_show);
		dismissAnim = AnimationUtils.loadAnimation(context, R.anim.menu_scale_dismiss);

		if (type == 3) {
			footballAdapter = new ExpandableHistoryAdapter(context, groupTitles, groupItems);
		} else {
			basketballAdapter = new JcBetHistoryAdapter(context, groupTitles, groupItems);
		}
	}

	/**
	 * 加载历史列表
	 *
	 * @param start 起始日期
	 * @param end 截止日期
	 */
	private void loadHistory(String start, String end) {
		params.put("start", start);
		params.put("end", end);
		// The game type is computed again from gameCode here instead of using the type field; 3
		// maps to "football", any other value to "basketball".
		params.put("type", GameListUtil.getGameType(gameCode) == 3 ? "football" : "basketball");

		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
				// Emptying both lists and notifying before the request clears the previous results
				// from the screen while loading.
				groupTitles.clear();
				groupItems.clear();
				if (type == 3) {
					footballAdapter.notifyDataSetChanged();
				} else {
					basketballAdapter.notifyDataSetChanged();
				}
				progressDialog = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getSportteryPrizeUrl(), params);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String result) {
				refreshView.onRefreshComplete();
				DialogUtil.dismissProgress(progressDialog);
				if (groupTitles != null)
					groupTitles.clear();
				if (groupItems != null)
					groupItems.clear();
				if (noDataLayout.getVisibility() == View.VISIBLE)
					noDataLayout.setVisibility(View.GONE);

				try {
					if (StringUtils.isBlank(result)) {
						ToastUtil.showNetworkError(context);
						return;
					}

					try {
						historyModel = gson.fromJson(result,
								new TypeToken<BaseDataModel<LotteryOpenJcJzJlHistoryListModel>>() {
								}.getType());
					} catch (JsonSyntaxException e) {
						// Setting the model to null sends a parse error through the same error
						// toast as a null result.
						historyModel = null;
						Log.e("iws", "LotteryOpenJcJzJlHistory json转换错误 e:" + e);
					}

					if (historyModel == null) {
						ToastUtil.showToast(context, getResources().getString(R.string.errors_get_history));
						return;
					}
					if (historyModel.addition != null) {
						AppUtil.saveAdditionInfo(historyModel.addition);
					}

					if (historyModel.status == 0) {// 成功
						if (historyModel.model.data != null && historyModel.model.data.size() > 0) {
							// 所有比赛按比赛时间的日期分组
							Map<String, List<LotteryOpenJcJzJlModel>> map = new HashMap<String, List<LotteryOpenJcJzJlModel>>();
							List<String> keys = new ArrayList<String>();
							List<LotteryOpenJcJzJlModel> dayModels = null;
							String issueTime = historyModel.model.issueTime;
							// Each match's group key is the part of its MatchTime before "T", so
							// "YYYY-MM-DDThh:mm:ss" becomes "YYYY-MM-DD". issueTime is cut the same
							// way. If either has no "T", substring throws and the outer catch ends
							// handling.
							String issueTimeStr = issueTime.substring(0, issueTime.indexOf("T"));
							for (LotteryOpenJcJzJlModel model : historyModel.model.data) {
								String dateKey = model.MatchTime.substring(0, model.MatchTime.indexOf("T"));
								if (map.containsKey(dateKey)) {
									dayModels = map.get(dateKey);
									dayModels.add(model);
								} else {
									dayModels = new ArrayList<LotteryOpenJcJzJlModel>();
									dayModels.add(model);
									keys.add(dateKey);
								}
								// For a day already in the map this puts back the same list, so it
								// changes nothing.
								map.put(dateKey, dayModels);
							}
							Collections.sort(keys, new Comparator<String>() {
								@Override
								public int compare(String str1, String str2) {
									// Reversed string order; for "YYYY-MM-DD" keys that is newest
									// day first.
									return str2.compareTo(str1);
								}
							});

							for (String key : keys) {
								// A key that DateUtil2 cannot parse throws, and the outer catch
								// only logs it, leaving the groups built so far.
								String dateStr = key + " " + DateUtil2.getWeekdayName(DateUtil2.parseDateYmd(key));
								groupTitles.add(dateStr);
								Collections.sort(map.get(key), new Comparator<LotteryOpenJcJzJlModel>() {
									@Override
									public int compare(LotteryOpenJcJzJlModel lhs, LotteryOpenJcJzJlModel rhs) {
										// Reversed compare of MatchTime strings, so the latest
										// match in a day comes first if the times share one
										// format.
										return rhs.MatchTime.compareTo(lhs.MatchTime);
									}
								});
								groupItems.add(map.get(key));
							}

						}

						// The adapter must be notified before expandGroup runs, so the list knows
						// the new group count.
						if (type == 3) {
							footballAdapter.notifyDataSetChanged();
						} else {
							basketballAdapter.notifyDataSetChanged();
						}

						int count = groupTitles.size();
						// Every day group is expanded, so all matches show without tapping.
						for (int i = 0; i < count; i++) {
							listView.expandGroup(i);
						}
						// No data, or data that yields no groups, shows the empty-state layout
						// that was hidden at the start of onResult.
						if (groupTitles.size() <= 0) {
							noDataLayout.setVisibility(View.VISIBLE);
						}
					} else {
						// A non-zero status shows the server's message and leaves the lists empty.
						ToastUtil.showToast(context, historyModel.msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("iws", "acountdeatil e:" + e);
				}
			}
		});

	}

	@Override
	protected void releaseResources() {

	}

}
