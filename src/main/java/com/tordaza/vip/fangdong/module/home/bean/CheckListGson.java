/*
 * Read-only model of a page of applications. It holds a code and a list of rows, each with getters
 * only and no setters. Rows hold the summary fields plus the id that identifies an application.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * One page of butler applications, answered by /manager/apply/list (code 1 = ok); status 0 to 4
 * picks the row's label.
 */
public class CheckListGson {
    private int code;
    /**
     * Null when the response omits data, which is distinct from an empty page.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        private String appointDate;
        private String buildingName;
        /**
         * A primitive that reads 0 when the key is absent.
         */
        private int id;
        private String menuName;
        private String ownerName;
        /**
         * An int here, while CheckDetaileGson holds status as a String.
         */
        private int status;

        public String getAddress() {
            return address;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public int getId() {
            return id;
        }

        public String getMenuName() {
            return menuName;
        }

        public String getOwnerName() {
            return ownerName;
        }

        public int getStatus() {
            return status;
        }
    }
}
