/*
 * Serializable holder for a list of history records per room. Each record carries a day, a room
 * number, a user name, an end number and a pair of ints for each of coal, electric and water.
 * Being Serializable, an instance and its nested records can be put into an Intent or Bundle.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.io.Serializable;
import java.util.List;

//历史抄表
public class CostBean implements Serializable{


    /**
     * Stays null until setData assigns it, and the getter returns this same list, not a copy.
     */
    private List<DataBean> data;
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be created without an enclosing CostBean, which reflective parsers
     * such as Gson need. It must be Serializable too, or serializing the outer list would fail.
     */
    public static class DataBean implements Serializable {

        /**
         * Unlike the int readings below, it is held as text, so it can be null and is not checked
         * as a number here.
         */
        private String endNum;
        /**
         * Each utility has two int fields, and unset ints read as 0, so a real 0 cannot be told
         * apart from a missing value.
         */
        private int coal;
        private int coalMeter;
        private String day;
        private int electric;
        private int electricMeter;
        private int id;
        private String roomnumber;
        private String usersName;
        private int water;
        private int waterMeter;

        public String getEndNum() {
            return endNum;
        }

        public void setEndNum(String endNum) {
            this.endNum = endNum;
        }

        public int getCoal() {
            return coal;
        }

        public void setCoal(int coal) {
            this.coal = coal;
        }

        public int getCoalMeter() {
            return coalMeter;
        }

        public void setCoalMeter(int coalMeter) {
            this.coalMeter = coalMeter;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public int getElectric() {
            return electric;
        }

        public void setElectric(int electric) {
            this.electric = electric;
        }

        public int getElectricMeter() {
            return electricMeter;
        }

        public void setElectricMeter(int electricMeter) {
            this.electricMeter = electricMeter;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getRoomnumber() {
            return roomnumber;
        }

        public void setRoomnumber(String roomnumber) {
            this.roomnumber = roomnumber;
        }

        public String getUsersName() {
            return usersName;
        }

        public void setUsersName(String usersName) {
            this.usersName = usersName;
        }

        public int getWater() {
            return water;
        }

        public void setWater(int water) {
            this.water = water;
        }

        public int getWaterMeter() {
            return waterMeter;
        }

        public void setWaterMeter(int waterMeter) {
            this.waterMeter = waterMeter;
        }
    }
}
