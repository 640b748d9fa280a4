package com.tordaza.vip.fangdong.module.home.bean;

/**
 * A room's rent terms, answered by /lease/room/rent (code 1 = ok). payType must not be null: "1" is
 * a fixed day each period, "2" a day relative to the lease date.
 */
public class RoomRentMsgGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int depositNumber;
        private int payDay;
        private String payType;
        private int paymentNumber;
        private String rent;
        private String typeName;

        public int getDepositNumber() {
            return depositNumber;
        }

        public int getPayDay() {
            return payDay;
        }

        public String getPayType() {
            return payType;
        }

        public int getPaymentNumber() {
            return paymentNumber;
        }

        public String getRent() {
            return rent;
        }

        public String getTypeName() {
            return typeName;
        }
    }
}
