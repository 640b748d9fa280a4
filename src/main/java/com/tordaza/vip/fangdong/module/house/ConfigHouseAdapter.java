/*
 * Shows each option's name next to an image, and registers taps on the image as child clicks.
 * Those taps reach whichever child-click listener the user of this adapter sets on
 * BaseQuickAdapter.
 */
package com.tordaza.vip.fangdong.module.house;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.utils.HouseSetGson;

import java.util.List;

public class ConfigHouseAdapter extends BaseQuickAdapter<HouseSetGson.DataBean, BaseViewHolder> {


    private List<HouseSetGson.DataBean> mList;


    public ConfigHouseAdapter(List<HouseSetGson.DataBean> data) {
        super(R.layout.item_house_num_config, data);
        this.mList=data;
    }

    @Override
    protected void convert(BaseViewHolder helper, HouseSetGson.DataBean item) {
        TextView tvId = helper.getView(R.id.item_tv_house_num_config);
        ImageView view = helper.getView(R.id.item_iv_house_num_config);
        // The tap is delivered with the adapter position through the base adapter's child-click
        // listener. Nothing is handled here.
        helper.addOnClickListener(R.id.item_iv_house_num_config);
        // A null name appears as the text "null".
        tvId.setText(""+item.getName());
    }

}
