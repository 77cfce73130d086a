/*
 * Callback receiving the new integer index after it changes.
 */
package com.brarevio.lottery.listen;

public interface OnIndexChangeListener {
    /**
     * 索引改变监听
     * @param index
     */
    void onIndexChanged(int index);
}
