/*
 * Draws one fee row of the bill screen. Every row shows the name, the cost and a delete button
 * whose click goes to the activity's child-click listener. Metered rows (type 0) also show the
 * arrow, unit price and consumption, while flat rows hide them.
 */
package com.tordaza.vip.fangdong.module.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.BillNewInfoBean;

public class TenantNewBillAdapter extends BaseQuickAdapter<BillNewInfoBean.CostListBean, BaseViewHolder> {

    public TenantNewBillAdapter() {
        super(R.layout.item_tenant_new_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillNewInfoBean.CostListBean item) {

        TextView unit = helper.getView(R.id.item_tenant_new_bill_unit);
        TextView total = helper.getView(R.id.item_tenant_new_bill_total);
        ImageView ivToNext = helper.getView(R.id.item_tenant_new_bill_iv_next);

        helper.addOnClickListener(R.id.item_tenant_new_bill_delete)
                .setText(R.id.item_tenant_new_bill_name, item.getName())
                .setText(R.id.item_tenant_new_bill_num, item.getCost());
        // Visibility is set in both branches because row views are reused between items of either
        // type.
        if (item.getType() == 0) {
            ivToNext.setVisibility(View.VISIBLE);
            unit.setVisibility(View.VISIBLE);
            total.setVisibility(View.VISIBLE);

            // Consumption is the end reading minus the start reading held in amount. For water,
            // amount 100 and endtNum 130 give 30, shown as "30吨 (100-130)". Each of the three
            // names picks its own unit, and other cosrnames set no unit or total text here.
            int yl = Integer.parseInt(item.endtNum) - item.getAmount();
            switch (item.getCosrname()) {
                case "electric":
                    helper.setText(R.id.item_tenant_new_bill_unit, item.getUnivalent() + "元/度")
                            .setText(R.id.item_tenant_new_bill_total, yl + "度\t\t(" + item.getAmount() + "-" + item.endtNum + ")");
                    break;
                case "coal":
                    helper.setText(R.id.item_tenant_new_bill_unit, item.getUnivalent() + "元/立方")
                            .setText(R.id.item_tenant_new_bill_total, yl + "立方\t\t(" + item.getAmount() + "-" + item.endtNum + ")");
                    break;
                case "water":
                    helper.setText(R.id.item_tenant_new_bill_unit, item.getUnivalent() + "元/吨")
                            .setText(R.id.item_tenant_new_bill_total, yl + "吨\t\t(" + item.getAmount() + "-" + item.endtNum + ")");
                    break;
            }
        } else {
            ivToNext.setVisibility(View.GONE);
            unit.setVisibility(View.GONE);
            total.setVisibility(View.GONE);
        }
    }

}
