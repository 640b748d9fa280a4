/*
 * Supplies the two fixed text rows of a pop-up menu list, inflating the platform's single-line
 * list item and reusing recycled views.
 */
package com.tordaza.vip.fangdong.module.message;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/**
 * Rows of the message list's bubble menu (MsgDetailListActivity.RightBottom): 全部已读 and 清空.
 * The type given by the caller does not change the rows.
 */
public class ChatutilAdapter extends BaseAdapter {

    /**
     * Row order is the contract: position 0 is 全部已读 and 1 is 清空, and getItem and getItemId both
     * index by it.
     */
    private static final String[] ITEMS = {"全部已读", "清空"};

    private Context mContext;

    public ChatutilAdapter(Context context, int type) {
        mContext = context;
    }

    @Override
    public int getCount() {
        return ITEMS.length;
    }

    @Override
    public Object getItem(int position) {
        return ITEMS[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // A view is inflated only when no recycled one is offered; attach is false because the
            // list adds the row itself.
            convertView = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(ITEMS[position]);
        return convertView;
    }
}
