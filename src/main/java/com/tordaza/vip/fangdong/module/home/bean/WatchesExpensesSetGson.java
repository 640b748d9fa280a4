package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * Rooms of a building with their meter readings of one kind, answered by /copyform/getCopyFormList
 * (code 1 = ok). lastNumber and currentNumber hold the text typed in and must not be null (the save
 * tests them with isEmpty): the server sends "" for no reading. waterLatest, electricLatest and
 * coalLatest are the latest readings per meter.
 */
public class WatchesExpensesSetGson {
    private int code;
    private List<DataBean> data;

    public int getCode() {
        return code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private int buildingId;
        private String coalLatest;
        private String currentNumber;
        private String electricLatest;
        private String lastNumber;
        private int rbId;
        private int rbsId;
        private int roomId;
        private String roomNumber;
        private String waterLatest;

        public int getBuildingId() {
            return buildingId;
        }

        public String getCoalLatest() {
            return coalLatest;
        }

        public String getCurrentNumber() {
            return currentNumber;
        }

        public void setCurrentNumber(String currentNumber) {
            this.currentNumber = currentNumber;
        }

        public String getElectricLatest() {
            return electricLatest;
        }

        public String getLastNumber() {
            return lastNumber;
        }

        public void setLastNumber(String lastNumber) {
            this.lastNumber = lastNumber;
        }

        public int getRbId() {
            return rbId;
        }

        public int getRbsId() {
            return rbsId;
        }

        public int getRoomId() {
            return roomId;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public String getWaterLatest() {
            return waterLatest;
        }
    }
}
