/*
 * Binds meter cost records into item_watches_expenses_detail rows, where the constructor's type
 * string picks the meter and rate fields. Type "1" uses getWaterMeter and getWater, "2" uses the
 * electric pair and "3" the coal pair. For each type the start reading is shown, and when an end
 * reading is present the usage and cost are computed from it.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.CostBean;

public class WatchesExpensesDetailAdapter extends BaseQuickAdapter<CostBean.DataBean,BaseViewHolder> {
    /**
     * Fixed per adapter, so one instance shows a single meter type for all rows; a null type
     * throws on the switch, and other values skip every calculation.
     */
    private final String mType;

    public WatchesExpensesDetailAdapter(String type) {
        super(R.layout.item_watches_expenses_detail);
        mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, CostBean.DataBean item) {
        helper.setText(R.id.item_watches_exp_detail_end,item.getEndNum())
                .setText(R.id.item_watches_exp_detail_name,item.getUsersName());

        switch (mType) {
            case "1":
                // Usage is the parsed end reading minus the start reading: with end "150" and
                // getWaterMeter 120, usage is 30 and both money fields show getWater × 30. A
                // non-numeric end reading makes parseInt throw, and an empty or null one skips
                // usage and cost.
                if (item.getEndNum() != null && !item.getEndNum().isEmpty()) {
                    int dosage = Integer.parseInt(item.getEndNum()) - item.getWaterMeter();
                    helper.setText(R.id.item_watches_exp_detail_dosage, "" + dosage)
                            .setText(R.id.item_watches_exp_detail_money1, "" + item.getWater() * dosage)
                            .setText(R.id.item_watches_exp_detail_money2, "" + item.getWater() * dosage);
                }
                // The start reading is set whether or not an end reading exists.
                helper.setText(R.id.item_watches_exp_detail_start, "" + item.getWaterMeter());
                break;
            case "2":
                if (item.getEndNum() != null && !item.getEndNum().isEmpty()) {
                    // Same calculation with the electric pair: usage is the end reading minus
                    // getElectricMeter, and the cost is getElectric times that usage.
                    int dosage = Integer.parseInt(item.getEndNum()) - item.getElectricMeter();
                    helper.setText(R.id.item_watches_exp_detail_dosage, "" + dosage)
                            .setText(R.id.item_watches_exp_detail_money1, "" + item.getElectric() * dosage)
                            .setText(R.id.item_watches_exp_detail_money2, "" + item.getElectric() * dosage);
                }
                helper.setText(R.id.item_watches_exp_detail_start, "" + item.getElectricMeter());
                break;
            case "3":
                if (item.getEndNum() != null && !item.getEndNum().isEmpty()) {
                    // Same calculation with the coal pair: usage is the end reading minus
                    // getCoalMeter, and the cost is getCoal times that usage.
                    int dosage = Integer.parseInt(item.getEndNum()) - item.getCoalMeter();
                    helper.setText(R.id.item_watches_exp_detail_dosage, "" + dosage)
                            .setText(R.id.item_watches_exp_detail_money1, "" + item.getCoal() * dosage)
                            .setText(R.id.item_watches_exp_detail_money2, "" + item.getCoal() * dosage);
                }
                helper.setText(R.id.item_watches_exp_detail_start, "" + item.getCoalMeter());
                break;
        }
    }

}
