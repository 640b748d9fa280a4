/*
 * Maps the answer to a card-number lookup: a code and one DataBean describing the card's bank,
 * type, BIN, province, city and bank mobile.
 */
package com.tordaza.vip.fangdong.module.mine.bean;

/**
 * What the bank-card lookup /common/queryBankInfo tells about a card number (code 1 = ok).
 */
public class BankCardMsg {
    private int code;
    /**
     * Stays null if the answer has no data object.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        /**
         * bankName, nature and abbreviation are three separate texts, and none is derived from
         * another here.
         */
        private String bankName;
        private String nature;
        private String abbreviation;
        /**
         * "贷记卡" and "准贷记卡" are credit cards, which the app refuses.
         */
        private String cardtype;
        /**
         * Number-like values (card number, BIN, bank mobile) are strings, which keeps any leading
         * zeros intact.
         */
        private String bankCard;
        private String banklogo;
        private String cardBin;
        private String province;
        private String city;
        private String bankMobile;

        /**
         * Like every getter here, returns the parsed value unchanged, or null if the field was
         * absent.
         */
        public String getBankName() {
            return bankName;
        }

        public String getNature() {
            return nature;
        }

        public String getAbbreviation() {
            return abbreviation;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getBanklogo() {
            return banklogo;
        }

        public String getCardBin() {
            return cardBin;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getBankMobile() {
            return bankMobile;
        }
    }
}
