/*
 * Binds each bill record to an item_bill row, showing room name, user name, item name, pay limit,
 * status text and the total prefixed with a yuan sign. The empty-string prefixes turn non-string
 * values into text before they reach setText.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.BillListGson;

public class BillAdapter extends BaseQuickAdapter<BillListGson.DataBean, BaseViewHolder> {

    private boolean mIsShow;
    private TextView tv_line;

    public BillAdapter() {
        super(R.layout.item_bill);
    }

    @Override
    protected void convert(final BaseViewHolder helper, BillListGson.DataBean item) {
       helper.setText(R.id.tv_house,""+item.getRoomName())
                .setText(R.id.tv_name,""+item.getUserName())
                .setText(R.id.tv_type,""+item.getName())
                .setText(R.id.tv_payday,""+item.getPayLimit())
                .setText(R.id.tv_static,""+item.getStatusStr())
       .setText(R.id.tv_money,"¥"+item.getTotal());
        // The colour depends on an exact match of the status text. Only 已收款 (received) turns blue,
        // and every other text turns pink. Both branches set a colour, so a recycled row never
        // keeps the colour of its previous item.
        if(item.getStatusStr().equals("已收款")) {
            helper.setTextColor(R.id.tv_static, Color.rgb(33, 117, 227));
        }else{
            helper.setTextColor(R.id.tv_static, Color.rgb(254, 82, 147));
        }
    }

}
