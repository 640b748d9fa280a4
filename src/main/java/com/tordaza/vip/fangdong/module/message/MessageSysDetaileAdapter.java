package com.tordaza.vip.fangdong.module.message;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.message.bean.MessageDetaileGson;

/**
 * System messages use MessageDetaileGson.DataBean because it carries the status field that the
 * other bean types shown here do not use.
 */
public class MessageSysDetaileAdapter extends BaseQuickAdapter<MessageDetaileGson.DataBean, BaseViewHolder> {

    public MessageSysDetaileAdapter() {
        super(R.layout.item_message_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageDetaileGson.DataBean bean) {




                // The "" prefix turns a null field into the text "null" instead of passing null to
                // setText.
                helper.setText(R.id.tv_time,""+bean.getAddTime())
                        .setText(R.id.tv_title,""+bean.getFileTitle())
                        .setText(R.id.tv_content,""+bean.getContent());
                // Status "0" is unread, "1" is read, anything else is deleted; read and deleted items are greyed out
                if(bean.getStatus().equals("0")){
                    helper.setText(R.id.tv_read,"未读");

                }else if(bean.getStatus().equals("1")){
                    helper.setText(R.id.tv_read,"已读");
                    // Read and deleted rows both use the same medium grey, rgb(146,146,146), for
                    // title and content.
                    helper.setTextColor(R.id.tv_title,Color.rgb(146,146,146));
                    helper.setTextColor(R.id.tv_content,Color.rgb(146,146,146));
                }else {
                    helper.setText(R.id.tv_read,"已删除");
                    helper.setTextColor(R.id.tv_title,Color.rgb(146,146,146));
                    helper.setTextColor(R.id.tv_content,Color.rgb(146,146,146));
                }

    }
}
