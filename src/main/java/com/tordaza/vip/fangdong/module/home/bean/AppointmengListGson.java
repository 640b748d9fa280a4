/*
 * Read-only model of the appointments response. It holds a status code and a list of DataBean
 * rows, and every field has only a getter with no setter. An instance therefore gets its values
 * solely from the deserializer that fills it.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Viewing appointments answered by /queryUserOrderAppoint (code 1 = ok). roomTitle must not be
 * null: the list adapters test it with isEmpty and fall back to name + buildName + roomNumber when
 * it is empty.
 */
public class AppointmengListGson {
    private int code;
    /**
     * Stays null if the response carries no data key, which is a different case from an empty
     * list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A time kept as text and shown as sent; it is not parsed here.
         */
        private String addTime;
        private String address;
        private String buildName;
        private String content;
        /**
         * A primitive that reads 0 when the key is absent, so 0 cannot tell a missing id from a
         * real one.
         */
        private int id;
        private String name;
        private String roomNumber;
        private String roomTitle;
        private int status;
        private String userName;
        /**
         * Phone kept as a String so leading zeros and a plus sign survive.
         */
        private String userPhone;

        public String getAddTime() {
            return addTime;
        }

        public String getAddress() {
            return address;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getContent() {
            return content;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public int getStatus() {
            return status;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserPhone() {
            return userPhone;
        }
    }
}
