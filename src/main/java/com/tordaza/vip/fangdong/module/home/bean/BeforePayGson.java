package com.tordaza.vip.fangdong.module.home.bean;

/**
 * Bank pre-order created by /createBankPreOrder (code 1 = ok). The four values are sent back
 * unchanged, under the same names, when the payment is confirmed.
 */
public class BeforePayGson {
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String out_trade_no;
        private String total_amount;
        private String trade_no;
        private String verify_code;

        public String getOut_trade_no() {
            return out_trade_no;
        }

        public String getTotal_amount() {
            return total_amount;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public String getVerify_code() {
            return verify_code;
        }
    }
}
