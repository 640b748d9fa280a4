/*
 * Holds one room's bill: integer rent, water, electric and coal amounts, room and user ids, a
 * display string, and a list of CostListBean line items. Both classes are plain accessors with no
 * validation or arithmetic linking the totals to the items. Both implement Serializable, so the
 * whole bill serializes only if the list implementation and its elements do too.
 */
package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

public class BillNewInfoBean implements Serializable {
    private int coal;
    private int electric;
    private int rent;
    private int roomid;
    private int usersid;
    private String NameRoomnumberUsers;
    private int water;
    /**
     * Stays null until setList is called; getList returns this same reference, so changes to the
     * returned list change the bill.
     */
    private List<CostListBean> list;

    public String getNameRoomnumberUsers() {
        return NameRoomnumberUsers;
    }

    public void setNameRoomnumberUsers(String NameRoomnumberUsers) {
        this.NameRoomnumberUsers = NameRoomnumberUsers;
    }

    public int getCoal() {
        return coal;
    }

    public void setCoal(int coal) {
        this.coal = coal;
    }

    public int getElectric() {
        return electric;
    }

    public void setElectric(int electric) {
        this.electric = electric;
    }

    public int getRent() {
        return rent;
    }

    public void setRent(int rent) {
        this.rent = rent;
    }

    public int getRoomid() {
        return roomid;
    }

    public void setRoomid(int roomid) {
        this.roomid = roomid;
    }

    public int getUsersid() {
        return usersid;
    }

    public void setUsersid(int usersid) {
        this.usersid = usersid;
    }

    public int getWater() {
        return water;
    }

    public void setWater(int water) {
        this.water = water;
    }

    public List<CostListBean> getList() {
        return list;
    }

    public void setList(List<CostListBean> list) {
        this.list = list;
    }

    /**
     * Static nested, so an item holds no reference to an enclosing bill and can be built or
     * serialized on its own.
     */
    public static class CostListBean implements Serializable {
        //上期数量
        public String endtNum = "0";
        private int amount;
        private String cosrname;
        /**
         * Stored as text while amount and univalent are ints; nothing here computes cost from
         * them, so callers must keep it consistent.
         */
        private String cost;
        private String name;
        /**
         * Defaults to 0 when never set, the same as for amount and univalent.
         */
        private int type;
        private int univalent;


        public int getAmount() {
            return amount;
        }

        public void setAmount(int amount) {
            this.amount = amount;
        }

        public String getCosrname() {
            return cosrname;
        }

        public void setCosrname(String cosrname) {
            this.cosrname = cosrname;
        }

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getUnivalent() {
            return univalent;
        }

        public void setUnivalent(int univalent) {
            this.univalent = univalent;
        }
    }
}
