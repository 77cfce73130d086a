/*
 * Wraps one MsgListView of type 3 in a pull-to-refresh container and a ScrollLayout pager. A
 * header pull calls refresh on the list and a footer pull calls loadMore, and the list reports
 * completion through two OnRetryListener callbacks that close the matching header or footer state.
 * The first load starts as soon as initViews finishes the wiring.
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
 * 带下拉刷新和加载更多的消息列表
 * */
public class RewardView extends LinearLayout {
	private Context context;
	private PullToRefreshViewForViewPaper2 refreshView;
	private ScrollLayout pager;
	private MsgListView msgListView;
	private int currentPage = 0;
	private int msgCount = 0;
	
	public RewardView(Context context,int count) {
		super(context);
		this.context = context;
		// Must be set before initViews, which passes it to the list; the AttributeSet constructor
		// leaves it at 0.
		msgCount = count;
		initViews();
	}

	public RewardView(Context context,AttributeSet attrs) {
		super(context,attrs);
		this.context = context;
		initViews();
	}

	protected void initViews() {
		View.inflate(context, R.layout.activity_reward, this);
		
		refreshView = (PullToRefreshViewForViewPaper2)findViewById(R.id.pullToRefreshView);
		pager = (ScrollLayout)findViewById(R.id.viewPager);
		
		msgListView = new MsgListView(context);
		msgListView.setType(3);
		msgListView.setCount(msgCount);
		pager.addView(msgListView);
		
		//增加ViewPager相关代码
		pager.setOnScreenChangedListener(new OnNumberListener() {
			@Override
			public void onNumber(int number) {
				// Only records the page; with a single child the pager can only report screen 0.
				if (number == currentPage) {
					return;
				}
				
				currentPage = number;	
			}
		});
		
		OnRetryListener loadMoreFinishListener = new OnRetryListener() {
		
			@Override
			public void onRetry() {
				refreshView.onFooterRefreshComplete();
			}
		};
		
		OnRetryListener refreshFinishListener = new OnRetryListener() {
			
			@Override
			public void onRetry() {
				refreshView.onHeaderRefreshComplete();
			}
		};
		
		msgListView.setOnLoadMoreFinishListener(loadMoreFinishListener);
		msgListView.setOnRefreshFinishListener(refreshFinishListener);
		
		refreshView.setOnRefreshListener(new OnRefreshListener() {
			
			@Override
			public void onRefresh() {
				msgListView.refresh();
			}
		});
		
		refreshView.setOnLoadMoreListener(new OnConfirmListener() {
			
			@Override
			public void onConfirm() {
				msgListView.loadMore();			
			}
		});
		
		// Called after both finish listeners are attached, so the completion of this first load
		// reaches the refresh container.
		msgListView.refresh();
	}
}
