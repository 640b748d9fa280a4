/*
 * Lists the room numbers of a house. Each row shows the number, house type, rent with a per-month
 * suffix and status, with a grey status background for 已租出 and blue otherwise. A check view is
 * shown on every row while setNotify(true) is in effect. Tapping the check view flips the item's
 * check flag in the shared list and reports the position to an optional OnItemListener. The check
 * view's id is also registered for the base adapter's child-click handling.
 */
package com.tordaza.vip.fangdong.module.house;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.RoomManagerGson;

import java.util.List;

public class RoomNumManagerAdapter extends BaseQuickAdapter<RoomManagerGson.DataBean, BaseViewHolder> {
    /**
     * Whether the check view is visible on every row; only setNotify changes it.
     */
    private boolean mIsShow;
    private List<RoomManagerGson.DataBean> mList;

    public RoomNumManagerAdapter(List<RoomManagerGson.DataBean> mList) {
        super(R.layout.item_room_number, mList);
        this.mList = mList;
    }

    public void setList(List<RoomManagerGson.DataBean> mList) {
        this.mList = mList;
        setNewData(mList);
    }

    public void setNotify(boolean isVisi) {
        mIsShow = isVisi;
        // Rebinds all rows, so the new visibility also reaches rows already on screen.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseViewHolder helper, RoomManagerGson.DataBean item) {
        final TextView tvCheck = helper.getView(R.id.item_tv_room_num_check);
        helper.addOnClickListener(R.id.item_tv_room_num_check);
        // A rent of 1500 is shown as 1500/月.
        helper.setText(R.id.item_tv_room_num, item.getRoomNumber())
                .setText(R.id.item_tv_room_num_house_type, item.getHouseType())
                .setText(R.id.item_tv_room_num_house_money, item.getRent() + "/月")
                .setText(R.id.item_tv_room_num_house_status, item.getStatus());
        // equals is called on the status, so a null status throws NullPointerException. Any text
        // other than 已租出 gets the blue background.
        if (item.getStatus().equals("已租出")) {
            helper.setBackgroundColor(R.id.item_tv_room_num_house_status, Color.rgb(146, 146, 146));
        } else {
            helper.setBackgroundColor(R.id.item_tv_room_num_house_status, Color.rgb(33, 117, 227));
        }
        // GONE rather than INVISIBLE, so the check view takes no space while selection is off.
        tvCheck.setVisibility(mIsShow ? View.VISIBLE : View.GONE);
        tvCheck.setSelected(item.isCheck());
        tvCheck.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tvCheck.isSelected()) {
                    // Sets the item at the row's current layout position to the opposite of the
                    // view's selected state.
                    mList.get(helper.getLayoutPosition()).setCheck(false);
                } else {
                    mList.get(helper.getLayoutPosition()).setCheck(true);
                }
                if (onItemListener != null) {
                    onItemListener.onItemClick(helper.getLayoutPosition());
                }
            }
        });
    }

    public OnItemListener onItemListener;

    public void setOnItemListener(OnItemListener onItemListener) {
        this.onItemListener = onItemListener;

    }

    public interface OnItemListener {
        public void onItemClick(int postion);
    }
}
