package core.app.common.event;

/**
 * The profile was edited; the user center reloads the member info.
 */
public final class MemberInfoEvent {
}
