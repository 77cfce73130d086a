package com.brarevio.lottery.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's labels, visibleItems rows high, scrolled by dragging. Changing
 * listeners hear each step while dragging, changed listeners the result when the finger lifts.
 * A cyclic wheel wraps around at both ends.
 */
public class WheelView extends View {

    private DateWheelAdapter adapter;
    private int visibleItems = 1;
    private boolean cyclic;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<>();
    private final List<OnWheelChangedListener> changedListeners = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float lastY;
    private float scrollOffset;
    private int itemAtTouch;

    public WheelView(Context context) {
        super(context);
        textPaint.setColor(0xffffffff);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 20, getResources().getDisplayMetrics()));
    }

    public void setAdapter(DateWheelAdapter adapter) {
        this.adapter = adapter;
        currentItem = 0;
        scrollOffset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = Math.max(1, count);
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = count();
        if (count == 0) return;
        index = cyclic ? ((index % count) + count) % count : Math.max(0, Math.min(index, count - 1));
        if (index == currentItem) return;
        int old = currentItem;
        currentItem = index;
        invalidate();
        notify(changingListeners, old, index);
        notify(changedListeners, old, index);
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addChangedListener(OnWheelChangedListener listener) {
        changedListeners.add(listener);
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private int itemHeight() {
        return Math.max(1, getHeight() / visibleItems);
    }

    private void notify(List<OnWheelChangedListener> listeners, int oldValue, int newValue) {
        for (OnWheelChangedListener listener : listeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }

    /** Moves one item by drag, or returns false at the end of a non-cyclic wheel. */
    private boolean step(int delta) {
        int count = count();
        int next = currentItem + delta;
        if (cyclic) {
            next = ((next % count) + count) % count;
        } else if (next < 0 || next >= count) {
            return false;
        }
        int old = currentItem;
        currentItem = next;
        notify(changingListeners, old, next);
        return true;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (count() == 0) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                itemAtTouch = currentItem;
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollOffset += event.getY() - lastY;
                lastY = event.getY();
                int height = itemHeight();
                // Dragging down shows earlier items, dragging up later ones.
                while (scrollOffset > height / 2f && step(-1)) scrollOffset -= height;
                while (scrollOffset < -height / 2f && step(1)) scrollOffset += height;
                scrollOffset = Math.max(-height / 2f, Math.min(height / 2f, scrollOffset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                scrollOffset = 0;
                invalidate();
                if (currentItem != itemAtTouch) {
                    notify(changedListeners, itemAtTouch, currentItem);
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) return;
        int height = itemHeight();
        float centerY = getHeight() / 2f + scrollOffset - (textPaint.descent() + textPaint.ascent()) / 2f;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            canvas.drawText(adapter.getItem(index), getWidth() / 2f, centerY + i * height, textPaint);
        }
    }
}
