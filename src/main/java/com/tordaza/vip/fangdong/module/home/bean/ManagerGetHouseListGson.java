/*
 * Holds a parsed list of buildings, each reduced to an int id and a name; nothing else about a
 * building is carried.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Buildings offered in the building pickers, answered by /manager/buildings (code 1 = ok).
 */
public class ManagerGetHouseListGson {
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
         * Reads 0 if the key is missing.
         */
        private int id;
        private String name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
