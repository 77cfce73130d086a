package app.event;

/**
 * The hall and home pages reload (tab switch, hall-view and logout broadcasts).
 */
public final class HomeRefreshEvent {
}
