/*
 * Single no-argument callback fired when a retry is requested.
 */
package com.brarevio.lottery.listen;

public interface OnRetryListener {
    /**
     * 重试
     */
    void onRetry();
}
