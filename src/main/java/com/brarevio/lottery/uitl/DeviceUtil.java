/*
 * Resolves device identifiers from the application context and caches each one in a static field
 * after the first non-empty read. getPhoneImei and getDeviceImei query TelephonyManager only when
 * READ_PHONE_STATE is granted, using getImei on Android O and later and getDeviceId before that.
 * getPhoneImei falls back to getDeviceId. That value is an MD5 of the device IMEI, Android ID and
 * Build.SERIAL, persisted in preferences so it stays the same across launches.
 */
package com.brarevio.lottery.uitl;

import android.Manifest;
import android.annotation.SuppressLint;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.brarevio.lotteryman.LotteryManApplication;

/**
 * Class: DeviceUtil
 */
public class DeviceUtil {
    private static String cachedDeviceId;
    private static String androidId;
    private static String phoneImei;
    private static String deviceImei;

    /**
     * Lookup order is the static cache, then the dr_deviceId preference, then a fresh MD5 that is
     * stored back. A null IMEI or Android ID becomes the text null inside the concatenation.
     */
    private static String getDeviceId() {
        if (TextUtils.isEmpty(cachedDeviceId)) {
            String cacheId = PrefsUtil.getString2(LotteryManApplication.appInstance, "dr_deviceId", "");
            if (TextUtils.isEmpty(cacheId)) {
                // Uses getDeviceImei, which has no fallback, so the path from getPhoneImei to
                // getDeviceId cannot loop back into itself.
                cachedDeviceId = Md5Util.md5(getDeviceImei() + getAndroidId() + Build.SERIAL);
                PrefsUtil.putString(LotteryManApplication.appInstance, "dr_deviceId", cachedDeviceId);
            } else {
                cachedDeviceId = cacheId;
            }
        }
        return cachedDeviceId;
    }

    public static String getAndroidId() {
        try {
            if (TextUtils.isEmpty(androidId)) {
                androidId = Settings.Secure.getString(LotteryManApplication.appInstance.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return androidId;
    }

    @SuppressLint("MissingPermission")
    public static String getPhoneImei() {
        try {
            if (TextUtils.isEmpty(phoneImei)) {
                if (ContextCompat.checkSelfPermission(LotteryManApplication.appInstance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) LotteryManApplication.appInstance.getSystemService(LotteryManApplication
                            .appInstance.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        phoneImei = tm.getImei();
                    } else {
                        phoneImei = tm.getDeviceId();
                    }
                }
                // If the permission is missing or the IMEI is empty, the hashed id is used
                // instead.
                if (TextUtils.isEmpty(phoneImei)) {
                    phoneImei = getDeviceId();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // An exception in the telephony call still leaves a hashed id to return.
            if (TextUtils.isEmpty(phoneImei)) {
                phoneImei = getDeviceId();
            }
        }
        return phoneImei;
    }

    @SuppressLint("MissingPermission")
    public static String getDeviceImei() {
        try {
            if (TextUtils.isEmpty(deviceImei)) {
                if (ContextCompat.checkSelfPermission(LotteryManApplication.appInstance, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED) {
                    TelephonyManager tm = (TelephonyManager) LotteryManApplication.appInstance.getSystemService(LotteryManApplication
                            .appInstance.TELEPHONY_SERVICE);
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        deviceImei = tm.getImei();
                    } else {
                        deviceImei = tm.getDeviceId();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Can be null when the permission is missing or the lookup fails. Nothing is cached in
        // that case, so the next call tries again.
        return deviceImei;
    }
}
