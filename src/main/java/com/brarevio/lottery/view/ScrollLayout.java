/*
 * A horizontal pager that lays its children side by side, each measured to the layout's full
 * width, and shows one at a time by scrolling to currentScreen * width. onInterceptTouchEvent
 * decides when a mostly horizontal drag belongs to the pager; onTouchEvent drags with scrollBy
 * and, on release, flings to the neighboring screen or snaps to the nearest one. Animated moves go
 * through a Scroller that computeScroll advances, while instant moves use setToScreen. Screen
 * changes go to the OnNumberListener and raw scroll offsets go to the scroll listener; when
 * scrolling is disabled, touches are ignored and moves jump instead of animating.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import com.brarevio.lottery.listen.OnNumberListener;

public class ScrollLayout extends ViewGroup {
	private VelocityTracker velocityTracker;// 用于判断甩动手势
	private float lastX, lastY;
	private OnNumberListener onScreenChangedListener;
	public com.brarevio.lottery.listen.OnScrollChangeListener onScrollChangedListener;
	/**
	 * Fling threshold in pixels per second, matching computeCurrentVelocity(1000) in onTouchEvent.
	 */
	private static final int SNAP_VELOCITY = 600;// 设定拖拽的速度
	private Scroller scroller;// 滚动显示屏幕
	private int currentScreen;// 当前在那个子控件上面
	private int defaultScreen = 0;// 默认显示哪个子节点
	private int touchSlop;// 滑动的最小距离
	/**
	 * Public, and also set to 1 when a touch lands while the Scroller is still animating.
	 */
	public int touchState = 0;// 值为1时表示滚动
	private  boolean isScrollEnabled = true;

	public ScrollLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);// 调用三个参数的构造函数
	}

	public void snapToDestination() {
		int screenWidth = getWidth();
		// Rounds to the nearest screen: with width 1080, scrollX 1700 gives (1700 + 540) / 1080 =
		// 2, while scrollX 1500 gives 1.
		int destScreen = (getScrollX() + screenWidth / 2) / screenWidth;
		scrollToScreen(destScreen);// 滑到指定页面
	}

	public void scrollToScreen(int whichScreen) {
		if (!isScrollEnabled) {
			setToScreen(whichScreen);
		}else {
			smoothScrollToScreen(whichScreen);
		}
	}

	@Override
	public void computeScroll() {
		// Each frame moves to the Scroller's current position and schedules the next frame until
		// the animation finishes.
		if (scroller.computeScrollOffset())// 返回true表示滚动未完成
		{
			scrollTo(scroller.getCurrX(), scroller.getCurrY());// 调用scrollTo滚动到指定位置
			postInvalidate();// 刷新界面
		}
	}

	public int getCurScreen() {
		return currentScreen;
	}

	public ScrollLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		scroller = new Scroller(context);// 获取Scroller对象
		currentScreen = defaultScreen;
		touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		final int action = ev.getAction();
		// While a drag is under way, every move is taken from the children without further checks.
		if ((action == MotionEvent.ACTION_MOVE) && (touchState != 0)) {
			return true;
		}

		final float x = ev.getX();
		final float y = ev.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:// 按下后开始计算
			// 记录拖拽开始的位置
			lastX = x;
			lastY = y;
			// A touch during an unfinished animation counts as a drag at once, so it can catch the
			// moving page.
			touchState = scroller.isFinished() ? 0 : 1;
			break;
		case MotionEvent.ACTION_MOVE:
			int xDiff = (int) Math.abs(lastX - x);// x轴方向滚动大小
			int yDiff = (int) Math.abs(lastY - y);

			// Takes over only when the horizontal distance passes the touch slop and is larger
			// than the vertical one; for example, with slop 16, xDiff 30 and yDiff 10 intercept,
			// while xDiff 30 and yDiff 40 leave the touch to the child.
			boolean xMoved = xDiff > touchSlop;
			boolean yMoved = xDiff > yDiff;
			if (xMoved && yMoved) {
				touchState = 1;
			}
			break;
		case MotionEvent.ACTION_CANCEL:
			touchState = 0;
			break;
		case MotionEvent.ACTION_UP:
			// Falls through to default, which does nothing more.
			touchState = 0;
		default:
			break;
		}

		return touchState != 0;
	}

	@Override
	protected void onLayout(boolean arg0, int left, int top, int right,
			int bottom) {
		// Gone children take no space; otherwise child i starts at i times the width, which is
		// what the scroll offsets assume.
		int childLeft = 0;
		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View child = getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				int childWidth = child.getMeasuredWidth();
				child.layout(childLeft, 0, childLeft + childWidth,
						child.getMeasuredHeight());
				childLeft += childWidth;
			}
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		final int width = MeasureSpec.getSize(widthMeasureSpec);
		final int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		// Every child gets the same width spec, so an exact width is needed for each child to fill
		// one screen.
		if (widthMode != MeasureSpec.EXACTLY) {
			throw new IllegalStateException(
					"ScrollLayout only canmCurScreen run at EXACTLY mode!");
		}

		final int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		final int count = getChildCount();
		for (int i = 0; i < count; i++) {
			getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
		}
		// Realigns to the current screen whenever the size changes, for example after a rotation.
		scrollTo(currentScreen * width, 0);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		if (onScrollChangedListener != null) {
			onScrollChangedListener.onScrolled(l, t, oldl, oldt);
		}
		super.onScrollChanged(l, t, oldl, oldt);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		if (!isScrollEnabled) {
			return false;
		}
		
		if (velocityTracker == null) {
			velocityTracker = VelocityTracker.obtain();
		}
		velocityTracker.addMovement(event);// 记录用户的动作

		final int action = event.getAction();
		final float x = event.getX();
		final float y = event.getY();

		switch (action) {
		case MotionEvent.ACTION_DOWN:
			if (!scroller.isFinished()) {
				scroller.abortAnimation();
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_MOVE:
			int deltaX = (int) (lastX - x);
			int deltaY = (int) (lastY - y);

			// A move of under 200px horizontally with more than 10px vertically is skipped without
			// updating lastX and lastY, so the distance builds up; once the horizontal distance
			// reaches 200, it scrolls all at once.
			if (Math.abs(deltaX) < 200 && Math.abs(deltaY) > 10) {
				break;
			}
			lastX = x;
			lastY = y;
			// Dragging is not bounded; the release step brings the view back into range because
			// target screens are clamped.
			scrollBy(deltaX, 0);// 水平滚动
			break;
		case MotionEvent.ACTION_UP:
			int velocityX = 0;
			final VelocityTracker velocityTracker = ScrollLayout.this.velocityTracker;
			velocityTracker.computeCurrentVelocity(1000);// 获取手指Up时候的速度（即计算出屏幕滑动速度）
			velocityX = (int) velocityTracker.getXVelocity();

			// A positive velocity means the finger moved right, which goes to the previous screen;
			// for example, 800 px/s on screen 2 goes to screen 1, while 400 px/s falls back to the
			// nearest screen.
			if ((velocityX > ScrollLayout.SNAP_VELOCITY) && currentScreen > 0) {
				scrollToScreen(currentScreen - 1);
			} else if ((velocityX < -SNAP_VELOCITY)
					&& currentScreen < getChildCount() - 1) {
				scrollToScreen(currentScreen + 1);
			} else {
				snapToDestination();
			}
			
			if(this.velocityTracker!=null){
				this.velocityTracker.recycle();
				this.velocityTracker = null;
			}

			
			touchState = 0;
			break;
		case MotionEvent.ACTION_CANCEL:
			snapToDestination();
			touchState = 0;
			break;
		default:
			break;
		}

		// Returning true keeps the rest of the gesture coming to this view.
		return true;
	}
	
	//设置控件是否可以左右拖动
	public void setIsScroll(boolean isScroll) {
		isScrollEnabled = isScroll;
	}
	
	public void setOnScrollChangedListener(com.brarevio.lottery.listen.OnScrollChangeListener l) {
		onScrollChangedListener = l;
	}

	/**
	 * Sets the same field as setOnScreenChangedListener; whichever is called last wins.
	 */
	public void setOnScreenChangeListener(OnNumberListener l) {
		onScreenChangedListener = l;
	}

	public void setToScreen(int whichScreen) {
		// Clamps to the child range, jumps without animation and always notifies, even when the
		// screen is unchanged.
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		currentScreen = whichScreen;
		scrollTo(whichScreen * getWidth(), 0);
		if (onScreenChangedListener != null) {
			// 屏幕变化
			onScreenChangedListener.onNumber(currentScreen);
		}
	}

	public void smoothScrollToScreen(int whichScreen) {
		whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
		// If the view is already at the target, nothing happens and no notification is sent.
		if (getScrollX() != (whichScreen * getWidth())) {
			int delta = whichScreen * getWidth() - getScrollX();
			
			 // The duration is one millisecond per four pixels; for example, a 1080px move takes
			 // 270 ms.
			 scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) / 4

	                * 1);
			
			// currentScreen and the listener change when the animation starts, not when it ends.
			currentScreen = whichScreen;
			invalidate();

			if (onScreenChangedListener != null) {
				// 屏幕变化
				onScreenChangedListener.onNumber(currentScreen);
			}
		}
	}

	public void setOnScreenChangedListener(
			OnNumberListener onScreenChangedListener) {
		this.onScreenChangedListener = onScreenChangedListener;
	}
}
