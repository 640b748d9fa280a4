package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * The landlord's butlers, answered by /manager/list (code 1 = ok); the list screens mark one row as
 * picked.
 */
public class ButlerListGson {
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
        /**
         * Screen state only, not sent by the server: whether this row is the one picked; false
         * until setCheck.
         */
        private boolean check;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
