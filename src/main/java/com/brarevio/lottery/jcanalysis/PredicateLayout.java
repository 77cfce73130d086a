package com.brarevio.lottery.jcanalysis;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import java.util.Hashtable;

/**
 * Flow layout that places children left to right, wrapping to a new row when the width runs out.
 */
public class PredicateLayout extends LinearLayout
{

    int curLeft = 0;
    int curRight = 0;
    int rowTop = 0;
    int rowBottom = 0;

    Hashtable childBounds = new Hashtable();

    private class ChildBounds
    {
        int left;
        int top;
        int right;
        int bottom;
    }

    public PredicateLayout(Context context)
    {
        super(context);
    }

    public PredicateLayout(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxwidth = MeasureSpec.getSize(widthMeasureSpec);
        final int count = getChildCount();
        curLeft = 0;
        curRight = 0;
        rowTop = 5;
        rowBottom = 0;
        int totalWidth = 0; 
        int rowStart = 0; // index of the first child in the current row
        int maxBottom = 0; // lowest bottom edge placed so far
        int lastRowTop = 0; 
        for (int i = 0; i < count; i++) 
        {
            final View child = getChildAt(i);
            
            // Measure the child.  
            child.measure(0, 0); 
            int childw = child.getMeasuredWidth();
            int childh = child.getMeasuredHeight();
            
            totalWidth += childw;

            ChildBounds cb = new ChildBounds();
            curLeft = getChildLeft(i - rowStart, i);
            curRight = curLeft + child.getMeasuredWidth();

            // The wrap test checks the child's right edge, which includes the 8 px gaps and the left
            // padding, against the spec width less the right padding.
            if(curRight > maxwidth - getPaddingRight())
            {
                // Not enough room left, wrap to a new row
                curLeft = getPaddingLeft();
                curRight = curLeft + child.getMeasuredWidth();
                // The next row's top is the lowest bottom placed so far plus 5.
                // The first row starts at 5.
                rowTop = maxBottom + 5;
                rowStart = i;
                totalWidth = childw;
            }
            rowBottom = rowTop + 3 + child.getMeasuredHeight();
            lastRowTop = rowTop;
            cb.left = curLeft;
            // Children are drawn 3 px below their row top.
            cb.top = lastRowTop + 3;
            cb.right = curRight;
            cb.bottom = rowBottom;
            childBounds.put(child,  cb);
            maxBottom = Math.max(maxBottom, rowBottom);
        }
        // Height is the lowest bottom of any child placed.
        setMeasuredDimension(maxwidth, maxBottom);
    } 
    /**
     * Left edge of the child at index lastControlWidth2, which is lastControlWidth1 places into
     * its row. It is padding plus each earlier width plus 8. With widths 50 and 60 before it, the
     * result is padding + 126.
     */
    public int getChildLeft(int lastControlWidth1,int lastControlWidth2)
    {
        if(lastControlWidth1 > 0)
        {
            return 8 + getChildLeft(lastControlWidth1 - 1,lastControlWidth2-1) + getChildAt(lastControlWidth2 - 1).getMeasuredWidth();
        }
        else
            return getPaddingLeft();
    }
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b)
    {
        int count = getChildCount();

        for(int i = 0; i < count; i++)
        {
            View childView = getChildAt(i);
            // Bounds are looked up by child view. A child with none stored is skipped and not laid
            // out.
            ChildBounds childBound = (ChildBounds)childBounds.get(childView);
            if(childBound != null)
            {
                childView.layout(childBound.left, childBound.top, childBound.right, childBound.bottom);
            } else
            {
                Log.i("MyLayout", "error");
            }
        }
    }

    @Override
    protected android.widget.LinearLayout.LayoutParams generateDefaultLayoutParams() {
        return new LinearLayout.LayoutParams(1, 1);
    }

}
