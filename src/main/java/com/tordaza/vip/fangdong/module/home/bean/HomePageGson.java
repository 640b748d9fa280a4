/*
 * Read-only model of the landlord dashboard. It holds a code and a single DataBean of counters
 * that have only getters. Every counter is an int, and only income is text.
 */
package com.tordaza.vip.fangdong.module.home.bean;

/**
 * The landlord's dashboard, answered by /house/owner/homepage (code 1 = ok). Counts are whole
 * numbers (the vacancy rate divides idle by rooms); income is money text, shown as ￥0 when null or
 * empty.
 */
public class HomePageGson {
    /**
     * Compared with 1 to treat the response as successful.
     */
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
         * Both idle and rooms are ints, so dividing one by the other as ints truncates: for
         * example, 3 / 12 gives 0. A rate therefore needs floating-point division, and rooms of 0
         * has to be handled before dividing.
         */
        private int idle;
        /**
         * Money kept as text so the server's formatting and precision are shown unchanged.
         */
        private String income;
        private int paid;
        private int retiredOrder;
        private int signedOrder;
        private int treatedAppoint;
        private int unpaid;
        private int untreatedAppoint;
        private int untreatedOrder;
        private int untreatedRetire;
        /**
         * A primitive that reads 0 when the key is absent, and it is the divisor of the vacancy
         * rate.
         */
        private int rooms;

        public int getIdle() {
            return idle;
        }

        public String getIncome() {
            return income;
        }

        public int getPaid() {
            return paid;
        }

        public int getRetiredOrder() {
            return retiredOrder;
        }

        public int getSignedOrder() {
            return signedOrder;
        }

        public int getTreatedAppoint() {
            return treatedAppoint;
        }

        public int getUnpaid() {
            return unpaid;
        }

        public int getUntreatedAppoint() {
            return untreatedAppoint;
        }

        public int getUntreatedOrder() {
            return untreatedOrder;
        }

        public int getUntreatedRetire() {
            return untreatedRetire;
        }

        public int getRooms() {
            return rooms;
        }
    }
}
