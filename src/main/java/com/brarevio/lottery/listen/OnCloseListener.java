/*
 * Single no-argument callback fired to signal a close.
 */
package com.brarevio.lottery.listen;

public interface OnCloseListener {

    /**
     * 关闭
     */
    void onClose();
}
