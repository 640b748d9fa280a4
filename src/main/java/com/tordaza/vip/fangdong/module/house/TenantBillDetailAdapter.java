/*
 * Renders the cost lines of a bill detail as read-only rows: every line shows its name and total
 * price, while the row's delete text and next arrow are always hidden. Lines of type 0 also show a
 * unit price and a usage figure, with units chosen by the cost name; all other types hide those
 * two fields.
 */
package com.tordaza.vip.fangdong.module.house;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.TenantBillDetailBean;

public class TenantBillDetailAdapter extends BaseQuickAdapter<TenantBillDetailBean.CostListBean, BaseViewHolder> {
    public TenantBillDetailAdapter() {
        super(R.layout.item_tenant_new_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, TenantBillDetailBean.CostListBean item) {
        TextView mTvDelete = helper.getView(R.id.item_tenant_new_bill_delete);
        TextView mTvUnit = helper.getView(R.id.item_tenant_new_bill_unit);
        TextView mTvTotal = helper.getView(R.id.item_tenant_new_bill_total);
        ImageView mIvNext = helper.getView(R.id.item_tenant_new_bill_iv_next);
        helper.addOnClickListener(R.id.item_tenant_new_bill_delete)
                .setText(R.id.item_tenant_new_bill_name, item.getName())
                .setText(R.id.item_tenant_new_bill_num, item.getTotalPrice());
        // These are hidden on every bind, so recycled rows never show them.
        mTvDelete.setVisibility(View.GONE);
        mIvNext.setVisibility(View.GONE);
        // Visibility is set in both branches, so a recycled row from another type never keeps
        // stale unit and total fields.
        if (item.getType()==0) {
            mTvUnit.setVisibility(View.VISIBLE);
            mTvTotal.setVisibility(View.VISIBLE);
            // A switch on a String compares with equals; an unmatched name leaves the visible
            // fields with the text the recycled row had.
            switch (item.getCosrname()) {
                // For example, price 3 and number 20 give "3元/立方" and "20立方" followed by the scope
                // in brackets.
                case "coal"://煤气
                    helper.setText(R.id.item_tenant_new_bill_unit, item.getPrice() + "元/立方")
                            .setText(R.id.item_tenant_new_bill_total, item.getNumber() + "立方\t\t(" + item.getScope() + ")");
                    break;
                case "water"://水
                    helper.setText(R.id.item_tenant_new_bill_unit, item.getPrice() + "元/吨")
                            .setText(R.id.item_tenant_new_bill_total, item.getNumber() + "吨\t\t(" + item.getScope() + ")");
                    break;
                case "electric"://电
                    helper.setText(R.id.item_tenant_new_bill_unit, item.getPrice() + "元/度")
                            .setText(R.id.item_tenant_new_bill_total, item.getNumber() + "度\t\t(" + item.getScope() + ")");
                    break;
            }
        } else {
            mTvUnit.setVisibility(View.GONE);
            mTvTotal.setVisibility(View.GONE);
        }
    }
}
