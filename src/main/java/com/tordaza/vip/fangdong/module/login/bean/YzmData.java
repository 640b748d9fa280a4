package com.tordaza.vip.fangdong.module.login.bean;

/**
 * The answer to an SMS-code request or a password reset (code 1 = ok); the code itself is not
 * in it.
 */
public class YzmData {
    private int code;

    public int getCode() {
        return code;
    }

}
