/*
 * Shows the butler assigned to each house on an item_butler_manage row, always filling in the
 * tower and building names. The value of getType selects one of three layouts. Type 1 shows the
 * assigned butler with a photo and a change button. Type 2 shows fixed built-in butler text with
 * no button. Any other value shows placeholders and an add button. Both buttons open
 * ButlerListActivity with the item's name and id.
 */
package com.tordaza.vip.fangdong.module.home.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.ButlerListActivity;
import com.tordaza.vip.fangdong.module.home.bean.ButlerManageListGson;

/**
 * 管家管理
 */
public class ButlerManageListAdapter extends BaseQuickAdapter<ButlerManageListGson.DataBean,BaseViewHolder>{

    private ImageView img_pic;
    private TextView tv_button;

    public ButlerManageListAdapter() {
        super(R.layout.item_butler_manage);

    }
    @Override
    protected void convert(BaseViewHolder helper, final ButlerManageListGson.DataBean item) {
        img_pic = helper.getView(R.id.img_pic);
        tv_button = helper.getView(R.id.tv_button);

        helper.setText(R.id.tv_house,""+item.getTowerName())
                .setText(R.id.tv_build,item.getBuildingName());
        if(item.getType().equals("1")){

            helper.setText(R.id.tv_type,"普通管家")
                    .setText(R.id.tv_name,""+item.getName())
                    .setText(R.id.tv_phone,""+item.getPhone())
                    .setText(R.id.tv_housenum,""+item.getCount());
            // The image request is made with the application context, so it is not tied to the
            // lifecycle of the screen that hosts the list.
            Glide.with(BaseApplication.getContext()).load(item.getImageUrl()).into(img_pic);
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setText("更换管家");
            // The button is started from the application context rather than an activity, so
            // FLAG_ACTIVITY_NEW_TASK is required. Without it, Android refuses to start an activity
            // from a non-activity context. The name and houseid extras are sent as strings.
            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BaseApplication.getContext(), ButlerListActivity.class);
                    intent.putExtra("name",""+item.getName());
                    intent.putExtra("houseid",""+item.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
            });
        }else if(item.getType().equals("2")){
            helper.setText(R.id.tv_type,"城宿管家")
                    .setText(R.id.tv_name,"城宿管家")
                    .setText(R.id.tv_phone,"10086")
                    .setText(R.id.tv_housenum,"无");
            // Type 2 shows the bundled icon_butler image. Its button is both hidden and given a
            // null listener, so a recycled row cannot keep a click action from another item.
            Glide.with(BaseApplication.getContext()).load(R.mipmap.icon_butler).into(img_pic);
            tv_button.setVisibility(View.GONE);
            tv_button.setOnClickListener(null);

        }else{
            helper.setText(R.id.tv_type,"无管家")
                    .setText(R.id.tv_name,"无")
                    .setText(R.id.tv_phone,"无")
                    .setText(R.id.tv_housenum,"无");
            // Loading a null model clears the image left in the view by the row's previous item.
            Glide.with(BaseApplication.getContext()).load((String) null).into(img_pic);
            tv_button.setVisibility(View.VISIBLE);
            tv_button.setText("添加管家");
            // The add button sends the same name and houseid extras and flag as the change button,
            // and opens the same activity.
            tv_button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(BaseApplication.getContext(), ButlerListActivity.class);
                    intent.putExtra("name",""+item.getName());
                    intent.putExtra("houseid",""+item.getId());
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    BaseApplication.getContext().startActivity(intent);
                }
            });
        }
    }

}
