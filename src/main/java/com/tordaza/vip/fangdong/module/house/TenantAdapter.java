/*
 * Renders each renter record as one list row in the item_tenant layout: a badge holding the first
 * character of the name, the full name, and the date. The badge is red when the renter is the
 * order owner and blue otherwise.
 */
package com.tordaza.vip.fangdong.module.house;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.RenterListGson;

public class TenantAdapter extends BaseQuickAdapter<RenterListGson.DataBean, BaseViewHolder> {
    public TenantAdapter() {
        super(R.layout.item_tenant);
    }

    /**
     * Called once per bound row; the color is set on every call because recycled rows would
     * otherwise keep the previous item's badge color.
     */
    @Override
    protected void convert(BaseViewHolder helper, RenterListGson.DataBean item) {
        String username = item.getName();
        String firstName = "";
        // The length check keeps substring off an empty name, which leaves the badge blank; for
        // the name "Li" the badge shows "L".
        if (username.length() >= 1) {
            firstName = username.substring(0, 1);
        }
        if (item.isOrderOwner()) {
            helper.setBackgroundRes(R.id.item_tv_tenant_name1, R.drawable.shape_solid_round_red2);
        } else {
            helper.setBackgroundRes(R.id.item_tv_tenant_name1, R.drawable.shape_solid_round_blue);
        }
        helper.setText(R.id.item_tv_tenant_name1, firstName)
                .setText(R.id.item_tv_tenant_name2, username)
                .setText(R.id.item_tv_tenant_time, item.getDate());
    }

}
