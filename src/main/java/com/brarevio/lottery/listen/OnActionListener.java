/*
 * Single no-argument callback fired when an action should run.
 */
package com.brarevio.lottery.listen;

public interface OnActionListener {

    /**
     * 动作
     */
    void onAction();
}
