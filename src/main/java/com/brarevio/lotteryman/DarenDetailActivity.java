/*
 * Shows one member's profile header above a horizontally paged set of per-game news lists, with a
 * follow control. AppInit reads the member id and game name from the intent, and ViewInit uses
 * them to build a tab row (a synthetic all entry plus the games from GameListUtil) with one
 * DarenNewsView per tab. Tab clicks and pager swipes both update the shared selectedTab, and
 * refresh, load-more and scroll-to-top are routed to the news view at that index. Any news view
 * that delivers an Order2Model rebinds the header through bindMasterInfo and updateMasterSection,
 * which rebuilds the champion grid and remeasures the header. A follow choice is held in
 * pendingFollowStatus and only copied to followStatus when DarenToolView reports completion.
 */
package com.brarevio.lotteryman;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import com.brarevio.lottery.adapter.ExpertRecordView;
import com.brarevio.lottery.adapter.GameListAdapter;
import com.brarevio.lottery.adapter.MenuAdapter;
import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lottery.listen.OnScrollChangeListener;
import com.brarevio.lottery.listen.OnSwitchListener;
import com.brarevio.lottery.listen.ObjectCallback;
import com.brarevio.lottery.listen.ReviewCallback;
import com.brarevio.lottery.model.ChampionItem;
import com.brarevio.lottery.model.Forecasttext;
import com.brarevio.lottery.model.GameModel;
import com.brarevio.lottery.model.GameViewHolder;
import com.brarevio.lottery.model.Order2Model;
import com.brarevio.lottery.model.ReviewModel;
import com.brarevio.lottery.uitl.AppUtil;
import com.brarevio.lottery.uitl.DrawableUtil;
import com.brarevio.lottery.uitl.GameListUtil;
import com.brarevio.lottery.uitl.StringUtils;
import com.brarevio.lottery.uitl.ToastUtil;
import com.brarevio.lottery.view.ConfirmDialog;
import com.brarevio.lottery.view.DarenNewsView;
import com.brarevio.lottery.view.DarenToolView;
import com.brarevio.lottery.view.MyHorizontalScrollView;
import com.brarevio.lottery.view.PullToRefreshViewForViewPaper;
import com.brarevio.lottery.view.ScrollLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity whose lifecycle hooks (AppInit, ViewInit, ViewListen, DataListen) are overridden from
 * BaseActivity; ViewInit relies on memberId and gameName having been read by AppInit, and a
 * one-second timer keeps the visible news page refreshed until release or finish.
 */
@Deprecated
public class DarenDetailActivity extends BaseActivity implements View.OnClickListener{
	//data
	private Order2Model masterInfo = null;
	/**
	 * Both are replaced from intent extras in AppInit; a missing extra leaves them null, which
	 * makes the initial tab match fail and keeps selectedTab at 0.
	 */
	private String memberId = "",gameName = "";
	/**
	 * Index i here matches index i in gameList and tabLayout, and the pager child index until a
	 * special master collapses the pager to one child.
	 */
	private ArrayList<DarenNewsView> newsViews = new ArrayList<DarenNewsView>();
	/**
	 * Index 0 is always the synthetic all entry, so real games start at index 1.
	 */
	private ArrayList<GameModel> gameList;
	/**
	 * Shared by tab clicks, pager swipes, refresh routing and the champion filter; it must stay a
	 * valid index into gameList and newsViews.
	 */
	private int selectedTab = 0;
	private GameListAdapter gameTabAdapter;
	/**
	 * Starts at 0, so the first measured non-zero header height always triggers an offset update.
	 */
	private int lastHeaderHeight = 0;
	private DisplayImageOptions imageOptions;
	/**
	 * Toggled on every pass through updateMasterSection when the grid has two or more entries;
	 * setting it to true before a call makes that call collapse the grid to its first entry.
	 */
	boolean expanded = true;
	/**
	 * Indexed by the master level; slot 0 is reused as the badge for special masters.
	 */
	private Drawable[] levelIcons;
	

	//UI
	private PullToRefreshViewForViewPaper pullToRefreshView;
	private MyHorizontalScrollView horizontalScroll;
	private LinearLayout tabLayout;
	private View fadeLeftView,fadeRightView;
	public View numLine;
	private ScrollLayout newsPager;
	/**
	 * weekChampionLayout is hidden whenever there is no master data, the master is special, or the
	 * champion map is empty.
	 */
	private View toTopButton,weekChampionLayout;
	private View expandMasterLayout;
	public View numLayout1;
	private LinearLayout gridLayout;
	private TextView expandMasterText,numTv11,numTv22,numTv33;
	private ImageView expandMasterImage;
	public TextView tipCountText,followCountText,fansCountText;
	
