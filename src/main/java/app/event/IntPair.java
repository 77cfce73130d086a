/*
 * Immutable pair of ints, set once and read through getFirst and getSecond.
 */
package app.event;

public final class IntPair {
    private final int first;
    private final int second;

    public IntPair(int first, int second) {
        this.first = first;
        this.second = second;
    }

    public final int getSecond() {
        return this.second;
    }

    public final int getFirst() {
        return this.first;
    }
}
