/*
 * ListView with a pull-to-refresh header plus two scroll callbacks. The header is measured at
 * construction and hidden by a negative top padding equal to its height; once setonRefreshListener
 * has been called, onTouchEvent drives a state machine (DONE, PULL_To_REFRESH, RELEASE_To_REFRESH,
 * REFRESHING) as the finger drags down from the top, and updateHeaderState redraws the header for
 * each state. Releasing past the threshold calls the refresh listener, and the owner calls
 * finishRefresh to hide the header again. Separately, onScroll tells an OnSwitchListener when the
 * list has scrolled past one list height, and touch tracking reports the end of a downward drag.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lottery.listen.OnSwitchListener;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class MyListView extends ListView implements AbsListView.OnScrollListener {
	private LayoutInflater inflater;	
	private LinearLayout headerView;	
	private TextView lastUpdatedTextView;	
	private TextView tipsTextView;
	private ImageView arrowImageView;	
	private ImageView progressBar;
	private AnimationDrawable progressAnimation;
	
	private int headerHeight;
	
	/**
	 * Latest first visible position from onScroll; a pull is only tracked while it is 0, that is,
	 * while the list is at its top.
	 */
	private int firstVisibleItem;	
	/**
	 * Set once a start point has been recorded for the current gesture; cleared on ACTION_UP.
	 */
	private boolean isRemark;
	private int startY;	
	private boolean readyToRefresh;
	private int state;
	
	private OnRefreshListener refreshListener;	
	private boolean isRefreshable;

	private String pullDownText = "下拉刷新";
	private String releaseText = "松开刷新";
	
	private float lastY;
    private boolean isScrollingDown = false;
     
    public com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener;    
    public OnSwitchListener overTwoViewListener;    
    /**
     * Remembers the last value sent to overTwoViewListener so the listener is only called when
     * that value flips.
     */
    public boolean overTwoViewShown = false;

	private final static int RELEASE_To_REFRESH = 0;
	private final static int PULL_To_REFRESH = 1;
	private final static int REFRESHING = 2;
	private final static int DONE = 3;
	private final static int LOADING = 4;
	/* format time*/
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");	
	
	public MyListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initHeader(context);
	}

	public MyListView(Context context) {
		super(context);
		initHeader(context);
	}

	//头部初始化        
	private void initHeader(Context context) { 
		inflater = LayoutInflater.from(context);
		
		// Inflated with no parent, so its layout params may be null; measureView supplies defaults
		// in that case.
		headerView = (LinearLayout) inflater.inflate(R.layout.listviewhead, null);
		
		arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
		progressBar = (ImageView) headerView.findViewById(R.id.head_progressBar);		
		arrowImageView.setMinimumWidth(70);// 修改此值改变容器大小		
		arrowImageView.setMinimumHeight(50);// 修改此值改变容器大小		
		tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);		
		lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);		
		
		// The header has not been laid out yet, so it is measured by hand to learn its natural
		// height.
		measureView(headerView);
		headerHeight = headerView.getMeasuredHeight();
		headerView.getMeasuredWidth();
		
		// A top padding of minus the height pushes the whole header out of view; the drag later
		// shrinks this padding to reveal it gradually.
		headerView.setPadding(0, -1 * headerHeight, 0, 0);
		headerView.invalidate();
		
		// false makes the header row non-selectable.
		addHeaderView(headerView, null, false);
		setOnScrollListener(this);
		
        // The progress image's background has to be an AnimationDrawable for this cast to succeed.
        progressAnimation = (AnimationDrawable) progressBar.getBackground();
        
		state = DONE;
		// Pull-to-refresh stays off until setonRefreshListener is called.
		isRefreshable = false;
	}

	/**
	 * 刷新状态
	 */
	private void updateHeaderState() {
		switch (state) {
		//拉到下拉刷新临界点，继续下拉
		case RELEASE_To_REFRESH:
			arrowImageView.setVisibility(View.VISIBLE);
			progressBar.setVisibility(View.GONE);
			
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			
			tipsTextView.setText(releaseText);
			break;
		//下拉刷新
		case PULL_To_REFRESH:
			progressBar.setVisibility(View.GONE);
			
			tipsTextView.setVisibility(View.VISIBLE);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			arrowImageView.setVisibility(View.VISIBLE);
						
			if (readyToRefresh) {
				readyToRefresh = false;				
				tipsTextView.setText(pullDownText);
			}else {
				tipsTextView.setText(pullDownText);				
			}
			break;

		case REFRESHING:

			// Zero padding shows the full header for as long as the refresh lasts.
			headerView.setPadding(0, 0, 0, 0);

			progressBar.setVisibility(View.VISIBLE);
			progressAnimation.start();
			
			arrowImageView.setVisibility(View.GONE);
			tipsTextView.setText("好运加载中....");
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		case DONE:

			headerView.setPadding(0, -1 * headerHeight, 0, 0);

			progressBar.setVisibility(View.GONE);
			progressAnimation.stop();			
			
			tipsTextView.setText(pullDownText);
			lastUpdatedTextView.setVisibility(View.VISIBLE);
			break;
		}
	}

	private void notifyRefresh() { //刷新数据
		if (refreshListener != null) {
			refreshListener.onRefresh();
		}
	}
	
	
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		
		// Nothing to measure without a listener or visible children.
		if(overTwoViewListener == null || totalItemCount <= 0 || getChildCount() == 0) return;
		int listViewHeight = getHeight();
		// The first child's height is taken as every row's height. With 100 px rows and an 800 px
		// list, the switch turns on at position 9 (900 > 800) and off again at 8 (800 is not
		// greater).
		int itemHeidht = getChildAt(0).getHeight();
		if (!(firstVisibleItem * itemHeidht > listViewHeight)) {
			if (overTwoViewShown) {
				overTwoViewListener.onSwitch(false);
				overTwoViewShown = false;
			}
		}
		else
		{
			if (!overTwoViewShown) {
				overTwoViewListener.onSwitch(true);
				overTwoViewShown = true;
			}
		}
	}
	
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
	}
	
	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		//自定义监听
        switch(event.getAction()) {  
        case MotionEvent.ACTION_DOWN:  
            // Direction tracking runs on every touch, whether or not pull-to-refresh is enabled.
            isScrollingDown = false;  
            lastY = event.getY();  
            break;  
              
        case MotionEvent.ACTION_UP:  
            if(isScrollingDown && scrollChangedListener!=null) {
            	// Fires only when the last move before lifting the finger went downward; all four
            	// arguments are zero.
            	scrollChangedListener.onScrolled(0, 0, 0, 0);  
            }            
            break;  
              
        case MotionEvent.ACTION_MOVE:  
            if(scrollChangedListener != null) {
	            if(event.getY() - lastY > 0){  
	                isScrollingDown = true;  
	            }else{  
	                isScrollingDown = false;  
	            }  
            }
            // Updated on every move so the direction compares consecutive events rather than the
            // whole gesture.
            lastY = event.getY();  
            break;  
        }
		
		//下拉刷新
		if(isRefreshable) {
			switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				// A start point is recorded only if the gesture begins with the list at its top;
				// otherwise ACTION_MOVE records it later once the top is reached.
				if (firstVisibleItem == 0 && !isRemark) {
					isRemark = true;
					startY = (int) event.getY();
				}
				break;
			case MotionEvent.ACTION_MOVE:
				int tempY = (int) event.getY();				
								
				if (!isRemark) {
					if (firstVisibleItem == 0) {
						isRemark = true;
						startY = tempY;
					}
				}				
				
				// Dragging is ignored while refreshing or loading. The state checks below run in
				// order, so a single move event can pass through more than one state.
				if (state != REFRESHING && isRemark && state != LOADING) {
					
					if (state == RELEASE_To_REFRESH) {
	
						// Keeps the list pinned to its top while the header is being pulled.
						setSelection(0);

						// Pull distance is divided by 3: with a 60 px header the finger must
						// travel 180 px before the state becomes RELEASE_To_REFRESH.
						if (((tempY - startY) / 3 < headerHeight)
								&& (tempY - startY) > 0) {
							state = PULL_To_REFRESH;

							updateHeaderState();
													
						} 
						else if (tempY - startY <= 0) {
	
							state = DONE;

							updateHeaderState();
													
						}							
					}
					
					if (state == PULL_To_REFRESH) {

						setSelection(0);

						if ((tempY - startY) / 3 >= headerHeight) {
							state = RELEASE_To_REFRESH;
							readyToRefresh = true;
							updateHeaderState();
						}

						else if (tempY - startY <= 0) {
							state = DONE;

							updateHeaderState();

						}												
					}				
										
					if (state == DONE) {
						if (tempY - startY > 0) {
							state = PULL_To_REFRESH;							
							updateHeaderState();							
						}
					}
					
					if (state == PULL_To_REFRESH) {
						// Reveals the header in step with the finger: a 90 px pull on a 60 px
						// header gives padding -60 + 30 = -30.
						headerView.setPadding(0, -1 * headerHeight + (tempY - startY) / 3, 0, 0);
					}					
					if (state == RELEASE_To_REFRESH) {
						// Same formula; past the threshold the padding turns positive and the
						// header slides further down.
						headerView.setPadding(0, (tempY - startY) / 3 - headerHeight, 0, 0);
					}
				}
				break;
			case MotionEvent.ACTION_UP:			
				if (state != REFRESHING && state != LOADING) {
					// Releasing before the threshold hides the header without refreshing.
					if (state == PULL_To_REFRESH) {
						state = DONE;
						updateHeaderState();
					}
					if (state == RELEASE_To_REFRESH) {
						state = REFRESHING;
						updateHeaderState();
						// The state stays REFRESHING, blocking further pulls, until finishRefresh
						// is called.
						notifyRefresh();
					}							  
				}
				isRemark = false;
				readyToRefresh = false;
			}
		}
		// The super call still runs so normal list scrolling and clicks keep working.
		return super.onTouchEvent(event);
	}

	public void setAdapter(BaseAdapter adapter) {
		// Setting an adapter stamps the last-updated label with the current time.
		lastUpdatedTextView.setText("上次更新:" + dateFormat.format(new Date()));		
		super.setAdapter(adapter);
	}
	
	/**
	 * Called once the refresh work has finished: hides the header, stops the animation and updates
	 * the timestamp.
	 */
	public void finishRefresh() {
		state = DONE;
		lastUpdatedTextView.setText("上次更新:" + dateFormat.format(new Date()));
		updateHeaderState();
	}
	
	
	/**
	 * 设置列表滚动超过一屏时的切换回调接口
	 * @param listener
	 */
	public void setOnOverTwoViewListener(OnSwitchListener listener){
		this.overTwoViewListener = listener;
	}
	
	public void setOnScrollChangedListener(com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener) {      
        this.scrollChangedListener = scrollChangedListener;        
    }
	/**
	 * 设置/回调 刷新接口
	 * @param refreshListener
	 */
	public void setonRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		isRefreshable = true;
	}
	
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		
		// Width is measured in unspecified mode; height is exact only for a positive layout
		// height, otherwise unspecified, so the header reports its own wrapped height.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		}else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}		
		child.measure(childWidthSpec, childHeightSpec);
	}

	
	
	
	
}
