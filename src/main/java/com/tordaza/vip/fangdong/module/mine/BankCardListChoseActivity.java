/*
 * Shows the user's bank cards as a picker: tapping a row puts the card number, bank name and id on
 * the intent, sets it as the result and finishes. The list is fetched through the presenter in
 * onStart and replaced on the UI thread in onBankListSucc. The plus icon opens
 * BankAddCardActivity, and the reload on return shows a card added there.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.mine.bean.BangCardListDson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class BankCardListChoseActivity extends BaseActivity<BankcardListContract.View,BankCardListPresenter> implements BankcardListContract.View{
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    private BankCardListAdapter mBankCardListAdapter;
    private List<BangCardListDson.DataBean> mBankList;
    /**
     * Both the default and the "master" branch give "2", so every stored role sends role "2".
     */
    private String role = "2";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card);
        SharedPreferencesHelper sp = new SharedPreferencesHelper(BaseApplication.getContext(), "user");
        if (sp.getSharedPreference("role","").equals("master")){
            role = "2";
        }
        ButterKnife.bind(this);
        initToolbar();

    }

    @Override
    protected void onStart() {
        super.onStart();
        presenter.getBankCardList(role);
    }

    /**
     * 设置标题
     */
    private void initToolbar() {
        mTitle.setText("银行卡");
        mIvAdd.setVisibility(View.VISIBLE);
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);//去掉系统默认图标
        }
        //返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBankCardListAdapter = new BankCardListAdapter();
        mRecyclerView.setAdapter(mBankCardListAdapter);
        // The clicked position indexes mBankList, the same list last handed to the adapter, so a
        // row and its data match.
        mBankCardListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The launching intent is reused as the result data, so any extras it already held
                // are returned too.
                Intent intent = getIntent();
                intent.putExtra("cardnum", mBankList.get(position).getBankCard());
                intent.putExtra("bankname", mBankList.get(position).getBankName());
                // The id is turned into a string so the caller reads all three extras as strings.
                intent.putExtra("bankid", mBankList.get(position).getId() + "");
                // Result code 0 is the value of Activity.RESULT_CANCELED, so the caller has to
                // read the extras instead of waiting for RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });
    }

    /**
     * 右上角加号，添加银行卡
     */
    @OnClick({R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                ActivitiyUtils.toActivity(this,BankAddCardActivity.class);

                break;
            default:
                break;
        }

    }

    @Override
    public void onBankListSucc(final String result) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson mGson = new Gson();
                BangCardListDson bangCardListDson = mGson.fromJson(result,BangCardListDson.class);
                mBankList = new ArrayList<>();
                mBankList.addAll(bangCardListDson.getData());
                // Both branches pass the list to the adapter; no empty view is set here, so an
                // empty reply just shows no rows.
                if (mBankList != null && mBankList.size() > 0) {
                    mBankCardListAdapter.setNewData(mBankList);
                } else {
                    mBankCardListAdapter.setNewData(mBankList);
                }
            }
        });
    }

    @Override
    public void onLoadMoreFinish(List<BangCardListDson.DataBean> bankList, boolean hasMore) {

    }

    @Override
    public void showLoading(String msg) {

    }
    /**
     * Closes any progress dialog and shows the failure reason as a toast.
     */
    @Override
    public void onFail(String reason) {
        closeProgressDialog();
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public BankCardListPresenter initPresenter() {
        return new BankCardListPresenter();
    }

    private View getEmptyView() {
        View view = View.inflate(this, R.layout.empty_bank_card, null);
        return view;
    }


    @Override
    public void onResume() {
        // Umeng page tracking, paired with onPause.
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
