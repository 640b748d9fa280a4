/*
 * Holds an image's list position plus a URL string and a path string.
 */
package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;

public class PicBean implements Serializable {
    public int position;
    public String imgUrl;
    public String imgPath;

}
