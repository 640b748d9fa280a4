/*
 * Collects every field of a house listing as public values: location, layout, rent and payment
 * terms, contact details, pictures, meter figures, and the chosen configuration, floors and rooms.
 * It has no methods, so any code may write any field and nothing validates or syncs them. It
 * serializes only if its lists and their elements are serializable.
 */
package com.tordaza.vip.fangdong.module.house.bean;

import com.tordaza.vip.fangdong.utils.ConfigBaseData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HouseAllBean implements Serializable {

    /**
     * Coordinates are kept as strings; nothing here parses them or ties them to latlonpoint below.
     */
    public String longitude;
    public String latitude;
    public String city;
    public String province;
    public String area;
    //地址
    public String address;
    //房间户型
    public String houseType;
    public String houseTypeId;
    public String orientation;
    //房间面积
    public String roomarea;
    //房间楼层
    public String houseFloorNum;
    //总楼层
    public String floornumbertotal;
    //标签
    public String hottagid;
    //总价
    public String rent;
    //付款
    public String paymentName;
    public String payment;

    public String payday;
    //类型
    public String roomType;
    public String roomTypeName;
    //标题
    public String title;
    //描述
    public String content;
    public String name;
    public String phone;
    public String code;
    //房间图片
    public List<String> picPathList;

    /**
     * Kept separately from picPathList; nothing keeps the two lists the same length or order.
     */
    public List<PicBean> picPathBeanList;


    //单价
    public String price = "0";
    //启示数
    public String startNum = "0";
    //上期
    public String endtNum = "0";
    //用量
    public String totalNum = "0";
    //费用
    public String totalMoney = "0";

    public String elevator;

    /**
     * Declared as ArrayList rather than List, so only an ArrayList can be assigned.
     */
    public ArrayList<ConfigBaseData.DataBean.RoomconfigBean> mCheckConfigList;
    public String configid;

    public String unit;

    public List<FloorData.DataBean.ListBean> mCheckRoomList;
    public List<FloorData.DataBean> mBatchFloorList;


    //租房信息
    public String type;
    public String bankCardNum;

    public String towerid;
    public String roomTitle;

    public String password;
    public String latlonpoint;
}
