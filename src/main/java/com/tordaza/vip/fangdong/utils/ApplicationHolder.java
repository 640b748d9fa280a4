/*
 * Holds one Application statically. setmApplication ignores null and the instance already held, so
 * only a different non-null one replaces it; getmApplication returns null until then.
 */
package com.tordaza.vip.fangdong.utils;

import android.app.Application;

public class ApplicationHolder {

    private static final String TAG = "ApplicationHolder";

    private static Application mApplication = null;

    public static Application getmApplication() {
        if (mApplication == null) {
        }
        return mApplication;
    }

    public static void setmApplication(Application mapplication) {
        if (mapplication == null || mapplication == mApplication) {

        } else {
            ApplicationHolder.mApplication = mapplication;
        }
    }

}
