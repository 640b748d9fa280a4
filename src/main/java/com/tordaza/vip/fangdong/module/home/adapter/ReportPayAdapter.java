/*
 * Binds each report entry into item_report_pay the same way ReportIncomeAdapter does, with name
 * and value as text; only the layout differs.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.ReportListGson;

public class ReportPayAdapter extends BaseQuickAdapter<ReportListGson.DataBean,BaseViewHolder> {
    public ReportPayAdapter() {
        super(R.layout.item_report_pay);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportListGson.DataBean bean) {
        helper.setText(R.id.tv_name,""+bean.getName())
                .setText(R.id.tv_value,""+bean.getValue());
    }
}
