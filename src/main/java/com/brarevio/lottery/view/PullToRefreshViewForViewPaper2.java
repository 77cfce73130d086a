/*
 * A RelativeLayout that inflates a header above its content and a footer at its bottom, hides both
 * with negative padding, and turns vertical drags into scrollTo offsets so that a pull reveals one
 * of them. onInterceptTouchEvent claims a drag only when the visible page of a ScrollLayout inside
 * the content child has its ScrollView or ListView at the top or bottom edge. onTouchEvent then
 * feeds moves to handleMove, which scrolls and flips the header or footer between pull and release
 * text once the drag passes headerHeight. On release past that point it enters the refreshing or
 * loading state, calls the listener and animates with a Scroller via computeScroll; otherwise it
 * scrolls back to 0. Callers end a cycle with onHeaderRefreshComplete or onFooterRefreshComplete,
 * which reset headerState or footerState and scroll home.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 支持下拉后释放时刷新，上拉后释放时加载更多
 */
public class PullToRefreshViewForViewPaper2 extends RelativeLayout {
	/**
	 * Used by initHeaderAndFooter to get a LayoutInflater, so init must set it before building the
	 * header and footer.
	 */
	private Context context;

	/** 头部Header */
	private LinearLayout headerLayout;
	/** 记录Header高度（开启Footer时为Footer的高度） */
	private int headerHeight;
	private TextView headerTipsText;
	private TextView headerLastUpdatedText;
	private ImageView headerArrowImage;
	private ImageView headerProgressImage;

	/**
	 * Taken from the progress image's background; started by setHeaderRefreshing and stopped by
	 * resetHeaderView.
	 */
	private AnimationDrawable headerAnimation;

	/** 底部Footer */
	private LinearLayout footerLayout;
	private ImageView footerArrowImage;
	private TextView footerTipsText;
	private TextView footerLastUpdatedText;
	private ProgressBar footerProgressBar;

	/**
	 * Minimum vertical travel, in pixels, before onInterceptTouchEvent takes over a move.
	 */
	private int touchSlop;

	/** 上次触控的y位置 */
	private float lastMotionY;

	/**
	 * Divides the finger offset in handleMove; at 1.0 the view scrolls one pixel per pixel
	 * dragged.
	 */
	private static final float FRICTION = 1.0F;

	/**
	 * Also used as plain zero for scroll targets, scroll checks and the pending flags.
	 */
	private static final int MODE_NONE = 0;

	/** 如果正在刷新或者加载更多,是否禁止滑动,默认是允许滑动 */
	private boolean disableScrollingWhileRefreshing;

	/** 是否开启滑动 */
	private boolean pullToRefreshEnabled;

	/** 当前的模式 */
	private int currentMode;

	/** 初始化时候y的位置 */
	private float initialMotionY;

	/** 初始化时候x的位置 */
	private float initialMotionX;

	/**
	 * Turns the footer arrow from 0 to -180 degrees over 250 ms and keeps the end pose, started by
	 * setFooterReleaseState.
	 */
	private RotateAnimation flipAnimation;

	/**
	 * Called from onTouchEvent when a pull-down is released in the release state.
	 */
	private OnRefreshListener refreshListener;

	/**
	 * Called from onTouchEvent when a pull-up is released in the release state.
	 */
	private OnConfirmListener loadMoreListener;

	/** 拖动状态 */
	private boolean isDragging = false;

	/** 朝上拖拉 */
	private static final int PULL_UP = 2;
	/** 朝下拖拉 */
	private static final int PULL_DOWN = 1;
	/** 通过setRefreshing进入的刷新状态 */
	private static final int AUTO_HEADER = 3;
	/** 通过setLoadingMore进入的加载状态 */
	private static final int AUTO_FOOTER = 3;

	/** 下拉刷新的状态 */
	private int headerState = 0;
	/** 上拉刷新的状态 */
	private int footerState = 0;

	/** 滚动器 */
	private Scroller scroller;

	private RotateAnimation reverseFlipAnimation;
	/**
	 * Chooses which of header and footer initHeaderAndFooter builds and which edges isReadyForPull
	 * checks; compared with BOTH, PULL_UP_TO_REFRESH and PULL_DOWN_TO_REFRESH.
	 */
	private int mode = BOTH;
	/**
	 * Child index of the user's content; header and footer are added in the constructor, so
	 * children inflated later come after them, giving index 2 with both and 1 with one.
	 */
	private int contentViewIndex = 1;

