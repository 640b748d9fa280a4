package com.tordaza.vip.fangdong.module.house.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A room number (child row) of the batch room-number tree; check is whether it is ticked.
 * Serializable because FangYBean lists of it travel in Intents.
 */
public class SecondModel implements Serializable {
    private String title;
    private boolean check;
    private List<ThirdModel> listThirdModel;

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

    public List<ThirdModel> getListThirdModel() {
        return listThirdModel;
    }

    public void setListThirdModel(List<ThirdModel> listThirdModel) {
        this.listThirdModel = listThirdModel;
    }
}
