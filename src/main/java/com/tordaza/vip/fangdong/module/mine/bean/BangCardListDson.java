/*
 * Maps the bank-card list answer: a code and a list of card entries, each with a bank name, full
 * number, card type and two image fields.
 */
package com.tordaza.vip.fangdong.module.mine.bean;

import java.util.List;

/**
 * The user's bank cards, answered by /common/getUserBankList (code 1 = ok).
 */
public class BangCardListDson {
    private int code;
    /**
     * Stays null if the answer has no data list.
     */
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * The card's id as an int, so an absent value reads as 0.
         */
        private int id;
        private String bankName;
        /**
         * Full card number; the list shows its last four digits.
         */
        private String bankCard;
        /**
         * The card type and both image fields are plain strings, read-only through their getters.
         */
        private String cardtype;
        private String largeImg;
        private String smallImg;

        public int getId() {
            return id;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCard() {
            return bankCard;
        }

        public String getCardtype() {
            return cardtype;
        }

        public String getLargeImg() {
            return largeImg;
        }

        public String getSmallImg() {
            return smallImg;
        }
    }
}
