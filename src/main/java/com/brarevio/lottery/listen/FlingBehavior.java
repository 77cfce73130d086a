/*
 * Adjusts how an AppBarLayout reacts to flings. onNestedPreScroll records whether the latest
 * pre-scroll had positive dy. onNestedFling flips the fling velocity's sign when it disagrees with
 * that direction, then delegates to the standard behaviour. For a RecyclerView target with
 * negative velocity, the fling is reported as consumed once the first laid-out child is past
 * adapter position 3.
 */
package com.brarevio.lottery.listen;

import android.content.Context;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

public final class FlingBehavior extends AppBarLayout.Behavior
{
    /**
     * Written on every pre-scroll and read by the next fling.
     */
    private boolean isScrollingUp;

    public FlingBehavior()
    {
    }

    public FlingBehavior(Context context, AttributeSet attributeSet)
    {
        super(context, attributeSet);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, AppBarLayout child, View target, float velocityX, float velocityY, boolean consumed) {
        // Flip the fling direction when it disagrees with the last scroll direction
        if (velocityY > 0 && !isScrollingUp || velocityY < 0 && isScrollingUp) {
            velocityY = velocityY * -1;
        }
        if (target instanceof RecyclerView && velocityY < 0) {
            final RecyclerView recyclerView = (RecyclerView) target;
            final View firstChild = recyclerView.getChildAt(0);
            final int childAdapterPosition = recyclerView.getChildAdapterPosition(firstChild);
            // Example: a first child at adapter position 5 gives true; positions 0 to 3 give
            // false, replacing whatever value was passed in.
            consumed = childAdapterPosition > 3;
        }
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public void onNestedPreScroll(final CoordinatorLayout coordinatorLayout, final AppBarLayout child, final View target, final int dx, final int dy, final int[] consumed) {
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed);
        // Set after the superclass handles the pre-scroll; a dy of 0 counts as not scrolling up.
        isScrollingUp = dy > 0;
    }
}
