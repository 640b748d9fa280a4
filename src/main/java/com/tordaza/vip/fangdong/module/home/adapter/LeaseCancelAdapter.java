/*
 * Shows a radio-button list of text options, each taken from an item's cfgValue, in
 * item_lease_cancel rows.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileCancelListGson;

public class LeaseCancelAdapter extends BaseQuickAdapter<LeaseDetaileCancelListGson.DataBean,BaseViewHolder>{
    private RadioButton rb_chose;

    public LeaseCancelAdapter() {
        super(R.layout.item_lease_cancel);

    }
    @Override
    protected void convert(final BaseViewHolder helper, LeaseDetaileCancelListGson.DataBean item) {
        rb_chose = helper.getView(R.id.rb_chose);
        // Radio button taps go to the adapter's child click listener, which owns the selection.
        // The checked state is reset from isCheck on every bind, so moving the selection means
        // updating those flags and refreshing the adapter.
        helper.addOnClickListener(R.id.rb_chose);
        if(item.isCheck()){
            rb_chose.setChecked(true);
        }else {
            rb_chose.setChecked(false);
        }
        helper.setText(R.id.tv_msg,""+item.getCfgValue());
    }

}
