/*
 * An activity that shows a strip of game tabs over horizontally paged UserNewsView pages, one tab
 * and one page per gameList entry: an "all" entry first, then GameListUtil's games. Tab clicks and
 * page swipes both set selectedIndex, recolour and centre the tab strip, and rebuild the champion
 * panel through refreshOrder and updateGameList. The first non-null OrderModel that any page
 * reports is kept in orderModel and fills gridLayout with ExpertRecordView rows. Pull-to-refresh
 * and load-more reach only the page at selectedIndex. A one-second timer posts to refreshHandler
 * so the visible page re-binds its adapter.
 */
package com.brarevio.lotteryman;

import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brarevio.lottery.adapter.ExpertRecordView;
import com.brarevio.lottery.adapter.GameListAdapter;
import com.brarevio.lottery.listen.ObjectCallback;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnScrollChangeListener;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.model.ChampionItem;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.GameViewHolder;
import com.brarevio.lottery.model.OrderModel;
import com.brarevio.lottery.model.ZhouguanModel;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.view.MyHorizontalScrollView;
import com.brarevio.lottery.view.PullToRefreshViewForViewPaper;
import com.brarevio.lottery.view.ScrollLayout;
import com.brarevio.lottery.view.TopView;
import com.brarevio.lottery.view.UserNewsView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@Deprecated
public class MyArticlesActivity extends BaseActivity implements OnClickListener {

	private TopView topView;

	private PullToRefreshViewForViewPaper pullToRefreshView;

	private View zhouguanLayout;

	private LinearLayout gridLayout;

	private View zhankaiMasterLayout;

	private TextView zhankaiMasterText;

	private ImageView zhankaiMasterImage;

	private MyHorizontalScrollView horizontalScrollView;

	private LinearLayout tabLayout;

	private View fadeLeftView;

	private View fadeRightView;

	private ScrollLayout pageScrollLayout;

	private GameListAdapter gameTabAdapter;

	/**
	 * When true, the next updateGameList that builds more than two rows shows only the first row
	 * and sets it to false; when false, it shows every row and sets it back to true.
	 */
	private boolean expanded = true;

	/**
	 * Set from the first non-null result any page delivers; later results are ignored while this
	 * is non-null.
	 */
	private OrderModel orderModel = null;

	/**
	 * Rebuilt from gamenameweekchampion on each loadZhouguanList call.
	 */
	public ArrayList<ZhouguanModel> zhouguanList = new ArrayList<ZhouguanModel>();

	/**
	 * Kept in the same order as gameList and the pageScrollLayout children, so index i is both tab
	 * i and page i.
	 */
	private ArrayList<UserNewsView> newsViews = new ArrayList<>();

	private int selectedIndex = 0;

	private ArrayList<GameModel> gameList;

	private Timer refreshTimer;

	/**
	 * Last measured natural height of zhouguanLayout; it is used both as the header offset and,
	 * negated, as the scroll target.
	 */
	private int contentHeight = 0;

	@Override
	public void finish() {

		// Cancelling here stops further ticks. Exceptions are swallowed so super.finish() always
		// runs.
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

	@Override
	protected void onDestroy() {
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		// Drops ticks the timer thread may already have queued before it was cancelled.
		refreshHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	@Override
	protected void DataInit() {
		topView.setTitle("我的推荐");

		refreshTimer = new Timer();
		// The task runs on the Timer's own thread, so it only posts a message; refreshCurrentView
		// then runs on refreshHandler's thread. Ticks start at once and repeat every 1000 ms.
		refreshTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				refreshHandler.sendEmptyMessage(0);
			}
		}, 0, 1000);

