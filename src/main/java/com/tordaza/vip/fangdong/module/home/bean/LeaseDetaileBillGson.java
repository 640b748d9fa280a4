package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * The bills of a lease, one entry per period with its sub-bills, answered by /lease/order/bills
 * (code 1 = ok). subBills must not be null; a sub-bill's statusStr must not be null (compared with
 * "已收款" and "未收款").
 */
public class LeaseDetaileBillGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String endDate;
        private String payDay;
        private int periods;
        private String startDate;
        private List<SubBillsBean> subBills;

        public String getEndDate() {
            return endDate;
        }

        public String getPayDay() {
            return payDay;
        }

        public int getPeriods() {
            return periods;
        }

        public String getStartDate() {
            return startDate;
        }

        public List<SubBillsBean> getSubBills() {
            return subBills;
        }

        public static class SubBillsBean {
            private int id;
            private String name;
            private String statusStr;
            private String value;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
