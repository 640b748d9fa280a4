/*
 * Binds appointment messages into item_message_detail rows. For each AppointmentListBean,
 * BaseQuickAdapter calls convert, which fills the time, title and content TextViews.
 */
package com.tordaza.vip.fangdong.module.message;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.message.bean.MessageGson;

public class MessageAppoinementDetaileAdapter extends BaseQuickAdapter<MessageGson.DataBean.AppointmentListBean,BaseViewHolder>{
    private boolean mIsShow;
    private TextView tv_line;


    public MessageAppoinementDetaileAdapter() {
        super(R.layout.item_message_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageGson.DataBean.AppointmentListBean bean) {

                // Prefixing each value with "" turns it into a String, so a null getter result
                // shows as the text "null" and a non-String time still displays.
                helper.setText(R.id.tv_time,""+bean.getAddTime())
                        .setText(R.id.tv_title,""+bean.getFileTitle())
                        .setText(R.id.tv_content,""+bean.getContent());

    }
}
