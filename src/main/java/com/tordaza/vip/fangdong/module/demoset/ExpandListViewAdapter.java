package com.tordaza.vip.fangdong.module.demoset;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;

import java.util.List;

/**
 * Fee groups of the lease cost-setting screens (CostSettingActivity, LeaseCostSettingActivity):
 * each group (FirstModel) has an 添加 button handed to the listener with the group position, and
 * each fee (SecondModel) a price and a start reading typed straight into the model.
 */
public class ExpandListViewAdapter extends BaseExpandableListAdapter {

    /**
     * Called with the group position when a group's 添加 button is tapped.
     */
    public interface IAddListListener {
        void deleteBank(int position);
    }

    private List<FirstModel> mListData;
    private Context mContext;
    private IAddListListener mListener;

    public ExpandListViewAdapter(List<FirstModel> listData, Context context, IAddListListener listener) {
        mListData = listData;
        mContext = context;
        mListener = listener;
    }

    /**
     * Redraws the list after fees were added to the models.
     */
    public void shuaxin() {
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return mListData.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<SecondModel> fees = mListData.get(groupPosition).getListSecondModel();
        return fees == null ? 0 : fees.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mListData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mListData.get(groupPosition).getListSecondModel().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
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
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cost_group, parent, false);
        }
        TextView tvTitle = (TextView) convertView.findViewById(R.id.tv_cost_group);
        tvTitle.setText(mListData.get(groupPosition).getTitle());
        convertView.findViewById(R.id.tv_cost_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.deleteBank(groupPosition);
                }
            }
        });
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_cost_child, parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        // The holder is pointed at this row's fee before the texts are set, so a recycled row's
        // watchers write into the fee it now shows.
        holder.fee = mListData.get(groupPosition).getListSecondModel().get(childPosition);
        holder.tvName.setText(holder.fee.getName());
        holder.etPrice.setText(holder.fee.getPrice());
        holder.etInitial.setText(holder.fee.getInitial());
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Views of one fee row and the fee they currently show.
     */
    private static class ChildHolder {
        TextView tvName;
        EditText etPrice;
        EditText etInitial;
        SecondModel fee;

        ChildHolder(View view) {
            tvName = (TextView) view.findViewById(R.id.tv_cost_name);
            etPrice = (EditText) view.findViewById(R.id.et_cost_price);
            etInitial = (EditText) view.findViewById(R.id.et_cost_initial);
            etPrice.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    fee.setPrice(s.toString().trim());
                }
            });
            etInitial.addTextChangedListener(new SimpleWatcher() {
                @Override
                public void afterTextChanged(Editable s) {
                    fee.setInitial(s.toString().trim());
                }
            });
        }
    }

    private abstract static class SimpleWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }
    }
}
