/*
 * Shows one bank card handed in by the caller, masked to its last four digits, and lets the user
 * unbind it. Tapping unbind opens a confirm dialog at the bottom of the screen. Confirming closes
 * the dialog and posts the card id, with the shared auth headers, to the delete endpoint. The
 * reply is parsed as a status-and-message bean and its message is toasted. The screen closes only
 * when the status is 1. There is no presenter, so the activity sends the request itself.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.module.mine.bean.BankInfo;
import com.tordaza.vip.fangdong.module.mine.bean.NormalBean;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 银行卡管理
 */
public class BankCardManagerActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.bank_manager_info)
    TextView mBankManagerInfo;
    @BindView(R.id.bank_manager_unbind)
    TextView mBankManagerUnbind;
    /**
     * Card read from the "bean" intent extra; its id is copied to mBankId for the delete call.
     */
    private BankInfo.BanklistBean mBankBean;
    private int mBankId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_card_manager);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("银行卡管理");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // The toolbar's own title is hidden because mTitle shows the screen name instead.
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        // Expects a serializable BankInfo.BanklistBean under "bean". The masking below needs it
        // present, with an account of at least four characters.
        mBankBean = (BankInfo.BanklistBean) getIntent().getSerializableExtra("bean");
        String num = mBankBean.getAccounts();
        // Only the last four characters of the account are shown: for 6222001234567890,
        // substring(12) gives 7890.
        mBankManagerInfo.setText("储蓄卡（尾号\t" + num.substring(num.length() - 4) + "）");
        mBankId = mBankBean.getId();
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used; deleteBankCard sends its request directly.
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

    @OnClick(R.id.bank_manager_unbind)
    public void onViewClicked() {
        showDialog();
    }

    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.dialog_bank_unbind, null);
        builder.setView(view);
        // show() creates the dialog's window, so the bottom gravity is set on that window
        // afterwards.
        final AlertDialog dialog = builder.show();
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        view.findViewById(R.id.dialog_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        view.findViewById(R.id.dialog_bank_unbind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is closed before the request starts, so the user sees the result only
                // through the toast.
                dialog.dismiss();
                deleteBankCard();
            }
        });
    }

    private void deleteBankCard() {
        OkHttpUtils.post()
                .url("https://api.landlord.example//Owner/Account/delBank")
                .headers(Api.getHeader())
                .addParams("id", mBankId + "")
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        LogUtils.d("House", "银行卡删除--" + e.getMessage());
                        // The application context is used so the toast does not depend on this
                        // activity.
                        Toast.makeText(BaseApplication.getContext(), "银行卡删除失败", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        LogUtils.d("House", "银行卡删除--" + response);
                        NormalBean normalBean = new Gson().fromJson(response, NormalBean.class);
                        Toast.makeText(BaseApplication.getContext(), normalBean.getMessage(), Toast.LENGTH_SHORT).show();
                        // Status 1 means the card was removed. Any other status keeps the screen
                        // open, with the server's message already toasted.
                        if (normalBean.getStatus() == 1) {
                            finish();
                        }
                    }
                });
    }
}
