package app.core.base.event;

/**
 * Views registered on EventBus for a list unregister themselves.
 */
public final class UnregisterEvent {
}
