/*
 * Read-only model of a single-bill response. Unlike the list responses, data is one DataBean
 * object rather than a list. Every field has only a getter, so values come only from
 * deserialization.
 */
package com.tordaza.vip.fangdong.module.home.bean;

/**
 * One bill, answered by /lease/order/sub/detail (code 1 = ok). statusStr must not be null (it is
 * compared with "已收款"); status 0 to 4 picks which sections show.
 */
public class BillDetailGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Dates are kept as text and displayed unchanged; no date parsing happens in this class.
         */
        private String billDate;
        private String comment;
        private String name;
        private String payLimit;
        private String payTime;
        private String phone;
        private String roomName;
        /**
         * A primitive that reads 0 when the key is absent, so a missing status looks the same as
         * status 0.
         */
        private int status;
        private String statusStr;
        /**
         * The amount is text so the server's formatting stays as sent; no arithmetic is done on it
         * here.
         */
        private String total;
        private String userName;

        public String getBillDate() {
            return billDate;
        }

        public String getComment() {
            return comment;
        }

        public String getName() {
            return name;
        }

        public String getPayLimit() {
            return payLimit;
        }

        public String getPayTime() {
            return payTime;
        }

        public String getPhone() {
            return phone;
        }

        public String getRoomName() {
            return roomName;
        }

        public int getStatus() {
            return status;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getTotal() {
            return total;
        }

        public String getUserName() {
            return userName;
        }
    }
}
