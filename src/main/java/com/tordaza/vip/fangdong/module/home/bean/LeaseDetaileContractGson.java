package com.tordaza.vip.fangdong.module.home.bean;

/**
 * Where to view a lease's contract, answered by /lease/order/lease/review (code 1 = ok).
 */
public class LeaseDetaileContractGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String pactReviewUrl;

        public String getPactReviewUrl() {
            return pactReviewUrl;
        }
    }
}
