/*
 * Shows a rental business report for a chosen month: yearly income and expense totals, an
 * occupancy pie chart, a monthly income/expense bar chart, and a two-tab pager of income and
 * expense fragments. On create it sets the current year and month, builds the pager, finds the
 * charts, and then starts three asynchronous GET requests keyed by the alldate and yeardate
 * fields. Each answer is moved to the UI thread and dropped if the selected date has changed since
 * the request was sent. Otherwise Gson parses it into fields that SetRound and SetBar read, and
 * those methods run again when the user switches chart panels. Picking a new month in the date
 * picker updates the date fields and sends the three requests again.
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.MyPagerAdapter;
import com.tordaza.vip.fangdong.module.home.bean.ReportRentalsGson;
import com.tordaza.vip.fangdong.module.home.bean.ReportYearBarGson;
import com.tordaza.vip.fangdong.module.home.bean.ReportYearCountGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.tordaza.vip.fangdong.view.MPChart.MPChartHelper;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.PieChart;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ReportActivity extends BaseRemoveActivity {
    private TabLayout mTb;
    private ViewPager mVp;
    private List<String> mTitleList;//页卡标题集合
    private List<Fragment> mFragmentList;//页卡视图集合
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_day)
    TextView tv_day;
    @BindView(R.id.tv_income)
    TextView tv_income;
    @BindView(R.id.tv_pay)
    TextView tv_pay;
    @BindView(R.id.rl_round)
    RelativeLayout rl_round;
    @BindView(R.id.rl_bar)
    LinearLayout rl_bar;
    private PieChart pieChart;
    private BarChart barChart;
    /**
     * alldate is year and month joined by "-" and is sent as localDate. yeardate is the year alone
     * and is sent as year. textdate is the label shown in tv_day. Callbacks compare against these
     * fields to detect stale answers.
     */
    private String alldate, textdate, yeardate;
    /**
     * Maps a slice label to its count for the pie chart. It stays null until the first occupancy
     * answer arrives, and SetRound checks for that.
     */
    private HashMap map;
    private String rentresp;
    private List<Float> yAxisValue1, yAxisValue2;
    private List<Integer> xAxisValues;
    /**
     * Income and expense entries for each month, read by index in pairs. SetBar expects defraylist
     * to hold at least as many entries as arraylist.
     */
    private List<ReportYearBarGson.DataBean.IncomeListBean> arraylist;
    private List<ReportYearBarGson.DataBean.IncomeListBean> defraylist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report);
        ButterKnife.bind(this);
        alldate = DateUtils.getYear() + "-" + DateUtils.getMonth();
        yeardate = DateUtils.getYear() + "";
        textdate = DateUtils.getYear() + "年" + DateUtils.getMonth() + "月";
        tv_day.setText(textdate);
        mTb = (TabLayout) findViewById(R.id.mTb);
        mVp = (ViewPager) findViewById(R.id.mVp);
        // The tab list and the fragment list must both exist before the adapter is built from them
        // on the next lines.
        initTitile();
        initFragment();
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        mTb.setupWithViewPager(mVp);//将TabLayout和ViewPager关联起来。
        // initView runs before initData so that pieChart and barChart are found before any request
        // callback can draw into them.
        initView();
        initData();

    }

    private void initTitile() {
        mTitleList = new ArrayList<>();
        mTitleList.add("月收入");
        mTitleList.add("月支出");
        mTb.setTabMode(TabLayout.MODE_FIXED);
        //添加tab选项
        mTb.addTab(mTb.newTab().setText(mTitleList.get(0)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(1)));
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new FragmentReportIncome());
        mFragmentList.add(new FragmentReportPay());

    }

    private void initView() {
        //顶部banner
        mTvToolbarTitle.setText("营业报表");
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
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
        pieChart = (PieChart) findViewById(R.id.PieChart);
        barChart = (BarChart) findViewById(R.id.BarChart);
    }

    private void initData() {
        GetYearCount();
        GetRentals();
        GetYearBar();
    }

    /**
     * 出租率
     */
    private void GetRentals() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("localDate", alldate);
        // The date is captured at send time, so an answer can be matched against the month that is
        // selected when it arrives.
        final String reqDate = alldate;
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//count/getLeasedRate", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // If the user picked another month while this request was in flight, the
                        // older answer is discarded so it cannot overwrite newer data.
                        if (!reqDate.equals(alldate)) {
                            return;
                        }
                        Gson mGson = new Gson();
                        ReportRentalsGson reportRentalsGson = mGson.fromJson(result, ReportRentalsGson.class);
                        // A new map is built on each answer, so a redraw never mixes counts from
                        // two months.
                        map = new HashMap();
                        map.put("已出租", reportRentalsGson.getData().getIsLeasedNum());
                        map.put("未出租", reportRentalsGson.getData().getNotLeasedNum());
                        // The occupancy rate is turned into text and later joined under the "出租率"
                        // caption passed to the pie chart helper.
                        rentresp = new String(reportRentalsGson.getData().getLeasedResp() + "");
                        SetRound();
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    /**
     * 年收入支出柱状图
     */
    private void GetYearBar() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("year", yeardate);
        // Only the year matters for the bar chart. An answer is kept if the year still matches,
        // even when a different month of that year has been picked in the meantime.
        final String reqYear = yeardate;
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.rental.example//count/getMonthIncomeDefray", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!reqYear.equals(yeardate)) {
                            return;
                        }
                        Gson mGson = new Gson();
                        ReportYearBarGson reportYearBarGson = mGson.fromJson(result, ReportYearBarGson.class);
                        arraylist = new ArrayList<>();
                        // Income entries are copied into a fresh list, while the expense list is
                        // kept as returned. SetBar reads both lists by the same index.
                        arraylist.addAll(reportYearBarGson.getData().getIncomeList());
                        defraylist = reportYearBarGson.getData().getDefrayList();
                        if (arraylist.size() > 0 && arraylist != null) {
                            SetBar();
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
     * 年收入支出统计
     */
    private void GetYearCount() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("localDate", alldate);
        // Uses the same stale-answer check as GetRentals, because the totals depend on the full
        // year-month string.
        final String reqDate = alldate;
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.rental.example//count/getYearMonthCountMoney", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!reqDate.equals(alldate)) {
                            return;
                        }
                        Gson mGson = new Gson();
                        ReportYearCountGson reportYearCountGson = mGson.fromJson(result, ReportYearCountGson.class);
                        tv_income.setText("年收入:" + reportYearCountGson.getData().getYearIncomeMoney());
                        tv_pay.setText("年支出:" + reportYearCountGson.getData().getYearDefrayMoney());
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    /**
     * The two panel clicks toggle which chart container is visible and redraw it from the cached
     * fields without a new request.
     */
    @OnClick({R.id.tv_day, R.id.ll_round, R.id.ll_bar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_day:
                ChoseTime();
                break;
            case R.id.ll_round:
                rl_round.setVisibility(View.VISIBLE);
                rl_bar.setVisibility(View.GONE);
                // If the occupancy answer has not arrived yet, SetRound returns early and the pie
                // chart stays empty.
                SetRound();
                break;
            case R.id.ll_bar:
                rl_round.setVisibility(View.GONE);
                rl_bar.setVisibility(View.VISIBLE);
                SetBar();
                break;
        }
    }

    //初始化图表数据
    private void SetRound() {
        if (map == null) {
            return;
        }
        MPChartHelper.setPieChart(pieChart, map, "出租率\n" + rentresp, true);
    }

    /**
     * Rebuilds all three axis lists from scratch on each call, so repeated clicks on the bar panel
     * do not add duplicate bars.
     */
    private void SetBar() {
        if (arraylist != null && arraylist.size() > 0) {
            yAxisValue1 = new ArrayList<>();
            yAxisValue2 = new ArrayList<>();
            xAxisValues = new ArrayList<>();
            for (int i = 0; i < arraylist.size(); i++) {

                // getMoney returns text. For example, "1500.5" becomes 1500.5f for the income
                // series, and the expense entry at the same index becomes the second series.
                yAxisValue1.add(Float.valueOf(Float.valueOf(arraylist.get(i).getMoney())));

                yAxisValue2.add(Float.valueOf(Float.parseFloat(defraylist.get(i).getMoney())));

                // The month text becomes the x value. For example, "3" becomes 3, and text that is
                // not a number makes Integer.valueOf throw.
                xAxisValues.add(Integer.valueOf(arraylist.get(i).getMonth()));
            }

            MPChartHelper.setTwoBarChart(barChart, xAxisValues, yAxisValue1, yAxisValue2, "年收入", "年支出");
        }
    }

    private void ChoseTime() {
        //时间选择器
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and 11 on the next setting is December.
        // Together these bound the years the picker can show.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {

                // All three date fields are updated before the requests go out, because the
                // requests send them and the callbacks compare against them.
                alldate = DateUtils.toYM(date);
                yeardate = DateUtils.toY(date);
                textdate = DateUtils.toYMcn(date);
                tv_day.setText(textdate);
                GetYearCount();
                GetRentals();
                GetYearBar();
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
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
                .setType(new boolean[]{true, true, false, false, false, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used here, because this screen calls AjaxUtil directly.
        return null;
    }

    /**
     * Exposes the current year-month string sent to the server to any code that holds this
     * activity.
     */
    public String getalldate() {
        return alldate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics resume and pause calls are paired so a page session is counted for each
        // visit.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
