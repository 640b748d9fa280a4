/*
 * Holds one parsed page of lease rows. Each DataBean carries the lease id and status beside text
 * fields for where the room is and who applied. The list is as long as the server sends, and it is
 * null if the reply has no data array.
 */
package com.tordaza.vip.fangdong.module.home.bean;

import java.util.List;

/**
 * One page of leases, handled or not, answered by /lease/order/list (code 1 = ok); status 0 to 9 is
 * the lease status.
 */
public class LeaseHandleListGson {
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
         * The location arrives split over four text fields, address, buildingName, towerName and
         * roomNumber, none of them combined here.
         */
        private String address;
        private String applyTime;
        private String buildingName;
        private int id;
        private String name;
        private String remark;
        private String roomNumber;
        private int status;
        private String towerName;

        public String getAddress() {
            return address;
        }

        public String getApplyTime() {
            return applyTime;
        }

        public String getBuildingName() {
            return buildingName;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getRemark() {
            return remark;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public int getStatus() {
            return status;
        }

        public String getTowerName() {
            return towerName;
        }
    }
}
