/*
 * Measures itself as wide as the width spec gives and as tall as the drawable's aspect ratio
 * needs, so the FIT_XY stretch does not distort the image.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

/**
 * Fills its width and takes the height that keeps the image's aspect ratio.
 */
public class FitImageView extends AppCompatImageView {

    public FitImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_XY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null || drawable.getIntrinsicWidth() <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Integer math truncates: a 400x300 drawable at width 1080 gives 1080 * 300 / 400 = 810.
        // The height spec is ignored.
        int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
        setMeasuredDimension(width, height);
    }
}