	private String pullDownText = "下拉刷新";
	private String releaseToRefreshText = "松开刷新";
	private String pullUpLoadMoreText = "上拉加载更多";

	/** 正在刷新或加载的状态 */
	private static final int MANUAL_REFRESHING = 2;

	/**
	 * 头部刷新任务的状态
	 */
	private int headerRefreshPending = 0;
	/**
	 * 尾部刷新任务的状态
	 */
	private int footerRefreshPending = 0;

	/**
	 * Tolerance, in pixels, between the first list row's top and the list's top padding when
	 * deciding the list is at its top.
	 */
	private static final int MOTION_EVENT_THRESH_HOLD = 3;

	/**
	 * Formats the time shown in the last-updated labels.
	 */
	private SimpleDateFormat dateFormat;

	/**
	 * Builds the header and footer at once through init, before any children are added, so the
	 * content lands after them.
	 */
	public PullToRefreshViewForViewPaper2(Context context) {
		super(context);
		dateFormat = new SimpleDateFormat("HH:mm:ss");
		disableScrollingWhileRefreshing = false;
		pullToRefreshEnabled = true;
		init(context, null);
	}

	/**
	 * 调整Y的在屏幕上的位置
	 *
	 */
	protected final void scrollToY(int dy) {
		// Negative values reveal the header above the content, positive values the footer below
		// it.
		scrollTo(0, dy);
	}

