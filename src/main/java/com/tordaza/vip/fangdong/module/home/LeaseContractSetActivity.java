/*
 * Shows the contract dates for a lease and moves on to cost setup. initData takes the lease id and
 * the start and end dates from the launching Intent, writes the start date into both the apply and
 * start fields, and writes the end date into the end field. The rent-day field is filled only by
 * its date picker. The toolbar's 下一步 action hands the lease id to LeaseCostSettingActivity and
 * finishes this screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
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
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.Date;

public class LeaseContractSetActivity extends BaseRemoveActivity {

    /**
     * Only forwarded to LeaseCostSettingActivity as the "leaseid" extra.
     */
    private String leaseid;


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    @BindView(R.id.tv_apply_day)
    TextView tv_apply_day;
    @BindView(R.id.tv_start_day)
    TextView tv_start_day;
    @BindView(R.id.tv_rent_day)
    TextView tv_rent_day;
    @BindView(R.id.tv_end_day)
    TextView tv_end_day;
    @BindView(R.id.img_new_contract)
    ImageView img_new_contract;

    /**
     * Copies of the Intent's date extras, used only to fill the date fields in initData.
     */
    private String startday;
    private String endday;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_contract_set);
        ButterKnife.bind(this);
        initView();
        initData();
    }



    private void initView() {
        mTvToolbarTitle.setText("合同配置");
        mTvToolbarRight.setText("下一步");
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
        // All three extras must be present, because new String(null) throws NullPointerException
        // and would stop onCreate.
        leaseid=new String(getIntent().getStringExtra("leaseid"));
        startday=new String(getIntent().getStringExtra("startday"));
        endday=new String(getIntent().getStringExtra("endday"));
        // The apply day shows the same start-date string as tv_start_day.
        tv_apply_day.setText(startday);
        tv_start_day.setText(startday);
        tv_end_day.setText(endday);
    }


    @Override
    public RecyclePresenter initPresenter() {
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
        MobclickAgent.onPause(this);
    }


    @OnClick({R.id.tv_toolbar_right, R.id.tv_contract_example, R.id.tv_rent_day, R.id.tv_end_day})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // Only leaseid is forwarded. finish() removes this screen from the back stack, so
                // pressing back in cost setup does not return here.
                Intent intent=new Intent(this, LeaseCostSettingActivity.class);
                intent.putExtra("leaseid",leaseid);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_contract_example:
                // The contract-example link only shows a toast.
                Toast.makeText(LeaseContractSetActivity.this, "查看合同模版", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_rent_day:
                PickRentDay();
                break;

        }
    }

    /**
     * 选择开始日期
     */
    private void PickRentDay() {
        // Same picker pattern as in LeaseAddPeopleActivity: it opens on today, allows only days
        // inside the range below (Calendar months are zero-based, so 0 is January and 11 is
        // December), and shows year, month and day wheels. The pick is written to tv_rent_day
        // through DateUtils.toYMD.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);

        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tv_rent_day.setText(DateUtils.toYMD(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("开始日期")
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
