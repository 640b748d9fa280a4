package com.tordaza.vip.fangdong.module.home.bean;

/**
 * The room id of a lease, answered by /lease/order/roomId (code 1 = ok) as the bare data value.
 */
public class GetRoomidGson {
    private int code;
    private String msg;
    private int data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public int getData() {
        return data;
    }
}
