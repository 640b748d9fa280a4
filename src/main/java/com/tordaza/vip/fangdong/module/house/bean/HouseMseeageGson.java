/*
 * Gson fills this holder from the JSON answer by matching field names, so each field name must
 * stay equal to its JSON key. A key the server leaves out keeps the field's default of null, 0 or
 * false. data is null when the answer has no data object.
 */
package com.tordaza.vip.fangdong.module.house.bean;

/**
 * One building's details, answered by /house/building/info (code 1 = ok).
 */
public class HouseMseeageGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * Several values come as id and name pairs: menuId with menuName, managerId with managerName,
     * and bankId with bankName. A missing id reads as 0 and a missing name as null.
     */
    public static class DataBean {
        private String towerName;
        private String buildName;
        private int menuId;
        private String menuName;
        /**
         * Reads false when the key is missing as well as when the server sends false.
         */
        private boolean elevator;
        private String address;
        /**
         * lat and lng are kept as the text that was sent, not as numbers.
         */
        private String lat;
        private String lng;
        private String districtCode;
        private String streetName;
        private int managerId;
        private String managerName;
        private int bankId;
        private String bankName;

        public String getTowerName() {
            return towerName;
        }

        public String getBuildName() {
            return buildName;
        }

        public int getMenuId() {
            return menuId;
        }

        public String getMenuName() {
            return menuName;
        }

        public boolean isElevator() {
            return elevator;
        }

        public String getAddress() {
            return address;
        }

        public String getLat() {
            return lat;
        }

        public String getLng() {
            return lng;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public String getStreetName() {
            return streetName;
        }

        public int getManagerId() {
            return managerId;
        }

        public String getManagerName() {
            return managerName;
        }

        public int getBankId() {
            return bankId;
        }

        public String getBankName() {
            return bankName;
        }
    }
}
