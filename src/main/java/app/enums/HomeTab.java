/*
 * Ordered home tabs; the six constants pass indexes 0 through 5, matching their ordinals.
 */
package app.enums;

public enum HomeTab {
    HALL(0),
    EXPERT(1),
    MATCH(2),
    USER_CENTER(3),
    WORLD_CUP(4),
    NEWS(5);

    HomeTab(int index) {
    }
}
