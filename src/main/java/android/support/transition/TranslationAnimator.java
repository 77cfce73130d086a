/*
 * Builds translation animations that can be interrupted and picked up again.
 * createPositionAnimator jumps the view to its start translation and animates it toward the end. A
 * PositionListener on the animator stores the on-screen position in a tag on the values' view when
 * the animation is canceled, and the next call for that view starts from there. On end or pause
 * the view gets the translation it had before the call, and resume puts back the paused one.
 */
package android.support.transition;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.TimeInterpolator;
import android.view.View;

/**
 * Creates translation animators whose position is kept when they are canceled.
 */
class TranslationAnimator {

    /**
     * Tracks one translation animation. The tag R.id.transition_position on positionHolder carries
     * an x and y pair between animations; this listener takes it at construction and writes it
     * back on cancel.
     */
    private static class PositionListener extends AnimatorListenerAdapter {
        private final View view, positionHolder;
        private float pausedTranslationX, pausedTranslationY, finalTranslationX, finalTranslationY;
        private final int endOffsetX, endOffsetY;
        private int[] savedPosition;

        PositionListener(View view, View positionHolder, int startX, int startY, float finalX,
                float finalY) {
            this.view = view;
            this.positionHolder = positionHolder;
            // endOffset converts a translation into a position: position = endOffset +
            // translation. Example: startX 110 with a current translation of 10 gives endOffsetX
            // 100, so a translation of 25 at cancel is saved as x = 125.
            endOffsetX = startX - Math.round(view.getTranslationX());
            endOffsetY = startY - Math.round(view.getTranslationY());
            finalTranslationX = finalX;
            finalTranslationY = finalY;
            // An existing saved pair is taken over and the tag cleared, so that array is reused on
            // the next cancel and an old value is not picked up again.
            savedPosition = (int[]) this.positionHolder.getTag(R.id.transition_position);
            if (savedPosition != null) {
                this.positionHolder.setTag(R.id.transition_position, null);
            }
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            if (savedPosition == null) {
                savedPosition = new int[2];
            }
            savedPosition[0] = Math.round(endOffsetX + view.getTranslationX());
            savedPosition[1] = Math.round(endOffsetY + view.getTranslationY());
            positionHolder.setTag(R.id.transition_position, savedPosition);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            // Leaves the view at the translation it had before the animator moved it to its start.
            view.setTranslationX(finalTranslationX);
            view.setTranslationY(finalTranslationY);
        }

        @Override
        public void onAnimationPause(Animator animator) {
            // While paused the view shows the terminal translation; the mid-animation values are
            // kept for onAnimationResume.
            pausedTranslationX = view.getTranslationX();
            pausedTranslationY = view.getTranslationY();
            view.setTranslationX(finalTranslationX);
            view.setTranslationY(finalTranslationY);
        }

        @Override
        public void onAnimationResume(Animator animator) {
            view.setTranslationX(pausedTranslationX);
            view.setTranslationY(pausedTranslationY);
        }
    }

    /**
     * Creates an animator that moves the view's translation from (startX, startY) to
     * (endX, endY). A position saved on the values' view by a canceled animation replaces
     * the given start. Returns null when there is nothing to animate.
     */
    static Animator createPositionAnimator(View view, TransitionValues values, int viewPosX, int viewPosY,
            float startX, float startY, float endX, float endY, TimeInterpolator interpolator) {
        // The translation before this call; the listener restores it on end or pause.
        float terminalX = view.getTranslationX();
        float terminalY = view.getTranslationY();
        int[] savedPosition = (int[]) values.view.getTag(R.id.transition_position);
        if (savedPosition != null) {
            // Converts the saved position into a translation relative to viewPosX and viewPosY.
            // Example: saved x 130, viewPosX 100 and terminalX 0 give startX 30.
            startX = savedPosition[0] - viewPosX + terminalX;
            startY = savedPosition[1] - viewPosY + terminalY;
        }
        int startToCurrentX = Math.round(startX - terminalX);
        int startToCurrentY = Math.round(startY - terminalY);
        view.setTranslationX(startX);
        view.setTranslationY(startY);
        // The view has already been moved to the start translation, even when null is returned.
        if (startX == endX && startY == endY) {
            return null;
        }

        ObjectAnimator anim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, startX,
                        endX),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, startY,
                        endY));
        PositionListener listener = new PositionListener(view, values.view, viewPosX + startToCurrentX,
                viewPosY + startToCurrentY, terminalX, terminalY);
        anim.addListener(listener);
        // Pause and resume callbacks are registered separately, through AnimatorUtils.
        AnimatorUtils.addPauseListener(anim, listener);
        anim.setInterpolator(interpolator);
        return anim;
    }

}
