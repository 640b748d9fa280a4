/*
 * Lists meter records with one checkbox per row and keeps the ticked state in each item's check
 * flag. The constructor's child-click listener copies the checkbox state into the item at that
 * position. convert then sets the checkbox from the flag, so a reused row shows its own item's
 * state rather than the previous item's.
 */
package com.tordaza.vip.fangdong.module.house;

import android.view.View;
import android.widget.CheckBox;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.MakeOrderListGson;

public class WatchesallrecordAdapter extends BaseQuickAdapter<MakeOrderListGson.DataBean, BaseViewHolder> {
    /**
     * Holds only the checkbox of the row bound most recently, since each convert overwrites it.
     */
    private CheckBox rb_chose;

    public WatchesallrecordAdapter() {
        super(R.layout.item_watches_all_record);
        setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                getData().get(position).setCheck(((CheckBox) view).isChecked());
                return false;
            }
        });
    }

    @Override
    protected void convert(BaseViewHolder helper, MakeOrderListGson.DataBean item) {
        rb_chose = helper.getView(R.id.rb_chose);
        // The checkbox click is a child click, which sets the item's check flag (listener above).
        helper.addOnClickListener(R.id.rb_chose);

        if (item.isCheck()) {
            rb_chose.setChecked(true);
        } else {
            rb_chose.setChecked(false);
        }

        // The last and current readings get their labels as prefixes, and the total gets a
        // currency sign.
        helper.setText(R.id.tv_room, item.getRoomNumber() + "")
                .setText(R.id.tv_name, item.getExpenseTypeName() + "")
                .setText(R.id.tv_last, "上期" + item.getLastNumber())
                .setText(R.id.tv_now, "本期" + item.getCurrentNumber())
                .setText(R.id.tv_num, "￥" + item.getTotal());


    }
}
