package app.event;

/**
 * A hall notice marker.
 */
public final class HallNoticeEvent {
}
