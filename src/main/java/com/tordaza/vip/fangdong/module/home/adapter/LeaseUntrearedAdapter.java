/*
 * Binds the same lease application records as LeaseHandleAdapter into item_lease_untreated rows,
 * copying the property and applicant fields as text. Only status 0 and status 7 restyle tv_button.
 * Each of those two codes gives the button its own label, background drawable and text colour.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.LeaseHandleListGson;

public class LeaseUntrearedAdapter extends BaseQuickAdapter<LeaseHandleListGson.DataBean,BaseViewHolder> {
    public LeaseUntrearedAdapter() {
        super(R.layout.item_lease_untreated);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseHandleListGson.DataBean bean) {
         helper.setText(R.id.tv_house,""+bean.getTowerName())
                .setText(R.id.tv_build,bean.getBuildingName())
                .setText(R.id.tv_room,""+bean.getRoomNumber())
                .setText(R.id.tv_time,""+bean.getApplyTime())
                .setText(R.id.tv_name,""+bean.getName())
                .setText(R.id.tv_address,""+bean.getAddress())
                .setText(R.id.tv_content,""+bean.getRemark());
        // Every other status leaves tv_button's text, background and colour as they already are on
        // the view.
        switch (bean.getStatus()) {
            case 0:
                helper.setText(R.id.tv_button,"查看签约申请")
                .setBackgroundRes(R.id.tv_button,R.drawable.shape_lu_blue)
                .setTextColor(R.id.tv_button, Color.rgb(33,117,227));
                break;
            case 7:
                helper.setText(R.id.tv_button,"查看退租申请")
                        .setBackgroundRes(R.id.tv_button,R.drawable.shape_lu_red)
                        .setTextColor(R.id.tv_button, Color.rgb(254,82,147));
                break;
        }
    }
}
