/*
 * Pairs a type string with a URL; both fields are public and mutable.
 */
package com.tordaza.vip.fangdong.module.house.bean;

public class ContractPicbean {

    public ContractPicbean(String index, String url) {
        type = index;
        this.url = url;
    }

    public String type;


    public String url;

}
