/*
 * Recycler adapter that inflates item_tenant_config for each renter entry and shows only the
 * entry's name; items come in through BaseQuickAdapter's own data methods.
 */
package com.tordaza.vip.fangdong.module.house;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.RenterListGson;

public class TenantConfigAdapter extends BaseQuickAdapter<RenterListGson.DataBean, BaseViewHolder> {
    public TenantConfigAdapter() {
        super(R.layout.item_tenant_config);


    }

    @Override
    protected void convert(BaseViewHolder helper, RenterListGson.DataBean item) {
        helper.setText(R.id.item_tv_tenant_config, item.getName());
    }
}
