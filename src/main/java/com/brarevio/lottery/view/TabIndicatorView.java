/*
 * Draws a tab strip's selection bar and a 1dp bottom underline beneath its child tab views.
 * setScrollPosition stores the selected index and the fraction scrolled toward the next tab, and
 * onDraw slides and color-blends the bar between those two children. The bar color comes from a
 * custom TabColorizer when one is set, otherwise from a default colorizer that cycles through a
 * color array.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import com.brarevio.lotteryman.R;

/**
 * Tab strip that draws the selected tab indicator and a thin underline along the bottom.
 */
class TabIndicatorView extends LinearLayout {
    private final int indicatorHeight;
    private final Paint indicatorPaint;
    private final int underlineHeight;
    private final Paint underlinePaint;
    
    private int selectedPosition;
    private float positionOffset;
    /**
     * Static, so it is shared by all instances and holds the value set by the most recently
     * constructed one.
     */
    private static int dividerPadding;
    private final int underlineColor;
    private final IndicatorColors defaultColorizer;
    private SlidingTabLayout.TabColorizer colorizer;
    
    /**
     * Positions past the array wrap around, e.g. with 2 colors position 3 uses colors[1]. At least
     * one color must be set, since modulo by a zero length throws.
     */
    private static class IndicatorColors implements  SlidingTabLayout.TabColorizer {
        private int[] colors;

        @Override
        public final int getIndicatorColor(int position) {
            return colors[position % colors.length];
        }

        void setColors(int... colors) {
            this.colors = colors;
        }
    }

    TabIndicatorView(Context context) {
        this(context, null);
    }

    void setCustomTabColorizer( SlidingTabLayout.TabColorizer customTabColorizer) {
        colorizer = customTabColorizer;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final int height = getHeight();
        final int childCount = getChildCount();
        
        final  SlidingTabLayout.TabColorizer tabColorizer = colorizer != null ? colorizer :
                defaultColorizer;

        if (childCount > 0) {
            // selectedPosition must be a valid child index, or getChildAt returns null.
            View selectedTitle = getChildAt(selectedPosition);
            int left = selectedTitle.getLeft();
            int right = selectedTitle.getRight();
            int color = tabColorizer.getIndicatorColor(selectedPosition);

            if (positionOffset > 0f && selectedPosition < (getChildCount() - 1)) {
                int nextColor = tabColorizer.getIndicatorColor(selectedPosition + 1);
                if (color != nextColor) {
                    // nextColor is passed first, so it gets the weight positionOffset.
                    color = blendColors(nextColor, color, positionOffset);
                }

                // Draw the selection partway between the tabs
                View nextTitle = getChildAt(selectedPosition + 1);
                // Linear interpolation: offset 0.25 with current left 0 and next left 100 gives
                // left 25.
                left = (int) (positionOffset * nextTitle.getLeft() +
                        (1.0f - positionOffset) * left);
                right = (int) (positionOffset * nextTitle.getRight() +
                        (1.0f - positionOffset) * right);
            }

            indicatorPaint.setColor(color);

            // The bar is inset by dividerPadding on both sides and fills the bottom
            // indicatorHeight pixels.
            canvas.drawRect(left+dividerPadding, height - indicatorHeight,
                    right-dividerPadding, height, indicatorPaint);
            
        }


        // Thin underline along the entire bottom edge
        canvas.drawRect(0, height - underlineHeight, getWidth(), height, underlinePaint);
    }

    TabIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // LinearLayout skips onDraw by default; this enables it so the bar and underline get
        // drawn.
        setWillNotDraw(false);

        final float density = getResources().getDisplayMetrics().density;

        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.colorForeground,
                outValue, true);
        final int themeForegroundColor = outValue.data;

        underlineColor = Color.parseColor("#F5F5F5");
        
        defaultColorizer = new IndicatorColors();
        defaultColorizer.setColors(context.getResources().getColor(R.color.second_theme_color));

        // Density-scaled and truncated: at density 2 the underline is 2 px and the bar 6 px; at
        // density 0.75 the underline becomes 0 px.
        underlineHeight = (int) (1 * density);
        
        underlinePaint = new Paint();
        underlinePaint.setColor(underlineColor);
        
        indicatorHeight = (int) (3 * density);
        
        indicatorPaint = new Paint();
        
        dividerPadding = context.getResources().getDimensionPixelSize( R.dimen.indicatorPadding);

    }

    void setSelectedIndicatorColors(int... colors) {
        // Make sure that the custom colorizer is removed
        colorizer = null;

        defaultColorizer.setColors(colors);
        invalidate();
    }

    /**
     * positionOffset is used as the 0 to 1 fraction toward position + 1; each call redraws.
     */
    void setScrollPosition(int position, float positionOffset) {
        this.selectedPosition = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Blend {@code color1} and {@code color2} using the given ratio.
     *
     * @param ratio of which to blend. 1.0 will return {@code color1}, 0.5 will give an even blend,
     *              0.0 will return {@code color2}.
     */
    private static int blendColors(int color1, int color2, float ratio) {
        // Channel-wise weighted average truncated to int; alpha is dropped, so the result is
        // opaque. Example: ratio 0.25 between red 200 and red 0 gives red 50.
        final float inverseRatio = 1f - ratio;
        float r = (Color.red(color1) * ratio) + (Color.red(color2) * inverseRatio);
        float g = (Color.green(color1) * ratio) + (Color.green(color2) * inverseRatio);
        float b = (Color.blue(color1) * ratio) + (Color.blue(color2) * inverseRatio);
        return Color.rgb((int) r, (int) g, (int) b);
    }
}
