package com.tordaza.vip.fangdong.module.house.bean;

/**
 * A room number picked on the batch-add screen; the screen sets its title and keeps nothing
 * else.
 */
public class AddSecondModel {
    private String title;

    public void setTitle(String title) {
        this.title = title;
    }
}
