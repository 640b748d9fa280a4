/*
 * Binds each cost setting from ConfigBaseData into item_watches_choose and shows only its name,
 * which is passed to setText without string concatenation.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.utils.ConfigBaseData;

public class WatchesChooseAdapter extends BaseQuickAdapter<ConfigBaseData.DataBean.CostSettingBean,BaseViewHolder> {
    public WatchesChooseAdapter() {
        super(R.layout.item_watches_choose);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConfigBaseData.DataBean.CostSettingBean bean) {
            helper.setText(R.id.item_watches_choose_name, bean.getName());

    }

}
