/*
 * Binds each period bill into item_rent_regist_bill_list. The start and end dates, total, pay day
 * and period count go into text views, and the period count gets the "期" suffix. Each row's nested
 * RecyclerView then gets a fresh vertical list of that period's sub-bills. Every bind creates a
 * new layout manager, list copy and RentRegistBillChiledListAdapter.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.bean.RentRegistBillGson;

import java.util.ArrayList;

public class RentRegistBillListAdapter extends BaseQuickAdapter<RentRegistBillGson.DataBean.PeriodBillsBean,BaseViewHolder> {
    public RentRegistBillListAdapter() {
        super(R.layout.item_rent_regist_bill_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, RentRegistBillGson.DataBean.PeriodBillsBean bean) {
        rv_bill = helper.getView(R.id.rv_bill);
        helper.setText(R.id.tv_begin_day,""+bean.getStartDate())
                .setText(R.id.tv_end_day,""+bean.getEndDate())
                .setText(R.id.tv_all_money,""+bean.getTotal())
                .setText(R.id.tv_pay_day,""+bean.getPayDay())
                .setText(R.id.tv_date_num,bean.getPeriods()+"期");
        rv_bill.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        arraylist = new ArrayList<>();
        // ArrayList.addAll throws on a null collection, so every period bill needs a sub-bill
        // list, even an empty one.
        arraylist.addAll(bean.getSubBills());
        adapter = new RentRegistBillChiledListAdapter();
        adapter.setNewData(arraylist);
        rv_bill.setAdapter(adapter);
    }

    /**
     * These three fields are overwritten on every convert call, so between binds they hold only
     * the objects of the most recently bound row.
     */
    private RecyclerView rv_bill;
    private ArrayList<RentRegistBillGson.DataBean.PeriodBillsBean.SubBillsBean> arraylist;
    private RentRegistBillChiledListAdapter adapter;
}
