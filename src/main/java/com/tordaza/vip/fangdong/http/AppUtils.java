package com.tordaza.vip.fangdong.http;

import android.content.pm.ApplicationInfo;

import com.tordaza.vip.fangdong.base.BaseApplication;

/**
 * App facts used by the logging wrapper.
 */
public class AppUtils {

    /**
     * True when the installed app is debuggable (android:debuggable, set for debug builds).
     */
    public static boolean isDebug() {
        return (BaseApplication.getContext().getApplicationInfo().flags
                & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }
}
