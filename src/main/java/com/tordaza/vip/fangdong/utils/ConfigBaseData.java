package com.tordaza.vip.fangdong.utils;

import java.io.Serializable;
import java.util.List;

/**
 * Base configuration lists (banks, room fittings, building types) as cached under SpUtils.config,
 * and the fee kind a monthly bill item is added with; code 1 = ok.
 */
public class ConfigBaseData {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<BankBean> bank;

        public List<BankBean> getBank() {
            return bank;
        }

        /**
         * A bank a card can be added for.
         */
        public static class BankBean {
            private int id;
            private String bankname;

            public int getId() {
                return id;
            }

            public String getBankname() {
                return bankname;
            }
        }

        /**
         * A fee kind; Serializable because it travels as the "bean" result extra. Type 0 is
         * metered (needs a start reading), 1 is fixed.
         */
        public static class CostSettingBean implements Serializable {
            private String name;
            private int type;
            /**
             * Unit label shown beside the price.
             */
            private String company;
            private String cosrname;
            private String measure;

            public CostSettingBean(String name, int type, String company, String cosrname, String measure) {
                this.name = name;
                this.type = type;
                this.company = company;
                this.cosrname = cosrname;
                this.measure = measure;
            }

            public String getName() {
                return name;
            }

            public int getType() {
                return type;
            }

            public String getCompany() {
                return company;
            }

            public String getCosrname() {
                return cosrname;
            }

            public String getMeasure() {
                return measure;
            }
        }

        /**
         * A room fitting; Serializable because HouseAllBean holds a list of it. No member is
         * read.
         */
        public static class RoomconfigBean implements Serializable {
        }

        /**
         * A building type; only named by a list field of AddDetaileAddressActivity.
         */
        public static class RoommenuBean {
        }
    }
}
