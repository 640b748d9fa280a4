package com.tordaza.vip.fangdong.module.house.bean;

import java.util.List;

/**
 * The tenants of one room, answered by /house/customer/list (code 1 = ok).
 */
public class RenterListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The lease id of the order owner (TenantBean's userID on the bill screens).
         */
        private int id;
        private String name;
        private String date;
        /**
         * True for the tenant who holds the lease (red badge).
         */
        private boolean orderOwner;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getDate() {
            return date;
        }

        public boolean isOrderOwner() {
            return orderOwner;
        }
    }
}
