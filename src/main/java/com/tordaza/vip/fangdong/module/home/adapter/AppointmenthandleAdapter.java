/*
 * Backs a ListView of appointment records whose request has already been handled, turning each
 * AppointmengListGson.DataBean into a row of text views. The caller owns the list given to the
 * constructor or setData, and getView reads it by position on every bind. A numeric status picks
 * the status label. A tap on the call text hands that row's user phone to the NewOnclicks listener
 * registered through setNewOnclicks.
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
 * 已处理 预约看房記錄
 */
public class AppointmenthandleAdapter extends BaseAdapter{
    private LayoutInflater mInflater;
    private Context context;
    private ArrayList<AppointmengListGson.DataBean> arrayList;
    private NewOnclicks listener;
    /**
     * Must be set before any call text is tapped, because the click handler calls the listener
     * directly with no check.
     */
    public void setNewOnclicks(NewOnclicks listener){
        this.listener = listener;
    }
    public interface NewOnclicks{
        void dialogcalls(String name);
    }

    public AppointmenthandleAdapter(Context context,ArrayList<AppointmengListGson.DataBean> arrayList) {
        this.context = context;
        this.mInflater = LayoutInflater.from(context);
        this.arrayList = arrayList;
    }

    @Override
    public int getCount() {
        return arrayList.size();
    }
    /**
     * Only replaces the list and context references and does not notify observers, so the caller
     * must call notifyDataSetChanged afterwards for the ListView to redraw from the new list.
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
        // The position doubles as the id, so ids follow list order and change when the list
        // changes.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder holder;
        // ViewHolder pattern: a new row inflates item_appoinement_handle and stores its seven text
        // views in the tag, and a recycled row takes them back from the tag. Every field below is
        // set again on each call so no value from an earlier row stays visible.
        if (view == null) {
            holder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_appoinement_handle, parent, false);
            holder.tv_title =  view.findViewById(R.id.tv_title);
            holder.tv_time =  view.findViewById(R.id.tv_time);
            holder.tv_name =  view.findViewById(R.id.tv_name);
            holder.tv_address =  view.findViewById(R.id.tv_address);
            holder.tv_text =  view.findViewById(R.id.tv_text);
            holder.tv_call =  view.findViewById(R.id.tv_call);
            holder.tv_static =  view.findViewById(R.id.tv_static);

            view.setTag(holder);
        } else {
            // 有直接获得ViewHolder
            holder = (ViewHolder) view.getTag();
        }
        // An empty room title falls back to name, building name and room number joined with no
        // separator, so A, 3 and 201 show as A3201. The leading empty string forces string
        // concatenation even when the values are numbers.
        if(arrayList.get(position).getRoomTitle().isEmpty()){
            holder.tv_title.setText(""+arrayList.get(position).getName()+arrayList.get(position).getBuildName()+arrayList.get(position).getRoomNumber());
        }else{
            holder.tv_title.setText(""+arrayList.get(position).getRoomTitle());
        }
        holder.tv_time.setText(""+arrayList.get(position).getAddTime());
        holder.tv_name.setText(""+arrayList.get(position).getUserName());
        holder.tv_address.setText(""+arrayList.get(position).getAddress());
        holder.tv_text.setText(""+arrayList.get(position).getContent());
        // Codes 0 to 5 map to awaiting confirmation, agreed, viewed, missed, cancelled by user and
        // cancelled by landlord. Any other code leaves tv_static with whatever text the recycled
        // view last showed.
        if(arrayList.get(position).getStatus()==0){
            holder.tv_static.setText("待确认");
        }
        if(arrayList.get(position).getStatus()==1){
            holder.tv_static.setText("已同意");
        }
        if(arrayList.get(position).getStatus()==2){
            holder.tv_static.setText("已看房");
        }
        if(arrayList.get(position).getStatus()==3){
            holder.tv_static.setText("失约");
        }
        if(arrayList.get(position).getStatus()==4){
            holder.tv_static.setText("用户取消");
        }
        if(arrayList.get(position).getStatus()==5){
            holder.tv_static.setText("房东取消");
        }

        // A new listener is attached on every bind and captures this call's position, so a
        // recycled view reports the phone of the row it now shows rather than the row it was first
        // built for.
        holder.tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.dialogcalls(arrayList.get(position).getUserPhone()+"");
            }
        });
        return view;
    }
    class ViewHolder {
        TextView tv_title, tv_time, tv_static,tv_name,tv_address,tv_text,tv_call;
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
