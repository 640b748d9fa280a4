package com.tordaza.vip.fangdong.module.house.bean;

import java.util.List;

/**
 * One bill or one checkout in detail, the data part of /owner/Order/MonthDetails and
 * /owner/Order/CheckoutDetails (status 1 = ok).
 */
public class TenantBillDetailBean {
    private String money;
    /**
     * The field name starts with a capital as the server sends it; the getter keeps the usual
     * form.
     */
    private String NameRoomnumberUsers;
    /**
     * 0 not received, otherwise received (bill); 0/1/2 checkout state (checkout).
     */
    private int statu;
    private String time;
    private String startCycle;
    private String endCycle;
    private String endTime;
    private String rent;
    private String deposit;
    private List<CostListBean> costList;

    public String getMoney() {
        return money;
    }

    public String getNameRoomnumberUsers() {
        return NameRoomnumberUsers;
    }

    public int getStatu() {
        return statu;
    }

    public String getTime() {
        return time;
    }

    public String getStartCycle() {
        return startCycle;
    }

    public String getEndCycle() {
        return endCycle;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getRent() {
        return rent;
    }

    public String getDeposit() {
        return deposit;
    }

    public List<CostListBean> getCostList() {
        return costList;
    }

    /**
     * One cost line. Type 0 lines are metered: cosrname "coal", "water" or "electric" picks the
     * unit shown with price, number and scope.
     */
    public static class CostListBean {
        private String name;
        private String totalPrice;
        private int type;
        private String cosrname;
        private String price;
        private String number;
        private String scope;

        public String getName() {
            return name;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public int getType() {
            return type;
        }

        public String getCosrname() {
            return cosrname;
        }

        public String getPrice() {
            return price;
        }

        public String getNumber() {
            return number;
        }

        public String getScope() {
            return scope;
        }
    }
}
