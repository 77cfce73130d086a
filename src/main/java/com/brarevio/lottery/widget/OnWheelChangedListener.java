/*
 * Called by WheelView with the previous and the new item index.
 */
package com.brarevio.lottery.widget;

public interface OnWheelChangedListener {
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
