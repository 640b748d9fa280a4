/*
 * Binds each sub-bill of one period bill into item_rent_regist_bill_child_list, showing its name
 * and value; RentRegistBillListAdapter creates one of these per period row.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.RentRegistBillGson;

public class RentRegistBillChiledListAdapter extends BaseQuickAdapter<RentRegistBillGson.DataBean.PeriodBillsBean.SubBillsBean,BaseViewHolder> {
    public RentRegistBillChiledListAdapter() {
        super(R.layout.item_rent_regist_bill_child_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentRegistBillGson.DataBean.PeriodBillsBean.SubBillsBean bean) {
        helper.setText(R.id.tv_name,""+bean.getName())
                .setText(R.id.tv_value,""+bean.getValue());
    }
}
