package com.tordaza.vip.fangdong.module.home.bean;

/**
 * The account's role number, answered by /common/user/role (code 1 = ok) as the bare data value;
 * the screens keep it as text ("3" hides adding houses, only "4" may audit butlers).
 */
public class RoleTypeGson {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
