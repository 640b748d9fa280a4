package com.tordaza.vip.fangdong.module.login.bean;

/**
 * The answer to an SMS-code request or a password reset (code 1 = ok); the code itself is not
 * in it.
 */
public class YzmData {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
