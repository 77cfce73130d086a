/*
 * Empty final class with no fields or methods; only its type identifies it.
 */
package app.event;

public final class UnusedMarkerQ {
}
