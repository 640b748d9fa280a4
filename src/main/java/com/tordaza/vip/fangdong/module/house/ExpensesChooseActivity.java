package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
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
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.ConfigBaseData;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 选择费用类型: lists the fee kinds of the cached base configuration (SpUtils.config, the way
 * BankCardAddInfoActivity reads its banks); a tap returns the kind to ExpensesAddActivity as the
 * "bean" extra with RESULT_OK.
 */
public class ExpensesChooseActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ExpensesChooseAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses_choose);
        ButterKnife.bind(this);
        mTvToolbarTitle.setText("选择费用类型");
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
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpensesChooseAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ConfigBaseData.DataBean.CostSettingBean bean = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        initData();
    }

    private void initData() {
        List<ConfigBaseData.DataBean.CostSettingBean> list = null;
        // The cache may be empty or hold another reply (several screens store their own replies
        // under the same key); then there is nothing to list.
        try {
            ConfigBaseData configBaseData = new Gson().fromJson(SpUtils.getString(SpUtils.config), ConfigBaseData.class);
            if (configBaseData != null && configBaseData.getData() != null) {
                list = configBaseData.getData().getCostSetting();
            }
        } catch (JsonSyntaxException e) {
            list = null;
        }
        if (list == null || list.isEmpty()) {
            ToastUtils.showToast(this, "", "暂无费用类型");
            return;
        }
        mAdapter.setNewData(list);
    }

    @Override
    public RecyclePresenter initPresenter() {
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
