package com.tordaza.vip.fangdong.module.home.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.BillDetaileActivity;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileBillGson;

/**
 * Lists the sub-bills of one bill. The pay day and period dates come from the parent bean passed
 * in, so every row shows the same three dates.
 */
public class LeaseDetaileBillChildAdapter extends BaseQuickAdapter<LeaseDetaileBillGson.DataBean.SubBillsBean,BaseViewHolder> {
    LeaseDetaileBillGson.DataBean beans;

    public LeaseDetaileBillChildAdapter(LeaseDetaileBillGson.DataBean beans) {
        super(R.layout.item_lease_bill_child);
        this.beans = beans;
    }

    private LinearLayout ll_btn;
    @Override
    protected void convert(BaseViewHolder helper, final LeaseDetaileBillGson.DataBean.SubBillsBean bean) {
        TextView tv_day = helper.getView(R.id.tv_day);
        TextView tv_start_day = helper.getView(R.id.tv_start_day);
        TextView tv_end_day = helper.getView(R.id.tv_end_day);
        ll_btn = helper.getView(R.id.ll_btn);
        tv_day.setText(beans.getPayDay());
        tv_start_day.setText(beans.getStartDate());
        tv_end_day.setText(beans.getEndDate());
        String start_day = beans.getStartDate();
        helper.setText(R.id.tv_type_detaile,bean.getName()).setText(R.id.tv_money,""+bean.getValue())
        .setText(R.id.tv_status,""+bean.getStatusStr());
        // Only the exact status text "已收款" is shown in blue. Any other text, including unexpected
        // values, is shown in pink.
        if (bean.getStatusStr().equals("已收款")){
            helper.setTextColor(R.id.tv_status, Color.rgb(33,117,227));
    }else {
            helper.setTextColor(R.id.tv_status, Color.rgb(254,82,147));
        }
        ll_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only rows whose status text is exactly "未收款" open the bill detail screen. The
                // sub-bill id goes along as a string under the key "getid".
                if (bean.getStatusStr().equals("未收款")){
                    Intent intent = new Intent(BaseApplication.getContext(), BillDetaileActivity.class);
                    intent.putExtra("getid",""+bean.getId());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
            }
        });
    }
}
