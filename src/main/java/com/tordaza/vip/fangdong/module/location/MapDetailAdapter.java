/*
 * Fills each item_map_detail row of a BaseQuickAdapter list from a HouseAllBean, showing its title
 * and full address.
 */
package com.tordaza.vip.fangdong.module.location;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;

public class MapDetailAdapter extends BaseQuickAdapter<HouseAllBean, BaseViewHolder> {


    public MapDetailAdapter() {
        super(R.layout.item_map_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseAllBean item) {

        helper.setText(R.id.item_map_title, item.title);
        // Joins the parts with no separators; a null part prints as "null", e.g. province "A" with
        // city null gives "Anull...".
        helper.setText(R.id.item_map_address, item.province + item.city + item.area + item.address);
    }
}
