/*
 * Carries one string passed in at construction and read back through getSort.
 */
package com.tordaza.vip.fangdong.Event;

public class FasongENS {
    private String sort;
    public FasongENS(String status) {
        this.sort = status;

    }

    public String getSort() { return sort; }
}
