/*
 * Stores the first constructor argument in index and the second in url; getPicid/setPicid map to
 * index and getName/setName map to url.
 */
package com.tordaza.vip.fangdong.module.house.bean;

public class DBBean {
    private String index;

    public DBBean(String index, String url) {
        this.index = index;
        this.url = url;
    }

    private String url;

    public String getPicid() {
        return index;
    }

    public void setPicid(String index) {
        this.index = index;
    }

    public String getName() {
        return url;
    }

    public void setName(String url) {
        this.url = url;
    }
}
