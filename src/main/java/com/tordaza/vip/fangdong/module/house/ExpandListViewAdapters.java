package com.tordaza.vip.fangdong.module.house;

import android.content.Context;

import com.tordaza.vip.fangdong.module.house.bean.FangYBean;
import com.tordaza.vip.fangdong.module.house.bean.SecondModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Floors and room numbers of AddHouseMoreNumsAgainActivity, built from the FangYBean list it was
 * given: one group per floor, one check box per room (SecondModel). Ticking a box sets the room's
 * check flag, which the screen reads back.
 */
public class ExpandListViewAdapters extends ExpandListViewAdapter {

    private ArrayList<FangYBean> mListData;

    public ExpandListViewAdapters(ArrayList<FangYBean> listData, Context context) {
        super(context, listData);
        mListData = listData;
    }

    @Override
    protected List<SecondModel> rooms(int groupPosition) {
        return mListData.get(groupPosition).getRoomNumbers();
    }

    @Override
    protected String floor(int groupPosition) {
        return mListData.get(groupPosition).getFloor();
    }
}
