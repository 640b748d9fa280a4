/*
 * Holds two strings set by the constructor; getPicid/setPicid read and write type, and
 * getName/setName read and write url, despite the accessor names.
 */
package com.tordaza.vip.fangdong.module.house.bean;

public class DBBBean {
    private String type;

    public DBBBean(String index, String url) {
        type = index;
        this.url = url;
    }

    private String url;

    public String getPicid() {
        return type;
    }

    public void setPicid(String type) {
        this.type = type;
    }

    public String getName() {
        return url;
    }

    public void setName(String url) {
        this.url = url;
    }
}
