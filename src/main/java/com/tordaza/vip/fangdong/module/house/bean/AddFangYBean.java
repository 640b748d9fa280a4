package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One floor of a batch-added building as sent in the floors list of /house/add/batch:
 * {"floor":"3","roomNumbers":["301","302"]}. Serializable because the lists travel in Intents.
 */
public class AddFangYBean implements Serializable {
    private String floor;
    private List<String> roomNumbers;

    /**
     * Sets floor and room numbers in one call, replacing both; a plain method, not a
     * constructor.
     */
    public void fangyuans(String floor, List<String> roomNumbers) {
        this.floor = floor;
        this.roomNumbers = roomNumbers;
    }

    public List<String> getRoomNumbers() {
        return roomNumbers;
    }
}
