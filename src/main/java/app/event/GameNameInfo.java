/*
 * Immutable holder of one game name string, fixed when constructed.
 */
package app.event;

public final class GameNameInfo {
    private final String gameName;

    public GameNameInfo(String gameName) {
        this.gameName = gameName;
    }

    public final String getGameName() {
        return this.gameName;
    }
}
