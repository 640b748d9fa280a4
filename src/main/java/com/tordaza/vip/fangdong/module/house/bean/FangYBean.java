/*
 * Groups a floor label with its list of SecondModel entries plus a checked flag. fangyuans sets
 * floor and list together, like setFloor followed by setRoomNumbers.
 */
package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

public class FangYBean implements Serializable {

    /**
     * False until setCheck is called; read through isCheck.
     */
    private boolean checke;
    private String floor;

    private List<SecondModel> roomNumbers;

    public void setCheck(boolean checke) {
        this.checke = checke;
    }

    public boolean isCheck() {
        return checke;
    }

    public void fangyuans(String floor, List<SecondModel> roomNumbers) {
        this.floor = floor;
        // Keeps the caller's list reference, so later edits to that list show here.
        this.roomNumbers = roomNumbers;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }


    public List<SecondModel> getRoomNumbers() {
        return roomNumbers;
    }

    public void setRoomNumbers(List<SecondModel> roomNumbers) {
        this.roomNumbers = roomNumbers;
    }
}
