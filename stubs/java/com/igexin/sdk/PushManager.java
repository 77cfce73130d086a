// Stand-in for the Getui push SDK's PushManager (com.igexin.sdk, not served by any registry). No push server is reached:
// initialize gives this install a client id of its own, kept in its preferences, and tags are only logged.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private static final String PREFS = "getui_standin";

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context, Class<?> userServiceClass) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getString("clientid", null) == null) {
            prefs.edit().putString("clientid", UUID.randomUUID().toString().replace("-", "")).apply();
        }
    }

    /** The client id, or null before initialize. */
    public String getClientid(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("clientid", null);
    }

    public void setTag(Context context, Tag[] tags, String sn) {
        StringBuilder names = new StringBuilder();
        for (Tag tag : tags) {
            names.append(tag.getName()).append(' ');
        }
        Log.d("PushManager", "setTag " + sn + ": " + names);
    }
}
