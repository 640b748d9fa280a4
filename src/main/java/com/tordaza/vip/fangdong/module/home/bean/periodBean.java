/*
 * Holds name, id, lastNumber, price and calType as strings; only lastNumber and price have
 * getters.
 */
package com.tordaza.vip.fangdong.module.home.bean;

public class periodBean {


    /**
     * Copies id, lastNumber and name unconditionally, but a null calType or price leaves the
     * existing value in place, so a repeat call overwrites those two only with non-null values.
     */
    public void periodBean(String calType,String id,String lastNumber,String name,String price){
        if(calType != null){
            this.calType = calType;
        }
        this.id = id;
        this.lastNumber = lastNumber;
        this.name = name;
        if(price != null){
            this.price = price;
        }
    }


    private String name;

    public String getLastNumber() {
        return lastNumber;
    }

    public String getPrice() {
        return price;
    }

    private String id;

    private String lastNumber;

    private String  price;

    private String calType;

}
