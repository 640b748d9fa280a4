package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

/**
 * A tenant of a room for the legacy bill screens: id is the room id, userID the tenant's user
 * id. Serializable because it travels as the "bean" extra.
 */
public class TenantBean implements Serializable {
    private int id;
    private int userID;

    public TenantBean(int id, int userID) {
        this.id = id;
        this.userID = userID;
    }

    public int getId() {
        return id;
    }

    public int getUserID() {
        return userID;
    }
}
