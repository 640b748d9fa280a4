package com.tordaza.vip.fangdong.module.mine.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Bank accounts of the user; only its BanklistBean items are used (BankManagerAdapter rows and
 * the "bean" extra of BankCardManagerActivity).
 */
public class BankInfo {

    /**
     * One account; Serializable because it travels as the "bean" extra.
     */
    public static class BanklistBean implements Serializable {
        private int id;
        /**
         * Account number; the manager screen shows its last four digits.
         */
        private String accounts;
        private String bankname;

        public int getId() {
            return id;
        }

        public String getAccounts() {
            return accounts;
        }

        public String getBankname() {
            return bankname;
        }
    }
}
