/*
 * Binds each report entry into item_report_income and shows its name and value as text, with null
 * values rendered as "null".
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.ReportListGson;

public class ReportIncomeAdapter extends BaseQuickAdapter<ReportListGson.DataBean,BaseViewHolder> {
    public ReportIncomeAdapter() {
        super(R.layout.item_report_income);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListGson.DataBean bean) {
        helper.setText(R.id.tv_name,""+bean.getName())
        .setText(R.id.tv_value,""+bean.getValue());
    }
}
