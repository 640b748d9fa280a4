package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * One page of a month's income or expense rows, answered by /count/getIncomeDefrayList (code 1 =
 * ok); id and status are the lease's, opened on tap.
 */
public class ReportListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int id;
        private String name;
        private int status;
        private String value;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String getValue() {
            return value;
        }
    }
}
