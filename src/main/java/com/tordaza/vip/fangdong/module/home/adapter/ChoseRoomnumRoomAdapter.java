/*
 * Lists rooms by name, using the same item_chose_roomnum layout as the house list. A tap on a
 * room's name opens RentRegistActivity for that room.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.RentRegistActivity;
import com.tordaza.vip.fangdong.module.home.bean.RoomListRegistGson;

public class ChoseRoomnumRoomAdapter extends BaseQuickAdapter<RoomListRegistGson.DataBean,BaseViewHolder>{

    private TextView tv_house;

    public ChoseRoomnumRoomAdapter() {
        super(R.layout.item_chose_roomnum);

    }
    @Override
    protected void convert(BaseViewHolder helper, final RoomListRegistGson.DataBean item) {
        tv_house = helper.getView(R.id.tv_house);
        helper.setText(R.id.tv_house,item.getName());
        // The listener is replaced on every bind and captures the final item, so a recycled row
        // opens the room it currently shows. The id and name travel as the string extras roomid
        // and roomname. FLAG_ACTIVITY_NEW_TASK is needed because the activity starts from the
        // application context.
        tv_house.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(BaseApplication.getContext(), RentRegistActivity.class);
                intent.putExtra("roomid",""+item.getId());
                intent.putExtra("roomname",""+item.getName());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getContext().startActivity(intent);
            }
        });
    }

}
