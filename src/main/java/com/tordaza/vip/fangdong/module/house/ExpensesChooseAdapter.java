/*
 * Lists the cost-setting entries of the config data, one row each, using the item_expense_choose
 * layout.
 */
package com.tordaza.vip.fangdong.module.house;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.utils.ConfigBaseData;

/**
 * 费用类型选择适配器
 */

public class ExpensesChooseAdapter extends BaseQuickAdapter<ConfigBaseData.DataBean.CostSettingBean, BaseViewHolder> {
    public ExpensesChooseAdapter() {
        super(R.layout.item_expense_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBaseData.DataBean.CostSettingBean item) {
        // Only the entry's name is written to the row; no other field of the item is shown.
        TextView tv_id = helper.getView(R.id.item_tv_expense_choose);
        tv_id.setText(item.getName());
    }
}
