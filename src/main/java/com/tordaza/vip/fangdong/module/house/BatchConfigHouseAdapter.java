/*
 * Shows one row per configured house, filling five text views from a HouseAllBean and exposing the
 * row's delete control as a child click.
 */
package com.tordaza.vip.fangdong.module.house;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;

public class BatchConfigHouseAdapter extends BaseQuickAdapter<HouseAllBean, BaseViewHolder> {

    public BatchConfigHouseAdapter() {
        super(R.layout.item_batch_config_house);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseAllBean item) {
        // Area and payday get unit suffixes: roomarea 30 and payday 5 show as 30㎡ and 5日. Clicks
        // on the delete view go to the adapter's item-child click listener, not to convert.
        helper.setText(R.id.tv_add_house_num22, item.roomTypeName)
                .setText(R.id.tv_add_house_num23, item.roomarea + "㎡")
                .setText(R.id.tv_add_house_num24, item.rent)
                .setText(R.id.tv_add_house_num25, item.paymentName)
                .setText(R.id.tv_add_house_num26, item.payday + "日")
                .addOnClickListener(R.id.item_batch_config_house_delete);
    }
}
