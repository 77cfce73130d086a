/*
 * Supplies the value that AsyncRunner computes off the main thread and hands to the result
 * handler.
 */
package app.async;

public interface AsyncBackgroundTask<T> {
    T call();
}
