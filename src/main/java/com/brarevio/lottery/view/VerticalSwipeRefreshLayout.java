/*
 * SwipeRefreshLayout that stops intercepting a gesture once the finger has moved sideways more
 * than the touch slop from where it went down. Such drags are left to the children. Smaller
 * sideways moves still go through the normal pull-to-refresh interception.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public class VerticalSwipeRefreshLayout extends SwipeRefreshLayout {
	private float lastTouchX;
	/**
	 * The scaled touch slop in pixels, which a move's horizontal distance must exceed before this
	 * layout declines to intercept.
	 */
	private int touchSlop;

	public VerticalSwipeRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		ViewConfiguration configuration = ViewConfiguration.get(context);
		this.touchSlop = configuration.getScaledTouchSlop();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			MotionEvent ev = MotionEvent.obtain(event);
			this.lastTouchX = ev.getX();
			ev.recycle();
			break;
		}
		case MotionEvent.ACTION_MOVE:
			// horizontal drags are left to the children
			if (Math.abs(event.getX() - lastTouchX) > this.touchSlop) {
				return false;
			}
		}

		return super.onInterceptTouchEvent(event);
	}
}
