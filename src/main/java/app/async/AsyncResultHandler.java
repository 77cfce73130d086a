/*
 * Gets the background result on the main thread, or null if the background step threw.
 */
package app.async;

public interface AsyncResultHandler<T> {
    void onResult(T result);
}
