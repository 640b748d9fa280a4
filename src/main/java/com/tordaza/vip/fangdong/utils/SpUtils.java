/*
 * Reads and writes string values under the fixed key constants, in one private preferences file
 * named "sp_utils" that is looked up again on every call. Writes go through apply(), so a value
 * can be read back at once while the disk write finishes in the background.
 */
package com.tordaza.vip.fangdong.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.tordaza.vip.fangdong.base.BaseApplication;

/**
 * The logged-in user's strings (token, profile, cached config) in the app's default preferences
 * file. Each constant is the key it names.
 */
public class SpUtils {

    public static final String token = "token";
    public static final String phone = "phone";
    public static final String imageurl = "imageurl";
    public static final String auditing = "auditing";
    public static final String realname = "realname";
    public static final String nickname = "nickname";
    public static final String sex = "sex";
    public static final String age = "age";
    public static final String interest = "interest";
    public static final String id = "id";
    public static final String id_num = "id_num";
    public static final String username = "username";
    public static final String login_info = "login_info";
    public static final String config = "config";
    public static final String input_room_number_type = "input_room_number_type";

    /**
     * The file all keys live in; changing it would leave every value already saved under the old
     * name unread.
     */
    private static final String FILE_NAME = "sp_utils";

    /**
     * Uses the application context from BaseApplication, so that context must already exist before
     * any getter or setter runs.
     */
    private static SharedPreferences sp() {
        return BaseApplication.getContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * "" when the key is absent.
     */
    public static String getString(String key) {
        return getString(key, "");
    }

    /**
     * defValue comes back only when the key is absent; a key stored under another type makes the
     * platform's getString throw ClassCastException.
     */
    public static String getString(String key, String defValue) {
        return sp().getString(key, defValue);
    }

    /**
     * A null value is accepted: the platform's putString treats null as removing the key.
     */
    public static void saveString(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    public static void remove(String key) {
        sp().edit().remove(key).apply();
    }
}
