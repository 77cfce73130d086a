/*
 * Shows live match scores in two modes chosen by isJz, split across a page for unfinished matches
 * and a page for finished ones inside a ScrollLayout. loadData fetches the match list for the
 * chosen day and game name, then fills allMatches, matchMap and the league list. filterMatches
 * then sorts matches into the page lists, and refreshScores asks a mode-specific endpoint for
 * statuses, which are merged back through matchMap by schedule id. A Timer ticks every second into
 * a Handler that calls refreshBlink on both pages and calls refreshScores every 30 s when isJz is
 * true or every 5 s otherwise; onPause and onResume gate the ticks through paused. Side panels let
 * the user pick a day from a seven-day list or limit shown matches to chosen leagues, and star
 * buttons toggle attention on a match after a login check.
 */
package com.brarevio.lottery.jcanalysis;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.brarevio.lottery.adapter.LeagueListAdapter;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.model.BaseDataModel;
import com.brarevio.lottery.model.Bifenzhibo2Model;
import com.brarevio.lottery.model.BifenzhiboMatchModel;
import com.brarevio.lottery.model.BifenzhiboMatchStatusModel;
import com.brarevio.lottery.model.BifenzhiboModel;
import com.brarevio.lottery.model.LeagueModel;
import com.brarevio.lottery.model.PushMessageConfigModel;
import com.brarevio.lottery.uitl.ApiUrls;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.HttpHelper;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.DialogUtil;
import com.brarevio.lottery.view.ScrollLayout;
import com.brarevio.lottery.view.TabView;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lottery.view.ZhiboRecordView;
import com.brarevio.lotteryman.BaseActivity;
import com.brarevio.lotteryman.LoginActivity;
import com.brarevio.lotteryman.LotteryManApplication;
import com.brarevio.lotteryman.R;
import app.async.AsyncBackgroundTask;
import app.async.AsyncPreTask;
import app.async.AsyncResultHandler;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

public class JcBifenzhiboActivity extends BaseActivity implements OnClickListener {
	/**
	 * Loaded in DataInit and started directly by showMenu and hideMenu, so they must exist before
	 * either is called.
	 */
	private Animation showAnimation;
	private Animation hideAnimation;
	/**
	 * Gets what 0 from the timer each second, and what 1 one second after a score response or an
	 * empty load; created in AppInit, so it handles messages on that thread's looper.
	 */
	private Handler handler;
	private Timer timer;
	private TopView topView;
	private TextView jzTab;
	private TextView jlTab;
	private TabView tabView;
	private ScrollLayout viewPager;
	private ZhiboRecordView firstPage;
	private ZhiboRecordView secondPage;
	private ZhiboRecordView loginPage;

	protected RelativeLayout menuPanel;
	protected LinearLayout leagueChooser;
	protected Button allButton;
	protected Button invertButton;
	protected Button noneButton;
	protected Button sureButton;
	protected Button cancelButton;
	protected GridView leagueGrid;
	protected ListView menuList;

	protected View starFavView;
	/**
	 * Window coordinates of the center of the last tapped star, recorded before toggleAttention so
	 * animFavStar can start the star there.
	 */
	protected int clickX;
	protected int clickY;

	/**
	 * Index of the shown page, where 0 is the first page and 1 the second; tab clicks, page swipes
	 * and day selection keep it in step with tabView and viewPager.
	 */
	public int currentTab = 0;
	public boolean isJz = true;
	/**
	 * Sent as the gameName parameter: empty when isJz is true and "Sporttrey306" otherwise, set
	 * both in AppInit and in the mode switches in onClick.
	 */
	private String gameName = "";
	/**
	 * A yyyyMMdd entry from dayList; when empty, loadData sends no type or day parameter.
	 */
	private String selectedDay = "";

	private DayListAdapter menuAdapter = null;
	private LeagueListAdapter leagueAdapter = null;

