/*
 * BaseQuickAdapter inflates item_message for each MessageGson.DataBean row and passes that row and
 * its holder to convert. The convert here sets no views.
 */
package com.tordaza.vip.fangdong.module.message;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.message.bean.MessageGson;

public class MessageAdapter extends BaseQuickAdapter<MessageGson.DataBean,BaseViewHolder>{

    public MessageAdapter() {
        super(R.layout.item_message);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageGson.DataBean item) {

    }
}
