/*
 * Binds house entries into the item_watches_set_price row. It shows the name and build name, loads
 * the image with Glide, and shows tv_type only when the entry has at least one coal, electric or
 * water price.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.bean.WatchesHouseListGson;

public class WatchesSetPriceAdapter extends BaseQuickAdapter<WatchesHouseListGson.DataBean,BaseViewHolder> {

    private ImageView img_pic; //图片

    public WatchesSetPriceAdapter() {
        super(R.layout.item_watches_set_price);

    }

    @Override
    protected void convert(BaseViewHolder helper, WatchesHouseListGson.DataBean item) {

        img_pic = helper.getView(R.id.img_pic); //图片


        helper.setText(R.id.item_read1,item.getName()) //地址
                .setText(R.id.item_read2,item.getBuildName());   //第几楼

        // All three price values must be empty to hide tv_type, and any non-empty one shows it.
        // Both branches set visibility because a reused row would otherwise keep the previous
        // row's state.
        if (item.getCoalPrices().isEmpty()&&item.getElectricPrices().isEmpty()&&
                item.getWaterPrices().isEmpty()){
            helper.setVisible(R.id.tv_type,false);  //隐藏
        }else {
            helper.setVisible(R.id.tv_type,true);  //显示
        }

        Glide.with(BaseApplication.getContext())
                .load(""+item.getImageUrl())
                .into(img_pic);
    }
}
