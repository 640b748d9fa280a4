package com.tordaza.vip.fangdong.module.home.bean;

/**
 * The year's income and expense totals, answered by /count/getYearMonthCountMoney (code 1 = ok);
 * shown as given.
 */
public class ReportYearCountGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String yearDefrayMoney;
        private String yearIncomeMoney;

        public String getYearDefrayMoney() {
            return yearDefrayMoney;
        }

        public String getYearIncomeMoney() {
            return yearIncomeMoney;
        }
    }
}
