/*
 * Forwards debug messages to Android's Log.d under the caller's tag.
 */
package com.tordaza.vip.fangdong.utils;

import android.util.Log;

public class LogUtils {
    public static void d(String tag,String text){
        Log.d(tag,text);
    }
}
