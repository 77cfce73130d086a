package com.brarevio.lottery.listen;

/**
 * Reports a count.
 */
public interface OnNumberListener {
    /**
     * 数量
     * @param num
     */
    void onNumber(int num);
}