	//头部
	 
	public View userInfoTopLayout;
	private View userInfoLayout,userInfoLeftLayout;
	 
	public TextView userNameText,introText,followButton,backButton;
	public ImageView userImage;
	public View specialMasterImage;
	private DarenToolView toolView;
	 
	/**
	 * The same adapter backs every FollowMenuPopup; its items are replaced before each popup is
	 * created.
	 */
	private MenuAdapter menuAdapter;
	/**
	 * At most one popup is kept; any earlier one is dismissed before a new one is built.
	 */
	private FollowMenuPopup menuPopup; 
	
	//定时器
	private Timer refreshTimer;
	/**
	 * Cancels and drops the refresh timer so no more tick messages are posted; any exception here
	 * is swallowed.
	 */
	@Override
	protected void releaseResources() {
		try
		  {
			if(refreshTimer != null){
				refreshTimer.cancel(); 
				refreshTimer = null;
			}
		    System.gc();
		  }
		  catch(Exception e)
		  {
		    
		  } 
	}
	/**
	 * Does the same timer teardown as releaseResources before finishing; nulling the field means
	 * whichever runs second skips the cancel.
	 */
	@Override
	public void finish() {
		try
		  {
			if(refreshTimer != null){
				refreshTimer.cancel();
				refreshTimer = null;
			}
		    System.gc();
		  }
		  catch(Exception e)
		  {
		    
		  }
		super.finish();
	}
	
