/*
 * Binds records that carry an appointment date and a review status to item_check rows, showing
 * building, date, owner, address and menu name. It then styles the status line and switches
 * between the ll_type and ll_time layouts, keeping the status colour consistent across recycled
 * rows.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.CheckListGson;

public class CheckAdapter extends BaseQuickAdapter<CheckListGson.DataBean, BaseViewHolder> {

    /**
     * Holds the status view's original colours, taken from the first bound row, so later binds can
     * undo the blue that status 3 applies.
     */
    private ColorStateList mDefaultStatusColor;

    public CheckAdapter() {
        super(R.layout.item_check);
    }

    @Override
    protected void convert(final BaseViewHolder helper, CheckListGson.DataBean item) {
        // Each value is prefixed with an empty string so that non-string values are shown as text.
        helper.setText(R.id.tv_house,""+item.getBuildingName())
                .setText(R.id.tv_time,""+item.getAppointDate())
                .setText(R.id.tv_name,""+item.getOwnerName())
                .setText(R.id.tv_address,""+item.getAddress())
                .setText(R.id.tv_type,""+item.getMenuName());
        // Status 0 shows ll_type and hides ll_time, while 1 to 4 do the reverse. Statuses 1 and 4
        // share the same label. Only status 3 uses its own text colour. A status outside 0 to 4 leaves
        // the row's text and visibility as they were.
        TextView tvStatus = helper.getView(R.id.tv_status);
        // Captured only once. The first bind sees a freshly inflated view, so this records the
        // layout's colour and not a colour left by a recycled row.
        if (mDefaultStatusColor == null) {
            mDefaultStatusColor = tvStatus.getTextColors();
        }
        // Resetting before the switch returns a recycled row that last showed status 3 to the
        // default colour. Only case 3 sets a different colour again.
        tvStatus.setTextColor(mDefaultStatusColor);
        switch (item.getStatus()) {
            case 0:
                helper.setText(R.id.tv_status, "未处理")
                        .setVisible(R.id.ll_type, true)
                        .setVisible(R.id.ll_time, false);
                break;
            case 1:
                helper.setText(R.id.tv_status, "审核失败")
                        .setVisible(R.id.ll_type, false)
                        .setVisible(R.id.ll_time, true);
                break;
            case 2:
                helper.setText(R.id.tv_status, "待审核")
                        .setVisible(R.id.ll_type, false)
                        .setVisible(R.id.ll_time, true);
                break;
            case 3:
                helper.setText(R.id.tv_status, "审核通过")
                        .setTextColor(R.id.tv_status, Color.rgb(33, 117, 227) )
                        .setVisible(R.id.ll_type, false)
                        .setVisible(R.id.ll_time, true);
                break;
            case 4:
                helper.setText(R.id.tv_status, "审核失败")
                        .setVisible(R.id.ll_type, false)
                        .setVisible(R.id.ll_time, true);
                break;
        }
    }

}
