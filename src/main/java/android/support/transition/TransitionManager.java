/*
 * Runs a delayed transition on a view hierarchy: the start state is captured now, and the end
 * state is captured on the next pre-draw, after the caller has changed the views.
 * beginDelayedTransition marks the root as pending, pauses transitions already running there,
 * captures start values into a clone and installs one listener. On pre-draw that listener records
 * the clone as running, captures end values, resumes the earlier transitions and plays the clone.
 * A per-thread, weakly held map from root to running transitions and a static pending list are
 * shared by these steps. If the root is detached before that pre-draw, the pending entry is
 * dropped and the transitions are resumed instead.
 */
package android.support.transition;

import android.support.v4.util.ArrayMap;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class TransitionManager {

    /**
     * Fallback used when beginDelayedTransition receives null; only clones of it capture values
     * here.
     */
    private static Transition sDefaultTransition = new AutoTransition();
    /**
     * Each thread gets its own map from root to running transitions, held through a WeakReference
     * so it can be collected; getRunningTransitions recreates it on demand.
     */
    private static ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>
            sRunningTransitions =
            new ThreadLocal<WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>>();
    /**
     * Roots whose transition has begun but not yet started. A root appears at most once because of
     * the contains check, so a second begin on the same root before its next pre-draw is ignored,
     * along with that call's transition.
     */
    static ArrayList<ViewGroup> sPendingTransitions = new ArrayList<ViewGroup>();

    public static void beginDelayedTransition(final ViewGroup sceneRoot, Transition transition) {
        // Requests for roots that have not been laid out yet are dropped: nothing is captured and
        // no listener is installed.
        if (!sPendingTransitions.contains(sceneRoot) && ViewCompat.isLaidOut(sceneRoot)) {
            sPendingTransitions.add(sceneRoot);
            if (transition == null) {
                transition = sDefaultTransition;
            }
            // Values are captured into a clone, so the caller's transition, or the shared default,
            // stays free of per-root state.
            final Transition transitionClone = transition.clone();
            // Must run before the caller changes the views, since it records the start state.
            runTransitions(sceneRoot, transitionClone);
            // After an ad hoc change the root no longer shows a named Scene, so its current scene
            // is cleared.
            Scene.setCurrentScene(sceneRoot, null);
            installAttachListeners(sceneRoot, transitionClone);
        }
    }

    private static void installAttachListeners(final ViewGroup sceneRoot,
            Transition transition) {
        // Both registrations go to the same object, which removes both whichever callback fires
        // first.
        if (transition != null && sceneRoot != null) {
            AttachPreDrawListener listener = new AttachPreDrawListener(transition, sceneRoot);
            sceneRoot.addOnAttachStateChangeListener(listener);
            sceneRoot.getViewTreeObserver().addOnPreDrawListener(listener);
        }
    }

    @SuppressWarnings("unchecked")
    private static void runTransitions(final ViewGroup sceneRoot, Transition transition) {
        // If the map was just created, or this root has no entry, the lookup gives null and
        // nothing is paused.
        ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
        if (runningTransitions != null && runningTransitions.size() > 0) {
            // Every transition already running on this root gets pause(sceneRoot) before the new
            // transition is touched.
            for (Transition runningTransition : runningTransitions) {
                runningTransition.pause(sceneRoot);
            }
        }
        if (transition != null) {
            // true selects start-value capture; onPreDraw later passes false for the end values.
            transition.captureValues(sceneRoot, true);
        }

        // Runs the exit of the scene recorded for this root before beginDelayedTransition clears
        // that record.
        Scene previousScene = Scene.getCurrentScene(sceneRoot);
        if (previousScene != null) {
            previousScene.exit();
        }
    }

    /**
     * Returns a map of all currently running transitions.
     */
    static ArrayMap<ViewGroup, ArrayList<Transition>> getRunningTransitions() {
        // Reuses this thread's map while the weak reference still holds it; otherwise a fresh
        // empty map is made and stored, so the result is never null.
        WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>> runningTransitions =
                sRunningTransitions.get();
        if (runningTransitions != null) {
            ArrayMap<ViewGroup, ArrayList<Transition>> transitions = runningTransitions.get();
            if (transitions != null) {
                return transitions;
            }
        }
        ArrayMap<ViewGroup, ArrayList<Transition>> transitions =
                new ArrayMap<ViewGroup, ArrayList<Transition>>();
        runningTransitions =
                new WeakReference<ArrayMap<ViewGroup, ArrayList<Transition>>>(transitions);
        sRunningTransitions.set(runningTransitions);
        return transitions;
    }

    /**
     * One object serves as both the pre-draw and the attach-state listener for a single pending
     * transition on a single root.
     */
    private static class AttachPreDrawListener implements ViewTreeObserver.OnPreDrawListener,
            View.OnAttachStateChangeListener {

        Transition transition;
        ViewGroup sceneRoot;

        AttachPreDrawListener(Transition transition, ViewGroup sceneRoot) {
            this.transition = transition;
            this.sceneRoot = sceneRoot;
        }

        /**
         * Unregisters from both sources, so the transition is either started or abandoned, once.
         */
        private void removeListeners() {
            sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
            sceneRoot.removeOnAttachStateChangeListener(this);
        }

        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The root left the window before drawing, so the transition is abandoned rather than
            // played.
            removeListeners();
            // Removing the root lets a later beginDelayedTransition on it go ahead.
            sPendingTransitions.remove(sceneRoot);
            final ArrayList<Transition> runningTransitions = getRunningTransitions().get(sceneRoot);
            if (runningTransitions != null && runningTransitions.size() > 0) {
                for (Transition runningTransition : runningTransitions) {
                    // Undoes the pause that runTransitions applied to this root's transitions.
                    runningTransition.resume(sceneRoot);
                }
            }
            // Discards the start values captured with true, since no end values will follow.
            transition.clearValues(true);
        }

        @Override
        public boolean onPreDraw() {
            // Removing the listeners first means this body runs for at most one frame.
            removeListeners();

            // Don't start the transition if it's no longer pending
            if (!sPendingTransitions.remove(sceneRoot)) {
                return true;
            }
            // Add to running list, handle end to remove it
            final ArrayMap<ViewGroup, ArrayList<Transition>> runningTransitions =
                    getRunningTransitions();
            // previousRunningTransitions is copied before this transition is added, so the resume
            // loop below touches only the older transitions.
            ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
            ArrayList<Transition> previousRunningTransitions = null;
            if (currentTransitions == null) {
                currentTransitions = new ArrayList<Transition>();
                // First transition on this root: a new list is stored in the map.
                runningTransitions.put(sceneRoot, currentTransitions);
            } else if (currentTransitions.size() > 0) {
                previousRunningTransitions = new ArrayList<Transition>(currentTransitions);
            }
            currentTransitions.add(transition);
            // When the transition ends it removes itself from its root's list in the same map
            // instance captured here.
            transition.addListener(new TransitionListenerAdapter() {
                @Override
                public void onTransitionEnd(Transition transition) {
                    ArrayList<Transition> currentTransitions = runningTransitions.get(sceneRoot);
                    currentTransitions.remove(transition);
                }
            });
            // false captures end values, taken after the caller's changes and before this frame
            // draws.
            transition.captureValues(sceneRoot, false);
            // The older transitions resume only after the end values are read, so those values are
            // taken while they are still paused.
            if (previousRunningTransitions != null) {
                for (Transition runningTransition : previousRunningTransitions) {
                    runningTransition.resume(sceneRoot);
                }
            }
            transition.playTransition(sceneRoot);

            return true;
        }
    }

}
