/*
 * Shows the buildings that can have water, electricity and gas readings. It loads them straight
 * from the server through AjaxUtil each time the screen starts and again after a pull to refresh,
 * sending the stored user role with each request. The parsed rows are kept in arraylist and handed
 * to the adapter, so a tapped position indexes that same list when WatchesExpensesSetActivity is
 * opened. The toolbar's right text and the pending-bill button open the unit-price list and the
 * bill list.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.adapter.WatchesHouseAdapter;
import com.tordaza.vip.fangdong.module.home.bean.WatchesHouseListGson;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchesHouseListActivity extends BaseActivity<WatchesHouseContract.View,WatchesHousePresenter> implements WatchesHouseContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;

    private WatchesHouseAdapter adapter;
    private List<WatchesHouseListGson.DataBean> arraylist;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String role = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watches_house_list);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        // Role mapping: a stored "master" is sent as "1" and "manager" as "2"; a missing or any
        // other value leaves role as the empty string.
        if(sharedPreferencesHelper.getSharedPreference("role","").equals("master")){
            role = "1";
        }else if(sharedPreferencesHelper.getSharedPreference("role","").equals("manager")){
            role = "2";
        }
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("水电燃气抄表");
        mTvToolbarRight.setText("配置单价");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mSwiperefresh.setRefreshing(false);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload starts 2000 ms after the pull, and the spinner is hidden right after
                // the request is issued rather than when its reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHouseList();
                        mSwiperefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });

        // Turning off nested scrolling stops the RecyclerView from passing its scroll to a
        // nested-scrolling parent.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchesHouseAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WatchesHouseListActivity.this, WatchesExpensesSetActivity.class);
                intent.putExtra("houseid", arraylist.get(position).getId()+"");
                intent.putExtra("housename", arraylist.get(position).getName()+arraylist.get(position).getBuildName());
                startActivity(intent);
            }
        });
    }

    /**
     * One handler serves both the toolbar's right text and the pending-bill button, choosing the
     * screen to open by the clicked view id.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.tv_wrate_bill})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right://配置单价
                Intent intent = new Intent(this, WatchesSetPriceListActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_wrate_bill://待填写账单
                Intent intent1 = new Intent(this, WatchesWaitMakeListActivity.class);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Fetches the configurable building list for the current role and replaces everything the
     * adapter shows with the reply.
     */
    private void getHouseList(){
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", role);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//copyform/getConfigureBuildingList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // The reply is posted to the UI thread before the adapter is touched, because
                // RecyclerView adapters must be updated there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        WatchesHouseListGson watchesHouseListGson = mGson.fromJson(result, WatchesHouseListGson.class);
                        // A fresh list is built for every reply. A null parse or a missing data
                        // field yields an empty list, which clears the rows instead of keeping the
                        // old ones.
                        arraylist = new ArrayList<WatchesHouseListGson.DataBean>();
                        if (watchesHouseListGson != null && watchesHouseListGson.getData() != null) {
                            arraylist.addAll(watchesHouseListGson.getData());
                        }
                        adapter.setNewData(arraylist);
                    }
                });
            }
            @Override
            public void Failed() {
                // On failure only the spinner is stopped, and the rows already shown stay in
                // place.
                mSwiperefresh.setRefreshing(false);
            }
        });
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Reloading in onStart refreshes the list each time the screen becomes visible again, for
        // example on return from a screen opened from here.
        getHouseList();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onFail(String msg) {

    }

    @Override
    public void onHouseListSucc(List<HouseListGson.DataBean> mDataList, boolean hasMore) {

    }

    @Override
    public void onLoadMoreFinish(List<HouseListGson.DataBean> mDataList, boolean hasMore) {

    }

    @Override
    public WatchesHousePresenter initPresenter() {
        // Creates the presenter required by the BaseActivity type parameters. The rows on this
        // screen are loaded by getHouseList in this class.
        return new WatchesHousePresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end are reported to Umeng analytics in matching onResume and onPause
        // calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
