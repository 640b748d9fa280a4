/*
 * Gson fills this holder by field name from the JSON answer. Every data field is a String, and
 * Gson's string reading accepts a JSON number or boolean as its text, so a sent 2 reads back as
 * "2". A key that is absent leaves its field null, so any getter here may return null.
 */
package com.tordaza.vip.fangdong.module.house.bean;

import java.util.List;

/**
 * One room's settings, answered by /house/room/info (code 1 = ok). The screen turns every value
 * into text, so the server may send numbers or strings.
 */
public class RoomMsgGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * data is null when the answer carries no data object, so getData's result must be checked
     * before its getters are called.
     */
    public static class DataBean {
        private String roomNumber;
        private String roomTitle;
        private String floorNumber;
        private String room;
        private String hall;
        private String toilet;
        private String typeName;
        private String roomArea;
        private String rent;
        private String depositNumber;
        private String paymentNumber;
        private String payType;
        private String payDay;
        private String orientation;
        private String content;
        /**
         * ImageListBean has no fields, so Gson skips each photo's keys but still adds one empty
         * item per element; three photos give a list of size 3.
         */
        private List<ImageListBean> imageList;

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getRoomTitle() {
            return roomTitle;
        }

        public String getFloorNumber() {
            return floorNumber;
        }

        public String getRoom() {
            return room;
        }

        public String getHall() {
            return hall;
        }

        public String getToilet() {
            return toilet;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getRoomArea() {
            return roomArea;
        }

        public String getRent() {
            return rent;
        }

        public String getDepositNumber() {
            return depositNumber;
        }

        public String getPaymentNumber() {
            return paymentNumber;
        }

        public String getPayType() {
            return payType;
        }

        public String getPayDay() {
            return payDay;
        }

        public String getOrientation() {
            return orientation;
        }

        public String getContent() {
            return content;
        }

        /**
         * Returns the parsed list itself, or null when imageList is absent from the answer.
         */
        public List<ImageListBean> getImageList() {
            return imageList;
        }

        /**
         * One room photo; the app keeps the list but reads no member of it.
         */
        public static class ImageListBean {
        }
    }
}
