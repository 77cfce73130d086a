/*
 * Builds a game ranking screen: a horizontally scrolling row of game tabs sits above a
 * ScrollLayout pager that holds one RankListView per game, all inside one pull-to-refresh
 * container. Tab clicks and pager swipes both update currentIndex and call highlightTab, which
 * recolors the tabs, centers the chosen tab and refreshes its page. The shared refresh container
 * sends each pull to the page at currentIndex, and every page reports back through one listener
 * that ends the load-more state. setupWithGameCode must run before highlightTab, because it
 * creates the tabs and pages that highlightTab indexes.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.adapter.GameListAdapter;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.GameViewHolder;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lotteryman.R;

import java.util.ArrayList;

/**
 * 排行
 * */
public class RankView extends LinearLayout {

	private Context context = null;
	private LayoutInflater inflater = null;
	private MyHorizontalScrollView horizontalScrollView;// 头部游戏分类
	private LinearLayout tabLayout; // 游戏名称列表
	private View fadeLeftView,fadeRightView;//溶解效果
	private PullToRefreshViewWithinNoData refreshView;// 刷新
	private ScrollLayout viewPager;// 滚动栏
	/**
	 * Holds the pages in the same order as gameList and the tabs, so one index picks the tab, the
	 * page and the pager screen together.
	 */
	private ArrayList<RankListView> pageViews = new ArrayList<RankListView>(); // 全部分页

	private ArrayList<GameModel> gameList;
	private GameListAdapter tabAdapter;
	/**
	 * Shared by the tab click listener and the pager listener; each checks it first, so selecting
	 * the screen that is already current does nothing.
	 */
	private int currentIndex = 0;
	private View rootView;

