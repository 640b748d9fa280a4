package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * One page of buildings with their butler, answered by /manager/building/list (code 1 = ok). type
 * must not be null: "1" is an own butler, "2" the platform's, anything else none.
 */
public class ButlerManageListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String buildingName;
        private int count;
        private int id;
        private String imageUrl;
        private String name;
        private String phone;
        private String towerName;
        private String type;

        public String getBuildingName() {
            return buildingName;
        }

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getTowerName() {
            return towerName;
        }

        public String getType() {
            return type;
        }
    }
}
