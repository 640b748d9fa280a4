/*
 * Binds each bank card in the list to one row that shows its bank name. It also registers the
 * row's unbind view for child clicks, so taps on that view reach the adapter's item-child click
 * listener instead of the row click.
 */
package com.tordaza.vip.fangdong.module.mine;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.mine.bean.BankInfo;

/**
 * 银行管理适配器
 */

class BankManagerAdapter extends BaseQuickAdapter<BankInfo.BanklistBean, BaseViewHolder> {


    public BankManagerAdapter() {
        super(R.layout.item_bank_card_manager);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfo.BanklistBean item) {
        helper.setText(R.id.item_bank_manager_info, item.getBankname())
                .addOnClickListener(R.id.item_bank_manager_unbind);
    }
}
