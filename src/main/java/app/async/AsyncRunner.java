/*
 * Runs a pre-step, a background computation and a result callback in that order through one
 * AsyncTask. The pre-step and background step each catch and log their own exceptions, so a
 * failure in either never stops the next phase. A failed background step still reaches the
 * handler, with null.
 */
package app.async;

import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;

public class AsyncRunner {
    /**
     * Builds and starts the task at once, with no way to cancel it; result must be non-null, since
     * onPostExecute calls it unguarded.
     */
    public static <T> void execute(final AsyncPreTask<T> pre, final AsyncBackgroundTask<T> call, final AsyncResultHandler<T> result) {
        AsyncTask<Void, Void, T> task = new AsyncTask<Void, Void, T>() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                try {
                    // A throwing or null pre-task is only logged, and the background work still
                    // runs.
                    pre.run();
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }
            }

            @Override
            protected T doInBackground(Void... params) {
                try {
                    return call.call();
                } catch (Exception e) {
                    Log.e("error", e.toString());
                }

                // Reached only after an exception, so handlers must accept null.
                return null;
            }

            @Override
            protected void onPostExecute(T ret) {
                // Runs on the main thread, and exceptions here are not caught.
                result.onResult(ret);
            }
        };

        // 根据系统版本，判断是否调用支持多线程的方法
        if (Build.VERSION.SDK_INT >= 11) {
            // From API 11, plain execute runs tasks one at a time, so this pool lets several tasks
            // run in parallel.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }else{
            // Below API 11, execute already runs on a pool, and executeOnExecutor does not exist.
            task.execute((Void[])null);
        }
    }
}
