/*
 * Carries a bill plan in three levels. data holds the deposit, next pay day and grand total, then
 * one PeriodBillsBean per period, each with its own total and name and value SubBillsBean rows.
 * Java serialization walks every field, so leaving any nested class out of Serializable would make
 * writing the Bundle fail with NotSerializableException. No serialVersionUID is declared, so one
 * is computed from each class's shape.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bill plan computed for a new lease, answered by /lease/add/user and /lease/order/confirm (code 1
 * = ok) and handed whole to RentRegistBillListActivity in a Bundle, hence Serializable down to the
 * sub-bills. periodBills and each period's subBills must not be null.
 */
public class RentRegistBillGson implements Serializable {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String deposit;
        private String nextPayDay;
        /**
         * A List filled by Gson is an ArrayList, which serializes; a List implementation that does
         * not would break the Bundle write.
         */
        private List<PeriodBillsBean> periodBills;
        private String total;

        public String getDeposit() {
            return deposit;
        }

        public String getNextPayDay() {
            return nextPayDay;
        }

        public List<PeriodBillsBean> getPeriodBills() {
            return periodBills;
        }

        public String getTotal() {
            return total;
        }

        /**
         * Not the empty top-level PeriodBillsBean of this package: code that imports that one by
         * its simple name gets a class with no fields.
         */
        public static class PeriodBillsBean implements Serializable {
            private String endDate;
            private String payDay;
            private int periods;
            private String startDate;
            private List<SubBillsBean> subBills;
            private String total;

            public String getEndDate() {
                return endDate;
            }

            public String getPayDay() {
                return payDay;
            }

            public int getPeriods() {
                return periods;
            }

            public String getStartDate() {
                return startDate;
            }

            public List<SubBillsBean> getSubBills() {
                return subBills;
            }

            public String getTotal() {
                return total;
            }

            public static class SubBillsBean implements Serializable {
                private String name;
                private String value;

                public String getName() {
                    return name;
                }

                public String getValue() {
                    return value;
                }
            }
        }
    }
}
