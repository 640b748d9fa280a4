/*
 * Read-only model of one application detail. data is a single object that mixes a numeric age with
 * text fields. Its status is a String, unlike the int status in CheckListGson, so the two cannot
 * be compared without converting one side.
 */
package com.tordaza.vip.fangdong.module.home.bean;

/**
 * One butler application to audit, answered by /manager/apply/detail (code 1 = ok). status and
 * charter are text codes and must not be null where CheckPassActivity compares them.
 */
public class CheckDetaileGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String address;
        /**
         * A primitive that reads 0 when the key is absent, so 0 is also what a missing age looks
         * like.
         */
        private int age;
        private String appointDate;
        private String buildingName;
        /**
         * A text code: equals-based checks need the exact string, so "1" does not match " 1".
         */
        private String charter;
        private String imageUrl;
        private String name;
        private String overruleReason;
        private String phone;
        /**
         * A String here but an int in the list model; the same application's status has to be
         * converted before the two are compared.
         */
        private String status;

        public String getAddress() {
            return address;
        }

        public int getAge() {
            return age;
        }

        public String getAppointDate() {
            return appointDate;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public String getCharter() {
            return charter;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public String getOverruleReason() {
            return overruleReason;
        }

        public String getPhone() {
            return phone;
        }

        public String getStatus() {
            return status;
        }
    }
}
