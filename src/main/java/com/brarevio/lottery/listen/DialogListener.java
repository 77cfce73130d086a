/*
 * Two callbacks, one for opening and one for dismissing.
 */
package com.brarevio.lottery.listen;

public interface DialogListener {

    /**
     * 打开
     */
    void onOpen();

    /**
     * 取消
     */
    void onDismiss();
}
