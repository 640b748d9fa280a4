/*
 * Lists HouseListRegiseGson items by name in item_chose_roomnum rows. Only the text is set, so
 * taps are left to any listener the owning screen attaches to the adapter.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.HouseListRegiseGson;

public class ChoseRoomnumAdapter extends BaseQuickAdapter<HouseListRegiseGson.DataBean,BaseViewHolder>{

    public ChoseRoomnumAdapter() {
        super(R.layout.item_chose_roomnum);

    }
    @Override
    protected void convert(BaseViewHolder helper, HouseListRegiseGson.DataBean item) {
        helper.setText(R.id.tv_house,item.getName());
    }

}
