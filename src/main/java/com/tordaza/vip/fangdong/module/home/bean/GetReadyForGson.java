package com.tordaza.vip.fangdong.module.home.bean;

/**
 * Payment quote for a move-out, answered by /advancePayParam (code 1 = ok): amount, fee and the
 * card to charge. total and rate are added up for the amount charged. userBank.bankCard needs at
 * least four characters (its last four are shown).
 */
public class GetReadyForGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private double rate;
        private double total;
        private UserBankBean userBank;

        public double getRate() {
            return rate;
        }

        public double getTotal() {
            return total;
        }

        public UserBankBean getUserBank() {
            return userBank;
        }

        public static class UserBankBean {
            private String bankCard;
            private String bankName;
            private String cardtype;
            private int id;
            private String largeImg;
            private String smallImg;

            public String getBankCard() {
                return bankCard;
            }

            public String getBankName() {
                return bankName;
            }

            public String getCardtype() {
                return cardtype;
            }

            public int getId() {
                return id;
            }

            public String getLargeImg() {
                return largeImg;
            }

            public String getSmallImg() {
                return smallImg;
            }
        }
    }
}
