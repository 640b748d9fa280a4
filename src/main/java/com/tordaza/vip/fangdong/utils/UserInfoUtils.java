/*
 * Stores the signed-in user's profile fields as strings through SpUtils and reads them back with
 * empty-string defaults. saveUserInfo writes every field from the bean's data object. A user
 * counts as logged out when the stored token is empty, and logout removes the token along with
 * most profile keys. Reads and writes share only the SpUtils store and its key constants.
 */
package com.tordaza.vip.fangdong.utils;

import com.tordaza.vip.fangdong.module.login.bean.UserInfoBean;

public class UserInfoUtils {
    /**
     * A null bean is skipped, but bean.getData() must be non-null. The numeric auditing and id
     * values are stored as their string form by appending "".
     */
    public static void saveUserInfo(UserInfoBean bean) {
        if (bean != null) {
            SpUtils.saveString(SpUtils.token,bean.getData().getToken());
            SpUtils.saveString(SpUtils.phone,bean.getData().getPhone());
            SpUtils.saveString(SpUtils.imageurl,bean.getData().getImageUrl());
            SpUtils.saveString(SpUtils.auditing,bean.getData().getAuditing()+"");
            SpUtils.saveString(SpUtils.realname,bean.getData().getRealname());
            SpUtils.saveString(SpUtils.nickname,bean.getData().getNickname());
            SpUtils.saveString(SpUtils.sex,bean.getData().getSex());
            SpUtils.saveString(SpUtils.age,bean.getData().getAge());
            SpUtils.saveString(SpUtils.interest,bean.getData().getInterest());
            SpUtils.saveString(SpUtils.id,bean.getData().getId()+"");
            SpUtils.saveString(SpUtils.username,bean.getData().getUsername());
        }
    }
    /**
     * Despite its name, this only reads the stored token, exactly like getToken.
     */
    public static String  saveToken() {
        return SpUtils.getString(SpUtils.token, "");
    }
    public static String  getToken() {
        return SpUtils.getString(SpUtils.token, "");
    }
    public static String  getNickname() {
        return SpUtils.getString(SpUtils.nickname, "");
    }
    public static String  getPhone() {
        return SpUtils.getString(SpUtils.phone, "");
    }
    public static String  getAge() {
        return SpUtils.getString(SpUtils.age, "");
    }
    public static String  getSex() {
        return SpUtils.getString(SpUtils.sex, "");
    }
    public static String  getInterest() {
        return SpUtils.getString(SpUtils.interest, "");
    }
    public static String  getImagurl() {
        return SpUtils.getString(SpUtils.imageurl, "");
    }
    /**
     * Unlike the other getters, the default is "0", so a user with no stored auditing value reads
     * as "0" rather than empty.
     */
    public static String  getAuditing() {
        return SpUtils.getString(SpUtils.auditing, "0");
    }
    public static String  getRealname() {
        return SpUtils.getString(SpUtils.realname, "");
    }
    public static String  getId() {
        return SpUtils.getString(SpUtils.id, "");
    }
    public static String  getUsername() { return SpUtils.getString(SpUtils.username, ""); }
    public static String  getIdNum() { return SpUtils.getString(SpUtils.id_num, ""); }
    /**
     * Logged out means the stored token is empty. This holds both before any save and after
     * logout, because a removed key falls back to the "" default.
     */
    public static boolean isLogout() {
        return getToken().isEmpty();
    }
    /**
     * Phone is not in this list, so the stored phone number survives logout while the token and
     * the other profile keys are cleared.
     */
    public static void logout() {
        SpUtils.remove(SpUtils.token);
        SpUtils.remove(SpUtils.imageurl);
        SpUtils.remove(SpUtils.auditing);
        SpUtils.remove(SpUtils.realname);
        SpUtils.remove(SpUtils.nickname);
        SpUtils.remove(SpUtils.sex);
        SpUtils.remove(SpUtils.age);
        SpUtils.remove(SpUtils.interest);
        SpUtils.remove(SpUtils.id);
        SpUtils.remove(SpUtils.username);
    }
}
