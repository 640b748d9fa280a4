/*
 * Shows a floor's rooms as selectable number cells. Each bind sets a cell's selected state from
 * the room's isCheck flag. A click flips that flag in the list and reports the position to an
 * OnItemListener, which must refresh the item for the cell's look to change.
 */
package com.tordaza.vip.fangdong.module.house;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.FloorData;

import java.util.List;

public class BatchRoomAdapter extends BaseQuickAdapter<FloorData.DataBean.ListBean, BaseViewHolder> {
    private List<FloorData.DataBean.ListBean> mList;

    public BatchRoomAdapter(List<FloorData.DataBean.ListBean> list) {
        super(R.layout.item_batch_room, list);
        this.mList = list;
    }

    /**
     * mList must be the same list the adapter displays, because clicks index into it by adapter
     * position.
     */
    public void setList(List<FloorData.DataBean.ListBean> list) {
        this.mList = list;
        setNewData(list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FloorData.DataBean.ListBean item) {
        TextView tvId = (TextView) helper.getView(R.id.item_tv_room_num);
        helper.setText(R.id.item_tv_room_num, item.getRoomnumber());
        // The selected state is taken from the data on every bind, so a recycled cell never keeps
        // the previous room's selection.
        tvId.setSelected(item.isIsCheck());
        tvId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new flag is chosen from the view's current look. For example, a selected
                // cell at position 2 with isCheck true becomes isCheck false, and the listener's
                // notifyItemChanged(2) then rebinds it as unselected.
                if (tvId.isSelected()) {
                    mList.get(helper.getPosition()).setIsCheck(false);
                } else {
                    mList.get(helper.getPosition()).setIsCheck(true);
                }
                // Without a listener the flag still flips, but the cell keeps its old look until
                // it is next rebound.
                if (onItemListener != null) {
                    onItemListener.onItemClick(helper.getPosition());
                }
            }
        });
    }

    public interface OnItemListener {

        void onItemClick(int position);
    }

    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }
}
