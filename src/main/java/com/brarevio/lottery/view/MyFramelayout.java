/*
 * A FrameLayout that calls its OnScrollChangeListener with all four arguments zero after each
 * measure and each layout pass. The listener therefore learns when a pass has finished, not any
 * scroll offset.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;


public class MyFramelayout extends FrameLayout {
    public MyFramelayout(Context context, AttributeSet attributeSet){
        this(context, attributeSet, 0);
    }
    public MyFramelayout(Context context, AttributeSet attributeSet, int defStyleAttr){
        super(context, attributeSet, defStyleAttr);
    }
    /**
     * Package-private. While it is null, no notification is sent.
     */
    com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener;

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // super runs first, so child positions are final when the listener is called.
        super.onLayout(changed, left, top, right, bottom);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(0, 0, 0, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Android may measure a view several times per frame, so the listener can fire repeatedly.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (scrollChangedListener != null) {
            scrollChangedListener.onScrolled(0, 0, 0, 0);
        }
    }

    /**
     * Sets the listener that is notified after each layout and measure pass.
     *
     * @param scrollChangedListener the listener to notify
     */
    public void setOnScrollChangedListener(com.brarevio.lottery.listen.OnScrollChangeListener scrollChangedListener) {
        this.scrollChangedListener = scrollChangedListener;
    }
}
