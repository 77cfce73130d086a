/*
 * Ghost overlay built on ViewOverlayApi14. getGhostView asks ViewOverlayApi14.createFrom for the
 * overlay of a ViewGroup and casts it, so any other overlay type there throws ClassCastException.
 */
package android.support.transition;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

class GhostViewImpl extends ViewOverlayApi14 implements GhostViewInterface {

    GhostViewImpl(Context context, ViewGroup viewGroup, View view) {
        super(context, viewGroup, view);
    }

    static GhostViewImpl getGhostView(ViewGroup viewGroup) {
        return (GhostViewImpl) ViewOverlayApi14.createFrom(viewGroup);
    }

    @Override
    public void addView(final View view) {
        mOverlayViewGroup.add(view);
    }

    @Override
    public void removeView(final View view) {
        mOverlayViewGroup.remove(view);
    }

}
