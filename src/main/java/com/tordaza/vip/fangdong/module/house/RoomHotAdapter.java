/*
 * Shows selectable tags built from HouseIntestGson.DataBean items, with each tag's selected state
 * mirroring the item's check flag. A tap flips that flag in the shared list and reports the row
 * position to an optional OnItemListener. The adapter does not redraw the row itself, so the tag's
 * look changes only when the row is bound again.
 */
package com.tordaza.vip.fangdong.module.house;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.utils.HouseIntestGson;

import java.util.List;

public class RoomHotAdapter extends BaseQuickAdapter<HouseIntestGson.DataBean, BaseViewHolder> {
    /**
     * This is the same list the base adapter displays. That lets a position from the holder index
     * the item being shown.
     */
    private List<HouseIntestGson.DataBean> mList;

    public RoomHotAdapter(List<HouseIntestGson.DataBean> mList) {
        super(R.layout.item_room_hot, mList);
        this.mList = mList;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HouseIntestGson.DataBean item) {
        final TextView tvId = helper.getView(R.id.item_tv_room_hot);
        helper.setText(R.id.item_tv_room_hot, item.getName());
        tvId.setSelected(item.isCheck());
        tvId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The new flag is the opposite of the view's current selected state. For example,
                // tapping a selected tag at position 2 sets item 2's check to false.
                if (tvId.isSelected()) {
                    mList.get(helper.getPosition()).setCheck(false);
                } else {
                    mList.get(helper.getPosition()).setCheck(true);
                }
                // With no listener set, the flag still flips but nothing is notified.
                if (onItemListener != null) {
                    onItemListener.onItemClick(helper.getPosition());
                }
            }
        });
    }

    /**
     * Replaces both mList and the adapter's data with one list, so clicks keep editing the items
     * on screen.
     */
    public void setList(List<HouseIntestGson.DataBean> mList) {
        this.mList = mList;
        setNewData(mList);
    }

    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;
    }

    public interface OnItemListener {
        public void onItemClick(int postion);
    }

}
