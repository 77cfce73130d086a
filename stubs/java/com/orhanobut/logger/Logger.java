// Stand-in for Logger 1.x (com.orhanobut.logger, not served by any registry): writes the message to
// android.util.Log, unless the level set through init() is NONE.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private static final String TAG = "PRETTYLOGGER";
    private static final Settings settings = new Settings();

    private Logger() {
    }

    public static Settings init() {
        return settings;
    }

    public static void d(String message) {
        if (settings.getLogLevel() != LogLevel.NONE) {
            Log.d(TAG, message);
        }
    }

    public static void e(String message) {
        e(null, message);
    }

    public static void e(Throwable throwable, String message) {
        if (settings.getLogLevel() != LogLevel.NONE) {
            Log.e(TAG, message, throwable);
        }
    }
}
