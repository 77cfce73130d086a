/*
 * Single no-argument callback fired when something is confirmed.
 */
package com.brarevio.lottery.listen;

public interface OnConfirmListener{
    /**
     * 确认
     */
    void onConfirm();
}
