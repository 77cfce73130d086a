package com.brarevio.lottery.listen;

/**
 * Scroll callback with current and previous offsets.
 */
public interface OnScrollChangeListener {

    /**
     * 滚动
     * @param l
     * @param r
     * @param oldLeft
     * @param oldTop
     */
    void onScrolled(int l, int r, int oldLeft, int oldTop);
}
