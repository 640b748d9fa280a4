/*
 * Lists buildings whose utility unit prices can be set, and opens the price editor for the one
 * tapped. Each time the screen becomes visible, and after a pull-to-refresh, getHouseList sends
 * the saved user role as a code. Its JSON reply is parsed with Gson on the UI thread, and the
 * result replaces both arraylist and the adapter's data. A tapped row is looked up in arraylist by
 * its adapter position, so the two must hold the same rows in the same order. The row's id,
 * combined name and water, electric and gas prices go to the editor as string extras, and this
 * screen then closes.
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
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.adapter.WatchesSetPriceAdapter;
import com.tordaza.vip.fangdong.module.home.bean.WatchesHouseListGson;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class WatchesSetPriceListActivity extends BaseActivity<WatchesHouseContract.View, WatchesHousePresenter> implements WatchesHouseContract.View {
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Role code sent with each request: "1" for a stored role of master, "2" for manager; any
     * other stored role leaves it as the empty string, and that empty value is what gets sent.
     */
    private String role = "";
    /**
     * Null until the first successful load, then replaced by a new list on every reply; the click
     * handler indexes it by adapter position.
     */
    private List<WatchesHouseListGson.DataBean> arraylist;
    private WatchesSetPriceAdapter adapter;
    private SharedPreferencesHelper sharedPreferencesHelper;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watches_set_price_list);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(WatchesSetPriceListActivity.this, "user");
        // The role is read from the "user" preferences only here, so a changed role takes effect
        // only when this screen is created again.
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("master")) {
            role = "1";
        } else if (sharedPreferencesHelper.getSharedPreference("role", "").equals("manager")) {
            role = "2";
        }
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("配置单价");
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
                // Waits 2000 ms, then starts a new request and hides the spinner at once, without
                // waiting for that request's reply.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHouseList();
                        mSwiperefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new WatchesSetPriceAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(WatchesSetPriceListActivity.this, WatchesSetPriceActivity.class);
                // Concatenating with "" turns every extra into a String, so a null field arrives
                // in the editor as the text "null".
                intent.putExtra("houseid", arraylist.get(position).getId() + "");
                // Name and building name are joined with no separator, e.g. "A" and "3" become
                // "A3".
                intent.putExtra("housename", arraylist.get(position).getName() + arraylist.get(position).getBuildName());
                intent.putExtra("water", "" + arraylist.get(position).getWaterPrices());
                intent.putExtra("electric", "" + arraylist.get(position).getElectricPrices());
                intent.putExtra("gas", "" + arraylist.get(position).getCoalPrices());
                WatchesSetPriceListActivity.this.startActivity(intent);
                // Closing this list after launching the editor means backing out of the editor
                // does not return here.
                WatchesSetPriceListActivity.this.finish();
            }
        });
    }

    /**
     * Sends a GET with only the role parameter; on success the reply is handed to the UI thread
     * before the adapter is touched.
     */
    private void getHouseList() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", role);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap,
                "https://api.rental.example//copyform/getConfigureBuildingList", new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                WatchesHouseListGson watchesHouseListGson = mGson.fromJson(result, WatchesHouseListGson.class);
                                // A fresh list is built on every reply, so a reply whose data is
                                // null clears the rows instead of keeping the old ones.
                                arraylist = new ArrayList<>();
                                if (watchesHouseListGson.getData() != null) {
                                    arraylist.addAll(watchesHouseListGson.getData());
                                }
                                // The adapter gets the same list object that the click handler
                                // reads, which keeps positions aligned.
                                adapter.setNewData(arraylist);
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Loading in onStart covers the first display after onCreate and every later return to
        // this screen.
        getHouseList();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onFail(String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onHouseListSucc(List<HouseListGson.DataBean> houseList, boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });

    }

    @Override
    public void onLoadMoreFinish(List<HouseListGson.DataBean> houseList, boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public WatchesHousePresenter initPresenter() {
        return new WatchesHousePresenter();
    }
    /**友盟统计*/
    @Override
    public void onResume() {
        super.onResume();
        // Paired with the pause call below so the analytics library can time each visible session
        // of this screen.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
