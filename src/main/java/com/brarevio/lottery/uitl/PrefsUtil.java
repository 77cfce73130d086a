/*
 * Thin wrappers over one SharedPreferences file, named by prefsName and opened in private mode.
 * Writes use commit, so they block until the data is written and return whether the write
 * succeeded. Reads return the given default when the key is absent.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsUtil {

     // replace with your name-space
    public static String prefsName = "TrineaAndroidCommon";

    private static SharedPreferences getPrefs(Context context) {
        return context.getSharedPreferences(prefsName,
                Context.MODE_PRIVATE);
    }

    public static boolean putString(Context context, String key, String value) {
        SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        prefsEditor.putString(key, value);
        return prefsEditor.commit();
    }

    public static String getString2(Context context, String key, String defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getString(key, defValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        prefsEditor.putInt(key, value);
        return prefsEditor.commit();
    }

    public static boolean putBoolean(Context context, String key, boolean value){
        SharedPreferences.Editor prefsEditor = getPrefs(context).edit();
        prefsEditor.putBoolean(key, value);
        return prefsEditor.commit();
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue) {
        SharedPreferences prefs = getPrefs(context);
        return prefs.getBoolean(key, defValue);
    }

}
