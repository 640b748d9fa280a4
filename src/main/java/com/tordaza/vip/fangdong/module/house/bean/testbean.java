/*
 * Pairs public index and url strings, both set by the constructor.
 */
package com.tordaza.vip.fangdong.module.house.bean;

public class testbean {

    public testbean(String index, String url) {
        this.index = index;
        this.url = url;
    }

    public String index;


    public String url;
}
