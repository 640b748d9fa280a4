package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Reasons a landlord may pick when voiding a lease, answered by /queryCauseConfigure (code 1 = ok).
 */
public class LeaseDetaileCancelListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String cfgValue;
        private int id;
        /**
         * Screen state only, not sent by the server: whether this row is the one picked; false
         * until setCheck.
         */
        private boolean check;

        public String getCfgValue() {
            return cfgValue;
        }

        public int getId() {
            return id;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
