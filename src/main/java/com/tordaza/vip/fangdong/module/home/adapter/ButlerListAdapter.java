/*
 * Lists butlers to choose from in item_butler_list rows, each with a name and a radio button that
 * mirrors the item's check flag.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.ButlerListGson;

/**
 * 選擇管家
 */
public class ButlerListAdapter extends BaseQuickAdapter<ButlerListGson.DataBean,BaseViewHolder>{

    private RadioButton rb_chose;

    public ButlerListAdapter() {
        super(R.layout.item_butler_list);

    }
    @Override
    protected void convert(BaseViewHolder helper, ButlerListGson.DataBean item) {
        rb_chose = helper.getView(R.id.rb_chose);
        helper.setText(R.id.tv_name,""+item.getName());
        // Taps on the radio button and the delete text go to the adapter's child click listener,
        // so the screen handles selection and deletion. The checked state is then set from isCheck
        // on every bind because rows are recycled.
        helper.addOnClickListener(R.id.rb_chose).
                addOnClickListener(R.id.tv_delete);
        if(item.isCheck()){
            rb_chose.setChecked(true);
        }else {
            rb_chose.setChecked(false);
        }
    }

}
