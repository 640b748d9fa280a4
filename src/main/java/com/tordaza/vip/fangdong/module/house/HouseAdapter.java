/*
 * Fills each house row from a HouseListGson.DataBean. The name, building name, total and idle
 * counts go into text views, and the image URL is loaded with Glide. Clicks on the delete button
 * are routed to the base adapter's child-click handling.
 */
package com.tordaza.vip.fangdong.module.house;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;

public class HouseAdapter extends BaseQuickAdapter<HouseListGson.DataBean, BaseViewHolder> {

    private ImageView img_house;

    public HouseAdapter() {
        super(R.layout.item_read);
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseListGson.DataBean bean) {
        img_house = helper.getView(R.id.img_house);
        // Appending "" turns each value into a string, so a number is shown as text and a null
        // becomes the text null.
        helper.setText(R.id.item_read1, bean.getName())
                .setText(R.id.item_read19, bean.getBuildName() + "")
                .setText(R.id.item_read4, bean.getTotal() + "")
                .setText(R.id.item_read5, bean.getIdle() + "")
                .addOnClickListener(R.id.tv_house_delete);
        // Glide is tied to the application context, so this load is not cancelled by the lifecycle
        // of the screen showing the list.
        Glide.with(BaseApplication.getContext()).load(bean.getImageUrl()).into(img_house);
    }
}
