/*
 * Carries a status code and a list of id and name pairs, exposed only through getters; nothing
 * here sets the fields, so they hold whatever the parser wrote into them.
 */
package com.tordaza.vip.fangdong.utils;

import java.util.List;

/**
 * Building types to pick from, answered by /common/roomMenuList (code 1 = ok).
 */
public class HouseTypeGson {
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

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
