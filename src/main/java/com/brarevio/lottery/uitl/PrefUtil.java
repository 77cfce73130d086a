/*
 * Stores string values in two private SharedPreferences files, "caibaba" and "lotteryManPush",
 * through public key wrappers. The three private helpers turn a null context, an empty key or any
 * exception into false or "" instead of throwing. The tab methods use the application instance as
 * their context.
 */
package com.brarevio.lottery.uitl;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.brarevio.lotteryman.LotteryManApplication;

public class PrefUtil {
	public static boolean shouldShowMainTab(){
		String res = PrefUtil.getCaibaba(LotteryManApplication.appInstance, "cache_main_tab");
		// A missing value comes back as "", so the default depends on the package name and is true
		// for every package except that one.
		if(TextUtils.isEmpty(res)){
			return !"com.dr310.xhbd".equals(LotteryManApplication.appInstance.getPackageName());
		}else	if(StringUtils.isBlank(res) || res.equals("1")) {
			return true;
		}
        return false;
	}

	public static void saveMainTab(String mainTab) {
		PrefUtil.putCaibaba(LotteryManApplication.appInstance, "cache_main_tab", mainTab);
	}

    public static boolean putCaibaba(Context context, String key, String value) {
        return putPref(context, "caibaba", key, value);
    }

	public static boolean putPush(Context context, String key, String value) {
        return putPref(context, "lotteryManPush", key, value);
    }

    public static String getPush(Context context, String key) {
        return getPref(context, "lotteryManPush", key);
    }

	public static boolean removeCaibaba(Context context, String key) {
		return removePref(context, "caibaba", key);
	}

	public static boolean removePush(Context context, String key) {
		return removePref(context, "lotteryManPush", key);
	}

	private static boolean removePref(Context context, String name, String key){
		if (context == null || TextUtils.isEmpty(key)) {
			return false;
		}
		boolean isSucess = false;

		try {
			SharedPreferences pref = context.getSharedPreferences(name,
					Context.MODE_PRIVATE);

			SharedPreferences.Editor editor = pref.edit();
			editor.remove(key);
			// The result of commit is not checked here, so success means only that no exception
			// was thrown.
			editor.commit();
			isSucess = true;
		} catch (Exception e) {
			isSucess = false;
		}


		return isSucess;
	}

	public static String getLastSelectedTab(String t) {
		// Only "1" selects the sport key. Any other value, including null, reads the digit key.
		return PrefUtil.getCaibaba(LotteryManApplication.appInstance, "1".equals(t) ? "cache_last_selected_tab_4_sport" : "cache_last_selected_tab_4_digit");
	}

	public static String getCaibaba(Context context, String key) {
		return getPref(context, "caibaba", key);
	}

	private static String getPref(Context context, String name, String key) {
		if (context == null || TextUtils.isEmpty(key)) {
			return "";
		}
		String res = "";

		try {
			SharedPreferences pref = context.getSharedPreferences(name,
					Context.MODE_PRIVATE);

			// A key that was never written reads as "", the same as a failure.
			res = pref.getString(key, "");

		} catch (Exception e) {
			res = "";
		}

		return res;
	}

    private static boolean putPref(Context context, String name, String key, String value) {
        if (context == null || TextUtils.isEmpty(key)) {
            return false;
        }
        boolean isSucess = false;

        try {
            SharedPreferences pref = context.getSharedPreferences(name,
                    Context.MODE_PRIVATE);

            SharedPreferences.Editor editor = pref.edit();
            editor.putString(key, value);
            // commit writes synchronously and reports whether the write reached storage.
            isSucess = editor.commit();
        } catch (Exception e) {
            isSucess = false;
        }


        return isSucess;
    }
}