	/**
	 * Finds matches by ScheduleId so status responses can be attached in place; the same objects
	 * sit in allMatches and the page lists, so one update shows everywhere.
	 */
	private HashMap<Long, BifenzhiboMatchModel> matchMap = new HashMap<>();
	private ArrayList<BifenzhiboMatchModel> allMatches = new ArrayList<BifenzhiboMatchModel>();
	/**
	 * matchList1 holds matches with no status or with a status outside the six strings listed in
	 * filterMatches, matchList2 those with one of the six, and matchList3 attended ones;
	 * filterMatches rebuilds all three.
	 */
	private ArrayList<BifenzhiboMatchModel> matchList1 = new ArrayList<BifenzhiboMatchModel>();
	private ArrayList<BifenzhiboMatchModel> matchList2 = new ArrayList<BifenzhiboMatchModel>();
	private ArrayList<BifenzhiboMatchModel> matchList3 = new ArrayList<BifenzhiboMatchModel>();
	private ArrayList<String> dayList = new ArrayList<String>();
	/**
	 * dayFormat makes the yyyyMMdd keys in dayList; dtFormat parses a day plus a clock time so
	 * buildDayList can build the cutoff moment.
	 */
	private SimpleDateFormat dayFormat = new SimpleDateFormat("yyyyMMdd");
	private SimpleDateFormat dtFormat = new SimpleDateFormat("yyyyMMdd HH:mm:ss");
	protected ArrayList<LeagueModel> leagueModels = new ArrayList<LeagueModel>();
	/**
	 * When empty there is no league filter, and filterMatches keeps every match.
	 */
	private ArrayList<String> selectedLeagues = new ArrayList<String>();
	/**
	 * Milliseconds counted by timer ticks since the last automatic refresh; reset to 0 each time
	 * it reaches the mode's interval.
	 */
	private int delay = 0;
	public boolean paused = false;

	public JcBifenzhiboActivity() {
		new BaseDataModel<>();
		new PushMessageConfigModel();
	}

	/**
	 * 构建最近七天的日期列表
	 */
	public void buildDayList() {
		dayList.clear();
		Date startDay = AppUtil.launchDate;
		try {
			// The list starts at the launch day unless launch came before the cutoff (11:00 when
			// isJz is true, 15:00 otherwise), in which case it starts a day earlier. For example,
			// a launch at 09:30 with isJz true is before 11:00, so the first entry is the previous
			// day.
			Date cutDate = isJz ? dtFormat.parse(dayFormat.format(AppUtil.launchDate) + " 11:00:00") : dtFormat.parse(dayFormat.format(AppUtil.launchDate) + " 15:00:00");
			if (startDay.before(cutDate)) {
				startDay = new Date(startDay.getTime() - 1000 * 60 * 60 * 24);
			}
		} catch (ParseException e) {
			// If parsing fails, startDay stays at the launch date.
			e.printStackTrace();
		}

		// Each entry is i days before startDay. The day length is computed in int, and 6 days is
		// 518,400,000 ms, which stays within int range before it is subtracted from the long time.
		for (int i = 0; i < 7; i++) {
			dayList.add(dayFormat.format(new Date(startDay.getTime() - i * 1000 * 60 * 60 * 24)));
		}

	}

	/**
	 * 筛选赛程
	 */
	public void filterMatches() {
		matchList1.clear();
		matchList2.clear();
		matchList3.clear();
		// Each match goes to exactly one of matchList1 and matchList2, and also to matchList3 if
		// Attention is set and it has a status. With a non-empty selectedLeagues only listed
		// LeagueName values are kept, except that matches without statusData go to matchList1
		// whatever the league filter.
		for (int i = 0; i < allMatches.size(); i++) {
			BifenzhiboMatchModel match = allMatches.get(i);
			if (match.statusData != null) {

				// Any of these six strings sends a match to the second page; any other status
				// keeps it on the first.
				if (match.statusData.status.equals("已结束") || match.statusData.status.equals("待定") || match.statusData.status.equals("腰斩") || match.statusData.status.equals("中断") || match.statusData.status.equals("推迟") || match.statusData.status.equals("取消")) {
					if (selectedLeagues.size() > 0) {
						if (isSelectedLeague(match.LeagueName)) {
							matchList2.add(match);
						}
					} else {
						matchList2.add(match);
					}
				} else {
					if (selectedLeagues.size() > 0) {
						if (isSelectedLeague(match.LeagueName)) {
							matchList1.add(match);
						}
					} else {
						matchList1.add(match);
					}
				}

				if (match.Attention) {
					if (selectedLeagues.size() > 0) {
						if (isSelectedLeague(match.LeagueName)) {
							matchList3.add(match);
						}
					} else {
						matchList3.add(match);
					}
				}
			} else {
				matchList1.add(match);
			}
		}

		// Reorders matchList3 so matches whose status is not the first listed string come before
		// those whose status is, keeping the original order within each group.
		ArrayList<BifenzhiboMatchModel> tmpList1 = new ArrayList<>();
		ArrayList<BifenzhiboMatchModel> tmpList2 = new ArrayList<>();
		for (BifenzhiboMatchModel matchModel : matchList3) {
			if (matchModel.statusData == null) {
				tmpList1.add(matchModel);
			} else if (matchModel.statusData.status.equals("已结束")) {
				tmpList2.add(matchModel);
			} else {
				tmpList1.add(matchModel);
			}
		}
		matchList3.clear();
		matchList3.addAll(tmpList1);
		matchList3.addAll(tmpList2);
		// Reverses the second list so it shows in the opposite of server order.
		Collections.reverse(matchList2);

		// Only the first two lists are handed to the pages, and each call passes the same list
		// objects.
		firstPage.setMatchList(matchList1);
		secondPage.setMatchList(matchList2);
	}

