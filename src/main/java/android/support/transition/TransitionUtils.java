/*
 * Transition helpers: combining two animators, interpolating matrices entry by entry, and turning
 * a view into a positioned ImageView snapshot. createViewSnapshot builds a matrix that maps the
 * view into sceneRoot coordinates, maps the view's bounds through it, and passes both to
 * drawViewToBitmap. That method renders the view into a bitmap capped at MAX_IMAGE_SIZE pixels.
 * The ImageView is then measured and laid out at the mapped bounds, rounded to whole pixels.
 */
package android.support.transition;

import android.animation.AnimatorSet;
import android.animation.TypeEvaluator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Picture;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class TransitionUtils {

    /**
     * Cap on width times height for snapshot bitmaps; larger snapshots are scaled down uniformly.
     */
    private static final int MAX_IMAGE_SIZE = 1024 * 1024;

    /**
     * API-level flags read once at class load; they choose which view and bitmap calls
     * drawViewToBitmap may use.
     */
    private static final boolean HAS_KITKAT_PLUS = Build.VERSION.SDK_INT >= 19;
    private static final boolean HAS_JELLY_BEAN_MR2_PLUS = Build.VERSION.SDK_INT >= 18;
    private static final boolean HAS_PIE_PLUS = Build.VERSION.SDK_INT >= 28;

    static android.animation.Animator mergeAnimators(android.animation.Animator anim1,
            android.animation.Animator anim2) {
        // With one null argument the other is returned as is, and two nulls give null; only two
        // non-null animators are wrapped in an AnimatorSet that plays them together.
        if (anim1 == null) {
            return anim2;
        } else if (anim2 == null) {
            return anim1;
        } else {
            AnimatorSet set = new AnimatorSet();
            set.playTogether(anim1, anim2);
            return set;
        }
    }

    /**
     * Linear interpolation of all nine matrix entries. The returned Matrix is the evaluator's own
     * mTempMatrix, overwritten on every call, so a caller that keeps a result must copy it.
     */
    static class MatrixEvaluator implements TypeEvaluator<Matrix> {

        final float[] mTempStartValues = new float[9];
        final float[] mTempEndValues = new float[9];
        final Matrix mTempMatrix = new Matrix();

        @Override
        public Matrix evaluate(float fraction, Matrix startValue, Matrix endValue) {
            startValue.getValues(mTempStartValues);
            endValue.getValues(mTempEndValues);
            // Example: entry 2.0 at the start and 6.0 at the end with fraction 0.25 gives 2.0 +
            // 0.25 * 4.0 = 3.0. The end array is overwritten in place with the results.
            for (int i = 0; i < 9; i++) {
                float diff = mTempEndValues[i] - mTempStartValues[i];
                mTempEndValues[i] = mTempStartValues[i] + (fraction * diff);
            }
            mTempMatrix.setValues(mTempEndValues);
            return mTempMatrix;
        }
    }

    private static Bitmap drawViewToBitmap(View view, Matrix matrix, RectF bounds,
            ViewGroup parent) {
        // Below API 19 isAttachedToWindow is unavailable, so viewDetached stays false and the
        // overlay handling is skipped.
        boolean viewDetached = HAS_KITKAT_PLUS && !view.isAttachedToWindow();
        boolean attachedToWindow = false;
        if (HAS_KITKAT_PLUS) {
            attachedToWindow = parent != null ? parent.isAttachedToWindow() : false;
        }
        ViewGroup parentView = null;
        int indexOfView = 0;
        // ViewGroup overlays exist from API 18. Adding the view to parent's overlay takes it out
        // of its old parent, so its index is kept for putting it back.
        if (HAS_JELLY_BEAN_MR2_PLUS && viewDetached) {
            if (!attachedToWindow) {
                // Tried to clone a dettached view into a new bitmap
                return null;
            } else {
                // Temporarily detach from parent
                parentView = (ViewGroup) view.getParent();
                indexOfView = parentView.indexOfChild(view);
                parent.getOverlay().add(view);
            }
        }
        // Despite their names, left and top hold the bitmap width and height.
        int left = Math.round(bounds.width());
        int top = Math.round(bounds.height());
        Bitmap bitmap = null;
        // Bounds of zero or negative size skip drawing, and the method returns null.
        if (left > 0 && top > 0) {
            // Example: 2000 by 1000 bounds are 2,000,000 pixels, so scale = 1048576 / 2000000 ≈
            // 0.524 and the bitmap becomes about 1049 by 524. Anything at or under the cap keeps
            // scale 1.
            float scale = Math.min(1f, ((float) MAX_IMAGE_SIZE) / (left * top));
            left = Math.round(left * scale);
            top = Math.round(top * scale);

            // The caller's matrix is changed: it is shifted so the top-left corner of the bounds
            // lands at the origin, then scaled to the reduced bitmap.
            matrix.postTranslate(-bounds.left, -bounds.top);
            matrix.postScale(scale, scale);
            // From API 28 the view is recorded into a Picture and the bitmap is made from that;
            // earlier levels draw straight into an ARGB_8888 bitmap.
            if (HAS_PIE_PLUS) {
                Picture picture = new Picture();
                Canvas picCanvas = picture.beginRecording(left, top);
                picCanvas.concat(matrix);
                view.draw(picCanvas);
                picture.endRecording();
                bitmap = Bitmap.createBitmap(picture);
            } else {
                bitmap = Bitmap.createBitmap(left, top, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                canvas.concat(matrix);
                view.draw(canvas);
            }

        }
        // Runs only when the overlay move above was made, and restores the view at its old index.
        if (HAS_JELLY_BEAN_MR2_PLUS && viewDetached) {
            // Put the view back and remove temporary overlay
            parent.getOverlay().remove(view);
            parentView.addView(view, indexOfView);
        }
        return bitmap;
    }

    /**
     * Creates an ImageView copy of the given view.
     * This draws this view (including children) into a Bitmap, which is set as a drawable in the
     * new ImageView. The new ImageView preserves measurement by forcing a measurement directly
     * (not a regular measurement pass).
     *
     * @param sceneRoot the root of the scene hierarchy
     * @param view the view to copy
     * @param viewParent the parent for {@code view}
     * @return a new mock ImageView containing the bitmap drawn from {@code view}
     */
    static View createViewSnapshot(ViewGroup sceneRoot, View view, View viewParent) {
        Matrix matrix = new Matrix();
        // Undoes viewParent's scroll first, then applies the view's transform to global space and
        // the inverse of sceneRoot's, giving a view-to-sceneRoot matrix.
        float scrollX = -viewParent.getScrollX();
        float scrollY = -viewParent.getScrollY();
        matrix.setTranslate(scrollX, scrollY);
        ViewUtils.transformMatrixToGlobal(view, matrix);
        ViewUtils.transformMatrixToLocal(sceneRoot, matrix);
        RectF bounds = new RectF(0, 0, view.getWidth(), view.getHeight());
        // bounds now holds the view's rectangle in sceneRoot coordinates; it sizes the bitmap and
        // places the ImageView.
        matrix.mapRect(bounds);
        int left = Math.round(bounds.left);
        int top = Math.round(bounds.top);
        int right = Math.round(bounds.right);
        int bottom = Math.round(bounds.bottom);

        ImageView image = new ImageView(view.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);

        Bitmap bitmap = drawViewToBitmap(view, matrix, bounds, sceneRoot);
        // With a null bitmap the ImageView is still returned, sized and placed but without an
        // image.
        if (bitmap != null) {
            image.setImageBitmap(bitmap);
        }
        // Width is right - left and height is bottom - top of the rounded bounds.
        image.measure(View.MeasureSpec.makeMeasureSpec(right - left, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(bottom - top, View.MeasureSpec.EXACTLY));
        image.layout(left, top, right, bottom);

        return image;
    }

}
