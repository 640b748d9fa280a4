/*
 * Shows a ready-made bill schedule for a tenant registration or a lease. It opens a serialized
 * RentRegistBillGson passed under "billlist" and shows its total, deposit, first pay day and the
 * list of period bills. Nothing is loaded from the network. The "type" extra only chooses the
 * title, and both the done button and the back arrow just close the screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.RentRegistBillListAdapter;
import com.tordaza.vip.fangdong.module.home.bean.RentRegistBillGson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

/**
 * 租客登记/租约的账单列表
 */

public class RentRegistBillListActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private RentRegistBillListAdapter adapter;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;
    @BindView(R.id.tv_date)
    TextView tv_date;
    private RentRegistBillGson rentRegistBillGson;
    /**
     * Copy of the period bills that is handed to the adapter.
     */
    private ArrayList<RentRegistBillGson.DataBean.PeriodBillsBean> arraylist;
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rent_regist_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // The intent must carry "type". A value other than "1" or "2" leaves the title text as the
        // layout sets it.
        type = new String(getIntent().getStringExtra("type"));
        if (type.equals("1")) {
            mTvToolbarTitle.setText("租客登记(账单)");
        }
        if (type.equals("2")) {
            mTvToolbarTitle.setText("租约(账单)");
        }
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
                RentRegistBillListActivity.this.finish();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new RentRegistBillListAdapter();
        recyclerView.setAdapter(adapter);
    }

    private void initData() {
        // The intent must carry a RentRegistBillGson under "billlist". initView must run first,
        // because the adapter used at the end of this method is created there.
        rentRegistBillGson = (RentRegistBillGson) getIntent().getSerializableExtra("billlist");

        tv_all_money.setText("" + rentRegistBillGson.getData().getTotal());
        tv_deposit.setText("押金:" + rentRegistBillGson.getData().getDeposit());
        tv_date.setText("首期 " + rentRegistBillGson.getData().getNextPayDay());


        arraylist = new ArrayList<>();
        // The period bills are copied into a new list before the adapter gets them.
        arraylist.addAll(rentRegistBillGson.getData().getPeriodBills());

        adapter.setNewData(arraylist);
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // The done button only closes the screen, like the back arrow; it sends nothing.
                finish();
                break;
        }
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
