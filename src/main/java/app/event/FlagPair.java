/*
 * Immutable holder of loaded and hasMore flags. Only the last two constructor arguments are kept,
 * so getLoaded and getHasMore return them.
 */
package app.event;

public final class FlagPair {
    private final boolean loaded;
    private final boolean hasMore;

    public FlagPair(boolean expanded, boolean loaded, boolean hasMore) {
        this.loaded = loaded;
        this.hasMore = hasMore;
    }

    public final boolean getLoaded() {
        return this.loaded;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }
}
