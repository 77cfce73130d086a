/*
 * Builds a two-tab favorites screen: a tab strip and a horizontally paged ScrollLayout are kept in
 * step through currentTab. Page 0 is a UserFavView and page 1 is a MsgListView set to type 4. A
 * shared pull-to-refresh container sends pull-down and load-more gestures to whichever page
 * currentTab names. Both pages report completion through the same two retry listeners, which end
 * the container's header or footer animation. Both pages are loaded once when the view is built.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnNumberListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnRetryListener;
import com.brarevio.lotteryman.R;

/**
 * 收藏页面：我的收藏 / 收藏我的
 */
public class FavView extends LinearLayout {
	private Context context;
	private TopView topView;
	private TabView tabView;
	private PullToRefreshViewForViewPaper2 pullToRefreshView;
    private ScrollLayout viewPager;
    private UserFavView userFavView;
    private MsgListView msgListView;
    /**
     * Index of the visible page, shared by the tab, swipe, refresh and load-more handlers; 0
     * routes to userFavView, any other value to msgListView.
     */
    private int currentTab = 0;
    private int favType = 0;
    
	public FavView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initView();
	}

	protected void initView() {
	    View.inflate(context, R.layout.activity_msg, this);

	    topView = (TopView) findViewById(R.id.topViewMsg);
	    topView.setTitle("收藏");
	    topView.setBackBtn("");
	    tabView = (TabView)findViewById(R.id.tabView);
		pullToRefreshView = (PullToRefreshViewForViewPaper2) findViewById(R.id.pullToRefreshView);
		viewPager = (ScrollLayout) findViewById(R.id.viewPager);
	    
	    // Tab order must match the order pages are added to viewPager, because a tab index is used
	    // directly as the screen index.
	    String[] tabStr = {"我的收藏","收藏我的"};
	    tabView.setData(tabStr);
	    userFavView = new UserFavView(context, favType);
	    viewPager.addView(userFavView);
	    msgListView = new MsgListView(context);
	    msgListView.setType(4);
	    viewPager.addView(msgListView);
	    
	    tabView.setMyClickListener(new OnClickListener() {
			public void onClick(View v) {
				 // Each tab's tag holds its index as text; clicks on views without a tag are
				 // ignored.
				 if(v.getTag() != null){
					 int index = Integer.parseInt(v.getTag().toString());
					 // Re-selecting the visible tab returns early, so the pager is not asked to
					 // scroll to the screen it already shows.
					 if(index == currentTab){
						return;
					 }
					 currentTab = index;
					 tabView.setSelected(currentTab);
					 viewPager.setToScreen(currentTab);
				 }
			}
		});

	    // Swipes arrive here after the pager has already moved, so only currentTab and the tab
	    // highlight are updated, without calling setToScreen.
	    viewPager.setOnScreenChangeListener(new OnNumberListener() {
			public void onNumber(int index) {
				if(index == currentTab){
					 return;
				}
				currentTab = index;
				tabView.setSelected(currentTab);
			}
		});
	    
        // listener2 ends the footer (load-more) animation and listener1 the header (refresh)
        // animation; each page gets both.
        final OnRetryListener listener2 = new OnRetryListener() {
			public void onRetry() {
				pullToRefreshView.onFooterRefreshComplete();
			}
		};
		
		final OnRetryListener listener1 = new OnRetryListener() {
			public void onRetry() {
				pullToRefreshView.onHeaderRefreshComplete();
			}
		};
		
		msgListView.setOnLoadMoreFinishListener(listener2);
		msgListView.setOnRefreshFinishListener(listener1);

		userFavView.setOnLoadMoreFinishListener(listener2);
		userFavView.setOnRefreshFinishListener(listener1);
		
		pullToRefreshView.setOnRefreshListener(new OnRefreshListener() {
			public void onRefresh() {
				if(currentTab == 0){
					userFavView.refresh();
				}
				else{
					msgListView.refresh();
				}
			}
		});
		pullToRefreshView.setOnLoadMoreListener(new OnConfirmListener() {
			public void onConfirm() {
				if(currentTab == 0){
					userFavView.loadMore();
				}
				else{
					msgListView.loadMore();
				}
			}
		});
		
		// Both pages load up front, so the second tab already has data when first shown.
		userFavView.refresh();
		msgListView.refresh();
	}
	
	/**
	 * Only the user-favorites adapter is refreshed; the message page is not touched.
	 */
	public void refresh(){
	    userFavView.refreshAdapter();
	}

	/**
	 * favType is assigned before initView because initView passes it to UserFavView; the
	 * AttributeSet constructor leaves it at 0.
	 */
	public FavView(Context context, int favType) {
		super(context);
		this.context = context;
		this.favType = favType;
		initView();
	}

}
