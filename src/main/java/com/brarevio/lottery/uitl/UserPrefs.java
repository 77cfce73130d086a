/*
 * Stores and loads the signed-in user's fields in the druser preferences file, with a fallback to
 * an older caibaba cache. loadUser returns six strings. When both the phone number and the user
 * name slot are blank, it returns the cache layout instead, whose slots mean different things.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.content.SharedPreferences;

public class UserPrefs {
    public static void saveUser(Context context, String mobileNum, String password, String sessionId, String userName,
                                String money, String integral) {
        SharedPreferences sp = context.getSharedPreferences("druser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("ph", mobileNum);
        editor.putString("psd", password);
        editor.putString("psd2", sessionId);
        editor.putString("psd3", userName);
        editor.putString("psd4", money);
        editor.putString("psd5", integral);
        // apply writes asynchronously, so a failed write is not reported back.
        editor.apply();
    }

    /**
     * 输出缓存用户
     */
    private static String[] loadCachedUser(Context context) {
        String mobileNum = readCacheValue(context, "cache_mobilenum");
        String psd = readCacheValue(context, "cache_passwordnew");
        String token = "";
        String uid = readCacheValue(context, "cache_uid");
        String userToken = readCacheValue(context, "cache_utk");
        String nickname = readCacheValue(context, "cache_nutk");

        // The slot order here is phone, password, an always-empty token, uid, user token and
        // nickname. This differs from the druser layout used by loadUser.
        return new String[]{mobileNum, psd, token, uid, userToken, nickname};
    }

    public static String[] loadUser(Context context) {
        SharedPreferences sp = context.getSharedPreferences("druser", Context.MODE_PRIVATE);
        String[] res = new String[6];
        res[0] = sp.getString("ph", "");
        res[1] = sp.getString("psd", "");
        res[2] = sp.getString("psd2", "");
        res[3] = sp.getString("psd3", "");
        res[4] = sp.getString("psd4", "");
        res[5] = sp.getString("psd5", "");

        // Falls back only when slots 0 and 3 are both blank. One of them being set is enough to
        // keep the druser values.
        if (StringUtils.isBlank(res[0]) && StringUtils.isBlank(res[3]))
            return loadCachedUser(context);

        return res;
    }

    /**
     * 读取缓存值
     * @param key
     */
    private static String readCacheValue(Context context, String key) {
        String ret = "";
        // A null context or an empty key returns an empty string without reading preferences.
        if (context != null && !key.equals("")) {
            try {
                SharedPreferences sp = context.getSharedPreferences("caibaba", Context.MODE_PRIVATE);
                ret = sp.getString(key, "");
            } catch (Exception e) {

            }
        }
        return ret;
    }
}
