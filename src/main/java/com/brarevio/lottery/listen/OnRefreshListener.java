/*
 * Single no-argument callback fired when a refresh is triggered.
 */
package com.brarevio.lottery.listen;

public interface OnRefreshListener {

    /**
     * 触发刷新
     */
    void onRefresh();
}
