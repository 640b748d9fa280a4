/*
 * Renders each month of the tenant bill as one row from the first entry of that month's list: its
 * time, its monthly amount, and either the days until rent is due or the pay date with a visible
 * icon, depending on its status.
 */
package com.tordaza.vip.fangdong.module.house;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.TenantBillBean;

public class TenantBillAdapter extends BaseQuickAdapter<TenantBillBean.MonthBean, BaseViewHolder> {
    public TenantBillAdapter() {
        super(R.layout.item_tenant_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenantBillBean.MonthBean item) {
        // Relies on each month having at least one entry; the activity's click handler reads this
        // same first entry.
        TenantBillBean.MonthBean.ListBean bean = item.getList().get(0);
        helper.setText(R.id.item_tenant_bill1, bean.getTime() + "\t账单")
                .setText(R.id.item_tenant_bill3, bean.getMonthMoney());
        ImageView iv = helper.getView(R.id.item_tenant_bill_iv);
        // Status 0 hides the icon and shows the days left; status 1 shows the icon and the pay
        // date.
        switch (bean.getStatus()) {
            case 0:
                iv.setVisibility(View.GONE);
                helper.setText(R.id.item_tenant_bill2, "距收租日：" + bean.getDay());
                break;
            case 1:
                iv.setVisibility(View.VISIBLE);
                helper.setText(R.id.item_tenant_bill2, "到账日期："+bean.getPaytime());
                break;
        }
    }
}
