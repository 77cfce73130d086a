// Stand-in for Logger 1.x (com.orhanobut.logger, not served by any registry): formats the message and writes it to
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

    public static void d(String message, Object... args) {
        if (settings.getLogLevel() != LogLevel.NONE) {
            Log.d(TAG, format(message, args));
        }
    }

    public static void e(String message, Object... args) {
        e(null, message, args);
    }

    public static void e(Throwable throwable, String message, Object... args) {
        if (settings.getLogLevel() != LogLevel.NONE) {
            Log.e(TAG, format(message, args), throwable);
        }
    }

    private static String format(String message, Object... args) {
        return args == null || args.length == 0 ? message : String.format(message, args);
    }
}
