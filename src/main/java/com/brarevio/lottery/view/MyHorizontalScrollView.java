/*
 * Horizontal scroll view that adds an animated move to a given x position and forwards every
 * scroll change to an optional listener. scrollToSmoothly starts a Scroller and invalidates; each
 * redraw then calls computeScroll, which applies the next offset and requests another frame until
 * the animation ends.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.Scroller;


public class MyHorizontalScrollView extends HorizontalScrollView {
	private Context context;
	private Scroller scroller;
	private int scrollDuration	= 500;
	//自定义滚动事件
	public com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener = null;
	
	public MyHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initScroller();
	}
	
	@Override
	public void computeScroll() {
		if(scroller.computeScrollOffset()) {
			// Y is pinned to 0, and postInvalidate schedules the next animation step.
			scrollTo(scroller.getCurrX(), 0);
			postInvalidate();
		} else {
			super.computeScroll();
		}	
		
	}
	
	@Override
	public void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if(scrollChangedListener != null) {
			scrollChangedListener.onScrolled(l, t, oldl, oldt);
		}		
	}
	
	/**
	 * 设置滚动变化的回调接口
	 * @param scrollChangedListener
	 */
    public void setOnScrollChangedListener(com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener) {      
        this.scrollChangedListener = scrollChangedListener;        
    }  
	
	public void initScroller() {
		scroller = new Scroller(context);
	}
	
	public void scrollToSmoothly(int pos) {
		// dx is pos minus the current offset: moving from 300 to 100 gives -200, covered in
		// scrollDuration (500 ms) with no vertical movement.
		scroller.startScroll(getScrollX(), 0, -(getScrollX() - pos), 0, scrollDuration);
		invalidate();
	}
	
	public MyHorizontalScrollView(Context context) {
		super(context);
		this.context = context;
		initScroller();
	}

}
