/*
 * Shows a tappable list of fee kinds fetched from the server and hands the tapped one back to the
 * screen that started it. onCreate wires the toolbar, the list and its click handler, then calls
 * initData. initData parses the GET answer with Gson and turns each kind into a CostSettingBean
 * through costSetting. The adapter then gets the whole list at once. The click handler reads only
 * the adapter's current data.
 */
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
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.module.house.bean.CostTypeGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ConfigBaseData;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 选择费用类型: lists the periodic fee kinds from /lease/expense/types (Api.COST_LIST); a tap
 * returns the kind to ExpensesAddActivity as the "bean" extra with RESULT_OK.
 */
public class ExpensesChooseActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private ExpensesChooseAdapter mAdapter;

    /** The unit of each calType: 0 per time, 1 month, 2 ton, 3 kWh, 4 cubic metre. */
    private static final String[] MEASURES = {"次", "月", "吨", "度", "立方"};
    /**
     * Form keys of the metered kinds, indexed by calType minus 2: calType 2 gives water, 3 gives
     * electric and 4 gives coal.
     */
    private static final String[] METERS = {"water", "electric", "coal"};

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
            // The toolbar's own title is hidden because mTvToolbarTitle shows the screen title.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing without setResult leaves the result at RESULT_CANCELED, so the caller
                // gets no bean when the user leaves by the back arrow.
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new ExpensesChooseAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the list given to the adapter by the last setNewData call.
                ConfigBaseData.DataBean.CostSettingBean bean = mAdapter.getData().get(position);
                Intent intent = new Intent();
                intent.putExtra("bean", bean);
                // RESULT_OK with the bean under the "bean" key is what the caller receives in its
                // activity result.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        // Loading starts only once the adapter exists, since the callback writes its list into
        // mAdapter.
        initData();
    }

    private void initData() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The periodic fee kinds (type "1"), the group a lease's monthly fees come from.
        hashMap.put("type", "1");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, Api.COST_LIST, new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // The adapter is changed inside runOnUiThread, whichever thread the callback runs
                // on, because RecyclerView views may only be touched on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ConfigBaseData.DataBean.CostSettingBean> list = new ArrayList<>();
                        for (CostTypeGson.DataBean kind : new Gson().fromJson(result, CostTypeGson.class).getData()) {
                            list.add(costSetting(kind));
                        }
                        // An empty answer still reaches setNewData, which replaces any rows with
                        // the empty list after the toast is shown.
                        if (list.isEmpty()) {
                            ToastUtils.showToast(ExpensesChooseActivity.this, "", "暂无费用类型");
                        }
                        mAdapter.setNewData(list);
                    }
                });
            }

            @Override
            public void Failed() {
            }
        });
    }

    /**
     * A metered kind (calType 2 ton, 3 kWh, 4 m³) is type 0 and keeps the form key that
     * TenantNewBillActivity sends its reading with; any other is type 1 under its id.
     */
    private static ConfigBaseData.DataBean.CostSettingBean costSetting(CostTypeGson.DataBean kind) {
        // calType is used directly as an index into MEASURES, so it must lie in 0..4 for the
        // lookup to succeed.
        String measure = MEASURES[kind.getCalType()];
        boolean metered = kind.getCalType() >= 2;
        // For example, calType 3 gives measure 度, type 0, unit 元/度 and key electric, while calType
        // 1 with id 12 gives 月, type 1, 元/月 and key "12".
        return new ConfigBaseData.DataBean.CostSettingBean(kind.getName(), metered ? 0 : 1, "元/" + measure,
                metered ? METERS[kind.getCalType() - 2] : String.valueOf(kind.getId()), measure);
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used; the screen loads its own data in initData.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng counts page time between this call and the matching onPause, so the two calls are
        // kept paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
