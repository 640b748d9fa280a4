package com.tordaza.vip.fangdong.module.demoset;

import java.util.List;

/**
 * A fee group (group row) of the cost-setting tree, holding its fees as SecondModel.
 */
public class FirstModel {
    private String title;
    private boolean check;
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

    /**
     * Appends to the list given to setListSecondModel, which must have been called first.
     */
    public void addListSecondModel(SecondModel secondModel) {
        listSecondModel.add(secondModel);
    }
}
