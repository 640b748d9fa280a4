package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Move-out settlement, answered by /lease/order/retire/detail (code 1 = ok): deposit, rent due and
 * one row per metered cost type. deposit.value and retireRent.retire are shown and then parsed as
 * numbers. The rows, with the readings typed in, are posted back as JSON ("currents"), so the
 * TypesBean field names are also the keys sent.
 */
public class OutDetaileGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private DepositBean deposit;
        private RetireRentBean retireRent;
        private List<TypesBean> types;

        public DepositBean getDeposit() {
            return deposit;
        }

        public RetireRentBean getRetireRent() {
            return retireRent;
        }

        public List<TypesBean> getTypes() {
            return types;
        }

        public static class DepositBean {
            private String value;

            public String getValue() {
                return value;
            }
        }

        public static class RetireRentBean {
            private String retire;
            private String retireStr;

            public String getRetire() {
                return retire;
            }

            public String getRetireStr() {
                return retireStr;
            }
        }

        public static class TypesBean {
            /**
             * Unit code "0" to "5" (per time, month, ton, kWh, cubic metre, period); must not be
             * null.
             */
            private String calType;
            /**
             * The reading typed in on the settlement screen; null until typed unless the server
             * sends one.
             */
            private String currentNumber;
            private int id;
            private String initial;
            private String name;
            private String price;

            public String getCalType() {
                return calType;
            }

            public String getCurrentNumber() {
                return currentNumber;
            }

            public void setCurrentNumber(String currentNumber) {
                this.currentNumber = currentNumber;
            }

            public int getId() {
                return id;
            }

            public String getInitial() {
                return initial;
            }

            public String getName() {
                return name;
            }

            public String getPrice() {
                return price;
            }

            /**
             * Copies one row's values into this bean. Declared void, so it is a method, not a
             * constructor: new TypesBean() leaves the fields null (id 0) until this is called.
             */
            public void TypesBean(String calType, int id, String initial, String name,
                                  String currentNumber, String price) {
                this.calType = calType;
                this.id = id;
                this.initial = initial;
                this.name = name;
                this.currentNumber = currentNumber;
                this.price = price;
            }
        }
    }
}
