package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

/**
 * One chosen room id, sent in the roomIds list of /house/room/batch/config as {"id":"12"};
 * Serializable because the list travels as the "list" extra.
 */
public class RoomIdBean implements Serializable {
    private String id;

    public RoomIdBean(String id) {
        this.id = id;
    }
}