	public RankView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public RankView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * Builds the tabs and pages from GameListUtil.getGameList(). Call it once per view: each call
	 * inflates the layout again and appends more tabs and pages. Tab i and page i share index i,
	 * so both lists must keep the same order.
	 */
	public void setupWithGameCode(String gameCode) {
		inflater = LayoutInflater.from(context);
		rootView=inflater.inflate(R.layout.view_man, this);
		horizontalScrollView = (MyHorizontalScrollView) findViewById(R.id.horizontalScrollView);
		tabLayout = (LinearLayout) findViewById(R.id.tabView);
		fadeLeftView = findViewById(R.id.fadeLeft);
		fadeRightView = findViewById(R.id.fadeRight);
		refreshView = (PullToRefreshViewWithinNoData) findViewById(R.id.pullToRefreshView);
		viewPager = (ScrollLayout) rootView.findViewById(R.id.viewPager);

		// 获取游戏列表
		gameList = new ArrayList<GameModel>();
		ArrayList<GameModel> list = GameListUtil.getGameList();
		gameList.addAll(list);
		
		// 确定选中的位置
		for (int i = 0; i < gameList.size(); i++) {
			GameModel item = gameList.get(i);
			// If gameCode matches no game, or is null, currentIndex keeps its earlier value (0 on
			// the first call), so the first tab is selected.
			if (item.gameCode.equals(gameCode)) {
				currentIndex = i;
				break;
			}
		}
		
        //生成tab
		tabAdapter = new GameListAdapter(context, gameList);
		tabAdapter.setSelectedPosition(currentIndex);
		int count = tabAdapter.getCount();
		for (int i = 0; i < count; i++) {
			View v = tabAdapter.getView(i, null, null);
			v.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// The tag that GameListAdapter sets is cast to a GameViewHolder holding the
					// tab's position; clicking the tab that is already selected does nothing.
					GameViewHolder holder = (GameViewHolder) v.getTag();
					if (holder.position == currentIndex) {
						return;
					}

					// currentIndex is updated before setToScreen, so the pager's screen-changed
					// callback sees an equal number and returns without highlighting a second
					// time.
					currentIndex = holder.position;
					tabAdapter.setSelectedPosition(currentIndex);

					// All pages share this one refresh container, so any pull still running on the
					// old page is ended before the switch.
					refreshView.onLoadMoreComplete();
					refreshView.onRefreshComplete();

					highlightTab(currentIndex);
					viewPager.setToScreen(currentIndex);
				}
			});
			tabLayout.addView(v);
		}
		
		//页面部分
		for (int i = 0; i < gameList.size(); i++) {
			RankListView pageView = new RankListView(context,gameList.get(i));
			pageViews.add(pageView);
			viewPager.addView(pageView);
		}

		viewPager.setOnScreenChangedListener(new OnNumberListener() {
			
			@Override
			public void onNumber(int number) {
				// Reached from swipes and from setToScreen; only a real change highlights the tab
				// and reloads the new page.
				if (number == currentIndex) {
					return;
				}
				
				currentIndex = number;
				highlightTab(currentIndex);
				pageViews.get(currentIndex).refresh();
				refreshView.onLoadMoreComplete();
			}
		});

		// One listener serves every page; whichever page finishes clears the shared container's
		// load-more state.
		OnRetryListener refreshFinishLister =new OnRetryListener() {
			
			@Override
			public void onRetry() {
				refreshView.onLoadMoreComplete();
			}
		};
		
		for (int i = 0; i < pageViews.size(); i++) {
			pageViews.get(i).setOnRefreshFinishListener(refreshFinishLister);
		}
		
		refreshView.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				// A pull always reloads whichever page is current at that moment.
				pageViews.get(currentIndex).loadRank();
			}
		});
		
		horizontalScrollView.setOnScrollChangedListener(new com.brarevio.lottery.listen.OnScrollChangeListener() {
		
			@Override
			public void onScrolled(int l, int t, int oldl, int oldt) {
				// Hides the left fade at the left end and the right fade once the visible edge
				// reaches the tab row's width; for example, with 1500px of tabs on a 1080px screen
				// the right fade hides at l = 420.
				if (l == 0) {
					fadeLeftView.setVisibility(View.GONE);
				}else {
					fadeLeftView.setVisibility(View.VISIBLE);
				}
				
				if ((l + AppUtil.getScreenWidth(context)) == tabLayout.getWidth()) {
					fadeRightView.setVisibility(View.GONE);
				}else {
					fadeRightView.setVisibility(View.VISIBLE);
				}
			}
		});

		// Runs after all listeners are attached; setToScreen then reports the same index, which
		// the pager listener ignores.
		highlightTab(currentIndex);
		viewPager.setToScreen(currentIndex);
	}

	/**
	 * Colors every tab, then scrolls the tab strip and refreshes the page at index. It reads the
	 * first tab's width, so at least one tab must exist, and index must be a valid page position.
	 */
	public void highlightTab(int index) {
		int normalColor = context.getResources().getColor(
				R.color.second_theme_color);
		int hilightColor = context.getResources().getColor(
				R.color.color_white_ffffff);
		int normalTextColor = context.getResources().getColor(
				R.color.second_theme_color);
		int hilightTextColor = context.getResources().getColor(
				R.color.color_white_ffffff);
		
		int hilightTextColor2 = context.getResources().getColor(
				R.color.color_yellow_fffbb7);
	    
		// The selected tab gets a white image background and white text; every other tab gets the
		// theme color and yellow text. Both background and text colors come from the same two
		// resources.
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			View tab = (View) tabLayout.getChildAt(i);
			GameViewHolder tabViews = (GameViewHolder) tab.getTag();
			tabViews.hGameNameLv.setBackgroundColor(normalColor);
			tabViews.hGameNameLine.setBackgroundColor(normalColor);
			
			if (i == index) {
				tabViews.hGameNameImg.setBackgroundColor(hilightColor);
				tabViews.hGameNameTv.setTextColor(hilightTextColor);
			}else {
				tabViews.hGameNameImg.setBackgroundColor(normalTextColor);
				tabViews.hGameNameTv.setTextColor(hilightTextColor2);
			}
		}

		// 水平滚动
		int tabsWidth = tabLayout.getWidth();
		int screenWidth = AppUtil.getScreenWidth(this.context);
		int nowScrollx = horizontalScrollView.getScrollX();
		int tabW=tabLayout.getChildAt(0).getWidth();
		// Centers the tab on screen, assuming all tabs are the same width: with tabW 200, index 3
		// and a 1080 screen, toPos is 600 + 100 - 540 = 160.
		int toPos = tabW * index + tabW / 2 - screenWidth / 2;
		horizontalScrollView.scrollToSmoothly(toPos);
		//刷新
		pageViews.get(index).refresh();
	}
}
