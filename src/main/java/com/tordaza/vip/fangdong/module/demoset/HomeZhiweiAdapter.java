/*
 * Shows each label centred in 14sp text inside the platform's one-line list item. Only the label
 * equal to the selected text is blue; every other label is dark grey. Text, size, gravity and
 * colour are all set again on every call, so a recycled view never keeps the look of the label it
 * showed before.
 */
package com.tordaza.vip.fangdong.module.demoset;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * Grid of filter labels for LeaseManageActivity's filter popup; the label equal to the given
 * selected text is drawn in the highlight colour.
 */
public class HomeZhiweiAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mList;
    /**
     * Compared with equals against each label, so a null value highlights nothing. It is fixed
     * when the adapter is built, so changing the selection means building a new adapter.
     */
    private String mSelected;

    public HomeZhiweiAdapter(Context context, ArrayList<String> list, String selected) {
        mContext = context;
        mList = list;
        mSelected = selected;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getView are never asked for a row.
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
        String label = mList.get(position);
        tv.setText(label);
        tv.setTextSize(14);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(label.equals(mSelected) ? Color.rgb(33, 117, 227) : Color.rgb(51, 51, 51));
        return convertView;
    }
}
