package app.event;

/**
 * Carries one tab string, stored as given with no null check.
 */
public final class TabInfo {
    private final String tab;

    public TabInfo(String tab) {
        this.tab = tab;
    }

    public final String getTab() {
        return this.tab;
    }
}
