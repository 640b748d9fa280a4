/*
 * Shows one tenant's billing screen. The tenant record from the launching intent supplies the user
 * and room ids, getInfo posts them to the order endpoint, and parseData fills the header, the
 * checkout settlement panel and the monthly bill list from the JSON reply. The fetch runs on every
 * onStart and on each pull-to-refresh, so coming back from a child screen reloads the data.
 * onCreate binds views, wires the widgets and reads the tenant record before onStart sends the
 * first request, which needs that record. Row clicks and the two panel clicks open the detail,
 * new-bill and settlement screens, and each is handed the same tenant record.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.house.bean.TenantBean;
import com.tordaza.vip.fangdong.module.house.bean.TenantBillBean;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TenantBillActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Holds only the first character of the tenant's username, while mTvTenantBillName2 holds the
     * full name.
     */
    @BindView(R.id.tv_tenant_bill_name1)
    TextView mTvTenantBillName1;
    @BindView(R.id.tv_tenant_bill_name2)
    TextView mTvTenantBillName2;
    @BindView(R.id.tv_tenant_bill_phone)
    TextView mTvTenantBillPhone;
    @BindView(R.id.iv_tenant_bill_look)
    ImageView mIvTenantBillLook;
    @BindView(R.id.rl_add_tenant)
    RelativeLayout mRlAddTenant;
    @BindView(R.id.recyclerview_tenant_bill)
    RecyclerView mRecyclerview;
    /**
     * mTvTenantBill1 to mTvTenantBill3 show the checkout name, the settlement state text and the
     * checkout money, inside mRlTenantBill, which parseData makes visible only when the reply
     * marks the tenant as checked out.
     */
    @BindView(R.id.tv_tenant_bill1)
    TextView mTvTenantBill1;
    @BindView(R.id.tv_tenant_bill2)
    TextView mTvTenantBill2;
    @BindView(R.id.tv_tenant_bill3)
    TextView mTvTenantBill3;
    @BindView(R.id.rl_tenant_bill)
    RelativeLayout mRlTenantBill;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwipeRefresh;

    private TenantBillAdapter mTenantAdapter;
    /**
     * Replaced by each non-null parsed month list, so click positions match the adapter's rows.
     */
    private List<TenantBillBean.MonthBean> mBillList = new ArrayList<>();
    /**
     * Read from the launching intent's "bean" extra; it supplies both request ids and is forwarded
     * to every screen opened from here.
     */
    private TenantBean mTenantBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_bill);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    //初始化真正的视图
    private void initView() {
        //标题
        mTvToolbarTitle.setText("账单");
        //返回按钮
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
        //SwipeRefreshLayout下拉刷新
        mSwipeRefresh.setRefreshing(true);
        mSwipeRefresh.setColorSchemeResources(R.color.blue);
        // Pull-to-refresh reruns the same request, and both callbacks stop the spinner.
        mSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getInfo();
            }
        });
        //RecyclerView
        mRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        mTenantAdapter = new TenantBillAdapter();
        mRecyclerview.setAdapter(mTenantAdapter);
        mTenantAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes mBillList, which parseData keeps as the same list the adapter
                // shows; only the month's first entry, the one its row displays, is sent to the
                // detail screen.
                TenantBillBean.MonthBean.ListBean bean = mBillList.get(i).getList().get(0);
                Intent intent = new Intent(TenantBillActivity.this, TenanBillDetailActivity.class);
                intent.putExtra("bean", bean);
                intent.putExtra("tenant", mTenantBean);
                startActivity(intent);
            }
        });
    }

    private void initData() {
        mTenantBean = (TenantBean) getIntent().getSerializableExtra("bean");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching here, not once in onCreate, reloads the list whenever the screen returns to the
        // foreground, for example after a bill is added in the new-bill screen.
        getInfo();
    }

    private void getInfo() {
        LogUtils.d("House", mTenantBean.getUserID() + "-用户ID-租客账单房间ID--" + mTenantBean.getId());
        // Posts the tenant's user id as "id" and the room id as "roomid" with the shared API
        // headers; appending "" turns each value into the string that addParams takes.
        OkHttpUtils.post()
                .url("https://api.rental.example//owner/Order/seeOrder")
                .headers(Api.getHeader())
                .addParams("id", mTenantBean.getUserID() + "")
                .addParams("roomid", mTenantBean.getId() + "")
                .build()
                .execute(new BaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // The spinner is stopped first in both callbacks, so it clears whatever
                        // the outcome.
                        mSwipeRefresh.setRefreshing(false);
                        LogUtils.d("House", "-租客账单onError--" + e.getMessage());
                        Toast.makeText(BaseApplication.getContext(), "请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        mSwipeRefresh.setRefreshing(false);
                        LogUtils.d("House", "-租客账单onResponse--" + response.toString());
                        // Any status other than 1 counts as a failure and its message is shown; on
                        // success the data object's string form goes to parseData for Gson.
                        if (response.getStatus() != 1) {
                            Toast.makeText(BaseApplication.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Object data = response.getData();
                            parseData(data.toString());
                        }
                    }
                });
    }

    private void parseData(String response) {
        TenantBillBean billBean = new Gson().fromJson(response, TenantBillBean.class);
        //头部
        String username = billBean.getUsername();
        String firstName = "";
        // The length check keeps substring from failing on an empty name: "abc" gives "a", and ""
        // leaves the avatar text empty.
        if (username.length() >= 1) {
            firstName = username.substring(0, 1);
        }
        mTvTenantBillName1.setText(firstName);
        mTvTenantBillName2.setText(username);
        mTvTenantBillPhone.setText(billBean.getPhone());
        //退租清算信息
        if (billBean.getIsCheckout() == 1) {
            mRlTenantBill.setVisibility(View.VISIBLE);
            mTvTenantBill1.setText(billBean.getCheckoutName());
            mTvTenantBill3.setText(billBean.getCheckoutMoney() + "");
            // State codes 0, 1 and 2 map to not settled, settling and settled; any other value
            // leaves the status text as it was.
            switch (billBean.getCheckoutState()) {
                case 0://未清算
                    mTvTenantBill2.setText("未清算");
                    break;
                case 1://清算中
                    mTvTenantBill2.setText("清算中");
                    break;
                case 2://已清算
                    mTvTenantBill2.setText("已清算");
                    break;
            }
        }
        //账单列表
        List<TenantBillBean.MonthBean> months = billBean.getMonth();
        // When the month list is null, both the rows and mBillList keep their earlier data, so
        // item clicks still line up with the rows.
        if (months != null) {
            mBillList = months;
            mTenantAdapter.setNewData(mBillList);
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.iv_tenant_bill_look, R.id.rl_add_tenant, R.id.rl_tenant_bill})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_add_tenant://新增账单
                intent = new Intent(this, TenantNewBillActivity.class);
                intent.putExtra("bean", mTenantBean);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.rl_tenant_bill://清算详情
                intent = new Intent(this, TenanBillClearDetailActivity.class);
                intent.putExtra("bean", mTenantBean);
                startActivity(intent);
                break;
        }
    }


    /**
     * This call and the one in onPause let the analytics agent track the period when this screen
     * is visible.
     */
    @Override
    public void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
