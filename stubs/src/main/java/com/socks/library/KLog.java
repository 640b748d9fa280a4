package com.socks.library;

import android.util.Log;

/**
 * Stand-in for the outside KLog library, written from this app's callers: hands on to
 * android.util.Log.
 */
public final class KLog {

    private static final String TAG = "KLog";

    private KLog() {
    }

    public static void e(Object msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void json(String tag, String json) {
        Log.d(tag, String.valueOf(json));
    }
}
