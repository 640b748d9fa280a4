/*
 * Binds each house entry into the item_watches_house row: name, build name, total and idle counts
 * as text, and the image URL loaded through Glide. BaseQuickAdapter calls convert once per bound
 * row and reuses row views.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.bean.WatchesHouseListGson;

public class WatchesHouseAdapter extends BaseQuickAdapter<WatchesHouseListGson.DataBean,BaseViewHolder> {

    /**
     * Reassigned on every convert, so it only refers to the row bound most recently.
     */
    private ImageView img_logo; //头像

    public WatchesHouseAdapter() {
        super(R.layout.item_watches_house);
    }

    @Override
    protected void convert(BaseViewHolder helper, WatchesHouseListGson.DataBean item) {

        img_logo = helper.getView(R.id.img_logo);  //头像

        helper.setText(R.id.item_read1,item.getName()) //房屋地址
                .setText(R.id.item_read19,item.getBuildName())  //门牌号
                .setText(R.id.item_read4,""+item.getTotal())   //房屋总数
                .setText(R.id.item_read5,""+item.getIdle());  //空置数

        Glide.with(BaseApplication.getContext())
                .load(""+item.getImageUrl())
                .into(img_logo);
    }
}
