/*
 * Confirms that one bill has been collected: it shows the amount passed in, lets the user pick a
 * collection date and type a note, then posts them. onCreate reads "billid" and "money" from the
 * intent, and PickRentDay sets paydate and the date label together. The "完成" button only calls
 * submit once a date has been picked. Submit sends the bill id as a one-element list, with the
 * date and the note, as JSON; success closes the screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;

/**
 * 确认收款
 */

public class ReceivablesSureActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.et_content)
    TextView et_content;
    @BindView(R.id.tv_money)
    TextView tv_money;
    private String billid;
    /**
     * Content and paydate start as empty strings, so they are never null when submit reads them.
     */
    private String content = "";
    private String money;
    private String paydate = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receivables_sure);
        ButterKnife.bind(this);
        // The amount is only read when a bill id is present, so both extras are expected to come
        // together.
        if(getIntent().getStringExtra("billid")!=null) {
            billid = new String(getIntent().getStringExtra("billid"));
            money=new String(getIntent().getStringExtra("money"));
            tv_money.setText(money);
        }
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("确认收款");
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
                ReceivablesSureActivity.this.finish();
            }
        });
    }

    private void initData() {

    }

    @OnClick({R.id.tv_toolbar_right, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // toString never returns null, so only the isEmpty test has effect. The label and
                // paydate are set together in PickRentDay, so a non-empty label means paydate
                // holds a date.
                if (tv_date.getText().toString() != null && !tv_date.getText().toString().isEmpty()) {
                    submit();
                } else {
                    ToastUtils.showToast(ReceivablesSureActivity.this, "", "请选择收款日期");
                }
                break;
            case R.id.tv_date:
                PickRentDay();
                break;
        }
    }

    /**
     * Needs billid to be a numeric string, because Integer.valueOf throws otherwise. The id goes
     * inside a list under "ids", which is why this uses JsonPostAjax rather than a form post.
     */
    private void submit() {
        content = et_content.getText().toString().trim();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        ArrayList<Integer> idlist = new ArrayList<>();
        idlist.add(Integer.valueOf(billid));
        hashMap.put("ids", idlist);
        hashMap.put("payDate", paydate);
        hashMap.put("comment", content);
        ajaxUtil.JsonPostAjax(this, true, hashMap, "https://api.rental.example//lease/order/sub/paid", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                ReceivablesSureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(ReceivablesSureActivity.this, "收款成功", Toast.LENGTH_SHORT).show();
                        ReceivablesSureActivity.this.finish();
                    }
                });
            }

            @Override
            public void Failed() {
                // On failure the screen stays open with its input, so the user can tap done again.
                ReceivablesSureActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });
    }

    /**
     * Opens a date-only picker that starts at today. The date the user picks is kept as a
     * year-month-day string in paydate and also shown in tv_date.
     */
    private void PickRentDay() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        // Calendar months start at zero, so 01 - 1 is January and 12 - 1 is December. The allowed
        // range is 2000-01-01 to 2099-12-30.
        startDate.set(2000, 01 - 1, 01);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 12 - 1, 30);
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                paydate = new String(DateUtils.toYMD(date));
                tv_date.setText(paydate);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)//起始终止年月日设定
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
                .setLineSpacingMultiplier(2f)      //设置两横线之间的间隔倍数
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used here.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
