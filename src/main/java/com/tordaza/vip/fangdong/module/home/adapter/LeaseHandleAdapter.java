/*
 * Binds lease application records into item_lease_handle rows. The tower, room, time, name,
 * address and remark are copied as text. The numeric status then picks both the colour and the
 * label of tv_status.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.LeaseHandleListGson;

public class LeaseHandleAdapter extends BaseQuickAdapter<LeaseHandleListGson.DataBean,BaseViewHolder> {
    public LeaseHandleAdapter() {
        super(R.layout.item_lease_handle);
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
        // Statuses 3 to 6 share the first colour, 8 and 9 the second, and any other code, such as
        // 1, 2 or 7, gets the grey rgb(119,119,119).
        if (bean.getStatus() == 3 || bean.getStatus() == 4
                || bean.getStatus() == 5 || bean.getStatus() == 6){
            helper.setTextColor(R.id.tv_status,Color.rgb(33,117,227));
        }else if (bean.getStatus() == 8 || bean.getStatus() == 9){
            helper.setTextColor(R.id.tv_status,Color.rgb(254,82,147));
        }else {
            helper.setTextColor(R.id.tv_status,Color.rgb(119,119,119));
        }
        // Only codes 1 to 6, 8 and 9 set a label; 7 has no case here even though the colour step
        // above maps it to grey.
        switch (bean.getStatus()) {
            case 1:
                helper.setText(R.id.tv_status,"已取消");
                break;
            case 2:
                helper.setText(R.id.tv_status,"已作废");
                break;
            case 3:
                helper.setText(R.id.tv_status,"房东签约");
                break;
            case 4:
                helper.setText(R.id.tv_status,"用户签字");
                break;
            case 5:
                helper.setText(R.id.tv_status,"支付中");
                break;
            case 6:
                helper.setText(R.id.tv_status,"签约成功");
                break;
            case 8:
                helper.setText(R.id.tv_status,"退房中");
                break;
            case 9:
                helper.setText(R.id.tv_status,"已退房");
                break;
        }
    }
}
