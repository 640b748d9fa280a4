/*
 * Shows one application's details, fetched by the id passed in, and lets the manager pick an
 * appointment date and confirm it. onCreate binds the views, then initView sets up the toolbar,
 * and initData reads the "type" and "houseid" extras, sets the labels to match and calls GetMsg.
 * GetMsg fills the views on the UI thread when the detail response arrives, including tv_time and
 * the phone number used for dialing. The date picker writes into chosedate and tv_time. Confirming
 * sends tv_time's text and the id, then opens the finish screen. In type "2", tv_check hands the
 * same houseid to CheckDoCheckActivity and closes this screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.bumptech.glide.Glide;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.CheckDetaileGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 审核预约
 */

public class CheckAppoitmentActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_housename)
    TextView tv_housename;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_time)
    TextView tv_time;
/**
 * Read from the "houseid" extra and sent as "id" to both the detail and the appointment request.
 * It is also forwarded to CheckDoCheckActivity.
 */
private String houseid;
    /**
     * Expected to be "1" or "2". Any other value leaves the labels from initView and tv_check as
     * the layout defines it.
     */
    private String type;
    /**
     * Written by the picker and written again from tv_time in makesure. It is passed to the finish
     * screen as "date".
     */
    private String chosedate;
    /**
     * Set only when the detail response arrives, and img_call dials whatever it holds at that
     * moment.
     */
    private String phone;//用户电话
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_appointment);
        // Must come before initView, which calls methods on the bound toolbar and text views.
        ButterKnife.bind(this);
        // initView runs first so that initData can overwrite the default right-hand label for type
        // "2".
        initView();
        initData();
    }
    private void initView(){
        // Default label, replaced with "修改" when initData sees type "2".
        mTvToolbarRight.setText("确认预约");
        // 设置toolbar
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null){
            ab.setDisplayHomeAsUpEnabled(true);// 设置导航按钮
            ab.setDisplayShowTitleEnabled(false);// 设置不显示标题
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            finish();
            }
        });
    }

    private void initData() {
        if(getIntent().getStringExtra("type")!=null){
            type =new String(getIntent().getStringExtra("type")) ;
        }
        if(getIntent().getStringExtra("houseid")!=null){
            houseid =new String(getIntent().getStringExtra("houseid"));
        }
        // Type "1" is plain confirmation, so the link to the review screen is hidden.
        if(type.equals("1")){
            mTvToolbarTitle.setText("审核预约");
            mTvToolbarRight.setText("确认预约");
            tv_check.setVisibility(View.GONE);
        }
        // Type "2" renames the right action to "修改", but the click still goes to the same confirm
        // path. It also shows tv_check, which leads to the review screen.
        if(type.equals("2")){
            mTvToolbarTitle.setText("审核预约");
            mTvToolbarRight.setText("修改");
            tv_check.setVisibility(View.VISIBLE);
        }

        // Called last, because the request sends houseid, which is read just above.
        GetMsg();
    }

    private void GetMsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", houseid);
        // Success wraps its work in runOnUiThread, so views are only changed on the main thread,
        // whatever thread AjaxUtil calls back on.
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/apply/detail", new AjaxUtil.Callback() {
            @Override
            public void Success(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        CheckDetaileGson checkDetaileGson = mGson.fromJson(msg, CheckDetaileGson.class);
                        // Prefixing "" turns each value, numbers included, into a String for
                        // setText. A null field shows as the text "null".
                        tv_name.setText(""+checkDetaileGson.getData().getName());
                        tv_age.setText(""+checkDetaileGson.getData().getAge());
                        // Kept in a field so that img_call can dial it later.
                        phone =new String(""+checkDetaileGson.getData().getPhone());
                        tv_phone.setText(phone);
                        tv_housename.setText(""+checkDetaileGson.getData().getBuildingName());
                        tv_address.setText(""+checkDetaileGson.getData().getAddress());
                        // Prefilling tv_time with the server's date lets the user confirm without
                        // opening the picker.
                        tv_time.setText(""+checkDetaileGson.getData().getAppointDate());
                        // Glide.with(activity) binds the load to this activity's lifecycle. It
                        // refuses a destroyed activity, which the user may have left by now.
                        if (!isDestroyed()) {
                            Glide.with(CheckAppoitmentActivity.this)
                                    .load(""+checkDetaileGson.getData().getImageUrl())
                                    .into(img_head);
                        }
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }


    /**
     * This screen uses no presenter.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }



    /**
     * One handler serves confirm, date selection, dialing and the switch to the review screen.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.tv_time, R.id.img_call,R.id.tv_check})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:

                // Confirmation only proceeds when tv_time has text. For example, an empty
                // appointDate from the server with no date picked gives the "请选择预约时间" toast
                // instead of a request.
                if (!(tv_time.getText().toString()==null|| tv_time.getText().toString().isEmpty())){
                    makesure();
                    }else{
                    ToastUtils.showToast(this,"","请选择预约时间");
                }
                break;
            case R.id.tv_time:
                ChoseTime();
                break;
            case R.id.img_call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.tv_check:
               // The id travels on, and finish() removes this screen so that back from the review
               // does not return here.
               Intent intent2 =new Intent(this,CheckDoCheckActivity.class);
                intent2.putExtra("houseid",houseid);
                startActivity(intent2);
                finish();
                break;
        }
    }

    private void makesure() {

        // Reads tv_time rather than relying on the picker, so the server's prefilled date is sent
        // when no new date was chosen.
        chosedate = tv_time.getText().toString();
        AjaxUtil ajaxUtil =new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id",houseid);
        hashMap.put("appointDate",chosedate);
        // Posts id and appointDate. On success it shows a toast, opens the finish screen with the
        // sent date, and closes this one. Failed does nothing, so the screen stays as it was.
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/appoint/add", new AjaxUtil.Callback() {

            @Override
            public void Success(String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(CheckAppoitmentActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                        Intent intent =new Intent(CheckAppoitmentActivity.this,CheckAppointmentFinishActivity.class);
                        intent.putExtra("date",chosedate);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    private void ChoseTime() {
        // Calendar months are zero-based, so the picker opens on today and allows 1 January 2000
        // through 30 December 2099.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
        // setType enables only the year, month and day columns, so hour, minute and second are
        // never picked.
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // DateUtils.toYMD formats the picked date, and the same string is both shown and
                // later sent.
                chosedate = DateUtils.toYMD(date);
                tv_time.setText(chosedate);
            }
        }).setDate(selectedDate)
                .setRangDate(startDate,endDate)
                .setTitleText("日期")
                .setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2f)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();

    }


    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume and onPause are paired in the two lifecycle callbacks so
        // analytics can track time spent on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