	@Override
	protected void ViewInit() {
		 
		userInfoTopLayout = findViewById(R.id.userInfoTopLv);
		userInfoLayout = findViewById(R.id.userInfoLv);
		userInfoLeftLayout = findViewById(R.id.userInfoLeftLv);
		userNameText = (TextView)findViewById(R.id.userNameTv);
		userImage = (ImageView)findViewById(R.id.userImg);
		specialMasterImage = findViewById(R.id.specialMasterImg);
 
		introText =  (TextView)findViewById(R.id.jianjieTv);
		followButton =  (TextView)findViewById(R.id.followTv);
		backButton =  (TextView)findViewById(R.id.backBtn);
		
		
		pullToRefreshView = (PullToRefreshViewForViewPaper)findViewById(R.id.pullToRefreshView);
		horizontalScroll = (MyHorizontalScrollView)findViewById(R.id.horizontalScrollView);
		tabLayout = (LinearLayout)findViewById(R.id.tabView);
		fadeLeftView = findViewById(R.id.fadeLeft);
		fadeRightView = findViewById(R.id.fadeRight);
		
		newsPager = (ScrollLayout)findViewById(R.id.viewPager);
		toTopButton = findViewById(R.id.toTopBtn);
		
		weekChampionLayout = findViewById(R.id.zhouguanLv);
		gridLayout = (LinearLayout)findViewById(R.id.gridView);
		
		expandMasterLayout = findViewById(R.id.zhankaiMasterLv);
		expandMasterText = (TextView)findViewById(R.id.zhankaiMasterTv);
		expandMasterImage = (ImageView)findViewById(R.id.zhankaiMasterImg);
		 
		// Both the expand row and the grid itself toggle the grid by redrawing with the current
		// masterInfo; before any data arrives this only hides the champion section.
		expandMasterLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				updateMasterSection(masterInfo);
			}
			
		});
		gridLayout.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				updateMasterSection(masterInfo);
			}
			
		});
		
		findViewById(R.id.numLv);
		numLayout1 = findViewById(R.id.numLv1);
		findViewById(R.id.numLv2);
		findViewById(R.id.numLv3);
		 
		numLine = findViewById(R.id.numLine);
		tipCountText = (TextView) findViewById(R.id.numTv1);
		numTv11 = (TextView) findViewById(R.id.numTv11);
		followCountText = (TextView) findViewById(R.id.numTv2);
		numTv22 = (TextView) findViewById(R.id.numTv22);
		fansCountText = (TextView) findViewById(R.id.numTv3);
		numTv33 = (TextView) findViewById(R.id.numTv33);
		
		//游戏切换器
		gameList = new ArrayList<GameModel>();	
		// Synthetic tab whose gameCode "all" makes the champion filter accept every game.
		GameModel anyModel = new GameModel();
		anyModel.gameCode = "all";
		anyModel.gameName = "全部";
		gameList.add(anyModel);
		
		gameList.addAll(GameListUtil.getGameList());
		
		// Picks the tab whose display name equals the gamename extra; without a match the all tab
		// stays selected.
		for(int i = 0;i< gameList.size();i++){
			if(gameList.get(i).gameName.equals(gameName)){
				selectedTab = i;
				break;
			}
		}
		
		gameTabAdapter = new GameListAdapter(context, gameList);
		gameTabAdapter.setSelectedPosition(selectedTab);
		for(int i = 0;i< gameTabAdapter.getCount();i++){
			// Each tab view is built fresh by the adapter; its tag must be a GameViewHolder
			// carrying the tab position, which the click handler and selectGameTab read back.
			View view = gameTabAdapter.getView(i, null, null);
			view.setOnClickListener(new View.OnClickListener(){

				@Override
				public void onClick(View v) {
					GameViewHolder viewHolder = (GameViewHolder)v.getTag();
					
					// Tapping the already selected tab does nothing.
					if(viewHolder.position == selectedTab){
						return ;
					}
					selectedTab = viewHolder.position;
					gameTabAdapter.setSelectedPosition(selectedTab);

					// Closes any header or footer spinner left open by the previous tab before
					// switching.
					pullToRefreshView.onHeaderRefreshComplete();
					pullToRefreshView.onFooterRefreshComplete();
					selectGameTab(selectedTab);
					newsPager.setToScreen(selectedTab);
					
					refreshTopView();
				}
				
			});
			tabLayout.addView(view);
		}
		
		//newsView
		for(int i = 0;i< gameList.size();i++){
			// Every page gets the same memberId; whichever page returns a non-null Order2Model
			// last becomes masterInfo and rebinds the header.
			DarenNewsView newsView = new DarenNewsView(context, gameList.get(i),memberId);
			newsView.setOnDataBackListener(new ObjectCallback() {
				
				@Override
				public void onResult(Object obj) {
					if(obj == null){
						return;
					}
					
					masterInfo = (Order2Model)obj;
					bindMasterInfo(masterInfo);
				}
			});
			newsPager.addView(newsView);
			newsViews.add(newsView);
		}
		
		// The left fade hides only at scroll offset 0 and the right fade only when the right edge
		// lines up exactly, e.g. screen 1080 and row 1600 wide hides it at offset 520.
		horizontalScroll.setOnScrollChangedListener(new OnScrollChangeListener(){

			@Override
			public void onScrolled(int l, int t, int oldl, int oldt) {
				if(l == 0){
					fadeLeftView.setVisibility(View.GONE);
				}else{
					fadeLeftView.setVisibility(View.VISIBLE);
				}
				if(l + AppUtil.getScreenWidth(context) == tabLayout.getWidth()){
					fadeRightView.setVisibility(View.GONE);
				}else{
					fadeRightView.setVisibility(View.VISIBLE);
				}
			}
			 
		});
		
		// Highlights and lazy-loads the preselected tab; the pager is moved only when that tab is
		// not the first screen.
		selectGameTab(selectedTab);
		if(selectedTab != 0){
			newsPager.setToScreen(selectedTab);
		}
		// The all page is lazy-loaded as well, even when another tab was preselected.
		newsViews.get(0).lazyLoad();//默认打开首页刷新
		
		//默认计算topView高度
		int width = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
		int height = View.MeasureSpec.makeMeasureSpec(0,
              View.MeasureSpec.UNSPECIFIED);
		userInfoTopLayout.measure (width, height); 
		int headerHeight = userInfoTopLayout.getMeasuredHeight();
		// The pull view is only re-offset and scrolled when the height actually changed.
		if(lastHeaderHeight != headerHeight){
			lastHeaderHeight = headerHeight;
			pullToRefreshView.setHeaderOffset(lastHeaderHeight);
			pullToRefreshView.smoothScrollTo(-lastHeaderHeight);
		}
		
		//tool,关注相关
		toolView = new DarenToolView(context);
		// Only onComplete does work: it commits the requested follow status, then relabels the
		// button and toasts for statuses 0, 1 and 2; any other value changes nothing visible.
		toolView.setDarenToolListener(new ReviewCallback() {
			
			@Override
			public void onSelect(int position) {}
			
			@Override
			public void onResult(Boolean success, int commentCount,
					int forecastId) {}
			
			@Override
			public void onReview(int towhat, ReviewModel reviewModel) {}
			
			@Override
			public void onToggle(int towhat, boolean adding) {}
			
			@Override
			public void onError(String msg) {}
			
			@Override
			public void onComplete() {
				followStatus = pendingFollowStatus; 
				if(followStatus == 0){
					 followButton.setText("+关注");
					 ToastUtil.showToast(context, "已取消关注");
				}else if(followStatus == 1){
					followButton.setText("已关注");
					ToastUtil.showToast(context, "已关注");
				}else if(followStatus == 2){
					followButton.setText("特别关注");
					ToastUtil.showToast(context, "已特别关注");
				}
				 
			}
		});
		
		// Initial items only; showFollowMenu replaces them before a popup is shown.
		String[] menuStrings = new String[]{"关注","特别关注"};
		menuAdapter = new MenuAdapter(context, menuStrings);
	}

	/**
	 * The same listener objects are shared by every news view, and each per-page action loops to
	 * the view whose index equals selectedTab.
	 */
	@Override
	protected void ViewListen() {
		userInfoTopLayout.setOnClickListener(this);
		followButton.setOnClickListener(this);
		backButton.setOnClickListener(this);
		
		// Any scroll inside a news list collapses the pull-to-refresh header.
		OnScrollChangeListener onScrolled = new OnScrollChangeListener() {
			
			@Override
			public void onScrolled(int l, int t, int oldl, int oldt) {
				pullToRefreshView.smoothCollapse();
			}
			
		};
		
		// News views call these when a load-more or refresh finishes, closing the matching
		// spinner.
		OnRetryListener onLoadMoreFinish = new OnRetryListener(){

			@Override
			public void onRetry() {
				pullToRefreshView.onFooterRefreshComplete();
			} 
		};
		
		OnRetryListener onRefreshFinish = new OnRetryListener() {

			@Override
			public void onRetry() {
				pullToRefreshView.onHeaderRefreshComplete();
			}
		};
		
		// The to-top button simply follows the show flag reported by the news view.
		OnSwitchListener OnOverTwoView = new OnSwitchListener() {
			
			@Override
			public void onSwitch(boolean show) {
				if(selectedTab == 0){
					if(show){
						toTopButton.setVisibility(View.VISIBLE);
					}else{
						toTopButton.setVisibility(View.GONE);
					}
				}else{
					if(show){
						toTopButton.setVisibility(View.VISIBLE);
					}else{
						toTopButton.setVisibility(View.GONE);
					}
				}
			}
		};
		
		//绑定监听器
		for(DarenNewsView newsView : newsViews){
			newsView.setOnScrollChangedListener(onScrolled);
			newsView.setOnLoadMoreFinishListener(onLoadMoreFinish);
			newsView.setOnRefreshFinishListener(onRefreshFinish);
			newsView.setOnOverTwoViewListener(OnOverTwoView);
		}
		
		// A swipe mirrors a tab click, and additionally loads page 1 of the new screen if it has
		// never loaded.
		newsPager.setOnScreenChangedListener(new OnNumberListener() {
			@Override
			public void onNumber(int number) {
				
				pullToRefreshView.onHeaderRefreshComplete();
				pullToRefreshView.onFooterRefreshComplete();
				
				selectedTab = number;
				gameTabAdapter.setSelectedPosition(selectedTab);
				selectGameTab(selectedTab);
				
				loadCurrentNewsIfNeeded();
				refreshTopView();
			}	
		}); 

		pullToRefreshView.setOnRefreshListener(new OnRefreshListener(){
			@Override
			public void onRefresh() {
				// Matching on the index means nothing happens if selectedTab is outside newsViews,
				// rather than throwing.
				for(int i = 0;i< newsViews.size();i++){
					DarenNewsView newsView = newsViews.get(i);
					if(selectedTab == i){
						newsView.refresh();
					}
				}
			}
			
		});
		
		pullToRefreshView.setOnLoadMoreListener(new OnConfirmListener(){
			@Override
			public void onConfirm() {
				for(int i = 0;i< newsViews.size();i++){
					DarenNewsView newsView = newsViews.get(i);
					if(selectedTab == i){
						newsView.loadMore();
					}
				}
			}
			
		});
		
		toTopButton.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				for(int i = 0;i< newsViews.size();i++){
					DarenNewsView newsView = newsViews.get(i);
					if(selectedTab == i){
						newsView.scrollToTop();
					}
				}
			}
			
		});
	}
	
	
	
	/**
	 * Uses the pager's current screen rather than selectedTab, and loads page 1 only when that
	 * page reports it has not loaded yet.
	 */
	private void loadCurrentNewsIfNeeded() {
		View view1 = newsPager.getChildAt(newsPager.getCurScreen());
		if(view1 instanceof DarenNewsView){
			DarenNewsView currentView = (DarenNewsView)view1;
			if(!currentView.getIsloaded()){
				currentView.loadPage(1);
			}
		}
	}
	
	/**
	 * Shows the to-top button when the selected page is scrolled past three screens, then resets
	 * expanded so the redraw collapses the champion grid.
	 */
	public void refreshTopView(){
		for(int i = 0;i< newsViews.size();i++){
			DarenNewsView newsView = newsViews.get(i); 
			if(selectedTab == i){
				if(newsView.isOverThreeScreens()){
					toTopButton.setVisibility(View.VISIBLE);
				}else{
					toTopButton.setVisibility(View.GONE);
				}
			}				
		}
		
		expanded = true;
		updateMasterSection(masterInfo);
	}
	
	/**
	 * Null data hides the champion section and skips everything else, including the header
	 * remeasure.
	 */
	public void updateMasterSection(Order2Model result){
		if(result == null){
			weekChampionLayout.setVisibility(View.GONE);
			return ;
		}

		//各大师统计数据
		if(result.isspecial){
			// For a special master the tab row and fades are hidden and the pager is reduced to
			// the all page; the child-count check makes the reduction happen only once.
			weekChampionLayout.setVisibility(View.GONE);
			
			tabLayout.setVisibility(View.GONE);
			fadeLeftView.setVisibility(View.GONE);
			fadeRightView.setVisibility(View.GONE);
			if(newsPager.getChildCount() > 1 ){
				newsPager.removeAllViews();
				newsPager.addView(newsViews.get(0));
				selectedTab = 0;
				newsPager.setToScreen(0);
			}
			numLine.setVisibility(View.GONE);
			numLayout1.setVisibility(View.GONE);
		}else{
			numLine.setVisibility(View.VISIBLE);
			numLayout1.setVisibility(View.VISIBLE);
			
			gridLayout.removeAllViews();
			// Builds champion items only for keys present in both ismasterdic and
			// gamenameweekchampion, sorted by count descending, e.g. counts 2, 5, 3 become 5, 3,
			// 2.
			if(result.ismasterdic != null && result.ismasterdic.size() > 0){
				weekChampionLayout.setVisibility(View.VISIBLE);  
				
				List<ChampionItem> list = new ArrayList<ChampionItem>();
				for(String key : result.ismasterdic.keySet()){
					if(result.gamenameweekchampion != null 
							&& result.gamenameweekchampion.containsKey(key)){
						ChampionItem item = new ChampionItem();
						item.k = key;
						item.v = result.gamenameweekchampion.get(key).intValue();
						list.add(item);
					}
				} 
				
				Collections.sort(list, new Comparator<ChampionItem>(){

					@Override
					public int compare(ChampionItem lhs,
							ChampionItem rhs) {
						return rhs.v - lhs.v;
					}
				});
				
				for(ChampionItem item : list){
					String key =  item.k;
					// On the all tab every item is shown; otherwise a key must equal the selected
					// game's name or code.
					if("all".equals(gameList.get(selectedTab).gameCode)
							||
							(key.equals(gameList.get(selectedTab).gameName) 
							|| key.equals(gameList.get(selectedTab).gameCode)
							|| key.equals(gameList.get(selectedTab).gameName) 
							|| key.equals(gameList.get(selectedTab).gameCode)
							|| key.equals(gameList.get(selectedTab).gameName) 
							|| key.equals(gameList.get(selectedTab).gameCode)
							)){
						ExpertRecordView expertRecordView = new ExpertRecordView(context);
						expertRecordView.setName(key);
						// Items in the list already passed the containsKey check, so the 0
						// fallback only guards a map that is missing.
						int zhouguanCount = ((result.gamenameweekchampion == null
			 					||!result.gamenameweekchampion.containsKey(key))? 0
			 					:result.gamenameweekchampion.get(key).intValue());
						expertRecordView.setZhouguanCount(zhouguanCount);
						// Missing recent-results and forecast entries are passed as null to the
						// row view.
						boolean[] lastforecast = 
								(result.lastforecast == null||!result.lastforecast.containsKey(key))?null:result.lastforecast.get(key);
						expertRecordView.setZuijin(lastforecast); 
						Forecasttext forecasttext1 = 
								(result.forecasttext1 == null||!result.forecasttext1.containsKey(key))?null:result.forecasttext1.get(key);
						expertRecordView.setForecasttext(forecasttext1);   
						gridLayout.addView(expertRecordView);
					}
				} 
			}else{
				weekChampionLayout.setVisibility(View.GONE);
			}
			// With 0 or 1 rows there is nothing to fold, so the expand control is hidden.
			if(gridLayout.getChildCount() <= 1){
				expandMasterLayout.setVisibility(View.GONE);  
			}else{
				expandMasterLayout.setVisibility(View.VISIBLE);
				// Entering with expanded false shows every row and flips to true; entering with
				// true shows only row 0 and flips to false, e.g. 3 rows become 1 visible.
				if(expanded == false){
					for(int i = 0;i< gridLayout.getChildCount();i++){
						View view = gridLayout.getChildAt(i); 
						view.setVisibility(View.VISIBLE);	
					}
					expanded = !expanded;
					
					expandMasterImage.setImageResource(R.drawable.up2);
					expandMasterText.setText("");
				}else{
					for(int i = 0;i< gridLayout.getChildCount();i++){
						View view = gridLayout.getChildAt(i); 
						if(i < 1){
							view.setVisibility(View.VISIBLE);
						}else{
							view.setVisibility(View.GONE);
						}
						
					}
					expanded = !expanded;
					
					expandMasterImage.setImageResource(R.drawable.down2);
					expandMasterText.setText("");
				}
			}
		}
		
		
		
		//重新计算topView高度
		int width2 = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
		int height2 = View.MeasureSpec.makeMeasureSpec(0,
              View.MeasureSpec.UNSPECIFIED);
		userInfoTopLayout.measure (width2, height2); 
		
		
		int headerHeight = userInfoTopLayout.getMeasuredHeight();
		if(lastHeaderHeight != headerHeight){
			lastHeaderHeight = headerHeight;
			pullToRefreshView.setHeaderOffset(lastHeaderHeight);
			pullToRefreshView.smoothScrollTo(-lastHeaderHeight);
		}
	}

	/**
	 * Sets the layout first so later findViewById calls in ViewInit resolve, then reads the extras
	 * and sizes every level icon to a 15 dp square, e.g. 45 px at density 3.
	 */
	@Override
	protected void AppInit() {
		setContentView(R.layout.activity_darendetail);
		
		memberId = getIntent().getStringExtra("memberid");
		gameName = getIntent().getStringExtra("gamename"); 
		
		imageOptions = AppUtil.getDefaultAvatarOptions();
		
		int iconWidth = (int) (15 * AppUtil.getScreenDensity(context));
		levelIcons = DrawableUtil.getMasterIcons(context);
		for(Drawable drawable : levelIcons){
			Drawable drawable2 =  drawable; 
			drawable2.setBounds(0, 0, iconWidth, iconWidth);
		}
	}
	
	/**
	 * Binds avatar, name, level badge, counts, intro and follow label from the server model; any
	 * exception is printed and the remaining fields keep their previous values.
	 */
	public void bindMasterInfo(Order2Model masterInfo){
		//大师信息
		try {
			ImageLoader.getInstance().displayImage(masterInfo.pic, userImage,imageOptions);
			userNameText.setText(masterInfo.nickname);
			if(!masterInfo.isspecial){
				specialMasterImage.setVisibility(View.GONE); 
				
				// Levels above 0 index levelIcons directly, and each badge is resized to 16 dp
				// before it is attached to the right of the name.
				if(masterInfo.level > 0){
					Drawable drawable = levelIcons[masterInfo.level];
					drawable.setBounds(0, 0, (int)(16 * AppUtil.getScreenDensity(context)), (int)(16 * AppUtil.getScreenDensity(context)));
					userNameText.setCompoundDrawables(null, null, drawable, null);
				}else{
					userNameText.setCompoundDrawables(null, null, null, null);
				}
			}else{
				specialMasterImage.setVisibility(View.VISIBLE); 
				
				Drawable drawable = levelIcons[0];
				drawable.setBounds(0, 0, (int)(16 * AppUtil.getScreenDensity(context)), (int)(16 * AppUtil.getScreenDensity(context)));
				userNameText.setCompoundDrawables(null, null, drawable, null);
			}
			
			tipCountText.setText("" + masterInfo.tipcount);
			followCountText.setText(""+ masterInfo.followcount);
			fansCountText.setText( "" + masterInfo.fanscount );
			
			// The intro is shown only for a master or special master with a non-empty remark.
			if(!masterInfo.ismaster && !masterInfo.isspecial){
				introText.setVisibility(View.GONE);
			}else{
				introText.setVisibility(View.VISIBLE);
				
				if(masterInfo.remark != null && masterInfo.remark.length() > 0){
					introText.setText("" + masterInfo.remark);
				}else{
					introText.setVisibility(View.GONE);
				}
			}
			// Syncs the local follow state with the server value so showFollowMenu offers the
			// right choices.
			followStatus = masterInfo.followstatus;
			if(followStatus == 0){
				followButton.setText("+关注"); 
			}else if(followStatus == 1){
				followButton.setText("已关注");
			}else if(followStatus == 2){
				followButton.setText("特别关注");
			}
			
			// Forcing expanded to true makes the following redraw collapse the grid to its first
			// row.
			expanded = true;
			updateMasterSection(masterInfo);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		
	}
	 
	
	/**
	 * Colors the chosen tab, scrolls the row so its center sits mid-screen, and lazy-loads that
	 * page.
	 */
	public void selectGameTab(int position){
		
		int SelectColor = context.getResources().getColor(R.color.second_theme_color);
		int UnSelectColor = context.getResources().getColor(R.color.color_balck_404141);
		int hidden = context.getResources().getColor(R.color.alpha);
		
		for(int i = 0;i < tabLayout.getChildCount();i++){
			View view = tabLayout.getChildAt(i);
			GameViewHolder gameViewHolder = (GameViewHolder)view.getTag();
			if(i == position){
				gameViewHolder.hGameNameImg.setBackgroundColor(SelectColor);
				gameViewHolder.hGameNameTv.setTextColor(SelectColor);				
			}else{
				gameViewHolder.hGameNameImg.setBackgroundColor(hidden);
				gameViewHolder.hGameNameTv.setTextColor(UnSelectColor);
			}
		}
		int tabLayoutWidth = tabLayout.getWidth();
		int screenWidth = AppUtil.getScreenWidth(context);
		
		int scrollX = horizontalScroll.getScrollX();
		// Assumes equal-width tabs taken from the first child, e.g. width 200 at position 3 gives
		// center 700 and, on a 1080 screen, offset 160.
		int cellWidth = tabLayout.getChildAt(0).getWidth();		
		int center = position * cellWidth + cellWidth /2;
		int screenCenterOffset = screenWidth / 2;
		int offset = center - screenCenterOffset;
		horizontalScroll.scrollToSmoothly(offset);
		
		newsViews.get(position).lazyLoad();
	}
	
	/**
	 * Ticks start immediately and repeat every 1000 ms on the timer thread, so the work is posted
	 * to the handler to reach the views.
	 */
	@Override
	protected void DataListen() {
		refreshTimer = new Timer();
		refreshTimer.schedule(new TimerTask() {
			public void run() {
				  handler.sendEmptyMessage(0); 
			}
		}, 0, 1000);
	}
	
	/**
	 * The handler is created with the activity on the main thread, so each tick refreshes the
	 * visible page there; the message code is ignored.
	 */
	private Handler handler = new Handler(){
	    @Override
	    public void handleMessage(Message msg) {   
	           View view1 = newsPager.getChildAt(newsPager.getCurScreen());
	           if(view1 instanceof DarenNewsView){
	        	   DarenNewsView  newsView = (DarenNewsView)view1;
	        	   newsView.notifyDataChanged();
	           } 
	    }
	};
	 
	/**
	 * Values 0, 1 and 2 match the unfollowed, followed and special-follow labels;
	 * pendingFollowStatus holds a requested value until DarenToolView completes.
	 */
	public int followStatus = 0;
	public int pendingFollowStatus = 0;
	@Override
	public void onClick(View v) {
		switch (v.getId()) {	
			case R.id.backBtn:
				finish();
			break;
			case R.id.followTv:
				// A blank server URL opens the login screen instead of the follow menu.
				if(StringUtils.isBlank(LotteryManApplication.serverUrl)){
					AppUtil.openActivity(context, LoginActivity.class,null);
					ToastUtil.showNotLoggedInError(context);
					break;
				}
				showFollowMenu(memberId,v);
			break; 
		} 
		
	}
	/**
	 * The parameter shadows the field; the callbacks read DarenDetailActivity.this.memberId
	 * explicitly. Unfollowed members get a two-choice dialog, followed ones a popup offering
	 * unfollow or a move.
	 */
	public void showFollowMenu(String memberId,View v){ 
		 
		if(followStatus == 0){
			DialogInterface.OnClickListener on2 = new DialogInterface.OnClickListener() {
		        @Override
		        public void onClick(DialogInterface dialogInterface, int i) {
		        	pendingFollowStatus = 2;
		        	toolView.doFollow(DarenDetailActivity.this.memberId, "" + pendingFollowStatus);
		        }
		    };
		     
		    DialogInterface.OnClickListener on1 = new DialogInterface.OnClickListener() { 
		        @Override
		        public void onClick(DialogInterface dialogInterface, int i) {
		        	pendingFollowStatus = 1;
		        	toolView.doFollow(DarenDetailActivity.this.memberId, "" + pendingFollowStatus);
		        }
		    };
    		ConfirmDialog.showLinkedCancelableDialog(context, "关注达人", 
    				"特别关注的达人 发帖将收到提醒", "特别关注", on2, "关注", on1,"关注达人",false,false,true).show();
		}else if(followStatus == 1){
			String[] menuStrings = new String[]{"取消关注","移至特别关注"};
			menuAdapter.setItems(menuStrings);
			
			// The old popup is dismissed before a new one is built around the updated adapter.
			if(menuPopup != null){
				menuPopup.dismiss();
				menuPopup = null;
			}
			menuPopup = new FollowMenuPopup(context);
		
	 
			if(!menuPopup.isShowing()){
				menuPopup.showAsDropDown(v);
			} 
		}else if(followStatus == 2){
			String[] menuStrings = new String[]{"取消关注","移至关注"};
			menuAdapter.setItems(menuStrings);
			
			if(menuPopup != null){
				menuPopup.dismiss();
				menuPopup = null;
			}
			menuPopup = new FollowMenuPopup(context);
		
	 
			if(!menuPopup.isShowing()){
				menuPopup.showAsDropDown(v);
			} 
		}
	
		
	}
	
	/**
	 * Drop-down list over the shared menuAdapter that turns the chosen label into a pending follow
	 * status and sends it through toolView.
	 */
	class FollowMenuPopup extends PopupWindow {
		private View mListContainer;
		private ListView mListView;
		
		
		@SuppressWarnings("deprecation")
		public FollowMenuPopup(Context context) {
			super(context);
			
			// The alpha byte of this color is zero, so the background draws as transparent.
			setBackgroundDrawable(new ColorDrawable(0xffffff));
			setAnimationStyle(R.style.popwin_anim_style); // 定义pop的动画
			View rootView = View.inflate(context,
					R.layout.popwin_usercenter_menu_layout, null); 
			mListContainer = rootView.findViewById(R.id.mListCantainer);
			mListView = (ListView) rootView.findViewById(R.id.mListView);
			mListView.setAdapter(menuAdapter);
			mListView.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id)
				{
					 
					// Matching is by label text, so the initial follow and special-follow items
					// match nothing and only dismiss the popup.
					String menustr=menuAdapter.getItem(position);
					if(menustr.equals("取消关注")){
						pendingFollowStatus = 0;
						toolView.doFollow(DarenDetailActivity.this.memberId, "" + pendingFollowStatus);
					}else if(menustr.equals("移至特别关注")){
						pendingFollowStatus = 2;
						toolView.doFollow(DarenDetailActivity.this.memberId, "" + pendingFollowStatus);
					}else if(menustr.equals("移至关注")){
						pendingFollowStatus = 1;
						toolView.doFollow(DarenDetailActivity.this.memberId, "" + pendingFollowStatus);
					}
					FollowMenuPopup.this.dismiss();
				}
			});
			// Tapping the container outside the list closes the popup without changing anything.
			mListContainer.setOnClickListener(new View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					FollowMenuPopup.this.dismiss();
				}
			});

			
			// 设置宽度
			setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// 设置高度
			setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
			
			
			// Full width with the height of its content, shown below the follow button.
			setContentView(rootView);
			
			

			// 设置pop获取焦点
			setFocusable(true);
			rootView.setFocusableInTouchMode(true);
			
		}

 
		@Override
		public void dismiss() {

			super.dismiss();

		}
	}
}
