/*
 * Holds an image URL and its list position, which defaults to 0.
 */
package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

public class PicUrlBean implements Serializable {
    public int position;
    public String url;

}
