package com.tordaza.vip.fangdong.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaza.vip.fangdong.module.home.bean.HouseListRegiseGson;

import java.util.ArrayList;

/**
 * Left-hand building list of the room picker (ChoseRoomnumActivity): one name per row, the row set
 * by setSelectItem drawn on white and the others on grey.
 */
public class GoodsTypeAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<HouseListRegiseGson.DataBean> mList;
    private int mSelectItem = -1;

    public GoodsTypeAdapter(Context context, ArrayList<HouseListRegiseGson.DataBean> list) {
        mContext = context;
        mList = list;
    }

    /**
     * Marks the row at position as picked; the caller redraws the list afterwards.
     */
    public void setSelectItem(int position) {
        mSelectItem = position;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
        tv.setText(mList.get(position).getName());
        tv.setTextSize(14);
        if (position == mSelectItem) {
            convertView.setBackgroundColor(Color.WHITE);
            tv.setTextColor(Color.rgb(33, 117, 227));
        } else {
            convertView.setBackgroundColor(Color.rgb(245, 245, 245));
            tv.setTextColor(Color.rgb(51, 51, 51));
        }
        return convertView;
    }
}
