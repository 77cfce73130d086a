package com.brarevio.lottery.listen;

/**
 * Reports the new checked state of a switch.
 */
public interface OnSwitchListener {

    /**
     * 切换
     * @param checked
     */
    void onSwitch(boolean checked);
}
