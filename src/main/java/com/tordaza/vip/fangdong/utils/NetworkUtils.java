/*
 * Checks whether the device currently has an available active network through the application
 * context from BaseApplication; no active network gives false.
 */
package com.tordaza.vip.fangdong.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordaza.vip.fangdong.base.BaseApplication;

public class NetworkUtils {

    public static boolean isHasNetwork() {
        ConnectivityManager manager = (ConnectivityManager) BaseApplication.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isAvailable();
    }

}
