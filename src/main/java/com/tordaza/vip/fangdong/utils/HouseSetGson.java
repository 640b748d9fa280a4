package com.tordaza.vip.fangdong.utils;

import java.io.Serializable;
import java.util.List;

/**
 * Room fittings to pick from (bed, wardrobe, ...), answered by /common/roomConfigList
 * (code 1 = ok).
 */
public class HouseSetGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One fitting; Serializable because picked lists travel as the "getlist"/"list" extras.
     */
    public static class DataBean implements Serializable {
        private int id;
        private String name;
        /**
         * Screen state only, not sent by the server: whether the fitting is picked.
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
