package com.brarevio.lottery.view;

import android.content.Context;
import android.content.res.TypedArray;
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

public class PullToRefreshViewForFeedBack extends RelativeLayout {

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	/**
	 * MANUAL_REFRESHING marks a refresh started through setRefreshing/setLoadingMore rather than
	 * by a gesture. Both active-state checks treat it like REFRESHING.
	 */
	private static final int MANUAL_REFRESHING = 3;

	private boolean isPulling = false;
	private OnRefreshListener refreshListener;
	private OnConfirmListener loadMoreListener;
	private int headerState = PULL_TO_REFRESH;
	private int footerState = PULL_TO_REFRESH;

	/**
	 * These are bit flags; BOTH is the union of pull-down and pull-up.
	 */
	public final static int MODE_PULL_DOWN_TO_REFRESH = 0x1;
	public final static int MODE_PULL_UP_TO_REFRESH = 0x2;
	public final static int BOTH = 0x3;

	// 0 while dragging an already visible header/footer, otherwise the pull mode
	private int currentMode;
	private int mode = MODE_PULL_DOWN_TO_REFRESH;
	private int headerHeight;
	private int touchSlop;
	private float initialMotionY, lastMotionY, initialMotionX;
	private LinearLayout headerLayout, footerLayout;

	private RotateAnimation flipUpAnimation;
	private RotateAnimation flipDownAnimation;
	private Scroller scroller;
	private int contentIndex = 1;

	private boolean disableScrollWhileRefreshing = false;
	private boolean pullToRefreshEnabled = true;

	private ImageView headerArrow;
	private ImageView footerArrow;
	private String pullDownLabel = "下拉刷新";
	private String releaseLabel = "松开刷新";
	private String pullUpLabel = "上拉刷新";

	private TextView headerTipsText;
	private TextView headerLastUpdatedText;
	private TextView footerTipsText;
	private TextView footerLastUpdatedText;
	private ProgressBar headerProgressBar;
	private ProgressBar footerProgressBar;
	private int headerUpdatePending = 0;
	private int footerUpdatePending = 0;
	private Context context;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");

