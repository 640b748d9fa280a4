/*
 * Binds each bank card to an item_bank_card row: bank name, card type, a masked number and two
 * images loaded with Glide.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.mine.bean.BangCardListDson;

public class BankCardListAdapter extends BaseQuickAdapter<BangCardListDson.DataBean, BaseViewHolder> {

    public BankCardListAdapter() {
        super(R.layout.item_bank_card);
    }

    @Override
    protected void convert(BaseViewHolder helper, BangCardListDson.DataBean item) {
        // Only the last four digits are shown behind twelve stars: "6222020012345678" has length
        // 16, so substring(12, 16) gives "5678" and the row reads "************5678"; the card
        // string must have at least four characters.
        helper.setText(R.id.item_bankCard_name, "" + item.getBankName())
                .setText(R.id.tv_card_type, "" + item.getCardtype())
                .setText(R.id.item_bankCard_num, "************" + item.getBankCard().substring(item.getBankCard().length() - 4, item.getBankCard().length()));

        ImageView ivBg = (ImageView) helper.getView(R.id.item_bank_list_iv_bg);
        ImageView ivlogo = (ImageView) helper.getView(R.id.item_bankCard_image_iv_logo);

        // The application context is passed to Glide, so these loads follow the application's
        // lifetime rather than the hosting activity's.
        Glide.with(BaseApplication.getContext()).load(item.getLargeImg()).into(ivBg);
        Glide.with(BaseApplication.getContext()).load(item.getSmallImg()).into(ivlogo);

    }
}
