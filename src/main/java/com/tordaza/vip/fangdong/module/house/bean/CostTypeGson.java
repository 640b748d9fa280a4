package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The fee types of a room for one group (type 1 periodic, 2 first one-time, 3 other), answered by
 * /lease/expense/types (code 1 = ok).
 */
public class CostTypeGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One fee type; Serializable because picked lists travel back in the "key" bundle entry.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        /**
         * Unit: 0 per time, 1 month, 2 ton, 3 kWh, 4 cubic metre.
         */
        private int calType;
        private String price;
        /**
         * Initial meter reading.
         */
        private String initial;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getCalType() {
            return calType;
        }

        public String getPrice() {
            return price;
        }

        public String getInitial() {
            return initial;
        }
    }
}