	public PullToRefreshViewForFeedBack(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshViewForFeedBack(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	private boolean canPull() {
		switch (mode) {
		case MODE_PULL_UP_TO_REFRESH:
			return isAtBottom();
		case MODE_PULL_DOWN_TO_REFRESH:
			return isAtTop();
		case BOTH:
			return isAtBottom() || isAtTop();

		default:

			// An unrecognised mode value never allows pulling.
			return false;
		}
	}

	@SuppressWarnings("deprecation")
	private boolean isAtBottom() {
		// A content child beyond the header/footer must exist. Otherwise no pull is possible.
		if (this.getChildCount() > 1) {
			View view = this.getChildAt(contentIndex);
			if (view instanceof ListView) {
				int count = ((ListView) view).getChildCount();
				// An empty list counts as being at the bottom, so pull-up is allowed on it.
				if (count == 0) {
					return true;
				} else {
					View lastChildInView = ((ListView) view)
							.getChildAt(count - 1);
					int bottom = lastChildInView.getBottom();
					int viewBottom = ((ListView) view).getHeight();
					int position = ((ListView) view).getLastVisiblePosition();
					int datacount = ((ListView) view).getCount();

					if (bottom - viewBottom <= 0
							&& position == datacount - 1) {
						return true;
					} else {
						return false;
					}
				}

			} else if (view instanceof ScrollView) {
				int bottomPadding = ((ScrollView) view).getChildAt(0)
						.getHeight();
				int scroH = ((ScrollView) view).getScrollY()
						+ ((ScrollView) view).getHeight();
				// The ScrollView is at the bottom when scrollY plus its own height reaches the
				// height of its single child.
				int i = scroH - bottomPadding;
				if (i >= 0) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean isAtTop() {
		if (this.getChildCount() > 1) {
			View ref = this.getChildAt(contentIndex);
			if (ref instanceof ListView) {
				int top = 0;
				try {
					top = ((ListView) ref).getChildAt(0)
							.getTop();
				} catch (Exception e) {
				}
				
				// A 3 px tolerance around the list's top padding still counts as "at top". With an
				// empty list getChildAt(0) is null, the exception is swallowed, and top stays 0.
				if (Math.abs(top - ((ListView) ref).getListPaddingTop()) < 3
						&& ((ListView) ref).getFirstVisiblePosition() == 0) {
					return true;
				} else {
					return false;
				}
			} else if (ref instanceof ScrollView) {
				if (((ScrollView) ref).getScrollY() == 0) {
					return true;
				}
			}
		}
		return false;
	}

	private boolean onPullMove() {
		int scrollValue = this.getScrollY();
		int pullValue = 0;

		// The divide-by-two means the finger travels twice the scroll distance. With a header 80
		// px tall, the header flips to "release" only after a 160 px drag, which gives a pullValue
		// of -80 and then -81.
		switch (currentMode) {
		case MODE_PULL_DOWN_TO_REFRESH:
			// Pull-down gives negative values. Divide by 2 in order to pull
			// slower than the actual touch scroll
			pullValue = Math.round(Math.min(initialMotionY - lastMotionY, 0) / 2);
			break;
		case MODE_PULL_UP_TO_REFRESH:
			// Pull-up gives positive values. Divide by 2 in order to pull
			// slower than the actual touch scroll
			pullValue = Math.round(Math.max(initialMotionY - lastMotionY, 0) / 2);
			break;
		default:
			// Dragging a visible header/footer follows the touch directly
			pullValue = Math.round(initialMotionY - lastMotionY);
			break;
		}

		// While the header or footer is refreshing, the pull is offset by the
		// header height and never crosses the resting position
		if (isHeaderActive() && headerUpdatePending == 0) {
			// While a refresh is showing, the scroll starts from the revealed header at
			// -headerHeight and the pull is added to it. For example, with a height of 80 and a
			// pullValue of 30 the scroll is -50. The result is clamped at 0, so pushing up never
			// scrolls past the content top.
			if ((-headerHeight + pullValue) < 0) {
				scrollToY(-headerHeight + pullValue);
			} else {
				scrollToY(0);
			}
		} else if (isFooterActive() && footerUpdatePending == 0) {
			if ((headerHeight + pullValue) > 0) {
				scrollToY(headerHeight + pullValue);
			} else {
				scrollToY(0);
			}
		} else {

			// If none of the header or footer is active, we are idle (doing
			// nothing). Therefore scroll.
			scrollToY(pullValue);

		}

		if (pullValue != 0) {
			int absPullValue = Math.abs(pullValue);
			// Based on pull value, apply state to header/footer image
			switch (currentMode) {
			case MODE_PULL_UP_TO_REFRESH:
				// Change image from pull-up to release (to refresh)
				if (footerState == PULL_TO_REFRESH
						&& headerHeight < absPullValue) {
					footerState = RELEASE_TO_REFRESH;
					showFooterReleased();
					return true;
				} else if (footerState == RELEASE_TO_REFRESH
						&& headerHeight >= absPullValue) {
					// Change image from release to pull-up (to refresh)
					footerState = PULL_TO_REFRESH;
					showFooterPullUp();
					return true;
				}
				break;
			case MODE_PULL_DOWN_TO_REFRESH:
				// Change image from pull-down to release (to refresh)
				if (headerState == PULL_TO_REFRESH
						&& headerHeight < absPullValue) {
					headerState = RELEASE_TO_REFRESH;
					showHeaderReleased();
					return true;
				} else if (headerState == RELEASE_TO_REFRESH
						&& headerHeight >= absPullValue) {
					// Change image from release to pull-down (to refresh)
					headerState = PULL_TO_REFRESH;
					showHeaderPullDown();
					return true;
				}
				break;
			}
		}

		// If we pulled anything, return true
		return scrollValue != pullValue;
	}

	public void showFooterLoading() {
		footerProgressBar.setVisibility(View.VISIBLE);
		footerArrow.clearAnimation();
		footerArrow.setVisibility(View.GONE);
		footerTipsText.setText("好运加载中....");
	}

	public void showFooterReleased() {
		footerArrow.setVisibility(View.VISIBLE);
		footerProgressBar.setVisibility(View.GONE);
		footerTipsText.setVisibility(View.VISIBLE);
		footerLastUpdatedText.setVisibility(View.VISIBLE);
		footerArrow.clearAnimation();
		footerArrow.startAnimation(flipUpAnimation);
		footerTipsText.setText(releaseLabel);
	}

	@Override
	public void computeScroll() {
		// Called during drawing. postInvalidate requests another frame until the scroller reports
		// the animation finished.
		if (scroller.computeScrollOffset()) {
			this.scrollTo(0, scroller.getCurrY());
			this.postInvalidate();
		}
	}

	public void showHeaderLoading() {
		headerProgressBar.setVisibility(View.VISIBLE);
		headerArrow.clearAnimation();
		headerArrow.setVisibility(View.GONE);
		headerTipsText.setText("好运加载中....");
	}

	public void showHeaderReleased() {
		headerArrow.setVisibility(View.VISIBLE);
		headerProgressBar.setVisibility(View.GONE);
		headerTipsText.setVisibility(View.VISIBLE);

		headerTipsText.setText(releaseLabel);
		headerArrow.clearAnimation();
		headerArrow.startAnimation(flipUpAnimation);
	}

	/*
	 * 
	 * Is load-more active.
	 * 
	 * @return true if loading or doing initial load
	 */
	public final boolean isFooterActive() {
		return footerState == REFRESHING || footerState == MANUAL_REFRESHING;
	}

	/*
	 * 
	 * Is refresh active.
	 * 
	 * @return true if refreshing or doing initial refresh
	 */
	public final boolean isHeaderActive() {
		return headerState == REFRESHING || headerState == MANUAL_REFRESHING;
	}

	protected final int getCurrentMode() {
		return currentMode;
	}

	protected final LinearLayout getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderHeight() {
		return headerHeight;
	}

	protected final LinearLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final int getMode() {
		return mode;
	}

	/*
	 * 
	 * Call this when you have completed loading more data. This will reset the
	 * footer views to its default state
	 */

	public final void onLoadMoreComplete() {
		resetFooterState();
		footerUpdatePending = 0;
		// The footer's text shows the time of the last completed load, in 24-hour format.
		footerLastUpdatedText.setText("上次更新:" + dateFormat.format(new Date()));

	}

	/*
	 * 
	 * Call this when you have completed refreshing data. This will reset the
	 * header views to its default state
	 */
	public final void onRefreshComplete() {
		resetHeaderState();

		headerUpdatePending = 0;
		headerLastUpdatedText.setText("上次更新:" + dateFormat.format(new Date()));
	}

	public void showHeaderPullDown() {
		headerProgressBar.setVisibility(View.GONE);
		headerTipsText.setVisibility(View.VISIBLE);
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.clearAnimation();
		headerArrow.startAnimation(flipDownAnimation);
		headerTipsText.setText(pullDownLabel);
	}

	public void showFooterPullUp() {
		footerProgressBar.setVisibility(View.GONE);
		footerTipsText.setVisibility(View.VISIBLE);
		footerLastUpdatedText.setVisibility(View.VISIBLE);
		footerArrow.clearAnimation();
		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.clearAnimation();
		footerArrow.startAnimation(flipDownAnimation);
		footerTipsText.setText(pullUpLabel);
	}

	public void showFooterIdle() {
		footerProgressBar.setVisibility(View.GONE);
		footerArrow.setVisibility(View.VISIBLE);
		footerArrow.clearAnimation();
		footerTipsText.setText(pullUpLabel);
	}

	/*
	 * 
	 * Resets the footer views to the idle state
	 */
	protected void resetFooterState() {
		footerState = PULL_TO_REFRESH;
		isPulling = false;
		if (footerLayout != null) {
			showFooterIdle();
		}
		// This also clears isPulling, so a gesture in progress stops being treated as a pull.
		animateScrollTo(0);
	}

	public void showHeaderIdle() {
		headerProgressBar.setVisibility(View.GONE);
		headerArrow.setVisibility(View.VISIBLE);
		headerArrow.clearAnimation();
		headerTipsText.setText(pullDownLabel);
	}

	/*
	 * 
	 * Resets the header views to the idle state.
	 */
	protected void resetHeaderState() {
		headerState = PULL_TO_REFRESH;
		isPulling = false;
		if (headerLayout != null) {
			showHeaderIdle();
		}
		animateScrollTo(0);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		// This view is disabled
		if (!pullToRefreshEnabled) {
			return false;
		}

		// We are currently refreshing data without wanting to accept new
		// pull-events
		if ((isHeaderActive() || isFooterActive())
				&& disableScrollWhileRefreshing) {
			return true;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			isPulling = false;
			return false;
		case MotionEvent.ACTION_DOWN:
			// The start position is recorded on every down, so no values from an earlier gesture
			// remain.
			if (canPull()) {
				// Record the y position and reset pull state
				lastMotionY = initialMotionY = event.getY();
				initialMotionX = event.getX();
				isPulling = false;
			} else {
				lastMotionY = initialMotionY = event.getY();
				initialMotionX = event.getX();
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// If we're already pulling, keep the events
			if (isPulling) {
				return true;
			}
			// If we cannot pull, return
			if (!canPull()) {
				lastMotionY = initialMotionY = event.getY();
				initialMotionX = event.getX();
				break;
			}

			float deltaY = event.getY() - lastMotionY;
			float xDiff = Math.abs(event.getX() - initialMotionX);
			float deltaY1 = Math.abs(deltaY);

			// If the vertical move exceeds the touch slop and the horizontal
			// move
			if (deltaY1 > touchSlop && deltaY1 > xDiff) {
				// Depending on the view mode, we handle the pull differently
				if ((mode == MODE_PULL_DOWN_TO_REFRESH || mode == BOTH)
						&& deltaY >= 0.0001f && isAtTop()) {
					lastMotionY = event.getY();
					isPulling = true;
					currentMode = MODE_PULL_DOWN_TO_REFRESH;
				} else if ((mode == MODE_PULL_UP_TO_REFRESH || mode == BOTH)
						&& deltaY <= 0.0001f && isAtBottom()) {
					lastMotionY = event.getY();
					isPulling = true;
					currentMode = MODE_PULL_UP_TO_REFRESH;
				} else if ((isHeaderActive() && getScrollY() < 0)
						|| (isFooterActive() && getScrollY() > 0)) {
					lastMotionY = event.getY();
					isPulling = true;
					currentMode = 0;
				}
			}
			break;
		default:
			if (isPulling) {
				return true;
			}
			break;
		}

		// Intercept only while pulling
		return isPulling;
	}

	@Override
	protected void onLayout(boolean arg0, int arg1, int arg2, int arg3, int arg4) {
		super.onLayout(arg0, arg1, arg2, arg3, arg4);
		// Bottom and/or top margins of headerHeight reserve the space that the negative padding
		// hides the footer/header in.
		switch (mode) {
		case MODE_PULL_UP_TO_REFRESH:
			((RelativeLayout.LayoutParams) this.getChildAt(contentIndex)
					.getLayoutParams()).setMargins(0, 0, 0, headerHeight);
			break;
		case BOTH:
			((RelativeLayout.LayoutParams) this.getChildAt(contentIndex)
					.getLayoutParams()).setMargins(0, headerHeight, 0,
					headerHeight);
			break;
		case MODE_PULL_DOWN_TO_REFRESH:
		default:
			((RelativeLayout.LayoutParams) this.getChildAt(contentIndex)
					.getLayoutParams()).setMargins(0, headerHeight, 0, 0);
			break;
		}

	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled) {
			return false;
		} else if (isHeaderActive() && disableScrollWhileRefreshing) {
			return true;
		} else if (event.getAction() == MotionEvent.ACTION_DOWN
				&& event.getEdgeFlags() != 0) {
			return false;
		}

		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isPulling) {
				isPulling = false;

				if (isHeaderActive() && headerUpdatePending == 0) {
					// Once the first drag during a refresh ends, pending becomes 1. Later drags
					// then skip the header/footer offset in onPullMove and scroll by the raw pull.
					// Only setRefreshingInternal/setLoadingMoreInternal and the complete callbacks
					// reset it to 0.
					headerUpdatePending = 1;
				}
				if (isFooterActive() && footerUpdatePending == 0) {
					footerUpdatePending = 1;
				}

				switch (currentMode) {
				// A drag of an already refreshing header/footer always springs back to rest on
				// release.
				case 0:
					animateScrollTo(0);
					break;
				case MODE_PULL_UP_TO_REFRESH:
					if (footerState == RELEASE_TO_REFRESH
							&& (loadMoreListener != null)) {
						// A refresh or load-more starts only when the release threshold was
						// crossed and a listener is set. Otherwise the view springs back.
						setLoadingMoreInternal(true);
						loadMoreListener.onConfirm();
					} else {
						animateScrollTo(0);
					}
					break;
				case MODE_PULL_DOWN_TO_REFRESH:
					if (headerState == RELEASE_TO_REFRESH
							&& (refreshListener != null)) {
						setRefreshingInternal(true);
						refreshListener.onRefresh();
					} else {
						animateScrollTo(0);
					}
					break;
				}
				return true;
			}
			return false;
		case MotionEvent.ACTION_DOWN:
			if (canPull()) {
				lastMotionY = initialMotionY = event.getY();
				// Returning true on down is what keeps the move and up events coming to this view.
				return true;
			}
			return false;
		case MotionEvent.ACTION_MOVE:
			if (isPulling) {
				lastMotionY = event.getY();
				onPullMove();
				return true;
			}
			return false;
		default:
			return false;
		}
	}

	/*
	 * 
	 * If we're refreshing, whether or not to disable scrolling. Clients will
	 * have to update contents manually.
	 * 
	 * @param disableScroll true if we want to disable scrolling while
	 * refreshing
	 */
	public final void setDisableScrollingWhileRefreshing(boolean disableScroll) {
		this.disableScrollWhileRefreshing = disableScroll;
	}

	/*
	 * 
	 * LoadMore-State. Call this when you want to programatically indicate that
	 * the footer is refreshing. This is ignored when the footer is already
	 * loading.
	 * 
	 * @param doScroll - True if you want to scroll the view to the refreshing
	 * view.
	 */
	public final void setLoadingMore(boolean doScroll) {
		if (!isFooterActive()) {
			setLoadingMoreInternal(doScroll);
			// The internal call sets REFRESHING first. This assignment must come after it to mark
			// the state as programmatic.
			footerState = MANUAL_REFRESHING;
		}
	}

	/*
	 * 
	 * LoadMore-State. Called by the View to actually set the state that the a
	 * "load more" event is active.
	 * 
	 * @param doScroll - True to scroll to the refreshing view, as well as show
	 * the views
	 */
	protected void setLoadingMoreInternal(boolean doScroll) {
		footerState = REFRESHING;
		footerUpdatePending = 0;
		if (footerLayout != null) {
			showFooterLoading();
		}

		if (doScroll) {
			// A positive scroll of headerHeight reveals the footer at the bottom.
			animateScrollTo(headerHeight);
		}

	}

	/*
	 * 
	 * View mode. Call this to set what mode the view should use. The header
	 * and footer are rebuilt for the new mode.
	 * 
	 * @param mode - mode to set
	 */
	public void setMode(int mode) {
		this.mode = mode;
		// The old header/footer are dropped and rebuilt. That also recomputes headerHeight,
		// padding and contentIndex for the new mode.
		this.removeView(headerLayout);
		this.removeView(footerLayout);
		initLayouts();
	}

	/*
	 * 
	 * Set the load-more listener for the View. This is called when a user
	 * releases a pull-up gesture.
	 * 
	 * @param loadMoreListener - listener to call when the user requests a
	 * 'load more'
	 */
	public final void setOnLoadMoreListener(OnConfirmListener loadMoreListener) {
		this.loadMoreListener = loadMoreListener;
	}

	/*
	 * 
	 * Set OnRefreshListener for the View. This is called when a user
	 * initiates a refresh via a pull-gesture.
	 * 
	 * @param refreshListener - OnRefreshListener to call when the view is
	 * pulled.
	 */

	public final void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/*
	 * 
	 * Pull-to-Refresh enabled. To disable pull-to-refresh completely, call this
	 * method with false.
	 * 
	 * @param enable - Whether to enable pull-to-refresh or not
	 */
	public final void setPullToRefreshEnabled(boolean enable) {
		this.pullToRefreshEnabled = enable;
	}

	/*
	 * 
	 * RefreshStatus-State. Call this when you want to programatically indicate
	 * that the view is being refreshed. This is ignored when the view is
	 * already refreshing.
	 * 
	 * @param doScroll - True if you want to scroll the view to the refreshing
	 * view.
	 */
	public final void setRefreshing(boolean doScroll) {
		if (!isHeaderActive()) {
			setRefreshingInternal(doScroll);
			// The order matters the same way as in setLoadingMore: MANUAL_REFRESHING overrides the
			// REFRESHING set inside.
			headerState = MANUAL_REFRESHING;
		}
	}

	/*
	 * 
	 * RefreshStatus-State. Called by the View to actually set the state that is
	 * refreshing.
	 * 
	 * @param doScroll - True to scroll to the refreshing view, as well as show
	 * the views
	 */

	protected void setRefreshingInternal(boolean doScroll) {
		headerState = REFRESHING;
		headerUpdatePending = 0;

		if (headerLayout != null) {
			showHeaderLoading();
		}

		if (doScroll) {
			// A negative scroll of headerHeight reveals the header at the top.
			animateScrollTo(-headerHeight);
		}
	}

	protected final void animateScrollTo(int scrollValue) {
		// The scroller takes a delta, not a target. From a scroll of -120 to a target of 0, the
		// delta is +120 over 500 ms.
		scroller.startScroll(0, getScrollY(), 0, -(getScrollY() - scrollValue),
				500);
		invalidate();
	}

	/*
	 * 
	 * Creates the header and/or footer views and animations for the current
	 * mode.
	 */
	public void initLayouts() {
		if (mode == MODE_PULL_DOWN_TO_REFRESH || mode == BOTH) {
			headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.listviewfoot, null);
			headerArrow = (ImageView) headerLayout
					.findViewById(R.id.head_arrowImageView);
			headerProgressBar = (ProgressBar) headerLayout
					.findViewById(R.id.head_progressBar);
			headerArrow.setMinimumWidth(70);
			headerArrow.setMinimumHeight(50);
			headerTipsText = (TextView) headerLayout
					.findViewById(R.id.head_tipsTextView);
			headerLastUpdatedText = (TextView) headerLayout
					.findViewById(R.id.head_lastUpdatedTextView);
			
			headerLastUpdatedText.setVisibility(View.VISIBLE);

			this.addView(headerLayout, 0, new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT,
					LinearLayout.LayoutParams.WRAP_CONTENT));
			measureChild(headerLayout);
			headerHeight = headerLayout.getMeasuredHeight();
		}
		if (mode == MODE_PULL_UP_TO_REFRESH || mode == BOTH) {
			footerLayout = (LinearLayout) LayoutInflater.from(context).inflate(
					R.layout.listviewfoot, null);
			footerArrow = (ImageView) footerLayout
					.findViewById(R.id.head_arrowImageView);
			footerProgressBar = (ProgressBar) footerLayout
					.findViewById(R.id.head_progressBar);
			footerArrow.setMinimumWidth(70);
			footerArrow.setMinimumHeight(50);
			footerTipsText = (TextView) footerLayout
					.findViewById(R.id.head_tipsTextView);
			footerLastUpdatedText = (TextView) footerLayout
					.findViewById(R.id.head_lastUpdatedTextView);
			footerLastUpdatedText.setVisibility(View.VISIBLE);
			RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(ALIGN_PARENT_BOTTOM);
			this.addView(footerLayout, mode == BOTH ? 1 : 0, lp);
			measureChild(footerLayout);
			// Header and footer are inflated from the same layout, so in BOTH mode this overwrites
			// headerHeight with an equal measured value. headerHeight serves as the height of
			// both.
			headerHeight = footerLayout.getMeasuredHeight();
		}

		flipUpAnimation = new RotateAnimation(0, -180,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipUpAnimation.setInterpolator(new LinearInterpolator());
		flipUpAnimation.setDuration(250);
		flipUpAnimation.setFillAfter(true);

		flipDownAnimation = new RotateAnimation(-180, 0,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		flipDownAnimation.setInterpolator(new LinearInterpolator());
		flipDownAnimation.setDuration(200);
		flipDownAnimation.setFillAfter(true);

		switch (mode) {
		case MODE_PULL_UP_TO_REFRESH:
			contentIndex = 1;
			this.setPadding(0, 0, 0, -headerHeight);
			break;
		case BOTH:
			// The header is inserted at index 0 and the footer appended before the XML children
			// are attached. The content child therefore ends up at index 2 in BOTH mode and at
			// index 1 otherwise. isAtTop, isAtBottom and onLayout all read the content at this
			// index.
			contentIndex = 2;
			// Negative padding pushes the header and footer outside the visible area. onLayout's
			// margins then keep the content clear of them, so scrolling by ±headerHeight reveals
			// one of them.
			this.setPadding(0, -headerHeight, 0, -headerHeight);
			break;
		case MODE_PULL_DOWN_TO_REFRESH:
		default:
			contentIndex = 1;
			this.setPadding(0, -headerHeight, 0, 0);
			break;
		}
	}

	private void init(Context context, AttributeSet attrs) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		this.context = context;

		if (null != attrs) {
			TypedArray typedArray = context.obtainStyledAttributes(attrs,
					R.styleable.ptr);
			// Mode is read before initLayouts so the header/footer built there match the XML
			// attribute.
			mode = typedArray.getInt(0, MODE_PULL_DOWN_TO_REFRESH);
			typedArray.recycle();
		}

		initLayouts();
	}

	private void measureChild(View headerLayout) {
		ViewGroup.LayoutParams lp = headerLayout.getLayoutParams();
		if (lp == null) {
			lp = new ViewGroup.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT);

		}
		// The height is measured UNSPECIFIED unless the layout params fix it. This gives the
		// natural height before the first layout pass, and headerHeight depends on it.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, lp.width);
		int lpHeight = lp.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight,
					MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0,
					MeasureSpec.UNSPECIFIED);
		}
		headerLayout.measure(childWidthSpec, childHeightSpec);
	}

	protected final void scrollToY(int scrollValue) {
		scrollTo(0, scrollValue);
	}
}
