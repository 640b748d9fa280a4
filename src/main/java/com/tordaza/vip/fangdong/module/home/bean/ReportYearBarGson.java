package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Monthly income and expense (defrayList, same items) of a year for the report bars, answered by
 * /count/getMonthIncomeDefray (code 1 = ok). money and month are text that must parse as a float
 * and an integer.
 */
public class ReportYearBarGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<IncomeListBean> incomeList;

        public List<IncomeListBean> getIncomeList() {
            return incomeList;
        }

        private List<IncomeListBean> defrayList;

        public List<IncomeListBean> getDefrayList() {
            return defrayList;
        }

        public static class IncomeListBean {
            private String money;
            private String month;

            public String getMoney() {
                return money;
            }

            public String getMonth() {
                return month;
            }
        }
    }
}
