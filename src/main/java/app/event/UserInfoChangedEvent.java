package app.event;

/**
 * The user center loaded the member info.
 */
public final class UserInfoChangedEvent {
}
