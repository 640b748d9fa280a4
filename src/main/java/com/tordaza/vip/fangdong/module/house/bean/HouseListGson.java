package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The landlord's buildings, a page at a time, answered by /house/get/buildings (code 1 = ok).
 */
public class HouseListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One building; Serializable because FragmentHouse passes it whole as the "bean" extra.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        private String buildName;
        private String imageUrl;
        private boolean pass;
        private int idle;
        private int total;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getBuildName() {
            return buildName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public boolean isPass() {
            return pass;
        }

        public int getIdle() {
            return idle;
        }

        public int getTotal() {
            return total;
        }
    }
}
