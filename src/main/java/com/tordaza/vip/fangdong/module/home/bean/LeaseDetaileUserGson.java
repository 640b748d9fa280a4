/*
 * Holds a parsed reply for the tenant card: a status code and one DataBean of display values. The
 * name, phone and image address are text, and the rest are ints.
 */
package com.tordaza.vip.fangdong.module.home.bean;

/**
 * The tenant's card on the lease detail screens, answered by /lease/user/info (code 1 = ok); status
 * is the lease status (0 to 9).
 */
public class LeaseDetaileUserGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int age;
        private int count;
        private String imageUrl;
        private String name;
        private int orderNum;
        private String phone;
        /**
         * An int, so a missing key reads as 0, which is itself a status inside the 0 to 9 range.
         */
        private int status;

        public int getAge() {
            return age;
        }

        public int getCount() {
            return count;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getName() {
            return name;
        }

        public int getOrderNum() {
            return orderNum;
        }

        public String getPhone() {
            return phone;
        }

        public int getStatus() {
            return status;
        }
    }
}
