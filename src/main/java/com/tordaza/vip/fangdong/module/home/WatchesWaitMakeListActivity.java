/*
 * Lists buildings that have bills waiting to be generated, and opens the whole-building setup
 * screen for the one tapped. initView first works out a role code from the saved preferences. Only
 * then does it call GetBiLLHouseList, which is also called after each pull-to-refresh. Each reply
 * is parsed with Gson on the UI thread into a new arraylist, which is handed to the adapter. A tap
 * looks the row up in arraylist by position, passes its building name and building id as string
 * extras, and closes this screen.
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.module.home.adapter.WatchesWaitMakeAdapter;
import com.tordaza.vip.fangdong.module.home.bean.WatchesWaitMakeListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class WatchesWaitMakeListActivity extends BaseRemoveActivity {

    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Stays null if the stored role is neither master nor manager, and that null is then put into
     * the request parameters.
     */
    private String role;
    private WatchesWaitMakeAdapter adapter;
    /**
     * Starts empty and is replaced by a new list after each successful load; click positions index
     * into it.
     */
    private ArrayList<WatchesWaitMakeListGson.DataBean> arraylist = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watches_wair_make_list);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        // The role must be set before the load at the end of this method, because that request
        // sends it.
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(WatchesWaitMakeListActivity.this, "user");
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("master")) {
            role = "1";
        } else if (sharedPreferencesHelper.getSharedPreference("role", "").equals("manager")) {
            role = "2";
        }
        mTvToolbarTitle.setText("待生成账单");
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
        mSwiperefresh.setRefreshing(false);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2000 ms, then reloads and hides the spinner at once rather than when the
                // reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        GetBiLLHouseList();
                        mSwiperefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchesWaitMakeAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WatchesWaitMakeListActivity.this, WatchesHoseAllSetActivity.class);
                intent.putExtra("housename", "" + arraylist.get(position).getBuildName());
                // The id passed is the row's building id, turned into a String by concatenation,
                // so a null becomes "null".
                intent.putExtra("houseid", "" + arraylist.get(position).getBuildingId());
                startActivity(intent);
                finish();
            }
        });
        // The first load happens here, once per creation; there is no reload in onStart.
        GetBiLLHouseList();
    }

    private void GetBiLLHouseList() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", role);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap,
                "https://api.rental.example//copyform/getBillBuildingList", new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                WatchesWaitMakeListGson waitMakeListGson = mGson.fromJson(result, WatchesWaitMakeListGson.class);
                                // A new list per reply means rows from an earlier load are dropped
                                // rather than merged.
                                arraylist = new ArrayList<>();
                                arraylist.addAll(waitMakeListGson.getData());
                                adapter.setNewData(arraylist);
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        // On failure the refresh spinner is turned off and the rows already shown
                        // are left in place.
                        mSwiperefresh.setRefreshing(false);
                    }
                });
    }
    /**
     * Supplies the presenter the base class asks for; the loading shown in this class goes through
     * AjaxUtil, not this presenter.
     */
    @Override
    public WatchesHousePresenter initPresenter() {
        return new WatchesHousePresenter();
    }
    /**友盟统计*/
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the pause call below so the analytics library can track each visible session
        // of this screen.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
