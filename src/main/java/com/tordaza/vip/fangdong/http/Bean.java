/*
 * Holds a reply's status code and message as public strings, null until set.
 */
package com.tordaza.vip.fangdong.http;

/**
 * @模块功能 状态
 */
public class Bean {
    public String code;
    public String msg;
}
