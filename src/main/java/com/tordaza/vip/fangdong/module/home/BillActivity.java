/*
 * Shows a bill list and its totals, filtered by a status tab, a start and end date, and a chosen
 * property. The fields type, starttime, endtime and houseid hold the current filter and are passed
 * to every presenter query. Each tab, date or property choice updates its field and re-queries the
 * list, and date and property choices also refresh the totals. The presenter replies through
 * onBillListSucc for a fresh first page and onLoadMoreFinish for later pages, and both switch to
 * the UI thread before touching the adapter. The property list is fetched once at creation, and
 * the property picker will not open until it has arrived.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.adapter.BillAdapter;
import com.tordaza.vip.fangdong.module.home.bean.BillCoseListGson;
import com.tordaza.vip.fangdong.module.home.bean.BillListGson;
import com.tordaza.vip.fangdong.module.home.bean.ManagerGetHouseListGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements BillContract.View so the presenter can deliver list pages and failure reasons back to
 * this screen.
 */
public class BillActivity extends BaseActivity<BillContract.View, BillPresenter> implements BillContract.View {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_all_bill)
    TextView tv_all_bill;
    @BindView(R.id.tv_help_cost)
    TextView tv_help_cost;
    @BindView(R.id.tv_receive_cost)
    TextView tv_receive_cost;
    @BindView(R.id.tv_allbill)
    TextView tv_allbill;
    @BindView(R.id.tv_no_receive)
    TextView tv_no_receive;
    @BindView(R.id.tv_receive)
    TextView tv_receive;
    @BindView(R.id.tv_leave)
    TextView tv_leave;
    @BindView(R.id.tv_later)
    TextView tv_later;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    @BindView(R.id.tv_line3)
    TextView tv_line3;
    @BindView(R.id.tv_line4)
    TextView tv_line4;
    @BindView(R.id.tv_line5)
    TextView tv_line5;
    @BindView(R.id.tv_data)
    TextView tv_data;

    private BillAdapter billdapter;
    /**
     * Null until the property request succeeds, and showPickerView returns early while it is null.
     * Picker rows are built from this list in the same order, so a picker index maps directly to
     * an entry here.
     */
    private List<ManagerGetHouseListGson.DataBean> houselist;

    /**
     * Replaced by each fresh list result and read by the item click handler to find the bill id at
     * the tapped position.
     */
    private List<BillListGson.DataBean> mBillList;
    /**
     * Status filter sent with each list query: empty for the all tab, otherwise the code "1" to
     * "4" set by the matching tab handler.
     */
    private String type = "";
    /**
     * Date bounds are filled from DateUtils.toYMD by the two date pickers and stay empty until a
     * range is chosen.
     */
    private String starttime = "";
    private String endtime = "";
    /**
     * String form of the chosen property's id, and empty until a property is picked.
     */
    private String houseid = "";
    private String intype = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        // Views must be bound before initView touches any of them.
        ButterKnife.bind(this);
        initView();
        // The property list loads in the background, and the property picker does nothing until it
        // arrives.
        getHouselist();
    }

    private void initView() {
        mTvToolbarTitle.setText("账单");
        mTvToolbarRight.setText("房产");
        setSupportActionBar(mToolbar);
        // Starts empty so the list exists before the first result replaces it.
        mBillList = new ArrayList<>();
        //获取导航栏
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            //给左上角图标的左边加上一个返回的图标
            ab.setDisplayHomeAsUpEnabled(true);
            //去掉默认显示的标题
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's back arrow closes the screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        billdapter = new BillAdapter();
        mRecyclerView.setAdapter(billdapter);
        // When the list nears its end, asks the presenter for the next page using the same four
        // filter values. The result comes back through onLoadMoreFinish.
        billdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore(type, starttime, endtime, houseid);
            }
        }, mRecyclerView);

        // Opens the detail screen for the tapped bill, passing its id as a string extra under the
        // key getid.
        billdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(BillActivity.this, BillDetaileActivity.class);
                intent.putExtra("getid", "" + mBillList.get(position).getId());
                startActivity(intent);
            }
        });
        // Totals are first requested here with all filters empty. They are requested again only
        // after a date range or a property is chosen.
        GetCost();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Reloads the first page on every start, so returning from the detail screen refreshes the
        // list with the current filters.
        presenter.getBillList(type, starttime, endtime, houseid);
    }

    /**
     * Posts the property id and the date range, then fills the three total fields from the reply.
     * The status type is not sent, so the totals depend only on the property and the dates. On
     * failure the previously shown totals stay.
     */
    private void GetCost() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("buildingId", houseid);
        hashMap.put("startDate", starttime);
        hashMap.put("endDate", endtime);
        ajaxUtil.PostAjax(this, true, hashMap, "https://api.landlord.example//ownerOrder/money", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                // Parsing and view updates are posted to the UI thread, where views must be
                // changed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        BillCoseListGson billCoseListGson = mGson.fromJson(result, BillCoseListGson.class);
                        // Appending "" passes each value to setText as text; with a bare int,
                        // setText would instead look up a resource id.
                        tv_all_bill.setText(billCoseListGson.getData().getTotal()+"");
                        tv_receive_cost.setText(billCoseListGson.getData().getPaid()+"");
                        tv_help_cost.setText(billCoseListGson.getData().getUnPaid()+"");
                    }
                });
            }

            @Override
            public void Failed() {
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onFail(String reason) {
        Toast.makeText(BaseApplication.getContext(),reason,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onBillListSucc(final List<BillListGson.DataBean> RoomList, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The click handler reads from this list, so it has to follow the new page.
                mBillList = RoomList;
                try {
                    //移除布局下所有View
                    mRecyclerView.removeAllViews();
                    if (RoomList != null && RoomList.size() > 0) {
                        //设置可见
                        mRecyclerView.setVisibility(View.VISIBLE);
                        billdapter.setNewData(RoomList);
                        billdapter.notifyDataSetChanged();
                    } else {
                        //获取空布局，并且显示
                        billdapter.setNewData(null);
                        // setNewData(null) clears the old rows so the empty view can show in their
                        // place.
                        billdapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    // Set after the data so the load-more state matches this page; false stops
                    // further onLoadMoreRequested calls for this result.
                    billdapter.setEnableLoadMore(hasMore);
                } catch (Exception e) {
                    LogUtils.d("House","异常--"+e.getMessage());
                }
            }
        });
    }

    /**
     * Routes toolbar, date and tab clicks. Each tab highlights its own label, shows only its own
     * underline, sets type and reloads the first page with the other filters unchanged. Tab
     * changes do not reload the totals.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.ll_allbill, R.id.ll_no_receive, R.id.ll_receive, R.id.ll_leave, R.id.ll_later, R.id.tv_data})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                showPickerView();
                break;
            case R.id.tv_data:
                initCustomTimePickerTime();
                break;
            case R.id.ll_allbill:
                tv_allbill.setTextColor(Color.parseColor("#2175e3"));
                tv_no_receive.setTextColor(Color.parseColor("#848484"));
                tv_receive.setTextColor(Color.parseColor("#848484"));
                tv_leave.setTextColor(Color.parseColor("#848484"));
                tv_later.setTextColor(Color.parseColor("#848484"));
                tv_line1.setVisibility(View.VISIBLE);
                tv_line2.setVisibility(View.GONE);
                tv_line3.setVisibility(View.GONE);
                tv_line4.setVisibility(View.GONE);
                tv_line5.setVisibility(View.GONE);
                // An empty type sends no status code with the query.
                type = new String("");
                presenter.getBillList(type, starttime, endtime, houseid);
                break;
            case R.id.ll_receive:
                tv_allbill.setTextColor(Color.parseColor("#848484"));
                tv_no_receive.setTextColor(Color.parseColor("#848484"));
                tv_receive.setTextColor(Color.parseColor("#2175e3"));
                tv_leave.setTextColor(Color.parseColor("#848484"));
                tv_later.setTextColor(Color.parseColor("#848484"));
                tv_line1.setVisibility(View.GONE);
                tv_line2.setVisibility(View.VISIBLE);
                tv_line3.setVisibility(View.GONE);
                tv_line4.setVisibility(View.GONE);
                tv_line5.setVisibility(View.GONE);
                // The receive tab uses underline 2 and code "1", even though it is the third case
                // here.
                type = new String("1");
                presenter.getBillList(type, starttime, endtime, houseid);
                break;
            case R.id.ll_no_receive:
                tv_allbill.setTextColor(Color.parseColor("#848484"));
                tv_no_receive.setTextColor(Color.parseColor("#2175e3"));
                tv_receive.setTextColor(Color.parseColor("#848484"));
                tv_leave.setTextColor(Color.parseColor("#848484"));
                tv_later.setTextColor(Color.parseColor("#848484"));
                tv_line1.setVisibility(View.GONE);
                tv_line2.setVisibility(View.GONE);
                tv_line3.setVisibility(View.VISIBLE);
                tv_line4.setVisibility(View.GONE);
                tv_line5.setVisibility(View.GONE);
                // The no-receive tab uses underline 3 and code "2".
                type = new String("2");
                presenter.getBillList(type, starttime, endtime, houseid);
                break;
            case R.id.ll_later:
                tv_later.setTextColor(Color.parseColor("#2175e3"));
                tv_allbill.setTextColor(Color.parseColor("#848484"));
                tv_no_receive.setTextColor(Color.parseColor("#848484"));
                tv_receive.setTextColor(Color.parseColor("#848484"));
                tv_leave.setTextColor(Color.parseColor("#848484"));
                tv_line1.setVisibility(View.GONE);
                tv_line2.setVisibility(View.GONE);
                tv_line3.setVisibility(View.GONE);
                tv_line4.setVisibility(View.VISIBLE);
                tv_line5.setVisibility(View.GONE);
                // The later tab uses underline 4 and code "3".
                type = new String("3");
                presenter.getBillList(type, starttime, endtime, houseid);
                break;
            case R.id.ll_leave:
                tv_allbill.setTextColor(Color.parseColor("#848484"));
                tv_no_receive.setTextColor(Color.parseColor("#848484"));
                tv_receive.setTextColor(Color.parseColor("#848484"));
                tv_leave.setTextColor(Color.parseColor("#2175e3"));
                tv_later.setTextColor(Color.parseColor("#848484"));
                tv_line1.setVisibility(View.GONE);
                tv_line2.setVisibility(View.GONE);
                tv_line3.setVisibility(View.GONE);
                tv_line4.setVisibility(View.GONE);
                tv_line5.setVisibility(View.VISIBLE);
                // The leave tab uses underline 5 and code "4".
                type = new String("4");
                presenter.getBillList(type, starttime, endtime, houseid);
                break;
        }
    }

    @Override
    public void onLoadMoreFinish(final List<BillListGson.DataBean> RoomList, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (RoomList != null && RoomList.size() > 0) {
                    billdapter.addData(RoomList);
                }
                if (hasMore) {
                    billdapter.loadMoreComplete();
                } else {
                    billdapter.loadMoreEnd();
                }
            }

        });
    }


    @Override
    public BillPresenter initPresenter() {
        return new BillPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        //友盟
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟
        MobclickAgent.onPause(this);
    }

    /**
     * First step of the date range: picks the start date and then opens the end-date picker.
     * Nothing is reloaded here, and the query runs only after an end date is chosen.
     */
    private void initCustomTimePickerTime() {
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so 0 is January and the 11 below is December. The picker
        // range therefore runs from 1 January 2000 to 30 December 2099.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
//时间选择器
        final TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The start date is stored before the end picker opens. If the end picker is then
                // cancelled, the new start date stays and is sent with the next query.
                starttime = DateUtils.toYMD(date);
                initCustomTimePickerTimes();
            }
        })
                .setDate(selectedDate)
                //设置日期范围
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
                .setType(new boolean[]{true, true, true, false, false, false})//分别代表年月日时分秒对应显示frue或false
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }


    /**
     * Second step of the date range: picks the end date, shows the range in tv_data, reloads the
     * first page and refreshes the totals.
     */
    private void initCustomTimePickerTimes() {
        //系统当前时间
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
//时间选择器
        final TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                endtime = DateUtils.toYMD(date);
                // Shows the range as the start text, a hyphen, then the end text.
                tv_data.setText(starttime + "-" + endtime);
                // Both the list and the totals are requested again so they match the new range.
                presenter.getBillList(type, starttime, endtime, houseid);
                GetCost();
            }
        })
                .setDate(selectedDate)
                //设置日期范围
                .setRangDate(startDate, endDate)
                .setTitleText("结束日期")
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
                .setType(new boolean[]{true, true, true, false, false, false})//分别代表年月日时分秒对应显示frue或false
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2)
                .isCenterLabel(false)
                .build();
        pvCustomTime.show();
    }

    /**
     * Fetches the property list with no parameters. On success houselist is replaced with the
     * parsed entries. On failure houselist stays null, so the property picker never opens.
     */
    private void getHouselist() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/buildings", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        ManagerGetHouseListGson managerGetHouseListGson = mGson.fromJson(result, ManagerGetHouseListGson.class);
                        // Assigning a new list means entries are replaced, never appended twice.
                        houselist = new ArrayList<>();
                        houselist.addAll(managerGetHouseListGson.getData());
                    }
                });
            }

            @Override
            public void Failed() {
            }
        });
    }

    /**
     * Builds the names in houselist order so the picker's row index selects the matching property.
     * Choosing a property stores its id, reloads the first page and refreshes the totals.
     */
    private void showPickerView() {
        // 房产列表尚未加载完成
        if (houselist == null) {
            return;
        }
        List<String> namearraylist = new ArrayList<String>();
        for (int i = 0; i < houselist.size(); i++) {
            ManagerGetHouseListGson.DataBean dataBean = houselist.get(i);
            namearraylist.add(dataBean.getName());
        }
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 is the tapped row in namearraylist, which follows houselist's order;
                // for example, row 2 picks houselist.get(2).
                ManagerGetHouseListGson.DataBean dataBean = houselist.get(options1);
                houseid = String.valueOf(dataBean.getId());
                presenter.getBillList(type, starttime, endtime, houseid);
                GetCost();
            }
        })
                .setTitleText("房产")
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
                .setSelectOptions(1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        // A single list gives one column, so only options1 is used in the select callback.
        pvOptions.setPicker(namearraylist);
        pvOptions.show();
    }
}
