package com.tordaza.vip.fangdong.base;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the application context for the many static helpers that need
 * one (SpUtils, Toasts, prefs, requests).
 */
public class BaseApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    /**
     * The application context; null only before the Application has been created.
     */
    public static Context getContext() {
        return context;
    }
}
