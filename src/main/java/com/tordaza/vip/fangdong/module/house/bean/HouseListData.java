package com.tordaza.vip.fangdong.module.house.bean;

import java.util.List;

/**
 * A paged list of buildings; only its ListBean type is named (by a field of EditHouseActivity
 * that is never assigned), so no member of an item is read.
 */
public class HouseListData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public static class ListBean {
        }
    }
}
