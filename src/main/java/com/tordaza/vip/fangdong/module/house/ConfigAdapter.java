/*
 * Shows each option's name in a text view whose selected state mirrors the option's check flag. A
 * tap flips that flag in mList and then reports the position to the registered listener. The flag
 * lives in mList, the same list given to the base adapter, so the owner of that list sees the
 * change. Redrawing the row is left to the listener.
 */
package com.tordaza.vip.fangdong.module.house;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.utils.HouseSetGson;

import java.util.List;

public class ConfigAdapter extends BaseQuickAdapter<HouseSetGson.DataBean, BaseViewHolder> {

    /**
     * 数据
     */
    private List<HouseSetGson.DataBean> mList;
    public OnItemListener onItemListener;


    public ConfigAdapter(List<HouseSetGson.DataBean> data) {
        super(R.layout.item_house_config, data);
        // Shares the list object with the base adapter. setList replaces both together so taps
        // keep writing into the list that is displayed.
        this.mList=data;
    }

    @Override
    protected void convert(final BaseViewHolder helper, HouseSetGson.DataBean item) {
        final TextView tvId = (TextView) helper.itemView.findViewById(R.id.item_tv_config);
        // String concatenation shows a null name as the text "null" instead of failing.
        tvId.setText(""+item.getName());
        tvId.setSelected(item.isCheck());
        tvId.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the selected state that convert last applied. Nothing here redraws the
                // row; that waits for a notify call from the listener.
                if (tvId.isSelected()) {
                    mList.get(helper.getPosition()).setCheck(false);
                } else {
                    mList.get(helper.getPosition()).setCheck(true);
                }
                if (onItemListener!=null){
                    onItemListener.onItemClick(helper.getPosition());
                }
            }
        });
    }
    public void setList(List<HouseSetGson.DataBean> list){
        this.mList=list;
        // Both references must change together, or taps would flip flags in a list that is no
        // longer displayed.
        setNewData(list);
    }

    public void setOnItemListener(OnItemListener listener){
        this.onItemListener=listener;
    }

    public  interface OnItemListener{
        void onItemClick(int position);

    }
}
