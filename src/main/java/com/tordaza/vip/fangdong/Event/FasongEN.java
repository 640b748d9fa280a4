/*
 * Immutable holder that carries one status string, set once at construction.
 */
package com.tordaza.vip.fangdong.Event;

public class FasongEN {
    private String status;
    public FasongEN(String status) {
        this.status = status;

    }

    public String getStatus() {
        return status;
    }

}
