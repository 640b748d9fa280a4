package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

public class ExpensesBean implements Serializable {

    //编号
    public String type;
    //费用名称
    public String ExpensesName;
    //单位
    public String unit;
    //费用名称
    public String cosrname;

    //计量
    public String measure;
    //单价
    public String price = "0";
    //启示数
    public String startNum = "0";
    //上期
    public String endNum = "0";
    //用量
    public String totalNum = "0";
    //费用
    public String totalMoney = "0";

}
