/*
 * Shows lease bills grouped by period. Each outer row labels its period number followed by 期 and
 * hosts a nested RecyclerView that lists that period's sub-bills. The nested list uses
 * LeaseDetaileBillChildAdapter, which is also given the parent item.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileBillGson;

import java.util.ArrayList;

public class LeaseDetaileBillAdapter extends BaseQuickAdapter<LeaseDetaileBillGson.DataBean, BaseViewHolder> {

    private RecyclerView recyclerView;
    private LeaseDetaileBillChildAdapter adapter;
    private ArrayList<LeaseDetaileBillGson.DataBean.SubBillsBean> arraylist;

    public LeaseDetaileBillAdapter() {
        super(R.layout.item_lease_bill);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeaseDetaileBillGson.DataBean item) {
        recyclerView = helper.getView(R.id.recyclerView);

        helper.setText(R.id.tv_type,""+item.getPeriods()+"期");
        // Each bind gives the nested list a new layout manager and a new child adapter, filled
        // with a copy of this item's sub-bills. A recycled row therefore never keeps another
        // period's entries.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        arraylist = new ArrayList<>();
        arraylist.addAll(item.getSubBills());
        adapter = new LeaseDetaileBillChildAdapter(item);
        adapter.setNewData(arraylist);
        recyclerView.setAdapter(adapter);

    }

}
