/*
 * Single no-argument callback fired to load more content.
 */
package com.brarevio.lottery.listen;

public interface OnLoadListener {
    /**
     * 加载更多
     */
    void onLoad();
}
