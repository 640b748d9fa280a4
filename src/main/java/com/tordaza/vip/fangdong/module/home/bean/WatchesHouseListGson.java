/*
 * Holds a parsed list of buildings for meter pricing. Each DataBean pairs the building's id, names
 * and image address with two int counts and three price strings.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Buildings with their room counts and unit prices, answered by /copyform/getConfigureBuildingList
 * (code 1 = ok). The three prices must not be null (tested with isEmpty); "" means not set.
 */
public class WatchesHouseListGson {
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
        /**
         * Prices stay text, so a caller has to treat "" as unset before parsing them, since
         * parsing "" as a number throws NumberFormatException.
         */
        private String coalPrices;
        private String electricPrices;
        private int id;
        /**
         * idle and total are ints that default to 0, so a building without those keys looks as if
         * it has no rooms.
         */
        private int idle;
        private String imageUrl;
        private String name;
        private int total;
        private String waterPrices;

        public String getBuildName() {
            return buildName;
        }

        public String getCoalPrices() {
            return coalPrices;
        }

        public String getElectricPrices() {
            return electricPrices;
        }

        public int getId() {
            return id;
        }

        public int getIdle() {
            return idle;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public int getTotal() {
            return total;
        }

        public String getWaterPrices() {
            return waterPrices;
        }
    }
}
