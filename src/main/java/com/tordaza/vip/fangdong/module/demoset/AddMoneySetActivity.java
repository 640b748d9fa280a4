/*
 * Fetches the fee types for one room and group, shows their names as a multiple-choice list, and
 * sends the ticked fees back to the caller. onCreate reads the extras and picks the type to
 * request, then GetCostList loads mList and the adapter on the UI thread. onViewClicked maps the
 * checked list positions back to mList entries. This mapping depends on the adapter's names being
 * built from mList in the same order, so position i is always mList.get(i).
 */
package com.tordaza.vip.fangdong.module.demoset;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.CostTypeGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 添加费用: lists the room's fee types of one group from /lease/expense/types and lets several be
 * ticked. Extras: "name" (group title), "type" (group index 0..2, asked for as type index + 1),
 * "roomid", and optionally "costtype" (the type to ask for, used instead of the index). 确定
 * returns the ticked fees as the bundle entries "key" (ArrayList of CostTypeGson.DataBean) and
 * "type" (the group index).
 */
public class AddMoneySetActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.lv_money_set)
    ListView mLvMoneySet;

    /**
     * Kept only so it can be sent back unchanged in the result, letting the caller know which
     * group to add the fees to.
     */
    private int type;
    private String roomid;
    /**
     * Runs parallel to the adapter's rows: row i shows mList.get(i).getName().
     */
    private ArrayList<CostTypeGson.DataBean> mList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_money_set);
        ButterKnife.bind(this);
        String name = getIntent().getStringExtra("name");
        type = getIntent().getIntExtra("type", 0);
        roomid = getIntent().getStringExtra("roomid");
        mTvToolbarTitle.setText(name != null ? name : "添加费用");
        mTvToolbarRight.setText("确定");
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
        // Multiple-choice mode is what makes getCheckedItemPositions record the ticks read in
        // onViewClicked.
        mLvMoneySet.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        String costtype = getIntent().getStringExtra("costtype");
        // For example, type 0 with no "costtype" requests "1", and type 2 requests "3". A
        // "costtype" extra replaces this value but does not change the type sent back.
        GetCostList(costtype != null ? costtype : String.valueOf(type + 1));
    }

    private void GetCostList(String costtype) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        hashMap.put("type", costtype);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/expense/types", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // The parse and all view changes are done on the main thread, because the callback
                // may arrive on another thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        CostTypeGson costTypeGson = new Gson().fromJson(result, CostTypeGson.class);
                        // Clearing first means a second load replaces the rows instead of adding
                        // duplicates. When data is null the list ends up empty and the toast below
                        // is shown.
                        mList.clear();
                        if (costTypeGson.getData() != null) {
                            mList.addAll(costTypeGson.getData());
                        }
                        ArrayList<String> names = new ArrayList<>();
                        for (CostTypeGson.DataBean bean : mList) {
                            names.add(bean.getName());
                        }
                        mLvMoneySet.setAdapter(new ArrayAdapter<>(AddMoneySetActivity.this,
                                android.R.layout.simple_list_item_multiple_choice, names));
                        if (names.isEmpty()) {
                            ToastUtils.showToast(AddMoneySetActivity.this, "", "暂无可添加的费用");
                        }
                    }
                });
            }

            @Override
            public void Failed() {
            }
        });
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        ArrayList<CostTypeGson.DataBean> chosen = new ArrayList<>();
        // The loop is bounded by mList.size(), and a null array is treated as nothing ticked.
        SparseBooleanArray checked = mLvMoneySet.getCheckedItemPositions();
        for (int i = 0; i < mList.size(); i++) {
            if (checked != null && checked.get(i)) {
                chosen.add(mList.get(i));
            }
        }
        // With nothing ticked the screen stays open and no result is set.
        if (chosen.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择费用");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("key", chosen);
        // The caller reads "key" for the fees and "type" for the group index.
        bundle.putInt("type", type);
        Intent intent = new Intent();
        intent.putExtras(bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter, so BaseActivity leaves presenter null.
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
