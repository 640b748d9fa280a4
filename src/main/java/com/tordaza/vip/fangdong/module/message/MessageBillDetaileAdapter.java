/*
 * Binds bill messages into item_message_detail rows. For each BillListBean, convert fills the
 * time, title and content views through chained setText calls.
 */
package com.tordaza.vip.fangdong.module.message;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.message.bean.MessageGson;

public class MessageBillDetaileAdapter extends BaseQuickAdapter<MessageGson.DataBean.BillListBean,BaseViewHolder>{
    private boolean mIsShow;
    private TextView tv_line;


    public MessageBillDetaileAdapter() {
        super(R.layout.item_message_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageGson.DataBean.BillListBean bean) {

                // The "" prefix turns each value into a String, so a null field is shown as "null"
                // instead of throwing.
                helper.setText(R.id.tv_time,""+bean.getAddTime())
                        .setText(R.id.tv_title,""+bean.getFileTitle())
                        .setText(R.id.tv_content,""+bean.getContent());

    }
}
