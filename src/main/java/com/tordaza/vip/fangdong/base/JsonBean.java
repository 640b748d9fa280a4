/*
 * Data holder for one room listing: an outer wrapper exposes a single nested bean whose 27 fields
 * each carry one listing attribute as a String, with one getter and one setter apiece. The nested
 * bean is filled through its setters and attached with setNameValuePairs, and it is read back
 * through getNameValuePairs. No method validates, converts or defaults a value, so unset fields
 * stay null, and numbers such as rent, area or coordinates stay text until the reader parses them.
 */
package com.tordaza.vip.fangdong.base;

public class JsonBean {

    /**
     * Only state of the wrapper; null until setNameValuePairs runs, so a fresh JsonBean returns
     * null from getNameValuePairs.
     */
    private NameValuePairsBean nameValuePairs;

    public NameValuePairsBean getNameValuePairs() {
        return nameValuePairs;
    }

    public void setNameValuePairs(NameValuePairsBean nameValuePairs) {
        this.nameValuePairs = nameValuePairs;
    }

    /**
     * Static, so it is built without an outer JsonBean instance and only becomes part of one
     * through setNameValuePairs.
     */
    public static class NameValuePairsBean {

        private String menuId;        //楼盘编号
        private String payType;
        private String districtCode;
        private String streetName;    //街道名
        private String towerName;     //楼栋名
        private String content;       //备注
        /**
         * One string, not a list; whatever separates several ids is decided outside this bean.
         */
        private String configIds;     //配套设施
        private String hotTagIds;     //标签
        /**
         * Holds every image reference in one string, so adding an image means rebuilding the whole
         * value and calling the setter again.
         */
        private String imageUrls;     //图片Str
        /**
         * Coordinates are text, so no precision is lost here, but no range is checked either;
         * parse them before using them as numbers.
         */
        private String lng;           //经度
        private String lat;           //纬度
        private String depositNumber; //押金
        /**
         * Text rather than a number: a value such as "1500" needs parsing before any arithmetic.
         */
        private String rent;          //租金
        private String paymentNumber; //租押方式
        private String payDay;        //上架日期
        private String address;       //小区名
        private String buildName;     //楼栋号
        private String roomNumber;    //房间号
        private String roomTitle;     //房间标题
        /**
         * Room and hall counts are text too, so any string is stored unchanged, numeric or not.
         */
        private String room;          //室
        private String hall;          //厅
        private String roomArea;      //面积
        private String orientation;   //朝向
        /**
         * floorNumber and floorTotal are independent strings; nothing here checks that the floor
         * lies within the total.
         */
        private String floorNumber;   //楼层
        private String floorTotal;    //总层数
        private String toilet;        //厕所
        private String elevator;      //电梯户比

        /**
         * Accessors appear in no particular order relative to the fields; each only reads or
         * writes its own field, with no side effects.
         */
        public String getRoomArea() {
            return roomArea;
        }

        public void setRoomArea(String roomArea) {
            this.roomArea = roomArea;
        }

        public String getHotTagIds() {
            return hotTagIds;
        }

        public void setHotTagIds(String hotTagIds) {
            this.hotTagIds = hotTagIds;
        }

        public String getRent() {
            return rent;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        public String getTowerName() {
            return towerName;
        }

        public void setTowerName(String towerName) {
            this.towerName = towerName;
        }


        public String getDepositNumber() {
            return depositNumber;
        }

        public void setDepositNumber(String depositNumber) {
            this.depositNumber = depositNumber;
        }

        public String getHall() {
            return hall;
        }

        public void setHall(String hall) {
            this.hall = hall;
        }


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getBuildName() {
            return buildName;
        }

        public void setBuildName(String buildName) {
            this.buildName = buildName;
        }


        public String getRoomTitle() {
            return roomTitle;
        }

        public void setRoomTitle(String roomTitle) {
            this.roomTitle = roomTitle;
        }

        public String getFloorNumber() {
            return floorNumber;
        }

        public void setFloorNumber(String floorNumber) {
            this.floorNumber = floorNumber;
        }

        public String getOrientation() {
            return orientation;
        }

        public void setOrientation(String orientation) {
            this.orientation = orientation;
        }

        public String getElevator() {
            return elevator;
        }

        public void setElevator(String elevator) {
            this.elevator = elevator;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getPaymentNumber() {
            return paymentNumber;
        }

        public void setPaymentNumber(String paymentNumber) {
            this.paymentNumber = paymentNumber;
        }

        public String getToilet() {
            return toilet;
        }

        public void setToilet(String toilet) {
            this.toilet = toilet;
        }

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getRoom() {
            return room;
        }

        public void setRoom(String room) {
            this.room = room;
        }

        public String getLng() {
            return lng;
        }

        /**
         * Stores the longitude text as given; set it together with setLat so the pair describes
         * one point.
         */
        public void setLng(String lng) {
            this.lng = lng;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getDistrictCode() {
            return districtCode;
        }

        public void setDistrictCode(String districtCode) {
            this.districtCode = districtCode;
        }

        public String getRoomNumber() {
            return roomNumber;
        }

        public void setRoomNumber(String roomNumber) {
            this.roomNumber = roomNumber;
        }

        public String getConfigIds() {
            return configIds;
        }

        public void setConfigIds(String configIds) {
            this.configIds = configIds;
        }

        public String getStreetName() {
            return streetName;
        }

        public void setStreetName(String streetName) {
            this.streetName = streetName;
        }

        public String getPayDay() {
            return payDay;
        }

        public void setPayDay(String payDay) {
            this.payDay = payDay;
        }

        public String getImageUrls() {
            return imageUrls;
        }

        /**
         * Replaces the stored string outright; there is no append.
         */
        public void setImageUrls(String imageUrls) {
            this.imageUrls = imageUrls;
        }

        public String getLat() {
            return lat;
        }

        public void setLat(String lat) {
            this.lat = lat;
        }

        /**
         * Returned as stored, which is null if setFloorTotal was never called.
         */
        public String getFloorTotal() {
            return floorTotal;
        }

        public void setFloorTotal(String floorTotal) {
            this.floorTotal = floorTotal;
        }


    }
}
