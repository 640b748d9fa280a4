package com.tordaza.vip.fangdong.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

/**
 * Device facts sent as request headers (Api.getHeader).
 */
public class DeviceUtils {

    /**
     * Android release, e.g. "9".
     */
    public static String getAndroidOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * The device's ANDROID_ID; "" when the system has none (a header value may not be null).
     */
    public static String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /**
     * Phone model, e.g. "MI 8".
     */
    public static String getDeviceModal() {
        return Build.MODEL;
    }
}