	public void initHeaderAndFooter() {
		// Mode 1 or 3 needs a header, mode 2 or 3 a footer.
		if (mode == 1 || mode == 3) {
			LayoutInflater localLayoutInflater = LayoutInflater.from(context);
			headerLayout = (LinearLayout) localLayoutInflater.inflate(
					R.layout.pullrefreshviewhead, null);
			headerArrowImage = (ImageView) headerLayout
					.findViewById(R.id.pull_head_arrowImageView);
			headerProgressImage = (ImageView) headerLayout
					.findViewById(R.id.pull_head_progressBar);
			headerArrowImage.setMinimumWidth(70);
			headerArrowImage.setMinimumHeight(50);
			headerTipsText = (TextView) headerLayout
					.findViewById(R.id.pull_head_tipsTextView);
			headerLastUpdatedText = (TextView) headerLayout
					.findViewById(R.id.pull_head_lastUpdatedTextView);

			headerAnimation = (AnimationDrawable) headerProgressImage
					.getBackground();
			headerLastUpdatedText
					.setVisibility(View.VISIBLE);

			LinearLayout.LayoutParams headerParams = new LinearLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
            // Index 0 puts the header ahead of every child; it is measured now because it has not
            // been laid out yet.
            addView(headerLayout, 0, headerParams);
			measureView(headerLayout);
			headerHeight = headerLayout.getMeasuredHeight();
		}

		if (mode == 2 || mode == 3) {

			LayoutInflater footLayoutInflater = LayoutInflater.from(context);
			footerLayout = (LinearLayout) footLayoutInflater.inflate(
					R.layout.listviewfoot, null);
			footerArrowImage = (ImageView) footerLayout
					.findViewById(R.id.head_arrowImageView);
			footerProgressBar = (ProgressBar) footerLayout
					.findViewById(R.id.head_progressBar);
			footerArrowImage.setMinimumWidth(70);
			footerArrowImage.setMinimumHeight(50);
			footerTipsText = (TextView) footerLayout
					.findViewById(R.id.head_tipsTextView);
			footerLastUpdatedText = (TextView) footerLayout
					.findViewById(R.id.head_lastUpdatedTextView);
			footerLastUpdatedText
					.setVisibility(View.VISIBLE);
			footerTipsText.setText(pullUpLoadMoreText);
			LayoutParams params2 = new LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
			// Pins the footer to the bottom edge, where the negative bottom padding pushes it out
			// of sight.
			params2.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			addView(footerLayout, params2);
			measureView(footerLayout);
			headerHeight = footerLayout.getMeasuredHeight();
			// Kept invisible until setOnLoadMoreListener shows it.
			footerLayout.setVisibility(View.INVISIBLE);
		}

		flipAnimation = new RotateAnimation(0.0f, -180.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipAnimation.setInterpolator(new LinearInterpolator());
		flipAnimation.setDuration(250L);
		flipAnimation.setFillAfter(true);

		reverseFlipAnimation = new RotateAnimation(-180.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		reverseFlipAnimation.setInterpolator(new LinearInterpolator());
		reverseFlipAnimation.setDuration(200L);
		reverseFlipAnimation.setFillAfter(true);
		// Negative padding moves header and footer just past the visible edges; onLayout gives the
		// content matching margins. Example: headerHeight 60 in BOTH gives padding -60 top and
		// bottom, so a scroll of -60 shows the whole header.
		switch (mode) {
		case BOTH:
			contentViewIndex = 2;
			setPadding(0, -headerHeight, 0, -headerHeight);
			break;
		case PULL_UP_TO_REFRESH:
			contentViewIndex = 1;
			setPadding(0, 0, 0, -headerHeight);
			break;
		default:
			contentViewIndex = 1;
			setPadding(0, -headerHeight, 0, 0);
			break;

		}
	}

	/**
	 * 判断是否可以拖拉
	 */
	private boolean isReadyForPull() {
		// In BOTH, a pull may start when the content sits at either edge.
		switch (mode) {
		case PULL_DOWN_TO_REFRESH:
			return isReadyForPullDown();
		case PULL_UP_TO_REFRESH:
			return isReadyForPullUp();
		case BOTH:
			return isReadyForPullUp() || isReadyForPullDown();
		default:
			return false;
		}

	}

	/**
	 * Both refresh state codes count, whether entered by a drag or by setRefreshing.
	 */
	public final boolean isRefreshingState() {
		return headerState == MANUAL_REFRESHING
				|| headerState == AUTO_HEADER;
	}

	public final boolean isLoadingMoreState() {
		return footerState == MANUAL_REFRESHING
				|| footerState == AUTO_FOOTER;
	}

	/**
	 * Puts the footer back to its idle look: arrow shown without rotation, spinner hidden, pull-up
	 * text.
	 */
	public void resetFooterView() {
		footerProgressBar.setVisibility(View.GONE);
		footerArrowImage.setVisibility(View.VISIBLE);
		footerArrowImage.clearAnimation();
		footerTipsText.setText(pullUpLoadMoreText);
	}

	/**
	 * Puts the header back to its idle look and stops the frame animation.
	 */
	public void resetHeaderView() {
		headerProgressImage.setVisibility(View.GONE);
		headerArrowImage.setVisibility(View.VISIBLE);
		headerAnimation.stop();
		headerTipsText.setText(pullDownText);
	}

	/**
	 * Shows the spinner and hides the arrow while a load runs.
	 */
	public void setFooterLoading() {
		footerProgressBar.setVisibility(View.VISIBLE);
		footerArrowImage.clearAnimation();
		footerArrowImage.setVisibility(View.GONE);
		footerTipsText.setText("好运加载中....");
	}

	/**
	 * Footer text and arrow for a pull not yet past the threshold; clearing the animation undoes
	 * the flip.
	 */
	public void setFooterPullUp() {
		footerProgressBar.setVisibility(View.GONE);
		footerTipsText.setVisibility(View.VISIBLE);
		footerLastUpdatedText.setVisibility(View.VISIBLE);
		footerArrowImage.clearAnimation();
		footerArrowImage.setVisibility(View.VISIBLE);
		footerTipsText.setText(pullUpLoadMoreText);
	}

	/**
	 * Footer look once the pull passes the threshold, with the arrow flipped.
	 */
	public void setFooterReleaseState() {
		footerArrowImage.setVisibility(View.VISIBLE);
		footerProgressBar.setVisibility(View.GONE);
		footerTipsText.setVisibility(View.VISIBLE);
		footerLastUpdatedText.setVisibility(View.VISIBLE);
		footerArrowImage.clearAnimation();
		footerArrowImage.startAnimation(flipAnimation);
		footerTipsText.setText(releaseToRefreshText);
	}

	public void setHeaderPullDown() {
		headerProgressImage.setVisibility(View.GONE);
		headerTipsText.setVisibility(View.VISIBLE);
		headerArrowImage.setVisibility(View.VISIBLE);
		headerTipsText.setText(pullDownText);
	}

	/**
	 * Starts the frame animation and shows the loading text for a running refresh.
	 */
	public void setHeaderRefreshing() {
		headerProgressImage.setVisibility(View.VISIBLE);
		headerAnimation.start();
		headerArrowImage.setVisibility(View.GONE);
		headerTipsText.setText("好运加载中....");
	}

	public void setHeaderReleaseState() {
		headerArrowImage.setVisibility(View.VISIBLE);
		headerProgressImage.setVisibility(View.GONE);
		headerTipsText.setVisibility(View.VISIBLE);
		headerTipsText.setText(releaseToRefreshText);
	}

	protected final LinearLayout getFooterLayout() {
		return footerLayout;
	}

	protected final LinearLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final int getCurrentMode() {
		return currentMode;
	}

	protected final int getMode() {
		return mode;
	}

	protected final int getHeaderHeight() {
		return this.headerHeight;
	}

	/**
	 * Called by the owner after a load finishes; clears the pending flag and stamps the current
	 * time into the footer label.
	 */
	public final void onFooterRefreshComplete() {
		if (footerState != STATE_NONE)
			resetFooterStatus();
		footerRefreshPending = MODE_NONE;
		footerLastUpdatedText.setText("上次更新:" + dateFormat.format(new Date()));
	}

	/**
	 * Returns the footer state to idle, ends any drag and animates the scroll back to 0.
	 */
	protected void resetFooterStatus() {
		footerState = STATE_NONE;
		isDragging = false;
		if (footerLayout != null) {
			resetFooterView();
		}
		smoothScrollTo(0);
	}

	/**
	 * Called by the owner after a refresh finishes; resets state, clears the pending flag and
	 * stamps the time.
	 */
	public final void onHeaderRefreshComplete() {
		resetHeaderStatus();
		headerRefreshPending = MODE_NONE;
		headerLastUpdatedText.setText("上次更新:" + dateFormat.format(new Date()));
	}

	protected void resetHeaderStatus() {
		headerState = STATE_NONE;
		isDragging = false;
		if (headerLayout != null) {
			resetHeaderView();
		}
		// Only animates when the view is not already at 0.
		if (getScrollY() != MODE_NONE)
			smoothScrollTo(MODE_NONE);
	}

	/**
	 * 判断是否可以下拉
	 */
	private boolean isReadyForPullDown() {
		long curTime = System.currentTimeMillis();
		if(getChildCount() > 1)
		{
			// Looks through the content child's direct children for a ScrollLayout, then checks
			// the page it currently shows.
			View view = getChildAt(contentViewIndex);
			if (view instanceof ViewGroup) {
				for(int i = 0; i < ((ViewGroup) view).getChildCount();i++){
					View v = ((ViewGroup) view).getChildAt(i);
					if(v instanceof ScrollLayout){
						ScrollLayout scrollLayout = (ScrollLayout) v;

						ViewGroup pageLayout = (ViewGroup) scrollLayout.getChildAt(scrollLayout.getCurScreen());
						if(pageLayout != null){
							// An empty page has nothing to scroll, so a pull may start.
							if(pageLayout.getChildCount() == 0)
							{
								//没有数据
								return true;
							}

							// The page's first child is treated as a container, and its first
							// visible child is the one whose scroll position is tested.
							pageLayout = (ViewGroup) pageLayout.getChildAt(0);
							View childView = null;
							for (int j = 0; j < pageLayout.getChildCount(); j++) {
								if (pageLayout.getChildAt(j).getVisibility() == View.VISIBLE) {
									childView = pageLayout.getChildAt(j);
									break;
								}
							}
							if(childView instanceof ScrollView){
								ScrollView sc = (ScrollView) childView;
								int y = sc.getScrollY();
								// A ScrollView is at its top when its scroll offset is 0.
								return y == 0;
							}
							else if(childView instanceof ListView){
								ListView sc = (ListView) childView;
								int top = 0;
								try {
									// With no rows, getChildAt returns null, the call throws and
									// is caught, and top stays 0.
									top = sc.getChildAt(0).getTop();
								}
								catch (Exception e){

								}
								int padding = sc.getListPaddingTop();
								// Example: top padding 8 and first row top 6 give |6-8| = 2 < 3;
								// with position 0 first, the list counts as at its top.
								return (Math.abs(top - padding) < MOTION_EVENT_THRESH_HOLD) && sc.getFirstVisiblePosition() == 0;
							}
							else{
								//没有滚动条
								return true;
							}
						}
					}
				}
			}
		}

		// Reached when there is no content child or no ScrollLayout with a page, so no pull
		// starts.
		return false;
	}

	/**
	 * 判断是否可以向上拉取
	 */
	private boolean isReadyForPullUp() {
		if(getChildCount() > 1)
		{
			View view = getChildAt(contentViewIndex);
			if (view instanceof ViewGroup) {
				for(int i = 0; i < ((ViewGroup) view).getChildCount();i++){
					View v = ((ViewGroup) view).getChildAt(i);
					if(v instanceof ScrollLayout){
						ScrollLayout scrollLayout = (ScrollLayout) v;
						ViewGroup pageLayout = (ViewGroup) scrollLayout.getChildAt(scrollLayout.getCurScreen());
						if(pageLayout != null){
							if(pageLayout.getChildCount() == 0)
							{
								//没有数据
								return true;
							}

							pageLayout = (ViewGroup) pageLayout.getChildAt(0);
							View childView = null;
							for (int j = 0; j < pageLayout.getChildCount(); j++) {
								if (pageLayout.getChildAt(j).getVisibility() == View.VISIBLE) {
									childView = pageLayout.getChildAt(j);
									break;
								}
							}
							if(childView instanceof ScrollView){
								ScrollView scrollView = (ScrollView)childView;
								// At the bottom when the viewport's lower edge reaches the
								// content's end. Example: content 1000, height 400, scrollY 600
								// gives 600 + 400 - 1000 = 0, so true.
								return scrollView.getScrollY() + scrollView.getHeight()
										- scrollView.getChildAt(0).getHeight() >= 0;
							}
							else if(childView instanceof ListView){
								ListView listView = (ListView) childView;

								int count = listView.getChildCount();
								// 最后一个view的底部的Y轴坐标。本来已经是count, 但是因为下标是从0开始所以数组下标就是count-1

								if(count == 0)
								{
									return true;
								}

								int bottom = listView.getChildAt(count- 1).getBottom();
								// listview内容区域的下沿，在listview自身坐标系中的Y坐标
								int paddingBottom = listView.getHeight() - listView.getListPaddingBottom();
								int lastPosition = listView.getLastVisiblePosition();
								// The last shown row must end within the padded bottom and must be
								// the adapter's last item.
								return (bottom - paddingBottom <= 0) && lastPosition == listView.getCount() - 1;
							}
							else{
								//没有滚动条
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	/**
	 * 1.归位 2.更新实时ui
	 */
	private boolean handleMove() {
		// Result is whether the new offset differs from the scroll before this move; the state
		// flips below assign it no value of their own.
		boolean paramBoolean = true;
		int k = getScrollY();

		int changeIndex = 0;
		switch (currentMode) {
		case PULL_DOWN:
		default:
			// Finger moving down makes initialMotionY - lastMotionY negative; clamping to 0 keeps
			// a pull-down from scrolling toward the footer. Example: start 100, now 250 gives
			// -150.
			changeIndex = Math.round(Math.min(initialMotionY - lastMotionY, 0.0F)
					/ FRICTION);
			break;
		case PULL_UP:
			// Finger moving up gives a positive offset; clamping keeps a pull-up from revealing
			// the header.
			changeIndex = Math.round(Math.max(initialMotionY - lastMotionY, 0.0F)
					/ FRICTION);
			break;
		case MODE_NONE:
			// Used when dragging an already visible header or footer, so either direction passes
			// through.
			changeIndex =  Math.round(initialMotionY - lastMotionY);
			break;
		}
		// During a refresh, until its first release, the offset is measured from -headerHeight so
		// the header stays in view, and capped at 0. Example: headerHeight 60, changeIndex 20
		// scrolls to -40; 80 scrolls to 0.
		if (isRefreshingState() && headerRefreshPending == MODE_NONE) {
			if (-headerHeight + changeIndex < MODE_NONE)
				scrollToY(-headerHeight + changeIndex);
			else {
				scrollToY(MODE_NONE);
			}
		} else {
			if ((!isLoadingMoreState()) || (footerRefreshPending != 0)) {
				scrollToY(changeIndex);
			} else {
				// During a load, until its first release, the offset is measured from
				// +headerHeight and floored at 0.
				if (headerHeight + changeIndex > 0) {
					scrollToY(headerHeight + changeIndex);
				} else {
					scrollToY(MODE_NONE);
				}
			}
		}
		if(changeIndex != 0)
		{
			switch (currentMode) {
			case PULL_DOWN:
				// Crossing headerHeight switches to the release state, going back under it
				// restores pull text. Example: headerHeight 60, changeIndex -70 moves headerState
				// from 0 to 1.
				if ((headerState == 0) &&  this.headerHeight < Math.abs(changeIndex)) {
					headerState = 1;
					setHeaderReleaseState();
				} else{
					if((headerState == 1) && (this.headerHeight >=  Math.abs(changeIndex)))
					{
						headerState = 0;
						setHeaderPullDown();
					}
					else
						paramBoolean = k != changeIndex;
					break;
				}
				break;
			case PULL_UP:
				if ((this.footerState == 0) &&
						(this.headerHeight < Math.abs(changeIndex))) {
					this.footerState = 1;
					setFooterReleaseState();
				} else if ((this.footerState == 1)
						&& (this.headerHeight >=  Math.abs(changeIndex))) {
					this.footerState = 0;
					setFooterPullUp();
				} else {
					paramBoolean = k != changeIndex;
				}
				break;
			default:
				paramBoolean = k != changeIndex;
				break;
			}
		}
		else  paramBoolean = k != changeIndex;

		return paramBoolean;
	}

	private void init(Context paramContext, AttributeSet paramAttrs) {
		// The Scroller drives smoothScrollTo; the slop comes from the platform's touch settings
		// for this display.
		scroller = new Scroller(paramContext);
		touchSlop = ViewConfiguration.get(paramContext).getScaledTouchSlop();
		// Must be set before initHeaderAndFooter, which inflates through it.
		context = paramContext;

		initHeaderAndFooter();
	}

	/**
	 * Inflation constructor; header and footer are added here, before the XML children.
	 */
	public PullToRefreshViewForViewPaper2(Context paramContext, AttributeSet attrs) {
		super(paramContext, attrs);
		dateFormat = new SimpleDateFormat("HH:mm:ss");
		disableScrollingWhileRefreshing = false;
		pullToRefreshEnabled = true;
		init(paramContext, attrs);
	}

	/**
	 * Measures a view that has not been laid out. A parent spec of 0 is UNSPECIFIED, so width is
	 * unconstrained, and a wrap-content height yields the view's natural height.
	 */
	private void measureView(View paramView) {
		ViewGroup.LayoutParams childLayoutParams = paramView.getLayoutParams();

		if (childLayoutParams == null) {
			childLayoutParams = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);
		}
		int widthSpec = getChildMeasureSpec(0, 0, childLayoutParams.width);
		int lpHeight = childLayoutParams.height;
		int heightSpec;
		// A fixed positive height is kept exactly; other heights are measured without limit.
		if (lpHeight > 0) {
			heightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			heightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		paramView.measure(widthSpec, heightSpec);
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame applies its current Y and asks for another frame
		// until it finishes.
		if(scroller.computeScrollOffset()){
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		// Content margins equal headerHeight on each hidden edge, matching the negative padding
		// from initHeaderAndFooter.
		switch (mode) {
		case BOTH:
			((RelativeLayout.LayoutParams) getChildAt(contentViewIndex).getLayoutParams()).setMargins(0, headerHeight, 0, headerHeight);
			break;
		case PULL_UP_TO_REFRESH:
			((RelativeLayout.LayoutParams) getChildAt(contentViewIndex).getLayoutParams()).setMargins(0, 0, 0, headerHeight);
			break;
		default:
			((RelativeLayout.LayoutParams) getChildAt(contentViewIndex).getLayoutParams()).setMargins(0, headerHeight, 0, 0);
			break;
		}
	}

	/**
	 * 滚动到指定位置
	 */
	protected final void smoothScrollTo(int paramInt) {
		// Scrolls from the current Y by target minus current. Example: scrollY -60 toward 0 gives
		// a delta of 60 over smoothScrollDuration ms.
		scroller.startScroll(0, getScrollY(), 0, -(getScrollY() - paramInt),
				this.smoothScrollDuration);

		// Triggers the redraw that calls computeScroll and starts the animation.
		invalidate();
	}

	public final void setDisableScrollingWhileRefreshing(
			boolean disableScrollingWhileRefreshing) {
		this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
	}

	/**
	 * Ignored while already loading; the flag says whether to scroll the footer into view.
	 */
	public final void setLoadingMore(boolean paramBoolean) {
		if (!isLoadingMoreState()) {
			setLoadingMoreInternal(paramBoolean);
			footerState = AUTO_FOOTER;
		}
	}

	protected void setLoadingMoreInternal(boolean paramBoolean) {
		footerState = MANUAL_REFRESHING;

		// Clearing pending makes handleMove measure the next drag from the footer's revealed
		// position.
		footerRefreshPending = MODE_NONE;
		if (footerLayout != null) {
			setFooterLoading();
		}
		if (paramBoolean) {
			// Scrolling to +headerHeight shows the whole footer.
			smoothScrollTo(headerHeight);
		}
	}

	public final void setOnLoadMoreListener(OnConfirmListener listener) {
		this.loadMoreListener = listener;
		// The footer only appears once a listener exists; it must have been built, which needs
		// mode 2 or 3.
		footerLayout.setVisibility(View.VISIBLE);
	}

	public final void setOnRefreshListener(OnRefreshListener paramOnRefreshListener) {
		this.refreshListener = paramOnRefreshListener;
	}

	public final void setPullToRefreshEnabled(boolean paramBoolean) {
		this.pullToRefreshEnabled = paramBoolean;
	}

	/**
	 * Ignored while already refreshing; the flag says whether to scroll the header into view.
	 */
	public final void setRefreshing(boolean paramBoolean) {
		if (!isRefreshingState()) {
			setRefreshingInternal(paramBoolean);
			headerState = AUTO_HEADER;
		}
	}

	protected void setRefreshingInternal(boolean paramBoolean) {
		headerState = MANUAL_REFRESHING;

		headerRefreshPending = MODE_NONE;
		if (headerLayout != null) {
			setHeaderRefreshing();
		}
		if (paramBoolean) {
			// Scrolling to -headerHeight shows the whole header.
			smoothScrollTo(-headerHeight);
		}
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent paramMotionEvent) {
		// 这是一个开关，默认情况下开关是打开的
		if (!this.pullToRefreshEnabled)
			return false;
		// When busy and scrolling is disabled, this block is skipped and the final return takes
		// every event from the children.
		if (((!isLoadingMoreState()) && (!isRefreshingState()))
				|| (!this.disableScrollingWhileRefreshing)) {
			switch (paramMotionEvent.getAction()) {
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP: {
				isDragging = false;
				return false;
			}
			default: {
				// Once a drag is claimed, every later event except a new down is intercepted.
				if (isDragging && paramMotionEvent.getAction() != MotionEvent.ACTION_DOWN)
					return true;
				switch (paramMotionEvent.getAction()) {
				case MotionEvent.ACTION_DOWN:

					// Both branches record the down position as the start for moves and for the
					// horizontal check.
					if (isReadyForPull()) {
						float y = paramMotionEvent.getY();
						lastMotionY = y;
						initialMotionY = y;
						initialMotionX = paramMotionEvent.getX();

						isDragging = false;
					} else {
						lastMotionY = initialMotionY = paramMotionEvent.getY();
						initialMotionX = paramMotionEvent.getX();
					}
					break;
				case MotionEvent.ACTION_MOVE:
					if (isReadyForPull()) {
						float y = paramMotionEvent.getY();

						float dy = y - lastMotionY;

						float absDiffY = Math.abs(dy);
						float diff = Math.abs(paramMotionEvent.getX() - initialMotionX);
						// 当x方向的滑动大于y方向的滑动时，不中断事件，交由子view处理。比如说HorizontalListView
						if ((absDiffY > touchSlop) && (absDiffY > diff)) {
							// The first positive move counts as a pull-down. lastMotionY is still
							// the down position here, so dy is the whole travel so far.
							if (((mode == PULL_DOWN_TO_REFRESH || mode == BOTH)) && (dy >= 0.0001F) && (isReadyForPullDown())) {
								lastMotionY = y;

								isDragging = true;
								currentMode = PULL_DOWN;
							} else if ((((mode == PULL_UP_TO_REFRESH)) || (mode == BOTH))
									&& (dy <= 0.0001F) && (isReadyForPullUp())) {
								lastMotionY = y;
								isDragging = true;
								currentMode = PULL_UP;

							} else if (((!isRefreshingState()) || (getScrollY() >= 0))
									&& (!isLoadingMoreState() || (getScrollY() <= 0))) {

							} else {
								lastMotionY = y;
								isDragging = true;
								currentMode = MODE_NONE;

							}
						}
					} else {
						lastMotionY = initialMotionY = paramMotionEvent.getY();
						initialMotionX = paramMotionEvent.getX();
					}
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					if (getChildCount() > 1) {
						View view = getChildAt(contentViewIndex);
						if (view instanceof ViewGroup) {
							for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
								View v = ((ViewGroup) view).getChildAt(i);
								if (v instanceof ScrollLayout) {
									ScrollLayout scrollLayout = (ScrollLayout) v;
									scrollLayout.snapToDestination();
									break;
								}
							}
						}
					}
					break;
				default:
					break;
				}

				// True hands this gesture to onTouchEvent.
				return isDragging;
			}

			}

		}
		return true;
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		// Forwards every scroll change, from drags and from the Scroller, to the listener.
		if (this.scrollChangedListener != null)
			this.scrollChangedListener.onScrolled(l, t, oldl, oldt);
	}

	@Override
	public final boolean onTouchEvent(MotionEvent paramMotionEvent) {
		//未开启时不处理触摸事件
		if (!this.pullToRefreshEnabled)
			return false;
		//如果是刷新模式的情况下,是否允许滑动
		else if (isRefreshingState()
				&& (this.disableScrollingWhileRefreshing)) {
			// While refreshing with scrolling disabled, events are consumed and nothing moves.
			return true;
		} else if ((paramMotionEvent.getAction() == MotionEvent.ACTION_DOWN)
				&& (paramMotionEvent.getEdgeFlags() != 0)) {
			// Down events flagged as touching a screen edge are not handled.
			return false;
		}
		switch (paramMotionEvent.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
		{
			// On release, the first ScrollLayout in the content child is told to
			// snapToDestination.
			if (getChildCount() > 1) {
				View view = getChildAt(contentViewIndex);
				if (view instanceof ViewGroup) {
					for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
						View v = ((ViewGroup) view).getChildAt(i);
						if (v instanceof ScrollLayout) {
							ScrollLayout scrollLayout = (ScrollLayout) v;
							scrollLayout.snapToDestination();
							break;
						}
					}
				}
			}
			if (isDragging) {
				isDragging = false;
				// After the first release during a refresh, later drags use the raw offset in
				// handleMove rather than one measured from the header.
				if ((isRefreshingState()) && (headerRefreshPending == MODE_NONE))
				{
					headerRefreshPending = 1;
				}
				if ((isLoadingMoreState()) && (footerRefreshPending == MODE_NONE)) {
					footerRefreshPending = 1;
				}
				switch (currentMode) {
				case MODE_NONE:
					smoothScrollTo(MODE_NONE);
					break;
				case PULL_DOWN:
					// A refresh starts only if the pull ended in the release state and a listener
					// is set; otherwise the header slides away.
					if ((headerState == 1) && (refreshListener != null)) {
						setRefreshingInternal(true);
						this.refreshListener.onRefresh();
					} else {
						smoothScrollTo(MODE_NONE);
					}
					break;
				case PULL_UP:
					// A load starts only if the pull ended in the release state and a listener is
					// set; otherwise the footer slides away.
					if ((footerState == 1)
							&& (loadMoreListener != null)) {
						setLoadingMoreInternal(true);
						this.loadMoreListener.onConfirm();
					} else {
						smoothScrollTo(MODE_NONE);
					}
					break;
				default:
					break;
				}
				return true;
			}
			return false;
		}
		case MotionEvent.ACTION_MOVE: {
			if (isDragging) {
				// lastMotionY must be updated before handleMove, which derives the offset from it
				// and initialMotionY.
				lastMotionY = paramMotionEvent.getY();
				handleMove();
				return true;
			}
			return false;
		}
		case MotionEvent.ACTION_DOWN:
			// A down is accepted only when a pull could start, and it resets both start and last
			// positions.
			if (isReadyForPull()) {
				lastMotionY = (initialMotionY = paramMotionEvent.getY());
				return true;
			}
			return false;
		default: // ACTION_POINTER_DOWN ACTION_POINTER_UP
			break;

		}
		return false;
	}

	/** 同时开启下拉刷新和上拉加载更多 */
	private static final int BOTH = 3;
	/** 开启上拉加载更多 */
	private static final int PULL_UP_TO_REFRESH = 2;
	/** 开启下拉刷新 */
	private static final int PULL_DOWN_TO_REFRESH = 1;

	/** 初始状态 */
	private static final int STATE_NONE = 0;

	/** 默认滚动动画为200毫秒 */
	public int smoothScrollDuration = 200;

	/** 时间间隔 ,持续时间*/
	public void setSmoothScrollTime(int smoothScrollDuration) {
		// Applies to animations started after the call.
		this.smoothScrollDuration = smoothScrollDuration;
	}

	/**
	 * Notified from onScrollChanged with the new and old offsets.
	 */
	public com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener = null;

	public void setOnScrollChangedListener(com.brarevio.lottery.listen.OnScrollChangeListener listener){
		this.scrollChangedListener = listener;
	}
}
