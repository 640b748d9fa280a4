package com.tordaza.vip.fangdong.module.home.bean;

/**
 * The room id of a lease, answered by /lease/order/roomId (code 1 = ok) as the bare data value.
 */
public class GetRoomidGson {
    private int code;
    private int data;

    public int getCode() {
        return code;
    }

    public int getData() {
        return data;
    }
}
