/*
 * Callback receiving the integer position of the selected page.
 */
package com.brarevio.lottery.listen;

public interface OnPageSelectedListener {

    /**
     * 页面选中
     * @param position
     */
    void onPageSelected(int position);
}
