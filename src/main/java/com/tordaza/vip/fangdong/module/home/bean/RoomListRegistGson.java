package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * One page of rooms of a building at rent registration, answered by /lease/rooms (code 1 = ok).
 */
public class RoomListRegistGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
