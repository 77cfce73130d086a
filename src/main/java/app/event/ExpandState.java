/*
 * Immutable holder of one expanded flag, fixed when constructed.
 */
package app.event;

public final class ExpandState {
    private final boolean expanded;

    public ExpandState(boolean expanded) {
        this.expanded = expanded;
    }

    public final boolean getExpanded() {
        return this.expanded;
    }
}
