/*
 * Adapts the caller's floor list to an expandable list: group positions index that list, and child
 * positions index the floor's room list. The list is kept by reference, not copied, so later edits
 * show only after the adapter is told the data changed. Rows are inflated once and rebound on
 * reuse. Each bind points the check box's listener at the room now shown, so a tick lands in that
 * room's model.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.house.bean.FirstModel;
import com.tordaza.vip.fangdong.module.house.bean.SecondModel;

import java.util.List;

/**
 * Floors and their room numbers for AddHouseMoreNumsActivity: one group per FirstModel (floor),
 * one check box per SecondModel (room). Ticking a box sets the room's check flag in the model,
 * which the screen reads back.
 */
public class ExpandListViewAdapter extends BaseExpandableListAdapter {

    private List<?> mListData;
    private Context mContext;

    public ExpandListViewAdapter(List<FirstModel> listData, Context context) {
        this(context, listData);
    }

    /**
     * Accepts any list, but rooms and floor cast each element to FirstModel, so a list of another
     * type fails with ClassCastException only when rows are drawn.
     */
    ExpandListViewAdapter(Context context, List<?> listData) {
        mListData = listData;
        mContext = context;
    }

    /** The room numbers of a floor. */
    protected List<SecondModel> rooms(int groupPosition) {
        return ((FirstModel) mListData.get(groupPosition)).getListSecondModel();
    }

    /** The floor's number as shown. */
    protected String floor(int groupPosition) {
        return ((FirstModel) mListData.get(groupPosition)).getTitle();
    }

    @Override
    public int getGroupCount() {
        return mListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SecondModel> rooms = rooms(groupPosition);
        // A floor whose room list is null counts as empty, so no child rows are requested for it
        // and getChild does not meet the null.
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return rooms(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are only positions, so with stable ids off the list view does not keep them across
        // data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_floor, parent, false);
        }
        TextView tvFloor = (TextView) convertView.findViewById(R.id.tv_floor);
        // A title of "3" shows as 第3层.
        tvFloor.setText("第" + floor(groupPosition) + "层");
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_expand_room, parent, false);
        }
        final SecondModel room = rooms(groupPosition).get(childPosition);
        CheckBox cbRoom = (CheckBox) convertView.findViewById(R.id.cb_room);
        cbRoom.setText(room.getTitle());
        // Set before the new listener is attached. It is a click listener, not a check-change one,
        // so setting the state on a reused box does not write into any model.
        cbRoom.setChecked(room.isCheck());
        cbRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box has already toggled when the click is handled, so isChecked gives the
                // new state.
                room.setCheck(((CheckBox) v).isChecked());
            }
        });
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
}
