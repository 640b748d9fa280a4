/*
 * Holds one place: province, city, area, address, title, a latlonpoint string and a selection
 * flag.
 */
package com.tordaza.vip.fangdong.module.location;

import java.io.Serializable;

public class AddressBean implements Serializable {
    public String address;
    public String province;
    public String city;
    public String area;
    public String title;
    public String latlonpoint;
    public boolean isCheck;

    /**
     * Prints only title, address and latlonpoint; a null field prints as "null".
     */
    @Override
    public String toString() {
        return "title=" + title + "-address=" + address + "-latlonpoint=" + latlonpoint;
    }

}
