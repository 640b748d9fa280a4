/*
 * Lists floors, each row showing the floor name and a four-column grid of that floor's rooms.
 * Every bind builds a new grid layout manager and a BatchRoomAdapter over the floor's room list.
 * It also hooks the room adapter's click callback so a toggled room is redrawn.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.FloorData;

import java.util.List;

public class BatchFloorAdapter extends BaseQuickAdapter<FloorData.DataBean, BaseViewHolder> {
    private List<FloorData.DataBean> mList;
    private final Context mContext;

    public BatchFloorAdapter(Context context, List<FloorData.DataBean> currentCity) {
        super(R.layout.item_batch_floor, currentCity);
        mContext = context;
        this.mList = currentCity;
    }

    /**
     * Keeps the held reference and the displayed data pointing at the same list.
     */
    public void setList(List<FloorData.DataBean> currentCity) {
        this.mList = currentCity;
        setNewData(currentCity);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorData.DataBean item) {
        TextView view = (TextView) helper.itemView.findViewById(R.id.item_tv_config);
        helper.setText(R.id.item_tv_batch_floor, item.getFloornumbernema());
        //房源
        RecyclerView recyclerview = (RecyclerView) helper.getView(R.id.item_recyclerview);
        // A fresh manager and adapter on every bind mean a recycled row never shows the previous
        // floor's rooms.
        GridLayoutManager manager = new GridLayoutManager(mContext, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(manager);
        // The room adapter works on item.getList() itself, so room selections toggled there are
        // written into this floor's DataBean objects.
        BatchRoomAdapter adapter = new BatchRoomAdapter(item.getList());
        recyclerview.setAdapter(adapter);
        adapter.setOnItemListener(new BatchRoomAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                // Rebinding the clicked room re-reads its isCheck flag and updates its selected
                // look; BatchRoomAdapter does not change the cell's view on click.
                adapter.notifyItemChanged(position);
            }
        });
    }

    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        void onItemClick(int position);
    }
}
