package app.event;

/**
 * Login state changed: login, logout, member info or mission flag.
 */
public final class LoginStateEvent {
}
