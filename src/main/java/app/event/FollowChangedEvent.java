package app.event;

/**
 * A follow was toggled; the expert lists reload.
 */
public final class FollowChangedEvent {
}