	/**
	 * 显示菜单
	 */
	public void showMenu() {
		menuPanel.setVisibility(View.VISIBLE);
		menuPanel.startAnimation(showAnimation);
	}

	/**
	 * 隐藏菜单
	 */
	public void hideMenu() {
		menuPanel.startAnimation(hideAnimation);
		menuPanel.setVisibility(View.GONE);
	}

	// 关注成功星星动画
	public void animFavStar() {
		// x2 is five-sixths of tabView's width and y2 half its height; TranslateAnimation treats
		// all four values as offsets from starFavView's layout position. Example: clickY 900,
		// tabView top 200 and height 80 give y1 = 900 - 200 - 80 = 620 and y2 = 40; a width of 600
		// gives x2 = 600 / 6 * 5 = 500.
		int st[] = new int[2];
		tabView.getLocationInWindow(st);
		int x1 = clickX - starFavView.getWidth() / 2;
		int x2 = tabView.getWidth() / 6 * 5;
		int y1 = clickY - st[1] - tabView.getHeight();
		int y2 = tabView.getHeight() / 2;
		TranslateAnimation ta = new TranslateAnimation(x1, x2, y1, y2);
		ta.setDuration(500);

		ta.setAnimationListener(new AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				// Hides the star when it lands so it does not reappear at its layout position once
				// the animation ends.
				starFavView.setVisibility(View.GONE);
			}
		});
		starFavView.setVisibility(View.VISIBLE);
		starFavView.startAnimation(ta);
	}

	/**
	 * 切换菜单显示状态
	 */
	public void toggleMenu() {
		if (menuPanel.getVisibility() == View.VISIBLE) {
			hideMenu();
		} else {
			showMenu();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any returning activity that sets needLoadData to 1 triggers a reload, whatever the
		// request code. This includes the login screen opened with request code 1001.
		if (data != null) {
			int needLoadData = data.getIntExtra("needLoadData", 0);
			if (needLoadData == 1) {
				// Re-selects the current tab and page before reloading so the view agrees with
				// currentTab.
				tabView.setSelected(currentTab);
				viewPager.scrollToScreen(currentTab);
				loadData();
			}
		}

		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void ViewInit() {
		// Builds the two pages with the isJz value read in AppInit, wires their refresh and star
		// callbacks, and sets up the day menu and league grid; switchMode and DataInit use the
		// views assigned here.
		topView = ((TopView) findViewById(R.id.topView));
		jzTab = ((TextView) findViewById(R.id.tabJz));
		jlTab = ((TextView) findViewById(R.id.tabJl));
		tabView = ((TabView) findViewById(R.id.tabView));
		viewPager = ((ScrollLayout) findViewById(R.id.viewPager));

		// Pulling to refresh only refetches statuses when matches are already loaded; with none
		// loaded it reloads the whole list.
		OnRefreshListener freshListener = new OnRefreshListener() {
			@Override
			public void onRefresh() {
				if (allMatches.size() > 0) {
					refreshScores();
				} else {
					loadData();
				}
			}
		};

		OnClickListener starClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				// An empty serverUrl counts as not logged in. The login screen opens with request
				// code 1001, and onActivityResult reloads if it returns needLoadData 1.
				if (LotteryManApplication.serverUrl.equals("")) {
					AppUtil.openActivityForResult(JcBifenzhiboActivity.this, LoginActivity.class, null, 1001);
					ToastUtil.showNotLoggedInError(context);
					return;
				}
				// Records the star's center for animFavStar; the view's tag carries the match the
				// star belongs to.
				int st[] = new int[2];
				v.getLocationInWindow(st);
				clickX = st[0] + v.getWidth() / 2;
				clickY = st[1] + v.getHeight() / 2;
				BifenzhiboMatchModel match = (BifenzhiboMatchModel) v.getTag();
				toggleAttention(match);
			}
		};

		// After each filterMatches, page 0 shows matchList1 and page 1 shows matchList2.
		firstPage = new ZhiboRecordView(context, 0, isJz, freshListener);
		secondPage = new ZhiboRecordView(context, 1, isJz, freshListener);
		firstPage.setOnFavClickListener(starClickListener);
		secondPage.setOnFavClickListener(starClickListener);
		OnClickListener refreshClickListener = new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				if (allMatches.size() > 0) {
					refreshScores();
				} else {
					loadData();
				}
			}
		};
		this.firstPage.setOnFreshBtnClickListener(refreshClickListener);
		this.secondPage.setOnFreshBtnClickListener(refreshClickListener);

		viewPager.addView(firstPage);
		viewPager.addView(secondPage);

		viewPager.setOnScreenChangedListener(new OnNumberListener() {
			@Override
			public void onNumber(int number) {
				// Reaching screen 2 without login leaves currentTab unchanged, reselects its tab
				// and opens login instead.
				if (number == 2 && LotteryManApplication.serverUrl.equals("")) {
					tabView.setSelected(currentTab);
					AppUtil.openActivityForResult(JcBifenzhiboActivity.this, LoginActivity.class, null, 1001);
					ToastUtil.showNotLoggedInError(context);
					return;
				}
				currentTab = number;
				tabView.setSelected(currentTab);
			}
		});

		menuPanel = (RelativeLayout) findViewById(R.id.menuPnl);
		leagueChooser = (LinearLayout) findViewById(R.id.leagueChoose);
		starFavView = (View) findViewById(R.id.starFav);
		allButton = (Button) findViewById(R.id.quanBtn);
		invertButton = (Button) findViewById(R.id.fanBtn);
		noneButton = (Button) findViewById(R.id.wudaBtn);
		sureButton = (Button) findViewById(R.id.lSureBtn);
		cancelButton = (Button) findViewById(R.id.lCancelBtn);

		leagueGrid = (GridView) findViewById(R.id.leagueGv);

		menuList = (ListView) findViewById(R.id.menuListView);
		// menuAdapter is handed the dayList field, which buildDayList clears and refills.
		menuAdapter = new DayListAdapter(this, selectedDay, dayList);
		menuList.setAdapter(menuAdapter);
		menuList.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				if (menuPanel.getVisibility() == View.VISIBLE) {
					hideMenu();
				}
				selectedDay = dayList.get(position);
				menuAdapter.setSelected(selectedDay);
				// Position 0 is the most recent day; choosing any older day moves from the first
				// page to the second before reloading that day.
				if (position != 0) {
					if (currentTab == 0) {
						currentTab = 1;
						tabView.setSelected(currentTab);
						viewPager.scrollToScreen(currentTab);
					}
				}
				loadData();
			}
		});

		// loadData refills leagueModels and then calls notifyDataSetChanged on this adapter.
		leagueAdapter = new LeagueListAdapter(context, leagueModels);
		leagueGrid.setAdapter(leagueAdapter);
	}

	@Override
	protected void ViewListen() {
		// Every one of these clicks goes to onClick, which switches on the view id.
		jzTab.setOnClickListener(this);
		jlTab.setOnClickListener(this);
		menuPanel.setOnClickListener(this);
		leagueChooser.setOnClickListener(this);
		allButton.setOnClickListener(this);
		invertButton.setOnClickListener(this);
		noneButton.setOnClickListener(this);
		sureButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);

	}

	@Override
	protected void DataInit() {
		topView.setBackBtn("");
		topView.init();

		// The filter button closes the day menu and opens the league chooser; the dock button
		// closes the chooser and toggles the day menu.
		topView.setOnShaixuanListener(new TopView.ShaixuanListener() {
			@Override
			public void onShaixuan() {
				if (menuPanel.getVisibility() == View.VISIBLE) {
					hideMenu();
				}

				leagueChooser.setVisibility(View.VISIBLE);
			}
		});

		topView.setOnDockListener(new TopView.DockListener() {
			@Override
			public void onDock() {
				if (leagueChooser.getVisibility() == View.VISIBLE) {
					leagueChooser.setVisibility(View.GONE);
				}
				toggleMenu();
			}
		});

		// 初始化模式
		switchMode(isJz);

		String tabs[] = { "未结束", "已结束" };
		tabView.setData(tabs);

		tabView.setMyClickListener(new OnClickListener() {

			@Override
			public void onClick(View view) {
				// The tag is parsed as the page index, and a click on a view without a tag does
				// nothing.
				if (view.getTag() != null) {
					int tag = Integer.parseInt(view.getTag().toString());
					if (tag == 2 && LotteryManApplication.serverUrl.equals("")) {
						tabView.setSelected(currentTab);
						AppUtil.openActivityForResult(JcBifenzhiboActivity.this, LoginActivity.class, null, 1001);
						ToastUtil.showNotLoggedInError(context);
						return;
					}
					currentTab = tag;
					viewPager.scrollToScreen(currentTab);
				}
			}
		});

		showAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_scale_show);
		hideAnimation = AnimationUtils.loadAnimation(context, R.anim.menu_scale_dismiss);

		// The first load happens here, once the listeners and animations are set.
		loadData();
	}

	@Override
	protected void AppInit() {
		setContentView(R.layout.activity_jcbifenzhibo);

		Intent intent = getIntent();

		// isJz comes from the launching intent's extras and defaults to true; it decides gameName
		// and the day-list cutoff.
		if (intent != null) {
			isJz = intent.getExtras().getBoolean("isJz", true);
			if (isJz) {

				gameName = "";
			} else {

				gameName = "Sporttrey306";
			}
		}
		buildDayList();

		// 每秒计时一次，竞足30秒、竞篮5秒刷新一次比分
		handler = new Handler() {
			public void handleMessage(Message message) {
				// Every message, tick or not, calls refreshBlink on both pages when viewPager is
				// null or its touchState is 0.
				if (viewPager == null || viewPager.touchState == 0) {
					firstPage.refreshBlink();
					secondPage.refreshBlink();
				}
				// what 0 is a timer tick. At one tick per second, refreshScores runs every 30
				// ticks when isJz is true and every 5 otherwise. Any other what, which here is 1,
				// ends the pages' refreshing state.
				if (message.what == 0) {
					delay += 1000;
					if (isJz) {
						if (delay >= 30000) {
							delay = 0;
							refreshScores();
						}
					} else // jl
					{
						if (delay >= 5000) {
							delay = 0;
							refreshScores();
						}
					}
				} else {
					firstPage.stopRefreshing();
					secondPage.stopRefreshing();
				}
			}
		};

		timer = new Timer();
		// The TimerTask runs on the Timer's own thread, so it only posts to handler. The first
		// tick comes after 1 s and then every 1 s, with none posted while paused.
		timer.schedule(new TimerTask() {
			public void run() {
				if(!paused)
				{
					handler.sendEmptyMessage(0);				
				}
			}
		}, 1000, 1000);
	}

	@Override
	protected void releaseResources() {
		// Cancelling stops further ticks; messages already posted to handler are still delivered.
		timer.cancel();
		timer = null;
	}

	public void loadData() {
		// Clears every list, the match map, the leagues and the league filter before fetching, so
		// an earlier filter never carries over to a new day or mode.
		allMatches.clear();
		matchList1.clear();
		matchList2.clear();
		matchList3.clear();
		matchMap.clear();
		leagueModels.clear();
		selectedLeagues.clear();

		// params is a shared field that toggleAttention also clears and fills.
		params.clear();
		if (selectedDay != null && selectedDay.length() != 0) {

			params.put("type", "day");
			params.put("day", selectedDay);
		}
		params.put("gameName", gameName);

		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
				// onResult dismisses this dialog first, before any early return.
				progressDialog = DialogUtil.showProgress(context);
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getSportterySameMatchPointUrl(), params);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String data) {
				DialogUtil.dismissProgress(progressDialog);
				BaseDataModel<BifenzhiboModel> baseDataModel = new BaseDataModel<>();
				try {
					if (StringUtils.isBlank(data)) {
						ToastUtil.showNetworkError(context);
						return;
					}

					try {
						baseDataModel = gson.fromJson(data, new TypeToken<BaseDataModel<BifenzhiboModel>>() {
						}.getType());
					} catch (JsonSyntaxException e) {
						Log.e("iws", "HuodongActivity json转换错误 e: " + e);
						baseDataModel = null;
					}

					if (baseDataModel == null) {
						ToastUtil.showGetDataError(context);
						return;
					}
					if (baseDataModel.addition != null) {
						AppUtil.saveAdditionInfo(baseDataModel.addition);
					}

					if (baseDataModel.status == 0) {
						if (baseDataModel.model != null && baseDataModel.model.list.size() > 0) {

							// Each match is added to allMatches and matchMap, and a LeagueModel is
							// appended the first time its LeagueName appears, so leagueModels has
							// no duplicate names and keeps arrival order.
							for (int i = 0; i < baseDataModel.model.list.size(); i++) {
								BifenzhiboMatchModel match = baseDataModel.model.list.get(i);
								allMatches.add(match);
								if (!hasLeague(match.LeagueName)) {
									LeagueModel cm = new LeagueModel();
									cm.leagueName = match.LeagueName;
									leagueModels.add(cm);
								}
								// A repeated ScheduleId replaces the earlier entry here, while
								// both stay in allMatches.
								matchMap.put(match.ScheduleId, match);
							}
							leagueAdapter.notifyDataSetChanged();
							// filterMatches fills the pages at once from the list data, then
							// refreshScores requests statuses for every loaded match.
							filterMatches();
							refreshScores();

						} else {
							// With no matches no score request runs to post message 1, so it is
							// sent here to end the pages' refreshing state.
							handler.sendEmptyMessageDelayed(1, 1000);
							firstPage.showNoData();
							secondPage.showNoData();
						}
					} else {
						ToastUtil.showToast(context, baseDataModel.msg);
					}

				} catch (Exception e) {
					Log.e("iws", "HuodongActivity loadData e:" + e);
				}
			}
		});
	}

	// 刷新比分
	public void refreshScores() {
		// Without this return, the empty key would make substring(0, -1) throw.
		if (allMatches.size() == 0) {
			return;
		}

		// Joins the ids with commas and drops the trailing one, so ids 101 and 102 give "101,102".
		String key = "";
		for (int i = 0; i < allMatches.size(); i++) {
			key += allMatches.get(i).ScheduleId + ",";
		}
		key = key.substring(0, key.length() - 1);
		// isJz true goes to loadScores and false to loadMatchStatuses; both merge the results the
		// same way.
		if (isJz) {
			loadScores(key);
		} else {
			loadMatchStatuses(key);
		}

	}

	public void loadMatchStatuses(String key) {

		// A local map rather than params, so a later loadData or toggleAttention cannot change the
		// ids this request sends.
		final HashMap<String, String> scoreParams = new HashMap<String, String>();

		scoreParams.put("scheduleIds", key);
		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getScheduleListLanQiuUrl(), scoreParams);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String data) {
				// Posted before parsing, so the refreshing state ends one second later whatever
				// the outcome.
				handler.sendEmptyMessageDelayed(1, 1000);

				BaseDataModel<Bifenzhibo2Model> baseDataModel = new BaseDataModel<>();
				try {
					if (StringUtils.isBlank(data)) {
						ToastUtil.showNetworkError(context);
						return;
					}

					try {
						baseDataModel = gson.fromJson(data, new TypeToken<BaseDataModel<Bifenzhibo2Model>>() {
						}.getType());
					} catch (JsonSyntaxException e) {
						Log.e("iws", "HuodongActivity json转换错误 e: " + e);
						baseDataModel = null;
					}

					if (baseDataModel == null) {
						ToastUtil.showGetDataError(context);
						return;
					}
					if (baseDataModel.addition != null) {
						AppUtil.saveAdditionInfo(baseDataModel.addition);
					}

					if (baseDataModel.status == 0) {
						if (baseDataModel.model != null && baseDataModel.model.list.size() > 0) {
							for (int i = 0; i < baseDataModel.model.list.size(); i++) {
								BifenzhiboMatchStatusModel match = baseDataModel.model.list.get(i);
								// Statuses whose scheduleId is not in matchMap are ignored; found
								// ones are attached to the shared match object.
								BifenzhiboMatchModel m = matchMap.get(match.scheduleId);
								if (m != null) {
									m.statusData = match;
								}
							}
							filterMatches();
						} else {
							// Refilters even on an empty status list, redrawing the pages with the
							// statuses already held.
							filterMatches();
						}
					} else {
						ToastUtil.showToast(context, baseDataModel.msg);
					}

				} catch (Exception e) {
					Log.e("iws", "HuodongActivity loadData e:" + e);
				}
			}
		});

	}

	public void loadScores(String key) {

		// Same flow as loadMatchStatuses, but posts to the schedule list endpoint used when isJz
		// is true.
		final HashMap<String, String> scoreParams = new HashMap<String, String>();

		scoreParams.put("scheduleIds", key);
		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getScheduleListUrl(), scoreParams);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String data) {
				handler.sendEmptyMessageDelayed(1, 1000);

				BaseDataModel<Bifenzhibo2Model> baseDataModel = new BaseDataModel<>();
				try {
					if (StringUtils.isBlank(data)) {
						ToastUtil.showNetworkError(context);
						return;
					}

					try {
						baseDataModel = gson.fromJson(data, new TypeToken<BaseDataModel<Bifenzhibo2Model>>() {
						}.getType());
					} catch (JsonSyntaxException e) {
						Log.e("iws", "HuodongActivity json转换错误 e: " + e);
						baseDataModel = null;
					}

					if (baseDataModel == null) {
						ToastUtil.showGetDataError(context);
						return;
					}
					if (baseDataModel.addition != null) {
						AppUtil.saveAdditionInfo(baseDataModel.addition);
					}

					if (baseDataModel.status == 0) {
						if (baseDataModel.model != null && baseDataModel.model.list.size() > 0) {
							for (int i = 0; i < baseDataModel.model.list.size(); i++) {
								BifenzhiboMatchStatusModel match = baseDataModel.model.list.get(i);
								BifenzhiboMatchModel m = matchMap.get(match.scheduleId);
								if (m != null) {
									m.statusData = match;
								}
							}
							filterMatches();
						} else {
							filterMatches();
						}
					} else {
						ToastUtil.showToast(context, baseDataModel.msg);
					}

				} catch (Exception e) {
					Log.e("iws", "HuodongActivity loadData e:" + e);
				}
			}
		});
	}

	public void switchMode(boolean isJz) {

		// Stops both pages' refreshing state, passes the mode to the pages and topView, and swaps
		// the tab colors so the active mode's tab is white with dark text. It does not reload;
		// onClick does that after calling it.
		firstPage.stopRefreshing();
		secondPage.stopRefreshing();

		this.isJz = isJz;
		firstPage.setIsJz(isJz);
		secondPage.setIsJz(isJz);
		topView.setJzMode(isJz);

		if (isJz) {
			jzTab.setBackgroundColor(0xffffffff);
			jzTab.setTextColor(0xff404141);

			jlTab.setBackgroundColor(0xff202022);
			jlTab.setTextColor(0xffffffff);

		} else {
			jzTab.setBackgroundColor(0xff202022);
			jzTab.setTextColor(0xffffffff);

			jlTab.setBackgroundColor(0xffffffff);
			jlTab.setTextColor(0xff404141);

		}

	}

	public void setSelectedLeagues(ArrayList<String> selectedLeagues) {
		// Copies the names, so later changes to the caller's list do not affect filtering, then
		// re-sorts the loaded matches without a network call.
		this.selectedLeagues.clear();
		this.selectedLeagues.addAll(selectedLeagues);

		filterMatches();
	}

	private boolean isSelectedLeague(String leagueName) {
		boolean selected = false;
		// Linear scan with exact string equality.
		for (int i = 0; i < selectedLeagues.size(); i++) {
			if (selectedLeagues.get(i).equals(leagueName)) {
				selected = true;
				break;
			}
		}
		return selected;
	}

	@Override
	public void onClick(View paramView) {
		switch (paramView.getId()) {
		// The switch runs only when the mode actually changes. It resets gameName, rebuilds
		// dayList for the new cutoff, clears the selected day, returns to the first page and
		// reloads. In both cases the day menu and league chooser close.
		case R.id.tabJz:
			if (!isJz) {
				switchMode(true);

				gameName = "";
				buildDayList();
				menuAdapter.setSelected(selectedDay = "");
				menuAdapter.notifyDataSetChanged();
				currentTab = 0;
				tabView.setSelected(currentTab);
				viewPager.scrollToScreen(currentTab);
				loadData();

			}
			if (menuPanel.getVisibility() == View.VISIBLE) {
				hideMenu();
			}
			leagueChooser.setVisibility(View.GONE);
			break;
		case R.id.tabJl:
			if (isJz) {
				switchMode(false);

				gameName = "Sporttrey306";
				buildDayList();
				selectedDay = "";
				menuAdapter.setSelected(selectedDay);
				menuAdapter.notifyDataSetChanged();
				currentTab = 0;
				tabView.setSelected(currentTab);
				viewPager.scrollToScreen(currentTab);
				loadData();

			}
			if (menuPanel.getVisibility() == View.VISIBLE) {
				hideMenu();
			}

			leagueChooser.setVisibility(View.GONE);
			break;
		case R.id.lSureBtn:
			// Applies the chooser's current selection and refilters locally.
			setSelectedLeagues(leagueAdapter.getSelectedLeagueNames());
			leagueChooser.setVisibility(View.GONE);
			break;
		case R.id.lCancelBtn:
			leagueChooser.setVisibility(View.GONE);
			// Discards pending selection changes through restoreSelection.
			leagueAdapter.restoreSelection();
			break;
		case R.id.quanBtn:
			leagueAdapter.setAllSelected(true);
			break;
		case R.id.fanBtn:
			leagueAdapter.setAllSelected(false);
			break;
		case R.id.wudaBtn:
			leagueAdapter.selectDefaultLeagues();
			break;
		case R.id.menuPnl:
			hideMenu();
			break;
		case R.id.leagueChoose:
			leagueChooser.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	private boolean hasLeague(String leagueName) {
		boolean hasLeague = false;
		// Linear scan over leagueModels; loadData calls it for each match, so the cost grows with
		// matches times leagues.
		for (int i = 0; i < leagueModels.size(); i++) {
			if (leagueModels.get(i).leagueName.equals(leagueName)) {
				hasLeague = true;
				break;
			}
		}
		return hasLeague;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity and consumes the key.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void toggleAttention(BifenzhiboMatchModel match) {

		// Uses the shared params map, which loadData also clears and fills.
		params.clear();

		params.put("scheduleId", match.ScheduleId + "");
		params.put("gameName", gameName);

		runAsyncTask(new AsyncPreTask<String>() {
			@Override
			public void run() {
			}
		}, new AsyncBackgroundTask<String>() {
			@Override
			public String call() {
				return HttpHelper.getInstance(context).post(ApiUrls.getAddSportteryMatchAttentionUrl(), params);
			}
		}, new AsyncResultHandler<String>() {
			@Override
			public void onResult(String data) {

				BaseDataModel<Bifenzhibo2Model> baseDataModel = new BaseDataModel<>();
				// A local Gson instead of the gson field the other requests use.
				Gson gson = new GsonBuilder().disableHtmlEscaping().create();
				try {
					if (StringUtils.isBlank(data)) {
						ToastUtil.showNetworkError(context);
						return;
					}

					try {
						baseDataModel = gson.fromJson(data, new TypeToken<BaseDataModel<Bifenzhibo2Model>>() {
						}.getType());
					} catch (JsonSyntaxException e) {
						Log.e("iws", "HuodongActivity json转换错误 e: " + e);
						baseDataModel = null;
					}

					if (baseDataModel == null) {
						ToastUtil.showGetDataError(context);
						return;
					}
					if (baseDataModel.addition != null) {
						AppUtil.saveAdditionInfo(baseDataModel.addition);
					}

					if (baseDataModel.status == 0) {
						// The toast and the star animation depend on Attention before the flip, so
						// animFavStar runs only when the match becomes attended. The flag then
						// flips locally without refetching the list.
						if (match.Attention) {
							ToastUtil.showToast(context, "关注取消，停止通知");
						} else {
							ToastUtil.showToast(context, "关注成功，赛事将通知");
							animFavStar();
						}
						match.Attention = !match.Attention;
						if (viewPager.getCurScreen() == 2) {
							loginPage.removeMatch(match.ScheduleId);
						} else {
							// Rebuilds the lists so matchList3 reflects the new flag.
							filterMatches();
						}
					} else {
						ToastUtil.showToast(context, baseDataModel.msg);
					}

				} catch (Exception e) {
					Log.e("iws", "HuodongActivity loadData e:" + e);
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// While paused the timer task posts no ticks, so delay freezes and no automatic refresh
		// runs; the Timer thread keeps running.
		paused = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Ticks resume and delay continues from where it stopped.
		paused = false;
	}
}
