package app.event;

/**
 * A hall sync marker.
 */
public final class HallSyncEvent {
}
