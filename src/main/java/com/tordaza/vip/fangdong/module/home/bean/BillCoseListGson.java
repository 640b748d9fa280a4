package com.tordaza.vip.fangdong.module.home.bean;

/**
 * Bill totals for the bill list's filters, answered by /ownerOrder/money (code 1 = ok); each amount
 * is shown as given.
 */
public class BillCoseListGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String total;
        private String paid;
        private String unPaid;

        public String getTotal() {
            return total;
        }

        public String getPaid() {
            return paid;
        }

        public String getUnPaid() {
            return unPaid;
        }
    }
}
