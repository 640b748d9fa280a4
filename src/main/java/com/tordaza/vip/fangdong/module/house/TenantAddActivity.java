/*
 * Collects a new tenant's name, ID number, phone, sex and lease start and end dates for one room,
 * then posts them to the server. onCreate binds the views, sets up the toolbar with a back arrow
 * and reads the room id from the launching intent. Taps on the sex and date fields open pickers
 * that save the chosen values in fields. The toolbar's right button reads the three text inputs
 * and calls getInfo only when all six values are present. On a success code, the page shows a
 * toast and closes.
 */
package com.tordaza.vip.fangdong.module.house;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 添加租客页面
 */

public class TenantAddActivity extends BaseRemoveActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.et_idnum)
    EditText et_idnum;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_housename)
    TextView tv_housename;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Form values shared between the picker callbacks, the submit click and getInfo; sex,
     * starttime and endtime stay null until their pickers are confirmed, and the submit check
     * relies on that.
     */
    private String idnum;
    private String name;
    private String sex;
    private String phone;
    private String starttime;
    private String endtime;
    /**
     * Room the tenant is added to; it stays null when the intent carries no roomid extra, and null
     * is then sent as "id".
     */
    private String roomid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_add);//此页面有标题
        // Binding must follow setContentView so the annotated fields can be found; initView reads
        // those fields right after.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("添加租客");
        mTvToolbarRight.setText("完成");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);//显示返回按钮
            ab.setDisplayShowTitleEnabled(false);//不显示自带标题
        }
        // The back arrow enabled above only closes the page; nothing entered is saved.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Reads the extra only when present, so a missing extra leaves roomid null rather than
        // failing.
        if (getIntent().getStringExtra("roomid") != null) {
            roomid = new String(getIntent().getStringExtra("roomid"));
        }
    }

    //添加租客信息
    private void getInfo() {
        AjaxUtil mAjaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Keys are the server's parameter names; sex carries the code "1" or "2" set in showSex,
        // and the dates carry DateUtils.toYMD output.
        map.put("id", roomid);
        map.put("name", name);
        map.put("idNumber", idnum);
        map.put("sex", sex);
        map.put("phone", phone);
        map.put("startDate", starttime);
        map.put("endDate", endtime);

        // Both callbacks hop to the UI thread before showing toasts or calling finish, so they
        // work whichever thread the result arrives on.
        mAjaxUtil.PostAjax(BaseApplication.getContext(), true, map, "https://api.landlord.example//house/customer/add",
                new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                Bean bean = mGson.fromJson(result.toString(), Bean.class);
                                // Only code "1" counts as success and closes the page; "-1", "0",
                                // "2" and "3" show the failure toast, and any other code does
                                // nothing, so the form stays open.
                                switch (bean.code) {
                                    case "1":
                                        Toast.makeText(TenantAddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                    case "-1":
                                    case "0":
                                    case "2":
                                    case "3":
                                        Toast.makeText(TenantAddActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(TenantAddActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            }
                        });

                    }
                });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // The page uses no presenter; all work happens directly in this activity.
        return null;
    }

    /**
     * One handler serves all four clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.tv_start_time, R.id.tv_end_time, R.id.tv_toolbar_right, R.id.tv_sex})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.tv_sex:
                showSex();
                break;
            case R.id.tv_start_time:
                Starttime();
                break;
            case R.id.tv_end_time:
                Endtime();
                break;
            case R.id.tv_toolbar_right:
                // Trimming means input made only of spaces counts as empty and fails the check
                // below.
                name = new String(et_name.getText().toString().trim());
                idnum = new String(et_idnum.getText().toString().trim());
                phone = new String(et_phone.getText().toString().trim());
                // No format check is made on the ID number or phone, and the end date is not
                // compared with the start date; any non-empty values pass.
                if (!name.isEmpty() && !idnum.isEmpty() && !phone.isEmpty() && sex != null && starttime != null && endtime != null) {
                    getInfo();
                } else {
                    Toast.makeText(TenantAddActivity.this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    //开始日期
    private void Starttime() {
        // The picker opens on today's date, and choices are limited to 2000-01-01 through
        // 2099-12-30; Calendar months are zero-based, so 0 is January and 11 is December.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调

                // Stores the date as text and shows it right away; this value is what the submit
                // check and getInfo use.
                starttime = DateUtils.toYMD(date);
                tv_start_time.setText(starttime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("日期")
                .setTitleSize(17)
                .setTitleBgColor(this.getResources().getColor(R.color.grey_background))
                .setBgColor(this.getResources().getColor(R.color.white))
                .setDividerColor(this.getResources().getColor(R.color.grey_line))
                .setTextColorCenter(this.getResources().getColor(R.color.black_title))
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(this.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(this.getResources().getColor(R.color.colorPrimary))
                .setContentSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .isCenterLabel(false)
                .build();
        // A new picker is built on every tap, so the initial selection is reset to today each
        // time.
        pvCustomTime.show();
    }

    //结束日期
    private void Endtime() {
        // Same picker setup as Starttime, but the result goes to endtime and tv_end_time.
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
        //时间选择器
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Saving the date here fills the last of the three picker values the submit check
                // needs.
                endtime = DateUtils.toYMD(date);
                tv_end_time.setText(endtime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("日期")
                .setTitleSize(17)
                .setTitleBgColor(this.getResources().getColor(R.color.grey_background))
                .setBgColor(this.getResources().getColor(R.color.white))
                .setDividerColor(this.getResources().getColor(R.color.grey_line))
                .setTextColorCenter(this.getResources().getColor(R.color.black_title))
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(this.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(this.getResources().getColor(R.color.colorPrimary))
                .setContentSize(16)
                .setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    //选择客户性别
    private void showSex() {
        // The list order sets the option indexes, so index 0 is "男" (male) and index 1 is "女"
        // (female).
        final ArrayList<String> mSexList = new ArrayList<>();//选择器显示
        mSexList.add("男");
        mSexList.add("女");
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {
                        //返回的分别是三个级别的选中位置
                        sex = mSexList.get(options1);//最终传回后台

                        if (sex.equals("男")) {
                            sex = "1";
                        }
                        if (sex.equals("女")) {
                            sex = "2";
                        }

                        // Shows the label from the list, because sex now holds the numeric code
                        // instead.
                        tv_sex.setText(mSexList.get(options1));
                        LogUtils.d("House", options1 + "-选择性别-" + sex);
                    }
                })
                .setTitleText("选择性别")
                .setTitleSize(17)
                .setTitleBgColor(this.getResources().getColor(R.color.grey_background))
                .setBgColor(this.getResources().getColor(R.color.white))
                .setDividerColor(this.getResources().getColor(R.color.grey_line))
                .setTextColorCenter(this.getResources().getColor(R.color.black_title))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(this.getResources().getColor(R.color.colorPrimary))
                .setCancelColor(this.getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        // The option list is given to the picker after build and before show, so the selected
        // index maps back to mSexList.
        pvOptions.setPicker(mSexList);
        pvOptions.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the page to analytics on resume; the matching onPause call is needed so the
        // session is timed correctly.
        MobclickAgent.onResume(this);

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
