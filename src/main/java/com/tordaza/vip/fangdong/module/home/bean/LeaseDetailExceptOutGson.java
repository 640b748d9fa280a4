/*
 * Holds one parsed reply for a lease summary: a status code and one DataBean of text and counts.
 * No code here writes the fields, so they get values only from JSON keys of the same names during
 * parsing. Renaming a field changes the key it reads.
 */
package com.tordaza.vip.fangdong.module.home.bean;

/**
 * Summary of a lease that is not moved out, answered by /lease/order/simple (code 1 = ok); which
 * cause is shown depends on the lease status.
 */
public class LeaseDetailExceptOutGson {
    private int code;
    /**
     * Null when the reply carries no data object, so check the code before calling getData.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Counts arrive as ints and read 0 when the key is absent. Rent and the dates stay text
         * and are not parsed here.
         */
        private int depositNumber;
        private String endDate;
        private String name;
        private String ownerCancelCause;
        private int paymentNumber;
        private String remark;
        private String rent;
        private String retireCause;
        private String retireTime;
        private String startDate;
        private String userCancelCause;

        public int getDepositNumber() {
            return depositNumber;
        }

        public String getEndDate() {
            return endDate;
        }

        public String getName() {
            return name;
        }

        public String getOwnerCancelCause() {
            return ownerCancelCause;
        }

        public int getPaymentNumber() {
            return paymentNumber;
        }

        public String getRemark() {
            return remark;
        }

        public String getRent() {
            return rent;
        }

        public String getRetireCause() {
            return retireCause;
        }

        public String getRetireTime() {
            return retireTime;
        }

        public String getStartDate() {
            return startDate;
        }

        public String getUserCancelCause() {
            return userCancelCause;
        }
    }
}
