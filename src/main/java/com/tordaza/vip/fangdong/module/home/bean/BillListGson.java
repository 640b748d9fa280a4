/*
 * Read-only model of one page of bills. Rows carry an id but no numeric status, only statusStr.
 * Each row is a trimmed view of the fields that BillDetailGson holds for a single bill.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * One page of bills, answered by /ownerOrder/list (code 1 = ok). statusStr must not be null: the
 * adapter compares it with "已收款".
 */
public class BillListGson {
    private int code;
    /**
     * Null when the response has no data key, which is distinct from an empty page.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive that reads 0 when the key is absent.
         */
        private int id;
        private String name;
        private String payLimit;
        private String roomName;
        private String statusStr;
        /**
         * Amount text, shown as sent with no rounding here.
         */
        private String total;
        private String userName;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPayLimit() {
            return payLimit;
        }

        public String getRoomName() {
            return roomName;
        }

        public String getStatusStr() {
            return statusStr;
        }

        public String getTotal() {
            return total;
        }

        public String getUserName() {
            return userName;
        }
    }
}
