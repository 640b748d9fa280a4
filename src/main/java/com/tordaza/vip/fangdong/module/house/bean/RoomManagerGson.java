package com.tordaza.vip.fangdong.module.house.bean;

import java.util.List;

/**
 * The rooms of one building, a page at a time, answered by /house/get/rooms (code 1 = ok).
 */
public class RoomManagerGson {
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
        private String roomNumber;
        private String houseType;
        private String rent;
        /**
         * Shown as is; "已租出" greys the label.
         */
        private String status;
        /**
         * Screen state only, not sent by the server: whether the room is ticked in batch mode.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getHouseType() {
            return houseType;
        }

        public String getRent() {
            return rent;
        }

        public String getStatus() {
            return status;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
