/*
 * Backs a ListView of appointment records that still await a decision, binding each
 * AppointmengListGson.DataBean to a row with call, dismiss and agree buttons. Rows are built in
 * getView from the list given to the constructor or setData. Each button forwards data from its
 * row to the NewOnclick listener registered with setNewOnclick, which decides what happens next.
 * Call passes the user phone, dismiss passes the record id, and agree passes the id together with
 * the add time.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.module.home.bean.AppointmengListGson;

import java.text.DecimalFormat;
import java.util.ArrayList;

/*
 * 未处理 预约看房記錄
 */
public class AppointmentnothandleAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<AppointmengListGson.DataBean> arrayList;
    private NewOnclick listener;
    public void setNewOnclick(NewOnclick listener){
        this.listener = listener;
    }
    /**
     * Every argument is a row value turned into text by string concatenation. dialogagreen
     * receives the record id first and its add time second.
     */
    public interface NewOnclick{
        void dialogdismiss(String name);
        void dialogagreen(String name,String time);
        void dialogcall(String name);
    }

    public AppointmentnothandleAdapter(Context context, ArrayList<AppointmengListGson.DataBean> arrayList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }
    /**
     * Swaps in a new list without notifying observers, so notifyDataSetChanged must follow for the
     * rows to show the new data.
     */
    public void setData(Context context, ArrayList<AppointmengListGson.DataBean> arrayList){
        this.context = context;
        this.arrayList = arrayList;
    }
    @Override
    public Object getItem(int position) {
        return arrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids shift whenever items are added or removed.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // New rows inflate item_appoinement_nothandle and keep eight views in the holder. Recycled
        // rows take the holder from the tag, which is why every view is bound again below.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_appoinement_nothandle, parent, false);
            holder.tv_title =  view.findViewById(R.id.tv_title);
            holder.tv_time =  view.findViewById(R.id.tv_time);
            holder.tv_name =  view.findViewById(R.id.tv_name);
            holder.tv_address =  view.findViewById(R.id.tv_address);
            holder.tv_text =  view.findViewById(R.id.tv_text);
            holder.tv_call =  view.findViewById(R.id.tv_call);
            holder.tv_dismiss =  view.findViewById(R.id.tv_dismiss);
            holder.tv_agreen =  view.findViewById(R.id.tv_agreen);

            view.setTag(holder);
        } else {
            // 有直接获得ViewHolder
            holder = (ViewHolder) view.getTag();
        }
        // An empty room title is replaced by name, building name and room number joined without
        // separators, for example A, 3 and 201 give A3201. The leading empty string forces string
        // concatenation.
        if(arrayList.get(position).getRoomTitle().isEmpty()){
            holder.tv_title.setText(""+arrayList.get(position).getName()+arrayList.get(position).getBuildName()+arrayList.get(position).getRoomNumber());
        }else{
            holder.tv_title.setText(""+arrayList.get(position).getRoomTitle());
        }
        holder.tv_time.setText(""+arrayList.get(position).getAddTime());
        holder.tv_name.setText(""+arrayList.get(position).getUserName());
        holder.tv_address.setText(""+arrayList.get(position).getAddress());
        holder.tv_text.setText(""+arrayList.get(position).getContent());
        // All three listeners are replaced on every bind so each captures the current position.
        // They call the listener from setNewOnclick, which has to be registered before a row can
        // be tapped.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialogcall(arrayList.get(position).getUserPhone()+"");
            }
        });
        holder.tv_dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialogdismiss(arrayList.get(position).getId()+"");
            }
        });
        holder.tv_agreen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialogagreen(arrayList.get(position).getId()+"",arrayList.get(position).getAddTime()+"");
            }
        });
        return view;
    }
    class ViewHolder {
        TextView tv_title, tv_time,tv_name,tv_address,tv_text,tv_call,tv_dismiss,tv_agreen;
    }
    private String decimal(double  sum) {
        DecimalFormat df = new DecimalFormat("0.00");
        return df.format(sum);
    }
    private String decimal1(double  sum) {
        DecimalFormat df = new DecimalFormat("0");
        return df.format(sum);
    }

}
