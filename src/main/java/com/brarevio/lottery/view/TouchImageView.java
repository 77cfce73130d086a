/*
 * Draws the drawable through a matrix built from three parts: baseMatrix fits and centres the
 * image, zoomMatrix holds the user's pinch zoom and pan, and drawMatrix is their product handed to
 * the view. fit rebuilds baseMatrix and resets the zoom whenever the size or the drawable changes.
 * The gesture callbacks update zoomMatrix and call apply, which corrects the position and draws.
 * zoom mirrors the total scale in zoomMatrix so that onScale can clamp it between 1 and MAX_SCALE.
 */
package com.brarevio.lottery.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

/**
 * An image shown fitted to the view that pinching zooms (1x to 4x) and dragging pans; a single tap
 * is a click.
 */
public class TouchImageView extends AppCompatImageView {

    private static final float MAX_SCALE = 4f;
    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float zoom = 1f;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamps each step so zoom stays within 1 to 4: at zoom 3 a factor of 2 becomes 4
                // / 3, reaching exactly 4, and at zoom 1 a factor of 0.5 becomes 1.
                float factor = Math.max(1f / zoom, Math.min(detector.getScaleFactor(), MAX_SCALE / zoom));
                zoom *= factor;
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (zoom > 1f) {
                    // Scroll distances are the old position minus the new one, so negating them
                    // moves the image with the finger. At zoom 1, dragging is ignored.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    apply();
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                return performClick();
            }
        });
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The first size change is where fit can succeed, since it needs a non-zero width.
        fit();
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        fit();
    }

    /** Centers the image at the largest size that fits, unzoomed. */
    private void fit() {
        Drawable drawable = getDrawable();
        if (drawable == null || getWidth() == 0 || drawable.getIntrinsicWidth() <= 0) return;
        baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
                new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        zoomMatrix.reset();
        zoom = 1f;
        apply();
    }

    /** Keeps the zoomed image over the view (centered where it is smaller) and draws it. */
    private void apply() {
        Drawable drawable = getDrawable();
        if (drawable == null) return;
        drawMatrix.set(baseMatrix);
        drawMatrix.postConcat(zoomMatrix);
        RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawMatrix.mapRect(rect);
        // When the image is narrower than the view it is centred; when wider, any gap at an edge
        // is closed. For example, view width 1000 and rect 50..1550 give dx = -50, which pulls the
        // left edge to 0.
        float dx = rect.width() <= getWidth() ? (getWidth() - rect.width()) / 2 - rect.left
                : Math.min(0, -rect.left) + Math.max(0, getWidth() - rect.right);
        float dy = rect.height() <= getHeight() ? (getHeight() - rect.height()) / 2 - rect.top
                : Math.min(0, -rect.top) + Math.max(0, getHeight() - rect.bottom);
        // The correction is added to zoomMatrix as well, so the next gesture starts from the
        // corrected position.
        zoomMatrix.postTranslate(dx, dy);
        drawMatrix.postTranslate(dx, dy);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        // Returning true keeps the whole gesture stream coming to both detectors.
        return true;
    }
}
