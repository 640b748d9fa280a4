package com.tordaza.vip.fangdong.module.home.bean;

/**
 * Occupancy for the report pie, answered by /count/getLeasedRate (code 1 = ok): leased and unleased
 * room counts (put in the pie's map as Integer values) and the rate as text.
 */
public class ReportRentalsGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int isLeasedNum;
        private String leasedResp;
        private int notLeasedNum;

        public int getIsLeasedNum() {
            return isLeasedNum;
        }

        public String getLeasedResp() {
            return leasedResp;
        }

        public int getNotLeasedNum() {
            return notLeasedNum;
        }
    }
}