		resetPosition();
	}

	/**
	 * Created with the no-argument constructor while the activity is built, so it binds to that
	 * thread's looper.
	 */
	Handler refreshHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			refreshCurrentView();
			super.handleMessage(msg);
		};
	};

	@Override
	protected void ViewInit() {
		topView = (TopView) findViewById(R.id.topView);
		pullToRefreshView = (PullToRefreshViewForViewPaper) findViewById(R.id.pullToRefreshView);

		zhouguanLayout = findViewById(R.id.zhouguanLv);
		gridLayout = (LinearLayout) findViewById(R.id.gridView);
		zhankaiMasterLayout = findViewById(R.id.zhankaiMasterLv);
		zhankaiMasterText = (TextView) findViewById(R.id.zhankaiMasterTv);
		zhankaiMasterImage = (ImageView) findViewById(R.id.zhankaiMasterImg);
		horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.horizontalScrollView);
		tabLayout = (LinearLayout) findViewById(R.id.tabView);
		fadeLeftView = findViewById(R.id.fadeLeft);
		fadeRightView = findViewById(R.id.fadeRight);

		pageScrollLayout = (ScrollLayout) findViewById(R.id.myViewFlipper);
		// Entry 0 is the synthetic "all" game; updateGameList treats its gameCode as "show every
		// champion row".
		gameList = new ArrayList<GameModel>();
		GameModel gameModel = new GameModel();
		gameModel.gameCode = "all";
		gameModel.gameName = "全部";
		gameList.add(gameModel);

		gameList.addAll(GameListUtil.getGameList());

		gameTabAdapter = new GameListAdapter(context, gameList);
		gameTabAdapter.setSelectedPosition(selectedIndex);

		OnRetryListener onRefreshFinishListener = new OnRetryListener() {

			@Override
			public void onRetry() {
				pullToRefreshView.onHeaderRefreshComplete();
			}
		};
		OnRetryListener onLoadMoreFinishListener = new OnRetryListener() {

			@Override
			public void onRetry() {
				pullToRefreshView.onFooterRefreshComplete();
			}
		};

		// getView is called with a null convertView, so each tab gets a fresh view. The click
		// handler reads its position back from the GameViewHolder tag.
		for (int i = 0; i < gameTabAdapter.getCount(); i++) {
			View tabItem = gameTabAdapter.getView(i, null, null);
			tabItem.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					GameViewHolder viewHolder = (GameViewHolder) v.getTag();
					// Tapping the tab that is already selected does nothing.
					if (viewHolder.position == selectedIndex) {
						return;
					}

					selectedIndex = viewHolder.position;
					gameTabAdapter.setSelectedPosition(selectedIndex);
					pullToRefreshView.onHeaderRefreshComplete();
					pullToRefreshView.onFooterRefreshComplete();
					scrollTabTo(selectedIndex);
					pageScrollLayout.setToScreen(selectedIndex);

					// 更新榜单
					refreshOrder();

				}
			});

			tabLayout.addView(tabItem);

		}
		UserNewsView micView;
		for (int i = 0; i < gameList.size(); i++) {
			if (i == 0) {
				micView = new UserNewsView(context, gameList.get(i));
			} else {
				micView = new UserNewsView(context, gameList.get(i));
			}

			micView.setOnRefreshFinishListener(onRefreshFinishListener);
			micView.setOnLoadMoreFinishListener(onLoadMoreFinishListener);
			// Each page shares this callback, so whichever page first returns a non-null result
			// sets orderModel and builds the panel.
			micView.setOnDataBackListener(new ObjectCallback() {

				@Override
				public void onResult(Object obj) {
					if (obj == null) {
						return;
					}

					if (orderModel == null) {
						OrderModel orderModel = (OrderModel) obj;
						MyArticlesActivity.this.orderModel = orderModel;
						loadZhouguanList(MyArticlesActivity.this.orderModel);
					}
				}

			});

			pageScrollLayout.addView(micView);
			newsViews.add(micView);

		}

		// Unspecified specs let the panel report its full natural height. The header offset is
		// updated only when that height changes.
		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		zhouguanLayout.measure(h, w);
		int height = zhouguanLayout.getMeasuredHeight();

		if (contentHeight != height) {
			contentHeight = height;
			pullToRefreshView.setHeaderOffset(contentHeight);
		}

		// Here this only completes both refresh indicators.
		onTabChanged(selectedIndex);
	}

	@Override
	protected void ViewListen() {
		topView.setBackBtn("");

		zhankaiMasterLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateGameList(orderModel);

			}
		});
		gridLayout.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateGameList(orderModel);
			}
		});
		horizontalScrollView.setOnScrollChangedListener(new OnScrollChangeListener() {

					@Override
					public void onScrolled(int l, int t, int oldl, int oldt) {
						// The left fade is hidden at scroll 0. The right fade is hidden only when
						// the visible right edge exactly meets the strip's width, e.g. strip 1500,
						// screen 1080, l 420.
						if (l == 0) {
							fadeLeftView.setVisibility(View.GONE);
						} else {
							fadeLeftView.setVisibility(View.VISIBLE);
						}

						if (l + AppUtil.getScreenWidth(context) == tabLayout
								.getWidth()) {
							fadeRightView.setVisibility(View.GONE);
						} else {
							fadeRightView.setVisibility(View.VISIBLE);
						}
					}
				});

		pageScrollLayout.setOnScreenChangedListener(new OnNumberListener() {

					@Override
					public void onNumber(int index) {

						// Indicators from the previous page are cleared before the selection moves
						// to the new page.
						pullToRefreshView.onHeaderRefreshComplete();
						pullToRefreshView.onFooterRefreshComplete();

						selectedIndex = index;
						gameTabAdapter.setSelectedPosition(selectedIndex);
						scrollTabTo(selectedIndex);

						// 更新榜单
						refreshOrder();
					}
				});
		pullToRefreshView
				.setOnRefreshListener(new OnRefreshListener() {

					@Override
					public void onRefresh() {
						// 加载下拉刷新数据
						for (int i = 0; i < newsViews.size(); i++) {
							UserNewsView view = newsViews.get(i);

							if (selectedIndex == i) {
								view.refresh();
							}
						}
					}
				});
		pullToRefreshView
				.setOnLoadMoreListener(new OnConfirmListener() {

					@Override
					public void onConfirm() {
						for (int i = 0; i < newsViews.size(); i++) {
							UserNewsView view = newsViews.get(i);

							if (selectedIndex == i) {
								view.loadMore();
							}
						}
					}
				});

	}

	public void refreshCurrentView() {
		// Uses the child at ScrollLayout's current screen, so a null child or any non-UserNewsView
		// child is skipped.
		View view = pageScrollLayout.getChildAt(pageScrollLayout.getCurScreen());
		if (view == null || !(view instanceof UserNewsView)) {
			return;
		}
		UserNewsView newsView = (UserNewsView) view;
		newsView.refreshAdapter();
	}

	public void refreshOrder() {
		for (int i = 0; i < newsViews.size(); i++) {
			UserNewsView newsView = newsViews.get(i);
		}
		// Resetting to true makes the following updateGameList collapse the panel to its first row
		// when there are more than two.
		expanded = true;
		updateGameList(orderModel);
	}

	public void resetPosition() {
		selectedIndex = 0;
		gameTabAdapter.setSelectedPosition(selectedIndex);
		scrollTabTo(selectedIndex);
		pageScrollLayout.setToScreen(selectedIndex);
		// Scrolls the pull view by the panel's last measured height, negated.
		pullToRefreshView.smoothScrollTo(-contentHeight);
	}

	@Override
	protected void AppInit() {
		setContentView(R.layout.activity_my_articles);
	}

	@Override
	public void onClick(View v) {

	}

	@Override
	protected void DataListen() {

	}

	public void onTabChanged(int tabIndex) {
		pullToRefreshView.onHeaderRefreshComplete();
		pullToRefreshView.onFooterRefreshComplete();
	}

	/**
	 * 更新冠军表
	 * 
	 * @param order
	 *            冠军表格
	 */
	public void updateGameList(OrderModel order) {
		// With no order, the panel is hidden and gridLayout keeps its old rows.
		if (null == order) {
			zhouguanLayout.setVisibility(View.GONE);
			return;
		}

		gridLayout.removeAllViews();
		// 更新周冠
		HashMap<String, Integer> listMap = order.highestlist;
		if (listMap != null && null != listMap && listMap.size() > 0) {
			zhouguanLayout.setVisibility(View.VISIBLE);
			// One ChampionItem per highestlist key. Its v comes from gamenameweekchampion when
			// that map has the key.
			List<ChampionItem> championItemList = new ArrayList<ChampionItem>();
			for (String key : order.highestlist.keySet()) {

				ChampionItem championItem = new ChampionItem();
				championItem.k = key;

				if (order.gamenameweekchampion != null
						&& order.gamenameweekchampion.containsKey(key)) {
					championItem.v = order.gamenameweekchampion.get(key);
				}
				championItemList.add(championItem);
			}
			// Sorts in descending order of v: with v values 3 and 5, compare(3-item, 5-item)
			// returns 2, so the 5-item comes first.
			Collections.sort(championItemList,
					new Comparator<ChampionItem>() {
						@Override
						public int compare(ChampionItem lhs,
								ChampionItem rhs) {
							return rhs.v - lhs.v;
						}
					});
			for (ChampionItem championItem : championItemList) {
				String name = championItem.k;

				// 全部列表
				GameModel currentGameModel = gameList.get(selectedIndex);
				if ("all".equals(currentGameModel.gameCode)) {

				} else if (!name.equals(gameList.get(selectedIndex).gameName)
						&& !name.equals(gameList.get(selectedIndex).gameName)
						&& !name.equals(gameList.get(selectedIndex).gameName)
						&& !name.equals(gameList.get(selectedIndex).gameCode)
						&& !name.equals(gameList.get(selectedIndex).gameCode)
						&& !name.equals(gameList.get(selectedIndex).gameName)
						&& !name.equals(gameList.get(selectedIndex).gameCode)) {
					continue;
				}

				ExpertRecordView expertRecordView = new ExpertRecordView(
						context);
				expertRecordView.setName(name);
				// Each lookup falls back to 0 for counts and null for texts when the map is null
				// or lacks the name.
				expertRecordView.setZhouguanCount(order.gamenameweekchampion != null
						&& order.gamenameweekchampion.containsKey(name) ? order.gamenameweekchampion
						.get(name) : 0);
				expertRecordView.setZuanshiCount(order.gamenamelittleweekchampion != null
						&& order.gamenamelittleweekchampion
								.containsKey(name) ? order.gamenamelittleweekchampion
						.get(name) : 0);
				expertRecordView.setZuijin(order.lastforecast != null
						&& order.lastforecast.containsKey(name) ? order.lastforecast
						.get(name) : null);
				expertRecordView.setForecasttext(order.forecasttext1 != null
						&& order.forecasttext1.containsKey(name) ? order.forecasttext1
						.get(name) : null);
				gridLayout.addView(expertRecordView);

			}

		} else {
			zhouguanLayout.setVisibility(View.GONE);
		}

		// 更新周冠右侧展开按钮
		if (gridLayout.getChildCount() > 0) {
			if (gridLayout.getChildCount() <= 2) {
				zhankaiMasterLayout.setVisibility(View.GONE);
			} else {
				zhankaiMasterLayout.setVisibility(View.VISIBLE);

				if (!expanded) {
					for (int i = 0; i < gridLayout.getChildCount(); i++) {
						View view = gridLayout.getChildAt(i);
						view.setVisibility(View.VISIBLE);
					}
					expanded = !expanded;
					zhankaiMasterImage.setImageResource(R.drawable.up2);
					zhankaiMasterText.setText("");

				} else {
					for (int i = 0; i < gridLayout.getChildCount(); i++) {
						View view = gridLayout.getChildAt(i);
						if (i < 1) {
							view.setVisibility(View.VISIBLE);
						} else {
							view.setVisibility(View.GONE);
						}
					}

					expanded = !expanded;
					zhankaiMasterImage.setImageResource(R.drawable.down2);
					zhankaiMasterText.setText("");
				}
			}
		} else {
			// Reached when no row matched the selected game, even if highestlist had entries.
			zhouguanLayout.setVisibility(View.GONE);
		}

		int h = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		int w = View.MeasureSpec.makeMeasureSpec(0,
				View.MeasureSpec.UNSPECIFIED);
		zhouguanLayout.measure(h, w);
		int height = zhouguanLayout.getMeasuredHeight();
		// A changed height moves the header offset and scrolls to the new negated height, so the
		// pull view follows the panel's new size.
		if (contentHeight != height) {
			contentHeight = height;
			pullToRefreshView.setHeaderOffset(contentHeight);
			pullToRefreshView.smoothScrollTo(-contentHeight);
		}

	}

	/**
	 * 加载周冠
	 * 
	 * @param order
	 */
	public void loadZhouguanList(OrderModel order) {
		try {
			zhouguanList.clear();
			// If gamenameweekchampion is null, the list stays empty and updateGameList still
			// redraws the ranking.
			if (order.gamenameweekchampion != null && order.gamenameweekchampion.size() > 0) {
				for (Object item : order.gamenameweekchampion.keySet()) {
					ZhouguanModel m = new ZhouguanModel();
					String gameCode = item.toString();
					// A few game names are replaced by shorter display names; any other key is
					// used as it is.
					if (gameCode.equals("竞彩足球")) {
						m.name = "竞足";
					} else if (gameCode.equals("竞彩篮球")) {
						m.name = "竞篮";
					} else if (gameCode.equals("ssq")) {
						m.name = "双色球";
					} else if (gameCode.equals("ChaoJiDaLeTou")) {
						m.name = "大乐透";
					} else {
						m.name = gameCode;
					}
					// The count is read with the same key object that was used to iterate.
					m.count = order.gamenameweekchampion.get(item);
					zhouguanList.add(m);
				}
			}
			// 更新周冠
			updateGameList(order);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void scrollTabTo(int index) {
		// The selected tab gets the theme colour on both its indicator and its text. Every other
		// tab gets the alpha colour on the indicator and the dark colour on the text.
		int selectedColor = context.getResources().getColor(
				R.color.second_theme_color);
		int unselectedColot = context.getResources().getColor(
				R.color.color_balck_404141);
		int alphaColot = context.getResources().getColor(R.color.alpha);
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View child = tabLayout.getChildAt(i);
			GameViewHolder gameViewHolder = (GameViewHolder) child.getTag();
			if (i == index) {
				gameViewHolder.hGameNameImg.setBackgroundColor(selectedColor);
				gameViewHolder.hGameNameTv.setTextColor(selectedColor);
			} else {
				gameViewHolder.hGameNameImg.setBackgroundColor(alphaColot);
				gameViewHolder.hGameNameTv.setTextColor(unselectedColot);
			}
		}
		int tabWidth = tabLayout.getWidth();
		int screenWidth = AppUtil.getScreenWidth(context);
		int currentScrollX = horizontalScrollView.getScrollX();
		// Every tab is taken to be as wide as the first. With w 200, index 3 and screen 1080, the
		// target is 600 + 100 − 540 = 160; for index 0 it is −440.
		int w = tabLayout.getChildAt(0).getWidth();
		int itemLeft = w * index;
		// centre the selected tab on the screen
		int targetScrollX = itemLeft + w / 2 - screenWidth / 2;
		horizontalScrollView.scrollToSmoothly(targetScrollX);

		// Selecting a tab also asks that index's page to load if it needs to, so index must be
		// within newsViews.
		UserNewsView newsView = newsViews.get(index);
		newsView.loadIfNeeded();

	}

}
