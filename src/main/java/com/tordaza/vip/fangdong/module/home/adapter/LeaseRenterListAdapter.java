/*
 * Binds each customer of a lease's renter list into item_lease_renter and shows only the name,
 * with a null name rendered as "null".
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileRenterGson;

public class LeaseRenterListAdapter extends BaseQuickAdapter<LeaseDetaileRenterGson.DataBean.CustomersBean,BaseViewHolder> {
    public LeaseRenterListAdapter() {
        super(R.layout.item_lease_renter);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseDetaileRenterGson.DataBean.CustomersBean bean) {
        helper.setText(R.id.tv_name,""+bean.getName());
    }
}
