/*
 * Holds only an adapter, a current index and two listener lists. setCurrentItem fits the index to
 * the adapter's count and then notifies both lists in turn.
 */
package com.brarevio.lottery.widget;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A wheel over the adapter's items. Setting the current item tells the changing listeners, then
 * the changed listeners; a cyclic wheel wraps the index around at both ends.
 */
public class WheelView extends View {

    private DateWheelAdapter adapter;
    private boolean cyclic;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
    }

    public void setAdapter(DateWheelAdapter adapter) {
        this.adapter = adapter;
        // Resets to the first item without notifying any listener.
        currentItem = 0;
    }

    public void setVisibleItems(int count) {
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // With no adapter, or an empty one, the index and the listeners are left untouched.
        if (count == 0) return;
        // A cyclic wheel wraps: with 12 items, -1 becomes 11 and 13 becomes 1. Otherwise the index
        // is clamped, so -1 becomes 0 and 13 becomes 11.
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        // Setting the index it already has notifies nobody.
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        notify(changingListeners, old, index);
        notify(changedListeners, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    private void notify(List<OnWheelChangedListener> listeners, int oldValue, int newValue) {
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
