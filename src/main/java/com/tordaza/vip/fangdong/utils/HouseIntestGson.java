package com.tordaza.vip.fangdong.utils;

import java.util.List;

/**
 * Feature tags a room can carry, answered by /common/hotTagList (code 1 = ok).
 */
public class HouseIntestGson {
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
        /**
         * Screen state only, not sent by the server: whether the tag is picked.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
