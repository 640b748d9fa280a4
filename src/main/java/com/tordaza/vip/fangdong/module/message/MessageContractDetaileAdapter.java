/*
 * Binds lease messages into item_message_detail rows. For each LeaseListBean, convert writes its
 * add time, file title and content into the row's three TextViews.
 */
package com.tordaza.vip.fangdong.module.message;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.message.bean.MessageGson;

public class MessageContractDetaileAdapter extends BaseQuickAdapter<MessageGson.DataBean.LeaseListBean,BaseViewHolder>{
    private boolean mIsShow;
    private TextView tv_line;


    public MessageContractDetaileAdapter() {
        super(R.layout.item_message_detail);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageGson.DataBean.LeaseListBean bean) {

                // Each setText returns the holder, which allows chaining. The "" prefix makes any
                // value, including null, display as a String.
                helper.setText(R.id.tv_time,""+bean.getAddTime())
                        .setText(R.id.tv_title,""+bean.getFileTitle())
                        .setText(R.id.tv_content,""+bean.getContent());

    }
}
