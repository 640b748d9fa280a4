package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

/**
 * A building's name and place as picked on the map; the app only fills DataBean itself and
 * never parses this from the server.
 */
public class EditHouseData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Serializable because EditHouseActivity passes it as the "bean" extra.
     */
    public static class DataBean implements Serializable {
        private String name;
        private String address;
        private String lat;
        private String lng;

        public void setName(String name) {
            this.name = name;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        public void setLng(String lng) {
            this.lng = lng;
        }
    }
}
