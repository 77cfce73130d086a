// Stand-in for Banner 1.x's WeakHandler (com.youth.banner, not served by any registry): runs runnables on the main thread,
// now or after a delay, and takes them back.
package com.youth.banner;

import android.os.Handler;
import android.os.Looper;

public class WeakHandler {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public boolean post(Runnable r) {
        return handler.post(r);
    }

    public boolean postDelayed(Runnable r, long delayMillis) {
        return handler.postDelayed(r, delayMillis);
    }

    public void removeCallbacks(Runnable r) {
        handler.removeCallbacks(r);
    }
}
