/*
 * Final class with no fields or methods; its constructor takes a boolean.
 */
package app.event;

public final class FlagHolder {
    public FlagHolder(boolean loaded) {
    }
}
