package com.tordaza.vip.fangdong.module.home.bean;

/**
 * Meter readings to save. WatchesExpensesSetActivity fills one DataBean per room and posts the
 * list to /copyform/saveCopyform as a JSON array, so DataBean's field names are the keys sent.
 */
public class WatchesBean {

    /**
     * One room's reading of one meter kind. The fields have no getters: they are only written by
     * DataBean(...) and read by Gson.
     */
    public static class DataBean {
        private int buildingId;
        private String lastNumber;
        private int rbId;
        private int rbsId;
        private String roomNumber;
        private String currentNumber;
        /**
         * The meter kind: "1" water, "2" electricity, "3" gas.
         */
        private String expenseTypeId;
        private int roomId;

        /**
         * Fills every field. Declared void, so it is a method, not a constructor: new DataBean()
         * leaves the fields null or 0 until this is called.
         */
        public void DataBean(int buildingId, String lastNumber, int rbId, int rbsId,
                             String roomNumber, String currentNumber, String expenseTypeId,
                             int roomId) {
            this.buildingId = buildingId;
            this.lastNumber = lastNumber;
            this.rbId = rbId;
            this.rbsId = rbsId;
            this.roomNumber = roomNumber;
            this.currentNumber = currentNumber;
            this.expenseTypeId = expenseTypeId;
            this.roomId = roomId;
        }
    }
}
