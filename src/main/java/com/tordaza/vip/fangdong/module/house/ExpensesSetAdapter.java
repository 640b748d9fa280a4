/*
 * Binds each cost-type entry to an item_expense_set row, showing its name, price and initial
 * reading as text, plus a unit label chosen from its calculation type.
 */
package com.tordaza.vip.fangdong.module.house;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.CostTypeGson;

public class ExpensesSetAdapter extends BaseQuickAdapter<CostTypeGson.DataBean, BaseViewHolder> {
    public ExpensesSetAdapter() {
        super(R.layout.item_expense_set);
    }

    @Override
    protected void convert(BaseViewHolder helper, CostTypeGson.DataBean item) {
        // Each value is prefixed with an empty string so numbers become text; a null name would
        // show as the word "null".
        helper.setText(R.id.tv_name,""+item.getName())
                .setText(R.id.et_price,""+item.getPrice());

            helper.setText(R.id.et_num,""+item.getInitial());

        // Only types 0 to 4 set a label. Any other value leaves tv_type untouched, so a recycled
        // row keeps the label it showed before.
        switch (item.getCalType()){
            case 0:
                helper.setText(R.id.tv_type,"次");
                break;
            case 1:
                helper.setText(R.id.tv_type,"月");
                break;
            case 2:
                helper.setText(R.id.tv_type,"吨");
                break;
            case 3:
                helper.setText(R.id.tv_type,"度");
                break;
            case 4:
                helper.setText(R.id.tv_type,"立方");
                break;
        }
    }
}
