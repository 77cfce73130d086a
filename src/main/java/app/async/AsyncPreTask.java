/*
 * Work that AsyncRunner runs before starting the background step; any exception it throws is
 * logged.
 */
package app.async;

public interface AsyncPreTask<T> {
    void run();
}
