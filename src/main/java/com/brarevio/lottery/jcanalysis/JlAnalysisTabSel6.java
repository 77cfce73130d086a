/*
 * Shows one basketball match's per-period scores, player and team statistics, and a live
 * play-by-play list, switching between two tab panes. loadJlDetail fetches the statistics into
 * jlDetailData and bindDetail writes them into the score rows and stat containers. setTeamIds and
 * setBifenzhiboMatchStatusModel call bindDetail again once that data has loaded.
 * loadLanQiuSchedule fetches play-by-play entries after lastIndex, prepends them to the list
 * adapter and updates the external score and status views. A Timer started at construction
 * triggers that fetch every 5 seconds through a Handler until stopTimer is called.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.BifenzhiboJlDetailModel;
import com.brarevio.lottery.model.BifenzhiboMatchStatusModel;
import com.brarevio.lottery.model.LanQiuScheduleDetail;
import com.brarevio.lottery.model.LanQiuScheduleDetailModel;
import com.brarevio.lottery.model.PlayerTechnicModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.R;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class JlAnalysisTabSel6 extends LinearLayout implements View.OnClickListener {
	private Context context = null;
	private LayoutInflater inflater = null;

	/**
	 * Index 0 pairs the tab1 label with its pane and index 1 pairs tab2 with the play-by-play
	 * ListView; onClick keeps exactly one pane visible.
	 */
	private TextView[] tabTvs = new TextView[2];
	private View[] tabContainers = new View[2];
	/**
	 * setTeam1 fills the even slots (0, 2, 4) and setTeam2 the odd slots (1, 3, 5).
	 */
	private TextView[] teamTvs = new TextView[6];
	/**
	 * Each score row has 10 columns: 0-3 are the four quarters, 4-8 are up to five extra periods,
	 * and 9 is the total. bindDetail writes row1 from the Guest fields and row2 from the Home
	 * fields; row0 only has its visibility changed.
	 */
	private TextView[] row0Tvs = new TextView[10];
	private TextView[] row1Tvs = new TextView[10];
	private TextView[] row2Tvs = new TextView[10];
	private LinearLayout technicContainer = null;
	private LinearLayout guestPlayerContainer = null;
	private LinearLayout homePlayerContainer = null;
	/**
	 * Holds the latest parsed play-by-play response; it is replaced on every poll.
	 */
	private BaseDataModel<LanQiuScheduleDetailModel> lanQiuData;
	/**
	 * Kept after loading so that later team-id or status updates can call bindDetail without
	 * another request.
	 */
	private BaseDataModel<BifenzhiboJlDetailModel> jlDetailData;
	private LanQiuLiveAdapter scheduleAdapter;
	private OnRetryListener refreshListener;
	private TextView remainTimeTv = null;
	private String scheduleId = "";
	/**
	 * Index of the latest play-by-play entry received, sent as "index" on each poll; it stays 0
	 * until a non-empty list arrives and is unchanged after a failed poll, so the next poll asks
	 * again from the same point.
	 */
	private int lastIndex = 0;
	/**
	 * Zero means the id is unset, and bindDetail then skips that side's player list.
	 */
	public int homeTeamId;
	public int awayTeamId;
	/**
	 * Created in initViews on the constructing thread, so loadLanQiuSchedule runs on that thread's
	 * looper rather than on the Timer thread.
	 */
	private Handler handler;
	private Timer timer; // 定时器
	private TextView statusTv;
	private TextView scoreTv;

	public JlAnalysisTabSel6(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public JlAnalysisTabSel6(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	@Override
	public void onClick(View v) {
		// Highlights the clicked tab with the hover drawable and white text, resets the other tab,
		// and shows only the matching pane.
		switch (v.getId()) {
		case R.id.tab1:
			tabTvs[0].setBackgroundResource(R.drawable.square_hover);
			tabTvs[0].setTextColor(0xFFFFFFFF);
			tabTvs[1].setBackgroundResource(R.drawable.square);
			tabTvs[1].setTextColor(0xFF404141);
			tabContainers[0].setVisibility(View.VISIBLE);
			tabContainers[1].setVisibility(View.GONE);
			break;
		case R.id.tab2:
			tabTvs[1].setBackgroundResource(R.drawable.square_hover);
			tabTvs[1].setTextColor(0xFFFFFFFF);
			tabTvs[0].setBackgroundResource(R.drawable.square);
			tabTvs[0].setTextColor(0xFF404141);
			tabContainers[1].setVisibility(View.VISIBLE);
			tabContainers[0].setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}

	/**
	 * Handles three cases: for 未开场 it shows a countdown, for a numeric status above 4 it reveals
	 * the extra-period columns, and for any other status except 已结束 it shows the text in
	 * remainTimeTv.
	 */
	public void setBifenzhiboMatchStatusModel(BifenzhiboMatchStatusModel model) {
		String status = model.status;
		if (status.equals("未开场")) {
			remainTimeTv.setText(status);
			try {
				// Takes the digits between the first "(" and ")" of matchTime as epoch
				// milliseconds; if the parse fails, the catch leaves the plain status text in
				// place.
				String milliStr = model.matchTime.substring(model.matchTime.indexOf("(") + 1, model.matchTime.indexOf(")"));
				long targetMilli = Long.parseLong(milliStr);
				// The difference is measured from AppUtil.launchDate, not the current time. For
				// example, 90,000,000 ms gives 1 day (86,400,000) and a remainder of 3,600,000,
				// which is 1 hour.
				long deffMilliseconds = targetMilli - AppUtil.launchDate.getTime();
				long days = deffMilliseconds / (24 * 60 * 60 * 1000);
				long hours = (deffMilliseconds % (24 * 60 * 60 * 1000)) / (60 * 60 * 1000);
				remainTimeTv.setText("距离比赛开始还有：" + days + "天" + hours + "小时");
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (!status.equals("已结束")) {
			// A numeric status is a period number. Above 4 the extra periods are counted and
			// capped at 5. For example, status "6" gives 2 and shows columns 4 and 5 in all three
			// rows.
			if (AppUtil.isNumeric(status)) {
				int quater = Integer.parseInt(status);
				if (quater > 4) {
					quater = quater - 4;
					int index = 5;
					if (quater > index) {
						quater = index;
					}
					for (int i = 0; i < quater; i++) {
						row0Tvs[i + 4].setVisibility(View.VISIBLE);
						row1Tvs[i + 4].setVisibility(View.VISIBLE);
						row2Tvs[i + 4].setVisibility(View.VISIBLE);
					}
				}
			} else {
				remainTimeTv.setVisibility(View.VISIBLE);
				remainTimeTv.setText(status);
			}
		}

		// Rebinds so that visibility set by the detail data is applied again next to this status.
		if (jlDetailData != null && jlDetailData.status == 0) {
			bindDetail();
		}
	}

	public void setOnRefreshFinishListener(OnRetryListener listener) {
		refreshListener = listener;
	}

	public void setScheduleId(String scheduleId) {
		this.scheduleId = scheduleId;
	}

	public void setStatusTv(TextView statusTv) {
		this.statusTv = statusTv;
	}

	/**
	 * Also passes the name to the list adapter as its type-two prefix; setTeam2 uses the type-one
	 * prefix.
	 */
	public void setTeam1(String title) {
		for (int i = 0; i < teamTvs.length; i++) {
			if (i % 2 == 0) {
				teamTvs[i].setText(title);
			}
		}
		scheduleAdapter.setTypeTwoPrefix(title);
	}

	public void setTeam2(String title) {
		for (int i = 0; i < teamTvs.length; i++) {
			if (i % 2 == 1) {
				teamTvs[i].setText(title);
			}
		}
		scheduleAdapter.setTypeOnePrefix(title);
	}

	public void setVsTv(TextView scoreTv) {
		this.scoreTv = scoreTv;
	}

	/**
	 * Must run before any setter, because every view reference and the adapter are assigned here.
	 * It also starts polling, so the schedule fetches begin whether or not ensureLoaded is ever
	 * called.
	 */
	private void initViews() {
		inflater = LayoutInflater.from(context);
		setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
		// The layout is inflated into this view, so both findViewById on this and on
		// contentContainer resolve the same children.
		View contentContainer = inflater.inflate(R.layout.view_analysis_tab6, this);
		tabTvs[0] = (TextView) findViewById(R.id.tab1);
		tabTvs[1] = (TextView) findViewById(R.id.tab2);
		tabContainers[0] = findViewById(R.id.tab1Cantainer);
		// The tab2 pane must be a ListView, because the adapter is attached to it through a cast.
		tabContainers[1] = (ListView) findViewById(R.id.tab2Cantainer);
		tabContainers[0].setVisibility(View.VISIBLE);
		tabContainers[1].setVisibility(View.GONE);

		scheduleAdapter = new LanQiuLiveAdapter(context);
		((ListView) tabContainers[1]).setAdapter(scheduleAdapter);
		teamTvs[0] = (TextView) contentContainer.findViewById(R.id.team1);
		teamTvs[1] = (TextView) contentContainer.findViewById(R.id.team2);
		teamTvs[2] = (TextView) contentContainer.findViewById(R.id.team3);
		teamTvs[3] = (TextView) contentContainer.findViewById(R.id.team4);
		teamTvs[4] = (TextView) contentContainer.findViewById(R.id.team5);
		teamTvs[5] = (TextView) contentContainer.findViewById(R.id.team6);

		row0Tvs[0] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_0);
		row0Tvs[1] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_1);
		row0Tvs[2] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_2);
		row0Tvs[3] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_3);
		row0Tvs[4] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_4);
		row0Tvs[5] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_5);
		row0Tvs[6] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_6);
		row0Tvs[7] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_7);
		row0Tvs[8] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_8);
		row0Tvs[9] = (TextView) contentContainer.findViewById(R.id.jie_0_tv_9);

		row1Tvs[0] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_0);
		row1Tvs[1] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_1);
		row1Tvs[2] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_2);
		row1Tvs[3] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_3);
		row1Tvs[4] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_4);
		row1Tvs[5] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_5);
		row1Tvs[6] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_6);
		row1Tvs[7] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_7);
		row1Tvs[8] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_8);
		row1Tvs[9] = (TextView) contentContainer.findViewById(R.id.jie_1_tv_9);

		row2Tvs[0] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_0);
		row2Tvs[1] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_1);
		row2Tvs[2] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_2);
		row2Tvs[3] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_3);
		row2Tvs[4] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_4);
		row2Tvs[5] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_5);
		row2Tvs[6] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_6);
		row2Tvs[7] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_7);
		row2Tvs[8] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_8);
		row2Tvs[9] = (TextView) contentContainer.findViewById(R.id.jie_2_tv_9);

		technicContainer = (LinearLayout) contentContainer.findViewById(R.id.cantainer0);
		guestPlayerContainer = (LinearLayout) contentContainer.findViewById(R.id.cantainer1);
		homePlayerContainer = (LinearLayout) contentContainer.findViewById(R.id.cantainer2);
		LinearLayout statusLv = (LinearLayout) contentContainer.findViewById(R.id.statuslv);
		remainTimeTv = (TextView) contentContainer.findViewById(R.id.remainTimeTv);

		for (int i = 0; i < tabTvs.length; i++) {
			tabTvs[i].setOnClickListener(this);
		}

		// Every message, whatever its what value, triggers one play-by-play fetch.
		handler = new Handler() {
			public void handleMessage(Message msg) {
				loadLanQiuSchedule();
			}
		};
		// 每 5 秒轮询一次比赛动态
		timer = new Timer();
		// The first tick comes 1 s after construction, then one every 5 s; the timer thread only
		// posts a message and does no view work itself.
		timer.schedule(new TimerTask() {
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 1000, 5 * 1000);
	}

	/**
	 * Starts both requests independently; their results can arrive in either order.
	 */
	public void loadAll() {
		loadJlDetail();
		loadLanQiuSchedule();
	}

	/**
	 * Posts scheduleId to the statistics endpoint in the background and handles the reply in
	 * onResult; only status 0 reaches bindDetail.
	 */
	public void loadJlDetail() {
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("scheduleId", scheduleId);
		((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {

			@Override
			public void run() {
			}
		}, new AsyncBackgroundTask<String>() {

			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getLanQiuTechnicUrl(), map);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String str) {
				// The listener is notified on every reply, including blank or failed ones and each
				// timer-driven poll.
				if (refreshListener != null) {
					refreshListener.onRetry();
				}
				try {
					if (StringUtils.isBlank(str)) {
						ToastUtil.showNetworkError(context);
					} else {
						try {
							Gson gson = new GsonBuilder().disableHtmlEscaping().create();
							// Malformed JSON is caught and turned into null, so it ends in the
							// data-error toast instead of the outer catch.
							jlDetailData = gson.fromJson(str, new TypeToken<BaseDataModel<BifenzhiboJlDetailModel>>() {
							}.getType());
						} catch (JsonSyntaxException e) {
							jlDetailData = null;
							Log.e("iws", "HuodongActivity json转换错误 e: " + e);
						}
						if (jlDetailData == null) {
							ToastUtil.showGetDataError(context);
							return;
						} else {
							if (jlDetailData.addition != null) {
								AppUtil.saveAdditionInfo(jlDetailData.addition);
							}
							// A non-zero status shows the server's msg and keeps any previously
							// bound data on screen.
							if (jlDetailData.status == 0) {
								bindDetail();
							} else {
								ToastUtil.showToast(context, jlDetailData.msg);
							}
						}
					}
				} catch (Exception e) {
					Log.e("iws", "HuodongActivity loadData e:" + e);
				}
			}
		});
	}

	/**
	 * Incremental fetch: it sends lastIndex and scheduleId, and applies only a non-empty list with
	 * status 0.
	 */
	public void loadLanQiuSchedule() {
		final HashMap<String, String> map = new HashMap<String, String>();
		map.put("index", "" + lastIndex);
		map.put("scheduleId", scheduleId);
		((BaseActivity) context).runAsyncTask(new AsyncPreTask<String>() {

			@Override
			public void run() {
			}
		}, new AsyncBackgroundTask<String>() {

			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getLanQiuScheduleDetailUrl(), map);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String str) {
				// An empty list with status 0 changes nothing, and lastIndex stays the same.
				if (refreshListener != null) {
					refreshListener.onRetry();
				}
				try {
					if (StringUtils.isBlank(str)) {
						ToastUtil.showNetworkError(context);
					} else {
						try {
							Gson gson = new GsonBuilder().disableHtmlEscaping().create();
							lanQiuData = gson.fromJson(str, new TypeToken<BaseDataModel<LanQiuScheduleDetailModel>>() {
							}.getType());
						} catch (JsonSyntaxException e) {
							lanQiuData = null;
							Log.e("iws", "HuodongActivity json转换错误 e: " + e);
						}
						if (lanQiuData == null) {
							ToastUtil.showGetDataError(context);
							return;
						} else {
							if (lanQiuData.addition != null) {
								AppUtil.saveAdditionInfo(lanQiuData.addition);
							}
							if (lanQiuData.status == 0) {
								// After the reverse, element 0 is treated as the newest entry: its
								// index becomes the next request's index, and its score and period
								// are shown. For example, a response listing 11, 12, 13 becomes
								// 13, 12, 11, and lastIndex becomes 13.
								ArrayList<LanQiuScheduleDetail> list = lanQiuData.model.list;
								if (list != null && list.size() > 0) {
									Collections.reverse(list);
									lastIndex = list.get(0).index;
									scheduleAdapter.prependDetails(list);
									// scoreTv and statusTv come from setVsTv and setStatusTv and
									// must be set before the first reply. The score is written
									// guest first, then home.
									scoreTv.setText(list.get(0).guestscore + " : " + list.get(0).homescore);
									// Once the status view reads 已结束, polling no longer overwrites
									// it with the period and clock.
									if (!statusTv.getText().toString().equals("已结束")) {
										statusTv.setText("第" + list.get(0).state + "节 " + list.get(0).time);
									}
								}
							} else {
								ToastUtil.showToast(context, lanQiuData.msg);
							}
						}
					}
				} catch (Exception e) {
					Log.e("iws", "HuodongActivity loadData e:" + e);
				}
			}
		});
	}

	/**
	 * Requires jlDetailData and its model to be non-null. Each call rebuilds the player and team
	 * stat views from scratch, so repeated calls do not duplicate rows.
	 */
	public void bindDetail() {
		BifenzhiboJlDetailModel model = jlDetailData.model;
		row1Tvs[0].setText(model.GuestOne + "");
		row1Tvs[1].setText(model.GuestTwo + "");
		row1Tvs[2].setText(model.GuestThree + "");
		row1Tvs[3].setText(model.GuestFour + "");
		row1Tvs[4].setText(model.GuestAddTime1 + "");
		row1Tvs[5].setText(model.GuestAddTime2 + "");
		row1Tvs[6].setText(model.GuestAddTime3 + "");
		row1Tvs[7].setText(model.GuestAddTime4 + "");
		row1Tvs[8].setText(model.GuestAddTime5 + "");
		// The total is the sum of all nine period values. For example, quarters 20, 25, 18 and 22
		// plus one extra period of 5 give 90.
		row1Tvs[9].setText((model.GuestOne + model.GuestTwo + model.GuestThree + model.GuestFour + model.GuestAddTime1 + model.GuestAddTime2 + model.GuestAddTime3 + model.GuestAddTime4 + model.GuestAddTime5) + "");

		row2Tvs[0].setText(model.HomeOne + "");
		row2Tvs[1].setText(model.HomeTwo + "");
		row2Tvs[2].setText(model.HomeThree + "");
		row2Tvs[3].setText(model.HomeFour + "");
		row2Tvs[4].setText(model.HomeAddTime1 + "");
		row2Tvs[5].setText(model.HomeAddTime2 + "");
		row2Tvs[6].setText(model.HomeAddTime3 + "");
		row2Tvs[7].setText(model.HomeAddTime4 + "");
		row2Tvs[8].setText(model.HomeAddTime5 + "");
		row2Tvs[9].setText((model.HomeOne + model.HomeTwo + model.HomeThree + model.HomeFour + model.HomeAddTime1 + model.HomeAddTime2 + model.HomeAddTime3 + model.HomeAddTime4 + model.HomeAddTime5) + "");

		// An extra-period column is shown when either side scored in it. Columns are never hidden
		// here, so a column revealed by the status or by earlier data stays visible.
		if (model.HomeAddTime1 > 0 || model.GuestAddTime1 > 0) {
			row0Tvs[4].setVisibility(View.VISIBLE);
			row1Tvs[4].setVisibility(View.VISIBLE);
			row2Tvs[4].setVisibility(View.VISIBLE);
		}
		if (model.HomeAddTime2 > 0 || model.GuestAddTime2 > 0) {
			row0Tvs[5].setVisibility(View.VISIBLE);
			row1Tvs[5].setVisibility(View.VISIBLE);
			row2Tvs[5].setVisibility(View.VISIBLE);
		}
		if (model.HomeAddTime3 > 0 || model.GuestAddTime3 > 0) {
			row0Tvs[6].setVisibility(View.VISIBLE);
			row1Tvs[6].setVisibility(View.VISIBLE);
			row2Tvs[6].setVisibility(View.VISIBLE);
		}
		if (model.HomeAddTime4 > 0 || model.GuestAddTime4 > 0) {
			row0Tvs[7].setVisibility(View.VISIBLE);
			row1Tvs[7].setVisibility(View.VISIBLE);
			row2Tvs[7].setVisibility(View.VISIBLE);
		}
		if (model.HomeAddTime5 > 0 || model.GuestAddTime5 > 0) {
			row0Tvs[8].setVisibility(View.VISIBLE);
			row1Tvs[8].setVisibility(View.VISIBLE);
			row2Tvs[8].setVisibility(View.VISIBLE);
		}

		PlayerScoreComparator c = new PlayerScoreComparator();

		// Players are selected by matching TeamID against homeTeamId. Two synthetic rows, type 1
		// and type 2, are added before sorting, so their position follows the comparator like any
		// player.
		if (homeTeamId != 0) {
			ArrayList<PlayerTechnicModel> homePlayers = new ArrayList<PlayerTechnicModel>();
			for (PlayerTechnicModel item : jlDetailData.model.playerList) {
				if (homeTeamId == item.TeamID) {
					homePlayers.add(item);
				}
			}
			
			PlayerTechnicModel total = new PlayerTechnicModel();
			total.type = 1;
			total.Name = "总分";
			
			homePlayers.add(total);
			
			PlayerTechnicModel totalPl = new PlayerTechnicModel();
			totalPl.type = 2;
			totalPl.Name = "总命中率";
			
			homePlayers.add(totalPl);
			Collections.sort(homePlayers, c);
			PlayerTechnicAdapter playerAdapter = new PlayerTechnicAdapter(context, homePlayers);
			// Rows are built by calling the adapter's getView with no convertView or parent and
			// added one by one, rather than attaching the adapter to a list.
			homePlayerContainer.removeAllViews();
			for (int position = 0; position < playerAdapter.getCount(); position++) {
				homePlayerContainer.addView(playerAdapter.getView(position, null, null));
			}
		}

		// Same construction as the home block, but filtered by awayTeamId and placed in
		// guestPlayerContainer.
		if (awayTeamId != 0) {
			ArrayList<PlayerTechnicModel> awayPlayers = new ArrayList<PlayerTechnicModel>();
			for (PlayerTechnicModel item : jlDetailData.model.playerList) {
				if (awayTeamId == item.TeamID) {
					awayPlayers.add(item);
				}
			}
			
			PlayerTechnicModel total = new PlayerTechnicModel();
			total.type = 1;
			total.Name = "总分";
			
			awayPlayers.add(total);
			
			PlayerTechnicModel totalPl = new PlayerTechnicModel();
			totalPl.type = 2;
			totalPl.Name = "总命中率";
			
			awayPlayers.add(totalPl);
			Collections.sort(awayPlayers, c);
			PlayerTechnicAdapter playerAdapter = new PlayerTechnicAdapter(context, awayPlayers);
			guestPlayerContainer.removeAllViews();
			for (int position = 0; position < playerAdapter.getCount(); position++) {
				guestPlayerContainer.addView(playerAdapter.getView(position, null, null));
			}
		}

		// Team statistics are rebuilt on every call, whether or not the team ids are set.
		TeamTechnicAdapter adapter = new TeamTechnicAdapter(context, model.homeTeamTechnic, model.guestTeamTechnic);
		technicContainer.removeAllViews();
		for (int position = 0; position < adapter.getCount(); position++) {
			technicContainer.addView(adapter.getView(position, null, null));
		}

	}

	/**
	 * Orders players by Score, highest first, and breaks ties by PlayTime, highest first.
	 */
	public class PlayerScoreComparator implements Comparator {
		public int compare(Object arg0, Object arg1) {
			PlayerTechnicModel user0 = (PlayerTechnicModel) arg0;
			PlayerTechnicModel user1 = (PlayerTechnicModel) arg1;
			// For example, compare(score 15, score 20) returns 5, so the 20-point player sorts
			// first.
			int flag = user1.Score - user0.Score;
			if (flag == 0) {
				return user1.PlayTime - user0.PlayTime;
			} else {
				return flag;
			}
		}
	}

	/**
	 * Loads both data sets only on the first call; later calls do nothing, while the polling timer
	 * runs separately.
	 */
	public void ensureLoaded() {
		if (!loaded) {
			loaded = true;
			loadAll();
		}
	}

	/**
	 * Cancels the 5-second polling; a message already queued on the handler can still trigger one
	 * more fetch.
	 */
	public void stopTimer() {
		timer.cancel();
		timer = null;
	}

	/**
	 * Set by ensureLoaded; it is never reset in this class.
	 */
	boolean loaded = false;

	/**
	 * Stores both ids and, if statistics have already loaded, rebinds so that the player lists
	 * appear for the newly set ids.
	 */
	public void setTeamIds(int homeTeamId, int awayTeamId) {
		this.homeTeamId = homeTeamId;
		this.awayTeamId = awayTeamId;
		if (jlDetailData != null && jlDetailData.status == 0) {
			bindDetail();
		}
	}
}
