/*
 * Binds each bill entry of a lease's out detail into item_lease_out_bill, showing its name and
 * value; the "" + prefix renders a null value as the text "null".
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileOutGson;

public class LeaseDetaileOutBillAdapter extends BaseQuickAdapter<LeaseDetaileOutGson.DataBean.BillsBean,BaseViewHolder> {
    public LeaseDetaileOutBillAdapter() {
        super(R.layout.item_lease_out_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseDetaileOutGson.DataBean.BillsBean bean) {
        helper.setText(R.id.tv_name,""+bean.getName())
         .setText(R.id.tv_num,""+bean.getValue());
    }
}
