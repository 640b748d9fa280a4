/*
 * Shows each pending entry as its build name and total in the item_watches_wait_make row; through
 * the string concatenation a null build name appears as the text null.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.WatchesWaitMakeListGson;

public class WatchesWaitMakeAdapter extends BaseQuickAdapter<WatchesWaitMakeListGson.DataBean,BaseViewHolder> {

    public WatchesWaitMakeAdapter() {
        super(R.layout.item_watches_wait_make);

    }

    @Override
    protected void convert(BaseViewHolder helper, WatchesWaitMakeListGson.DataBean item) {

        helper.setText(R.id.item_read1,""+item.getBuildName())
        .setText(R.id.tv_num,""+item.getTotal());


    }
}
