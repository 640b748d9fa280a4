/*
 * Writes log lines to Android's Log only when AppUtils.isDebug() is true, splitting messages
 * longer than 3800 characters so that no single Log call gets more than that. Each public method
 * checks the debug flag, then hands the tag, message and a one-letter level to finishing; the
 * overloads without a tag use the fixed tag "MS".
 */
package com.tordaza.vip.fangdong.http;

import android.util.Log;

public class MLog {
    public static void i(String tag, String msg) {
        if (AppUtils.isDebug()) {
            finishing(tag, msg, "i");
        }
    }

    public static void d(String tag, String msg) {
        if (AppUtils.isDebug()) {
            finishing(tag, msg, "d");
        }
    }

    public static void e(String tag, String msg) {
        if (AppUtils.isDebug()) {
            finishing(tag, msg, "e");
        }
    }

    public static void v(String tag, String msg) {
        if (AppUtils.isDebug()) {
            finishing(tag, msg, "v");
        }
    }
    public static void i(String msg) {
        if (AppUtils.isDebug()) {
            finishing("MS", msg, "i");
        }
    }

    public static void d(String msg) {
        if (AppUtils.isDebug()) {
            finishing("MS", msg, "d");
        }
    }

    public static void e(String msg) {
        if (AppUtils.isDebug()) {
            finishing("MS", msg, "e");
        }
    }

    public static void v(String msg) {
        if (AppUtils.isDebug()) {
            finishing("MS", msg, "v");
        }
    }

    /**
     * For an 8000-character message the loop runs at i = 0, 3800 and 7600: the first two passes
     * log 3800 characters each and the last logs the remaining 400. A message of exactly 3800
     * characters is not longer than the limit, so it goes through the single-call branch. A type
     * other than i, e, d or v matches no case and logs nothing, and a null msg throws
     * NullPointerException at the length check.
     */
    private static void finishing(String tag, String msg, String type) {
        int max_str_length = 3800;
        //大于3800时
        if (msg.length() > max_str_length) {
            for (int i = 0; i < msg.length(); i += max_str_length) {
                //剩余的字符串如果大于规定长度，截取输出。
                if (i + max_str_length < msg.length()) {
                    switch (type) {
                        case "i":
                            //规定长度为单位输出log.
                            Log.i(tag, msg.substring(i, i + max_str_length));
                            break;
                        case "e":
                            Log.e(tag, msg.substring(i, i + max_str_length));
                            break;
                        case "d":
                            Log.d(tag, msg.substring(i, i + max_str_length));
                            break;
                        case "v":
                            Log.v(tag, msg.substring(i, i + max_str_length));
                            break;
                        default:
                            break;

                    }

                } else {
                    switch (type) {
                        case "i":
                            Log.i(tag, msg.substring(i, msg.length()));
                            break;
                        case "e":
                            Log.e(tag, msg.substring(i, msg.length()));

                            break;
                        case "d":
                            Log.d(tag, msg.substring(i, msg.length()));

                            break;
                        case "v":
                            Log.v(tag, msg.substring(i, msg.length()));

                            break;
                        default:
                            break;
                    }
                }
            }
        } else {
            switch (type) {
                case "i":
                    Log.i(tag, msg);
                    break;
                case "e":
                    Log.e(tag, msg);
                    break;
                case "d":
                    Log.d(tag, msg);
                    break;
                case "v":
                    Log.v(tag, msg);
                    break;
                default:
                    break;
            }

        }
    }
}
