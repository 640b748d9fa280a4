/*
 * Holds a parsed moved-out lease reply in two parts under data: one InfoBean with the lease
 * summary and a list of BillsBean name and value rows. bills keeps the order of the JSON array it
 * came from, so rows are walked in the order received.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * A moved-out lease, answered by /lease/order/retire (code 1 = ok): its summary in info and the
 * settled amounts in bills (bills must not be null).
 */
public class LeaseDetaileOutGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoBean info;
        /**
         * Each row pairs a label with an amount, both as text, so amounts keep the server's
         * formatting.
         */
        private List<BillsBean> bills;

        public InfoBean getInfo() {
            return info;
        }

        public List<BillsBean> getBills() {
            return bills;
        }

        public static class InfoBean {
            /**
             * Both counts are ints that read 0 if the key is missing, which cannot be told apart
             * from a real 0.
             */
            private int depositNumber;
            private String endDate;
            private String name;
            private int paymentNumber;
            private String rent;
            private String retireTime;
            private String startDate;

            public int getDepositNumber() {
                return depositNumber;
            }

            public String getEndDate() {
                return endDate;
            }

            public String getName() {
                return name;
            }

            public int getPaymentNumber() {
                return paymentNumber;
            }

            public String getRent() {
                return rent;
            }

            public String getRetireTime() {
                return retireTime;
            }

            public String getStartDate() {
                return startDate;
            }
        }

        public static class BillsBean {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
