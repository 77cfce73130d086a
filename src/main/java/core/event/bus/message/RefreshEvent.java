package core.event.bus.message;

/**
 * A guesser purchase finished; the guesser screens reload.
 */
public final class RefreshEvent {
}
