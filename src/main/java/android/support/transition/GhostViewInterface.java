package android.support.transition;

import android.view.View;

/**
 * Overlay that views can be added to and removed from.
 */
interface GhostViewInterface extends ViewOverlayImpl {
    /**
     * GhostViewImpl passes both calls straight to its field mOverlayViewGroup.
     */
    void addView(View view);

    void removeView(View view);
}
