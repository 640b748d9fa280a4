/*
 * Plain holder for one fee row, with no logic of its own. ExpandListViewAdapter shows name, price
 * and initial, and its text watchers write the trimmed text of the price and initial boxes back
 * through setPrice and setInitial while the user types.
 */
package com.tordaza.vip.fangdong.module.demoset;

import java.util.List;

/**
 * A fee (child row) of the cost-setting tree. Price and initial are text as typed; a fee added
 * from AddMoneySetActivity starts with id 0 and empty texts.
 */
public class SecondModel {
    private int id;
    private String name;
    private String calType;
    /**
     * Stored exactly as typed once trimmed, possibly empty; nothing here checks that it is a
     * number.
     */
    private String price;
    /**
     * Same handling as price: the trimmed text from the start-reading box.
     */
    private String initial;
    private boolean check;
    private List<ThirdModel> listThirdModel;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCalType() {
        return calType;
    }

    public void setCalType(String calType) {
        this.calType = calType;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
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
