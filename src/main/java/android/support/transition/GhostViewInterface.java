package android.support.transition;

import android.view.View;

/**
 * Overlay that views can be added to and removed from.
 */
interface GhostViewInterface extends f0 {
    /**
     * GhostViewImpl passes both calls straight to its field a.
     */
    void addView(View view);

    void removeView(View view);
}
