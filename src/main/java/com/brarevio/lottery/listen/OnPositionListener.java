package com.brarevio.lottery.listen;

/**
 * Reports a position.
 */
public interface OnPositionListener {
    /**
     * 位置
     * @param position
     */
    void onPosition(int position);
}
