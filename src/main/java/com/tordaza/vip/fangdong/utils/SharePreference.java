package com.tordaza.vip.fangdong.utils;

import android.content.Context;

/**
 * The same named-preferences helper under its other name (callers open the "piclist" file with
 * it); all behaviour is SharedPreferencesHelper's.
 */
public class SharePreference extends SharedPreferencesHelper {

    public SharePreference(Context context, String fileName) {
        super(context, fileName);
    }
}
