package com.tordaza.vip.fangdong.module.house.bean;

import java.util.List;

/**
 * Meter readings waiting to be billed, answered by /copyform/getBillList (code 1 = ok).
 */
public class MakeOrderListGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        /**
         * Id of the reading; the ticked ids are sent back to make bills.
         */
        private int rbsId;
        private String roomNumber;
        private String expenseTypeName;
        private String lastNumber;
        private String currentNumber;
        private String total;
        /**
         * Screen state only, not sent by the server: whether the row is ticked.
         */
        private boolean check;

        public int getRbsId() {
            return rbsId;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getExpenseTypeName() {
            return expenseTypeName;
        }

        public String getLastNumber() {
            return lastNumber;
        }

        public String getCurrentNumber() {
            return currentNumber;
        }

        public String getTotal() {
            return total;
        }

        public boolean isCheck() {
            return check;
        }

        public void setCheck(boolean check) {
            this.check = check;
        }
    }
}
