package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A tenant's bills by month, the data part of /owner/Order/seeOrder (status 1 = ok).
 */
public class TenantBillBean {
    private String username;
    private String phone;
    /**
     * 1 when the tenant has moved out and a checkout block is shown.
     */
    private int isCheckout;
    private String checkoutName;
    private String checkoutMoney;
    /**
     * 0 not settled, 1 settling, 2 settled.
     */
    private int checkoutState;
    private List<MonthBean> month;

    public String getUsername() {
        return username;
    }

    public String getPhone() {
        return phone;
    }

    public int getIsCheckout() {
        return isCheckout;
    }

    public String getCheckoutName() {
        return checkoutName;
    }

    public String getCheckoutMoney() {
        return checkoutMoney;
    }

    public int getCheckoutState() {
        return checkoutState;
    }

    public List<MonthBean> getMonth() {
        return month;
    }

    /**
     * One month; the screens show only the first bill of its list.
     */
    public static class MonthBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * One bill; Serializable because it travels as the "bean" extra to the detail screen.
         */
        public static class ListBean implements Serializable {
            private int id;
            private String time;
            private String monthMoney;
            /**
             * 0 unpaid (days until rent day shown), 1 paid (date paid shown).
             */
            private int status;
            private int day;
            private String paytime;

            public int getId() {
                return id;
            }

            public String getTime() {
                return time;
            }

            public String getMonthMoney() {
                return monthMoney;
            }

            public int getStatus() {
                return status;
            }

            public int getDay() {
                return day;
            }

            public String getPaytime() {
                return paytime;
            }
        }
    }
}
