/*
 * Holds a parsed reply naming who lives under a lease. The signer gets one UserBean with full
 * details, while each co-tenant is a CustomersBean with only an id and a name. Fields are read
 * through getters only, and nothing here changes them after parsing.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Who lives under a lease, answered by /lease/order/customers (code 1 = ok): the signing tenant in
 * user (sex 2 = female) and co-tenants in customers (must not be null).
 */
public class LeaseDetaileRenterGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private UserBean user;
        private List<CustomersBean> customers;

        public UserBean getUser() {
            return user;
        }

        public List<CustomersBean> getCustomers() {
            return customers;
        }

        public static class UserBean {
            /**
             * Kept as text, so leading zeros and any letters in the number survive.
             */
            private String idNumber;
            private String name;
            private String phone;
            /**
             * An int that reads 0 when the key is missing.
             */
            private int sex;

            public String getIdNumber() {
                return idNumber;
            }

            public String getName() {
                return name;
            }

            public String getPhone() {
                return phone;
            }

            public int getSex() {
                return sex;
            }
        }

        public static class CustomersBean {
            private int id;
            private String name;

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }
        }
    }
}
