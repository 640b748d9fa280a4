package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Buildings with readings not yet turned into bills, answered by /copyform/getBillBuildingList
 * (code 1 = ok); total is the number waiting.
 */
public class WatchesWaitMakeListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String buildName;
        private int buildingId;
        private int total;

        public String getBuildName() {
            return buildName;
        }

        public int getBuildingId() {
            return buildingId;
        }

        public int getTotal() {
            return total;
        }
    }
}
