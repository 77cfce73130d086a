/*
 * Gives a count equal to length capped at the list size: length 31 over 28 items gives 28.
 */
package com.brarevio.lottery.widget;

import java.util.ArrayList;

/**
 * The first length items of the list.
 */
public class DateWheelAdapter {
    private final ArrayList<DateItem> items;
    private final int length;

    public DateWheelAdapter(ArrayList<DateItem> items, int length) {
        this.items = items;
        this.length = length;
    }

    public int getItemsCount() {
        return Math.min(length, items.size());
    }
}
