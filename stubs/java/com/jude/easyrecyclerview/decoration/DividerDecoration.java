// Stand-in for jude EasyRecyclerView's decoration.DividerDecoration (com.jude:easyrecyclerview, not served by any registry):
// a coloured line under each row of a vertical list, inset by the left and right padding.
package com.jude.easyrecyclerview.decoration;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jude.easyrecyclerview.adapter.RecyclerArrayAdapter;

public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final ColorDrawable drawable;
    private final int height;
    private final int paddingLeft;
    private final int paddingRight;
    private boolean drawLastItem;
    private boolean drawHeaderFooter;

    public DividerDecoration(int color, int height, int paddingLeft, int paddingRight) {
        this.drawable = new ColorDrawable(color);
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingRight = paddingRight;
    }

    public void setDrawLastItem(boolean drawLastItem) {
        this.drawLastItem = drawLastItem;
    }

    public void setDrawHeaderFooter(boolean drawHeaderFooter) {
        this.drawHeaderFooter = drawHeaderFooter;
    }

    /** Whether the row at this adapter position gets a divider under it. */
    private boolean hasDivider(RecyclerView parent, int position) {
        RecyclerView.Adapter adapter = parent.getAdapter();
        if (adapter == null || position == RecyclerView.NO_POSITION) {
            return false;
        }
        int first = 0;
        int end = adapter.getItemCount();
        if (adapter instanceof RecyclerArrayAdapter) {
            RecyclerArrayAdapter arrayAdapter = (RecyclerArrayAdapter) adapter;
            first = arrayAdapter.getHeaderCount();
            end = first + arrayAdapter.getCount();
        }
        if (position < first || position >= end) {
            return drawHeaderFooter;
        }
        return drawLastItem || position < end - 1;
    }

    /**
     * Only the bottom edge gets an offset here, as for a vertical list, while EasyRecyclerView's
     * DividerDecoration reads the layout manager's orientation and puts the divider to the right
     * of each item in a horizontal list.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (hasDivider(parent, parent.getChildAdapterPosition(view))) {
            outRect.set(0, 0, 0, height);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft() + paddingLeft;
        int right = parent.getWidth() - parent.getPaddingRight() - paddingRight;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, parent.getChildAdapterPosition(child))) {
                continue;
            }
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            drawable.setBounds(left, top, right, top + height);
            drawable.draw(c);
        }
    }
}
