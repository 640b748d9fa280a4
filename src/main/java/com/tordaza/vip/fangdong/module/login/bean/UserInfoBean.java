/*
 * Carries the account answer of the register and login requests: a result code plus a DataBean of
 * profile fields and the session token. No field has a setter, so values can only be set
 * reflectively or inside the class, and callers can only read them.
 */
package com.tordaza.vip.fangdong.module.login.bean;

/**
 * The logged-in account, answered by /csowner/userRegister and /manager/login (code 1 = ok);
 * UserInfoUtils.saveUserInfo stores its data in SpUtils.
 */
public class UserInfoBean {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * A primitive int, so an absent id reads as 0 rather than null.
         */
        private int id;
        /**
         * Sent as the authorization header of later requests.
         */
        private String token;
        /**
         * Phone, username, nickname and realname are separate fields, and no getter falls back
         * from one to another.
         */
        private String phone;
        private String username;
        private String nickname;
        private String realname;
        private String idNumber;
        private String imageUrl;
        /**
         * Real-name verification state; stored as text.
         */
        private int auditing;
        private String sex;
        /**
         * Kept as text, not a number, so a caller must parse it before comparing or doing
         * arithmetic.
         */
        private String age;
        private String interest;

        public int getId() {
            return id;
        }

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRealname() {
            return realname;
        }

        public String getIdNumber() {
            return idNumber;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public int getAuditing() {
            return auditing;
        }

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getInterest() {
            return interest;
        }
    }
}
