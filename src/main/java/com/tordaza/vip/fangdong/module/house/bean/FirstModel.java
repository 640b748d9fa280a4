/*
 * Plain holder for one floor row: a label, a tick flag and its room list, with no logic linking
 * them. Callers set and read each part separately.
 */
package com.tordaza.vip.fangdong.module.house.bean;

import java.util.List;

/**
 * A floor (group row) of the batch room-number tree, holding its rooms as SecondModel.
 */
public class FirstModel {
    private String title;
    /**
     * Starts false, and setting it does not change the check flags of the rooms in the list.
     */
    private boolean check;
    /**
     * Stays null until setListSecondModel is called, so a reader must set it first or check for
     * null.
     */
    private List<SecondModel> listSecondModel;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public List<SecondModel> getListSecondModel() {
        return listSecondModel;
    }

    public void setListSecondModel(List<SecondModel> listSecondModel) {
        this.listSecondModel = listSecondModel;
    }
}
