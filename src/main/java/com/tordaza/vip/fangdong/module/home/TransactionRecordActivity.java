/*
 * Loads the list of lease bills from the server with no parameters and shows it in a vertical
 * RecyclerView through LeaseDetaileBillAdapter. onCreate binds the views, sets up the toolbar and
 * adapter, then starts the request. A success replaces the shown list, and a failure shows a short
 * toast. The toolbar's right button only shows a toast.
 */
package com.tordaza.vip.fangdong.module.home;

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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.LeaseDetaileBillAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileBillGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class TransactionRecordActivity extends BaseRemoveActivity{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private LeaseDetaileBillAdapter adapter;
    /**
     * Rebuilt on each successful load, so a new response replaces rather than adds to the shown
     * items; it is null until then.
     */
    private ArrayList<LeaseDetaileBillGson.DataBean> arraylist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_transcation_record);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("交易流水");
        mTvToolbarRight.setText("选择");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false); // disable the default title element here (for centered title)
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A vertical linear list with one bill per row.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new LeaseDetaileBillAdapter();
        recyclerView.setAdapter(adapter);
        // Child clicks are accepted but do nothing and return false.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                return false;
            }
        });
    }

    private void initData() {
        getBillList();
    }


    private void getBillList() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();

        // No parameters are sent, and the application context is used rather than the activity.
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/order/bills", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Parsing and the adapter update run on the UI thread, since they change views.
                TransactionRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        LeaseDetaileBillGson leaseDetaileBillGson = mGson.fromJson(result, com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileBillGson.class);
                        arraylist = new ArrayList<>();
                        // The parsed data list is copied into a fresh list, which is handed to the
                        // adapter.
                        arraylist.addAll(leaseDetaileBillGson.getData());
                        adapter.setNewData(arraylist);

                    }
                });
            }

            @Override
            public void Failed() {
                // Failure is reported with a toast, which is also posted to the UI thread.
                TransactionRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(TransactionRecordActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }




    /**
     * The right-side button only shows a toast; it opens no picker and does not change the list.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                Toast.makeText(this,"下拉选择",Toast.LENGTH_SHORT).show();
                break;
        }
    }

    /**
     * No presenter is used; the activity makes its own request.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }


    /**
     * Umeng analytics resume and pause are reported as a pair.
     */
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
