package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Floors and their room numbers for batch adding; the item types travel in Intents (and in
 * HouseAllBean), so they are Serializable.
 */
public class FloorData {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One floor: its label and its rooms.
     */
    public static class DataBean implements Serializable {
        private String floornumbernema;
        private List<ListBean> list;

        public String getFloornumbernema() {
            return floornumbernema;
        }

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One room number; isCheck is screen state (ticked in the grid).
         */
        public static class ListBean implements Serializable {
            private String roomnumber;
            private boolean isCheck;

            public String getRoomnumber() {
                return roomnumber;
            }

            public boolean isIsCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
