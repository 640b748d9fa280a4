/*
 * Shows a list of cost readings passed in through the intent and saves them back to the server.
 * initData reads the serializable "list" extra and the "type" extra, sets the toolbar title from
 * the type and gives the list to the adapter. The toolbar's right button turns each entry into an
 * id and end-reading pair and posts them as a JSON string together with the type. On a reply
 * status of 1 it closes every activity tracked by ActivitiyUtils. The list field is the state that
 * loading and saving share.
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

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.home.adapter.WatchesExpensesDetailAdapter;
import com.tordaza.vip.fangdong.module.home.bean.CostBean;
import com.tordaza.vip.fangdong.module.home.bean.CostSaveBean;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 水电费明细界面
 */

public class WatchesExpensesDetailActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * initData replaces this empty list with the intent's "list" extra. saveData loops over
     * whatever this field holds, so it must be non-null when the right button is tapped.
     */
    private List<CostBean.DataBean> mExpensesBeanList = new ArrayList<>();
    /**
     * Fee type code from the intent: "1" water, "2" electricity, "3" gas. It picks the title, is
     * given to the adapter and is sent as the "type" parameter on save.
     */
    private String mType;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    private WatchesExpensesDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watches_expenses_detail);
        // Binding must follow setContentView so the annotated views exist. It must come before
        // initView and initData, because both use those views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarRight.setText("完成");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back arrow closes the screen without saving.
                finish();
            }
        });
    }

    private void initData() {
        mExpensesBeanList = (List<CostBean.DataBean>) getIntent().getSerializableExtra("list");
        mType = getIntent().getStringExtra("type");
        // A code other than "1" to "3" matches no case, so the title keeps whatever the layout
        // gave it.
        switch (mType) {
            case "1":
                mTvToolbarTitle.setText("水费明细");
                break;
            case "2":
                mTvToolbarTitle.setText("电费明细");
                break;
            case "3":
                mTvToolbarTitle.setText("天然气费明细");
                break;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the type before the data, so it can lay out rows for that fee type.
        mAdapter = new WatchesExpensesDetailAdapter(mType);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setNewData(mExpensesBeanList);
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                //保存数据
                saveData();
                break;
        }
    }

    private void saveData() {
        ArrayList<CostSaveBean> saveList = new ArrayList<>();
        // Each entry maps to one save bean in the same order. An empty list produces an empty JSON
        // array, which is still posted.
        for (int i = 0; i < mExpensesBeanList.size(); i++) {
            CostSaveBean saveBean = new CostSaveBean();
            CostBean.DataBean dataBean = mExpensesBeanList.get(i);
            // Concatenating with an empty string turns the id into text, so an id of 12 is sent as
            // "12".
            saveBean.id = "" + dataBean.getId();
            saveBean.degrees = dataBean.getEndNum();
            saveList.add(saveBean);
        }
        // Gson writes the beans as a JSON array, one object per entry holding id and degrees. The
        // array is sent as the form field "list", not as the raw request body.
        String json = new Gson().toJson(saveList);
        LogUtils.d("House", mType + "-mType-保存费用json：" + json);
        OkHttpUtils.post()
                .url("https://api.rental-service.example//owner/Meter/addWaters")
                .headers(Api.getHeader())
                .addParams("type", mType)
                .addParams("list", json)
                .build()
                .execute(new BaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the user sees a message and the screen stays open, so the
                        // save can be tried again.
                        Toast.makeText(BaseApplication.getContext(), "请求异常", Toast.LENGTH_SHORT).show();
                        LogUtils.d("House", "保存费用列表：" + e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        LogUtils.d("House", "保存费用列表：" + response.toString());
                        // The server's message is shown on every reply. Only status 1 counts as
                        // saved, and then all tracked activities are finished, not just this one.
                        Toast.makeText(BaseApplication.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        if (response.getStatus() == 1) {
                            ActivitiyUtils.finishAll();
                        }
                    }
                });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used; this screen makes its own request.
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session; it is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
