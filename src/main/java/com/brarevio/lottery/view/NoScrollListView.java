/*
 * A ListView whose onMeasure asks for as much height as its items need, so it can sit inside a
 * scrolling parent and show every row instead of scrolling on its own.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class NoScrollListView extends ListView {

    public NoScrollListView (Context context) {

        super(context);

    }

    public NoScrollListView (Context context, AttributeSet attrs, int defStyle) {

        super(context, attrs, defStyle);

    }

    public NoScrollListView (Context context, AttributeSet attrs) {

        super(context, attrs);

    }

    @Override

    public void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {

        // measure with an unbounded height so every item is laid out inside a scrolling parent
        int mexpandspce =  MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // The size in the spec above is shifted right by two so it fits the size bits of a
        // MeasureSpec, whose top two bits hold the mode.
        super.onMeasure(widthMeasureSpec, mexpandspce);

    }

}
