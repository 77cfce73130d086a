// Stand-in for Umeng analytics' MobclickAgent (com.umeng.analytics, not served by any registry): no analytics server is
// reached; events are only logged.
package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

public class MobclickAgent {

    public static void onEvent(Context context, String eventId) {
        Log.d("MobclickAgent", "event " + eventId);
    }

    /** Called before the app kills its process; there is nothing unsent to save. */
    public static void onKillProcess(Context context) {
    }
}
