/*
 * Collects one occupant's name, ID number, sex, phone and stay dates for the lease whose id
 * arrives in the launching Intent, and posts them to the server as a new lease customer. onCreate
 * binds the views, sets up the toolbar and reads the lease id. The sex and date fields are filled
 * only through pickers, which write their choice into the matching TextView and, for sex, into
 * sextype. The toolbar's right action checks that every field has text before Complete builds the
 * request map from those views, so the pickers must have run before a submit can go out. A success
 * code from the server closes the screen.
 */
package com.tordaza.vip.fangdong.module.home;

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

public class LeaseAddPeopleActivity extends BaseRemoveActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    /**
     * Lease this occupant is attached to; sent as the "id" field of the add request.
     */
    private  String leaseid;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.et_idnum)
    EditText et_idnum;
    @BindView(R.id.et_phone)
    EditText et_phone;

    @BindView(R.id.tv_in_day)
    TextView tv_in_day;
    @BindView(R.id.tv_out_day)
    TextView tv_out_day;
    @BindView(R.id.tv_address)
    TextView tv_address;


    /**
     * Numeric sex sent to the server: 1 for 男 and 2 for 女. Only the sex picker sets it, and it
     * stays 0 until a choice is confirmed there.
     */
    private int sextype;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_add_people);
        // Binding must come before initView, which dereferences the injected toolbar views; before
        // bind they are null.
        ButterKnife.bind(this);
        initView();
        initData();
    }



    private void initView() {
        mTvToolbarTitle.setText("新增入住人");
        mTvToolbarRight.setText("完成");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void initData() {
        // The Intent must carry a "leaseid" string extra, because new String(null) throws
        // NullPointerException and a missing extra would stop onCreate.
        leaseid=new String(getIntent().getStringExtra("leaseid"));


    }


    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used; this screen makes its request directly through AjaxUtil.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);       //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        // Matches the MobclickAgent.onResume call so Umeng's page timing gets a pause for each
        // resume.
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.tv_sex, R.id.tv_in_day, R.id.tv_out_day, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sex:
                showSex();
                break;
            case R.id.tv_in_day:
                ChoseInday();
                break;
            case R.id.tv_out_day:
                ChoseOutday();
                break;
            case R.id.tv_toolbar_right:
                // The single | evaluates every isEmpty call instead of stopping at the first true
                // one, but the outcome is the same: any one blank field shows the toast and
                // returns without sending anything.
                if(et_name.getText().toString().isEmpty()|
                        et_idnum.getText().toString().isEmpty()|
                        tv_sex.getText().toString().isEmpty()|
                        et_phone.getText().toString().isEmpty()|
                        tv_in_day.getText().toString().isEmpty()|
                        tv_out_day.getText().toString().isEmpty()
                        ) {
                    Toast.makeText(LeaseAddPeopleActivity.this, "请完善入住资料", Toast.LENGTH_SHORT).show();
                    return;
                }
                Complete();
                break;
        }
    }

    private void Complete() {
        AjaxUtil ajaxUtil=new AjaxUtil();
        HashMap<String, Object> mMap = new HashMap<>();
        // Name, ID number and phone are trimmed; the two dates go as the pickers wrote them in
        // DateUtils.toYMD form.
        mMap.put("id",leaseid);
        mMap.put("name",et_name.getText().toString().trim());
        mMap.put("idNumber",et_idnum.getText().toString().trim());
        // Sex is sent as the int sextype, not as the label shown in tv_sex.
        mMap.put("sex",sextype);
        mMap.put("phone",et_phone.getText().toString().trim());
        mMap.put("startDate",tv_in_day.getText().toString());
        mMap.put("endDate",tv_out_day.getText().toString());

        // Both callbacks wrap their work in runOnUiThread so the toasts and finish() run on the
        // main thread, whichever thread AjaxUtil calls them from.
        ajaxUtil.PostAjax(LeaseAddPeopleActivity.this, true, mMap, "https://api.rental.example//lease/customer/add", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        // The response is parsed into Bean and only its code string is read.
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // Code "1" shows a toast and closes the screen; "-1", "0", "2" and "3"
                        // show a failure toast and leave the form open for another try; any other
                        // code shows nothing and leaves the form as it is.
                        switch (bean.code){
                            case "1":
                                Toast.makeText(LeaseAddPeopleActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case "-1":
                            case "0":
                            case "2":
                            case "3":
                                Toast.makeText(LeaseAddPeopleActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                                break;
                        }

                    }
                });
            }

            @Override
            public void Failed() {
                // The failure path posts an empty task, so no message appears and the form stays
                // as it was.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * 选择性别
     */
    private void showSex() {
        // The list is final so the listener can map the picked index back to its label: index 0 is
        // 男 and index 1 is 女.
        final ArrayList<String> mSexList = new ArrayList<>();
        mSexList.add("男");
        mSexList.add("女");

        // Only the first column gets data from setPicker below, so options2 and options3 in the
        // callback are not read; setSelectOptions(0, 1) opens that column on index 0, 男.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        // options1 is the row index in the single column; for example, picking the
                        // second row gives options1 = 1, sex = 女 and sextype = 2, and tv_sex then
                        // shows 女.
                        String sex=mSexList.get(options1);
                        if(sex.equals("男")){sextype=1;}
                        if(sex.equals("女")){sextype=2;}
                        tv_sex.setText(sex);
                        LogUtils.d("House",options1+"-"+"选择性别"+"-"+sex);
                    }
                })
                .setTitleText("选择性别")
                .setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2f)
                .build();
        // A single list gives a one-column picker; it is set after build so the column is filled
        // when show() displays the dialog.
        pvOptions.setPicker(mSexList);
        pvOptions.show();
    }

    /**
     * 选择入住日
     */
    private void ChoseInday() {
        // The picker opens on the current moment and only allows days inside the range below.
        // Calendar months are zero-based, so month 0 is January and month 11 is December.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);

        // The setType flags show only year, month and day wheels. The chosen Date is formatted by
        // DateUtils.toYMD into tv_in_day, and that text is what Complete sends as startDate.
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_in_day.setText(DateUtils.toYMD(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("入住时间")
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
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }


    /**
     * 出住日期
     */
    private void ChoseOutday() {
        // Same picker setup as ChoseInday, except for the title and the target: the pick is
        // written to tv_out_day, which Complete sends as endDate.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);

        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_out_day.setText(DateUtils.toYMD(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("离开时间")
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
                .setLineSpacingMultiplier(2.0f)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }


}
