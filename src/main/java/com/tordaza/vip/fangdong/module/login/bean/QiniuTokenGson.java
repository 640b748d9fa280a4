package com.tordaza.vip.fangdong.module.login.bean;

/**
 * An upload token for the Qiniu SDK, answered by /common/qiniu/token (code 1 = ok; data is the
 * token text).
 */
public class QiniuTokenGson {
    private int code;
    private String data;

    public int getCode() {
        return code;
    }

    public String getData() {
        return data;
    }
}
