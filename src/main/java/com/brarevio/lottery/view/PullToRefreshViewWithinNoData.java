/*
 * Turns a RelativeLayout that holds a header, an optional footer and one content child into a
 * pull-to-refresh and pull-to-load-more container. The header and footer are pushed off-screen by
 * negative padding and content margins, and are revealed by scrolling the whole layout with
 * scrollTo. onInterceptTouchEvent claims a vertical drag only when the visible list inside a
 * nested ScrollLayout is at its top or bottom. onTouchEvent then scrolls by half the finger
 * distance through onPullMove, moving the header and footer state machines between the pull and
 * release states. On release it either calls the matching listener and holds the panel open, or
 * animates back through the Scroller; onRefreshComplete closes it again.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Scroller;
import android.widget.TextView;

import com.brarevio.lottery.listen.OnConfirmListener;
import com.brarevio.lottery.listen.OnRefreshListener;
import com.brarevio.lotteryman.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class PullToRefreshViewWithinNoData extends RelativeLayout {
	/** 刷新监听者 */
	private OnRefreshListener refreshListener;

	/** 加载更多监听者 */
	private OnConfirmListener loadMoreListener;

	/**
	 * Stays 0 from the start of a refresh until the next release, and while it is 0 onPullMove
	 * measures drags from the open-header position. onTouchEvent sets it to 1 on ACTION_UP or
	 * ACTION_CANCEL during a refresh; setRefreshingInternal, onRefreshComplete and
	 * onLoadMoreComplete clear it.
	 */
	private int headLocked = 0;// 是否锁定头部
	/**
	 * Footer counterpart of headLocked, used by onPullMove while loading more and cleared by
	 * setLoadingMoreInternal and onRefreshComplete.
	 */
	private int footLocked = 0;// 是否锁定底部

	private final static int PULL_FROM_START = 1;// 头部滑动

	private final static int PULL_FROM_END = 2;// 底部滑动
	private final static int PULL_BOTH = 3;// 头部与底部滑动
	// 是否处于拉动状态
	private boolean isPulling = false;

	// 头部状态， 0：恢复状态，1：释放状态，2：刷新状态，3：通过setRefreshing开启的刷新状态
	private int headState = 0;
	// 底部状态， 0：恢复状态，1：释放状态，2：加载状态，3：通过setLoadingMore开启的加载状态
	private int footState = 0;

	/**
	 * Animates every snap-back and every open via smoothScrollTo, and computeScroll applies its
	 * position each frame.
	 */
	private Scroller scroller;
	/**
	 * Updated on each move of an active pull; onPullMove derives the scroll offset as startY -
	 * lastY.
	 */
	private float lastY;// 上次移动坐标
	/**
	 * Finger y where the pull is measured from; it follows the finger until the content reaches an
	 * edge.
	 */
	private float startY;
	/**
	 * Used to reject drags that are more horizontal than vertical.
	 */
	private float downX;
	/**
	 * Minimum vertical travel before a drag can become a pull.
	 */
	private int touchSlop;

	// 刷新模式
	private int mode = PULL_BOTH;

	/**
	 * Index of the content child. initViews sets it to 2 in PULL_BOTH (header at 0, footer at 1)
	 * and to 1 otherwise.
	 */
	private int contentIndex = 1;

	/**
	 * When true, both touch handlers swallow events while busy, so the content cannot scroll.
	 */
	private boolean disableScrollingWhileRefreshing = false;
	private boolean pullToRefreshEnabled = true;

	// 手势动作方向，0：回弹，PULL_FROM_START：头部，PULL_FROM_END：底部
	private int pullDirection;

	// 头部刷新箭头图标文本
	private TextView tipsTextView, lastUpdatedTextView;
	// 头部刷新箭头图标
	private ImageView arrowImageView;
	/**
	 * Shown instead of the arrow while refreshing; its background is progressAnimation.
	 */
	private ImageView progressImageView;

	private AnimationDrawable progressAnimation;
	// 头部试图布局
	private LinearLayout headerLayout;
	// 底部试图布局
	private LinearLayout footerLayout;
	// 头部高度
	private int headerHeight;

	// 下拉刷新文字
	private String pullDownText = "下拉刷新";
	// 释放刷新文字
	private String releaseText = "松开刷新";

	/**
	 * Formats the time written to the last-updated label by onLoadMoreComplete.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm:ss");
	private Context context;

	public PullToRefreshViewWithinNoData(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshViewWithinNoData(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	/**
	 * The context must be stored before initViews, because initViews inflates the header with it.
	 */
	private void init(Context context, AttributeSet attrs) {
		scroller = new Scroller(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

		this.context = context;
		initViews();
	}


	/**
	 * 判断是否准备开始刷新或加载更多
	 *
	 */
	private boolean isReadyToPull() {
		// Unknown mode values never allow a pull.
		switch (mode) {
		case PULL_FROM_START:
			return isAtTop();
		case PULL_FROM_END:
			return isAtBottom();
		case PULL_BOTH:
			return isAtBottom()||isAtTop();
		default:
			return false;
		}
	}

	/**
	 * 头部是否可见，原理是当前第一个可见的Item为第一项，且该Item的边缘与容器的边缘对齐， 容器可能有paddingTop（被HeaderView占位）
	 *
	 * @return 头部可见时为true， 否则为false.
	 */
	private boolean isAtTop()
	{
		// Walks the content child's direct children to the first visible ScrollLayout, takes its
		// current screen, then that screen's first child, then that child's first visible child.
		// Only a ScrollView or a ListView is really measured; any other view, or an empty screen,
		// counts as being at the top.
		if (getChildCount() > 1) {
			View childView = getChildAt(contentIndex);
			if (childView instanceof ViewGroup) {
				for (int i=0;i<((ViewGroup)childView).getChildCount(); i++) {
					View ssv= ((ViewGroup)childView).getChildAt(i);
					if (ssv instanceof ScrollLayout) {
						if (ssv.getVisibility() == View.VISIBLE) {
							ScrollLayout sl = ((ScrollLayout) ssv);
							ViewGroup scrollScreen = (ViewGroup) sl.getChildAt(sl.getCurScreen());
							if (scrollScreen != null) {
								//兼容解决：切到没有数据的区域，当前scrollScreen中没有子控件，所以getChildAt(0)=null
								if(scrollScreen.getChildCount() == 0) {
									return true;
								}
								// Assumes the screen's first child is a ViewGroup, or the cast
								// fails.
								ViewGroup contentView = (ViewGroup) scrollScreen.getChildAt(0);// ScrollLayout中只有一个子控件
								View kktListView = null;
								for (int z=0;z<contentView.getChildCount(); z++) {
									if (contentView.getChildAt(z).getVisibility() == View.VISIBLE) {
										kktListView = contentView.getChildAt(z);
										break;
									}
								}
								if (kktListView instanceof ScrollView)
									return ((ScrollView) kktListView).getScrollY() == 0;
								else if (kktListView instanceof ListView) {
									ListView listView = ((ListView) kktListView);
									int firstVisiblePos = 0;
									try {
										// A list with no children returns null here, and the
										// resulting exception is swallowed, so the offset stays 0.
										firstVisiblePos = listView.getChildAt(0).getTop();
									}
									catch (Exception e) {
									}
									// Allows up to 2 px of slack. For example, a first row top of
									// 2 with list padding 0 gives |2| < 3, which is at the top,
									// but only if adapter position 0 is the first one visible.
									return Math.abs(firstVisiblePos - listView.getListPaddingTop()) < 3
											&& listView.getFirstVisiblePosition() == 0;
								} else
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
	 * 底部是否可见，原理是当前第一个Item为最后一项，且该Item的边缘与容器的边缘对齐， 容器可能有paddingBottom（被FooterView占位）
	 *
	 * @return 底部可见时为true，否则为false.
	 */
	private boolean isAtBottom()
	{
		if (getChildCount() > 1) {
			View childView = getChildAt(contentIndex);
			if (childView instanceof ViewGroup) {
				for (int i=0;i<((ViewGroup)childView).getChildCount(); i++) {
					View ssv= ((ViewGroup)childView).getChildAt(i);
					if (ssv instanceof ScrollLayout) {
						if (ssv.getVisibility() == View.VISIBLE) {
							ScrollLayout sl = ((ScrollLayout) ssv);
							ViewGroup scrollScreen = (ViewGroup) sl.getChildAt(sl.getCurScreen());
							if (scrollScreen != null) {
								//兼容解决：切到没有数据的区域，当前scrollScreen中没有子控件，所以getChildAt(0)=null
								if(scrollScreen.getChildCount() == 0) {
									return true;
								}
								ViewGroup contentView = (ViewGroup) scrollScreen.getChildAt(0);// ScrollLayout中只有一个子控件
								View kktListView = null;
								for (int z=0;z<contentView.getChildCount(); z++) {
									if (contentView.getChildAt(z).getVisibility() == View.VISIBLE) {
										kktListView = contentView.getChildAt(z);
										break;
									}
								}
								if (kktListView instanceof ScrollView) {
									ScrollView sv = (ScrollView) kktListView;
									// True once the scroll reaches the end of the child. For
									// example, scrollY 600 plus height 400 minus a child height of
									// 1000 gives 0, which counts as at the bottom.
									return sv.getScrollY() + sv.getHeight()- sv.getChildAt(0).getHeight() >= 0;
								} else if (kktListView instanceof ListView) {
									ListView lv = ((ListView) kktListView);
									int count = lv.getChildCount();
									// An empty list counts as at the bottom, so load-more can
									// still be pulled.
									if (count == 0)
										return true;
									// Both the last child's bottom must fit inside the list and
									// the last adapter item must be visible.
									return lv.getChildAt(count - 1).getBottom() - lv.getHeight() <= 0
											&& lv.getLastVisiblePosition() == lv.getCount() - 1;
								} else {
									return true;
								}
							}
						}
					}
				}
			}
		}
		return false;
	}

	/**
	 * 拖动时根据偏移量滚动，并切换头部或底部的状态。
	 *
	 */
	private boolean onPullMove() {
		// Captured before scrolling; it is compared with offset at the end to form the return
		// value, which the callers ignore.
		int scrollY = getScrollY();
		int offset;
		switch (pullDirection) {
		case 0:
			// Direction 0 means pushing an already open header or footer, so the full finger
			// distance is used in either direction.
			offset = Math.round(startY - lastY);
			break;
		case PULL_FROM_END:
			// Only upward travel counts, halved for resistance. For example, a finger 200 px above
			// startY gives an offset of +100.
			offset = Math.round(Math.max(startY - lastY, 0) / 2);
			break;
		case PULL_FROM_START:
		default:
			// Only downward travel counts, halved and negative. For example, a finger 200 px below
			// startY gives -100, which reveals 100 px of header.
			offset = Math.round(Math.min(startY - lastY, 0) / 2);
		}
		// While unlocked during a refresh, the drag is applied on top of the open header and
		// clamped at 0. For example, with headerHeight 120 and offset 50 the result is -70, while
		// offset 150 would give 30, so it stops at 0.
		if (isRefreshing() && 0 == headLocked) {
			if (-headerHeight + offset < 0)
				scrollToOffset(-headerHeight + offset);
			else
				scrollToOffset(0);
		} else if (isLoadingMore() && 0 == footLocked) {
			// Mirror of the header case: the footer stays open by headerHeight plus the drag, and
			// is never scrolled below 0.
			if (headerHeight + offset > 0)
				scrollToOffset(headerHeight + offset);
			else
				scrollToOffset(0);
		} else
			scrollToOffset(offset);

		if (offset != 0) {
			switch (pullDirection) {
			case PULL_FROM_START:
				// The release state needs |offset| greater than headerHeight. With a header of
				// 120, the finger must travel more than 240 px because of the halving.
				if ((0 == headState) && (headerHeight < Math.abs(offset))) {
					headState = 1;
					showReleaseHead();// 改变文字提示和箭头方向
					return true;
				} else if ((1 == headState) && (headerHeight >= Math.abs(offset))) {
					headState = 0;
					showPullDownHead();// 改变文字提示和箭头方向
					return true;
				}
				break;
			case PULL_FROM_END:
				// The footer threshold also uses headerHeight.
				if ((0 == footState) && (headerHeight < Math.abs(offset))) {
					footState = 1;
					onFootPullEnough();
					return true;
				} else if ((1 == footState) && (headerHeight >= Math.abs(offset))) {
					footState = 0;
					onFootPullBack();
					return true;
				}
			default:
				break;
			}
		}
		if (scrollY == offset)
			return false;
		return true;
	}

	/**
	 * Measures a child that has not been laid out yet, so initViews can read headerHeight
	 * immediately. A positive fixed height is measured exactly; otherwise the height is
	 * unspecified and the child takes its natural height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null)
			p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

		int width = ViewGroup.getChildMeasureSpec(0, 0, p.width);
		int height = p.height;
		int childHeightSpec;
		if (height > 0)
			childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		else
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(width, childHeightSpec);
	}

	protected final void scrollToOffset(int y) {
		// Negative values move the content down to reveal the header; positive values reveal the
		// footer.
		scrollTo(0, y);
	}

	/**
	 * 上滑到最上或松手时下滑，原理是通过Scroller记录当前状态时scrollY的位置，然后在computeScroll中计算偏差来刷新。
	 *
	 */
	public final void smoothScrollTo(int y) {
		// The delta is target minus current. For example, going from -150 to 0 starts at -150 with
		// dy +150 over 500 ms.
		scroller.startScroll(0, getScrollY(), 0, -(getScrollY() - y), 500);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// Keeps requesting frames until the Scroller reports that it has finished.
		if (scroller.computeScrollOffset()) {
			scrollTo(0, scroller.getCurrY());
			postInvalidate();
		}
	}

	/**
	 * 头部开始刷新，锁定头部
	 */
	public void showRefreshingHead() {
		progressImageView.setVisibility(View.VISIBLE);
		progressAnimation.start();
		arrowImageView.setVisibility(View.GONE);
		tipsTextView.setText("好运加载中....");
	}

	/**
	 * 头部松开刷新状态
	 */
	public void showReleaseHead() {
		arrowImageView.setVisibility(View.VISIBLE);
		progressImageView.setVisibility(View.GONE);
		tipsTextView.setVisibility(View.VISIBLE);
		tipsTextView.setText(releaseText);
	}

	public final boolean isLoadingMore() {
		// State 3 (started through setLoadingMore) counts as loading just like state 2.
		return (2 == footState) || (3 == footState);
	}

	public final boolean isRefreshing() {
		return (2 == headState) || (3 == headState);
	}

	/**
	 * ===============================================================
	 * 可以被重载修改显示
	 * ===============================================================
	 */

	// ------------------------------------------------------------------------------底部滑动
	/**
	 * 显示底部局部动画，用来显示加载的圆圈，具体实现由子类完成
	 */
	public void onFootViewShow() {
	}

	/**
	 * 底部滑动达到一定距离时的回调，具体实现由子类完成
	 */
	public void onFootPullEnough() {
	}

	/**
	 * 底部滑动滑回时的回调，具体实现由子类完成
	 */
	public void onFootPullBack() {
	}

	/**
	 * 底部刷新布局重置，具体实现由子类完成
	 */
	public void onFootViewReset() {
	}

	// ------------------------------------------------------------------------------底部滑动

	/**
	 *  获取当前下拉模式
	 */
	protected final int getCurrentMode() {
		// Returns the direction of the current gesture, not the configured mode; getMode returns
		// the mode.
		return pullDirection;
	}

	/**
	 *  获取底部布局
	 */
	protected final LinearLayout getFooterLayout() {
		return footerLayout;
	}

	/**
	 *  获取头部部局的高度
	 */
	protected final int getHeaderHeight() {
		return headerHeight;
	}

	/**
	 * 获取头部布局
	 */
	protected final LinearLayout getHeaderLayout() {
		return headerLayout;
	}

	/**
	 * 获取刷新状模式
	 */
	protected final int getMode() {
		return mode;
	}

	/**
	 * Closes both panels and unlocks both. Each reset calls smoothScrollTo(0), so the layout
	 * animates back to the rest position.
	 */
	public final void onRefreshComplete() {
		// 头部复位
		resetHeaderState();
		headLocked = 0;
		// 底部复位
		resetFooterState();
		footLocked = 0;
	}

	/**
	 * 复位头部状态和位置，并更新上次更新时间
	 *
	 */
	public final void onLoadMoreComplete() {
		// 头部复位
		resetHeaderState();
		// Resets and unlocks only the header; footState is left as it is.
		headLocked = 0;

		lastUpdatedTextView.setText("上次更新:" + dateFormat.format(new Date()));
	}

	public void showPullDownHead() {
		progressImageView.setVisibility(View.GONE);
		tipsTextView.setVisibility(View.VISIBLE);
		arrowImageView.setVisibility(View.VISIBLE);
		tipsTextView.setText(pullDownText);
	}

	/**
	 * 底部恢复原始状态
	 */
	protected void resetFooterState() {
		footState = 0;
		isPulling = false;
		// The footer hook runs only when a footer exists, which depends on the mode.
		if (footerLayout != null) {
			onFootViewReset();
		}
		smoothScrollTo(0);
	}

	/**
	 *  头部重置，恢复到默认状态
	 */
	public void resetHeadView() {
		progressImageView.setVisibility(View.GONE);
		arrowImageView.setVisibility(View.VISIBLE);
		// Stops the progress frames that showRefreshingHead started.
		progressAnimation.stop();
		tipsTextView.setText(pullDownText);
	}
	/**
	 * 头部恢复原始状态
	 */
	public void resetHeaderState() {
		headState = 0;
		isPulling = false;
		if (headerLayout != null) {
			resetHeadView();
		}
		smoothScrollTo(0);
	}

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!pullToRefreshEnabled)
			return false;

		// While busy with scrolling disabled, children receive no events at all.
		if ((isLoadingMore() || isRefreshing()) && disableScrollingWhileRefreshing)
			return true;
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			// The end of a gesture clears the pull and gives the event back to the children.
			isPulling = false;
			return false;

		case MotionEvent.ACTION_DOWN:
			break;

		default:
			// Once a pull has begun, every later event of the gesture is stolen, so onTouchEvent
			// receives it.
			if (isPulling)
				return true;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (isReadyToPull()) {
				// startY is reset on every down, so no value from an earlier gesture stays.
				lastY = startY = event.getY();
				downX = event.getX();
				isPulling = false;
			} else {
				lastY = startY = event.getY();
				downX = event.getX();
			}
			break;

		case MotionEvent.ACTION_MOVE:
			// A pull starts only when vertical travel since lastY exceeds touchSlop and is larger
			// than the horizontal travel from downX. For example, dy 20, dx 5 and slop 8 qualify.
			if (isReadyToPull()) {

				float y = event.getY();
				float dy = y - lastY;
				float dx = Math.abs(event.getX() - downX);
				float absDy = Math.abs(dy);

				// 增加Item停留限制，指定滚动方向的滚动距离大于Touch象素距离且完全滑到顶部时才采用
				// 拉动监听
				if ((absDy > touchSlop) && (absDy > dx)) {
					// A downward move at the top starts a header pull. lastY jumps to the current
					// y, while startY keeps the down position.
					if (((mode == PULL_FROM_START) || (mode == PULL_BOTH)) && (dy >= 0.0001f) && isAtTop()) {
						lastY = y;
						isPulling = true;
						pullDirection = PULL_FROM_START;
					} else if (((mode == PULL_FROM_END) || (mode == PULL_BOTH)) && (dy <= 0.0001f) && isAtBottom()) {
						lastY = y;
						isPulling = true;
						pullDirection = PULL_FROM_END;
					} else if (((isRefreshing() && (getScrollY() < 0)) || (isLoadingMore() && (getScrollY() > 0)))) {
						lastY = y;
						isPulling = true;
						pullDirection = 0;
					}
				}
			} else {
				// Away from an edge, both anchors follow the finger, so a later pull is measured
				// from where the edge was reached.
				lastY = startY = event.getY();
				downX = event.getX();
			}
		default:
			break;
		}
		return isPulling;
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Pushes the content below the header and/or above the footer by headerHeight. This works
		// together with the negative padding from initViews to hide both panels. The params are
		// changed after super.onLayout, so they take effect on the next layout pass.
		super.onLayout(changed, l, t, r, b);
		switch (mode) {
			case PULL_BOTH:
				((LayoutParams) getChildAt(contentIndex).getLayoutParams()).setMargins(0, headerHeight, 0, headerHeight);
				break;
			case PULL_FROM_END:
				((LayoutParams) getChildAt(contentIndex).getLayoutParams()).setMargins(0, 0, 0, headerHeight);
				break;
			default:
				((LayoutParams) getChildAt(contentIndex).getLayoutParams()).setMargins(0, headerHeight, 0, 0);
				break;
		}
	}

	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		// 关闭了刷新时不处理，刷新中禁止滚动时消费所有事件
		if (!pullToRefreshEnabled)
			return false;
		// Only refreshing is checked here, not loading more.
		if ((isRefreshing()) && disableScrollingWhileRefreshing)
			return true;
		// A down event that starts at a screen edge is passed on.
		if ((event.getAction() == MotionEvent.ACTION_DOWN) && (event.getEdgeFlags() != 0))
			return false;
		boolean xf = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP:
			if (isPulling) {
				isPulling = false;
				// Locks whatever operation is running, so the next drag no longer adds the open
				// offset in onPullMove.
				if (isRefreshing() && 0 == headLocked) {
					headLocked = 1;
				}
				if (isLoadingMore() && 0 == footLocked) {
					footLocked = 1;
				}
				switch (pullDirection) {
				case 0:
					smoothScrollTo(0);
					xf = true;
					break;
				case PULL_FROM_START:
					// A release past the threshold with a listener attached opens the header at
					// -headerHeight and starts the refresh; otherwise the header snaps back.
					if (1 == headState && refreshListener != null) {
						setRefreshingInternal(true);
						refreshListener.onRefresh();
					} else
						smoothScrollTo(0);
					xf = true;
					break;
				case PULL_FROM_END:
					// Same flow for the footer: it opens at headerHeight and then calls onConfirm.
					if ((1 == footState) && loadMoreListener != null) {
						setLoadingMoreInternal(true);
						loadMoreListener.onConfirm();
					} else
						smoothScrollTo(0);
					xf = true;
					break;
				}
			}
			break;

		default:
		}
		// Up and cancel report handled only if a pull was finished.
		if ((MotionEvent.ACTION_CANCEL == event.getAction()) || (MotionEvent.ACTION_UP == event.getAction()))
			return xf;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// A down that no child consumed is claimed at an edge, so later moves arrive here.
			if (isReadyToPull()) {
				lastY = startY = event.getY();
				return true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (isPulling) {
				lastY = event.getY();
				onPullMove();
				return true;
			}
			break;
		default:
			break;
		}
		return false;
	}

	/**
	 * 设置刷新中是否禁止滚动
	 */
	public final void setDisableScrollingWhileRefreshing(boolean disableScrollingWhileRefreshing) {
		this.disableScrollingWhileRefreshing = disableScrollingWhileRefreshing;
	}

	/**
	 * 使底部处于加载更多状态
	 */
	public final void setLoadingMore(boolean showStateFirst) {
		// A no-op while already loading. State 3 marks a load started in code rather than by a
		// drag.
		if (!isLoadingMore()) {
			setLoadingMoreInternal(showStateFirst);
			footState = 3;
		}
	}

	/**
	 * 底面滑动逻辑处理
	 *
	 */
	protected void setLoadingMoreInternal(boolean showStateFirst) {
		// The footer is scrolled open by headerHeight, so its open height equals the header's.
		footState = 2;
		footLocked = 0;
		if (footerLayout != null) {
			onFootViewShow();
		}
		if (showStateFirst)
			smoothScrollTo(headerHeight);
	}

	/**
	 * Rebuilds the header and footer, contentIndex and padding for the new mode, which should be
	 * one of the three pull constants.
	 */
	public void setMode(int mode) {
		this.mode = mode;
		removeView(headerLayout);
		removeView(footerLayout);
		initViews();
	}

	public final void setOnLoadMoreListener(OnConfirmListener moreListener) {
		this.loadMoreListener = moreListener;
	}

	public final void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
	}

	/**
	 * 设置是否可刷新
	 *
	 */
	public final void setPullToRefreshEnabled(boolean enabled) {
		this.pullToRefreshEnabled = enabled;
	}

	public final void setRefreshing(boolean showStateFirst) {
		// A no-op while already refreshing. State 3 marks a refresh started in code.
		if (!isRefreshing()) {
			setRefreshingInternal(showStateFirst);
			headState = 3;
		}
	}

	/**
	 * 设置状态
	 */
	protected void setRefreshingInternal(boolean showStateFirst) {
		headState = 2;
		headLocked = 0;
		if (headerLayout != null) {
			// 头部刷新布局的状态
			showRefreshingHead();
		}

		// showStateFirst scrolls the header fully into view.
		if (showStateFirst)
			smoothScrollTo(-headerHeight);
	}

	/**
	 * 加载头部与底部的布局文件
	 */
	public void initViews() {
		// The header goes at index 0 and is measured at once, which gives headerHeight for the
		// padding, margins and thresholds.
		if (mode == PULL_FROM_START || mode == PULL_BOTH) {
			// 初始化头部刷新的箭头图标
			headerLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.pullrefreshviewhead, null);
			arrowImageView = (ImageView) headerLayout.findViewById(R.id.pull_head_arrowImageView);
			progressImageView = (ImageView) headerLayout.findViewById(R.id.pull_head_progressBar);
			arrowImageView.setMinimumWidth(70);
			arrowImageView.setMinimumHeight(50);
			// 初始化头部刷新的文字信息
			tipsTextView = (TextView) headerLayout.findViewById(R.id.pull_head_tipsTextView);
			// 初始化头部刷新的最近更新文字信息
			lastUpdatedTextView = (TextView) headerLayout.findViewById(R.id.pull_head_lastUpdatedTextView);
			// The progress image's background must be an AnimationDrawable, or this cast fails.
			progressAnimation = (AnimationDrawable) progressImageView.getBackground();

			lastUpdatedTextView.setVisibility(View.VISIBLE);

			addView(headerLayout, 0, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			measureView(headerLayout);

			headerHeight = headerLayout.getMeasuredHeight();
		}
		if (mode == PULL_FROM_END || mode == PULL_BOTH) {
			footerLayout = new LinearLayout(context);
			android.widget.RelativeLayout.LayoutParams layoutParams=new android.widget.RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			layoutParams.addRule(ALIGN_PARENT_BOTTOM);
			// The footer sits after the header in PULL_BOTH, so the content always comes after
			// both.
			addView(footerLayout, mode == PULL_BOTH ? 1 : 0, layoutParams);
			measureView(footerLayout);
			// Nothing in this class makes the footer visible again; subclasses can, through
			// getFooterLayout and the footer hooks.
			footerLayout.setVisibility(View.INVISIBLE);
		}
		// 内容视图排在已添加的头部和底部之后
		switch (mode) {
		case PULL_BOTH:
			contentIndex = 2;
			// Negative padding equal to headerHeight moves the header above and the footer below
			// the visible area. For example, a header of 120 gives -120 top and bottom.
			setPadding(0, -headerHeight, 0, -headerHeight);
			break;
		case PULL_FROM_END:
			contentIndex = 1;
			setPadding(0, 0, 0, -headerHeight);
			break;
		default:
			contentIndex = 1;
			setPadding(0, -headerHeight, 0, 0);
			break;
	}

	}


}
