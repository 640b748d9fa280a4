/*
 * Shows the payment screen for moving out of a lease and runs a three-step bank-card payment.
 * onCreate reads the lease id and amount from the intent and maps the stored role to a code.
 * GetReadyForPay then loads the fee, total and bound card, and stores cardid and allmoney. Tapping
 * the confirm button calls BeforePay, which creates a pre-order, keeps its order fields and opens
 * the password popup. The popup calls editFinish, which passes the entered code to QuickPay; on
 * success QuickPay opens RentPayFinishActivity and closes this screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.module.home.bean.BeforePayGson;
import com.tordaza.vip.fangdong.module.home.bean.GetReadyForGson;
import com.tordaza.vip.fangdong.module.mine.BankCardListPresenter;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.view.SavePassword.PopView_EditPayPwd;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;

/**
 * 退租支付
 */

public class OutRentPayActivity extends BaseRemoveActivity implements PopView_EditPayPwd.OnPopEditPayListener {

    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_charge)
    TextView tv_charge;
    @BindView(R.id.tv_sure)
    TextView tv_sure;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money;
    @BindView(R.id.tv_bank_name)
    TextView tv_bank_name;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_bank_num)
    TextView tv_bank_num;
    @BindView(R.id.img_bank_background)
    ImageView img_bank_background;
    @BindView(R.id.img_bank_logo)
    ImageView img_bank_logo;
    /**
     * Popup that collects the payment code; this activity listens to it through editFinish.
     */
    private PopView_EditPayPwd pop_edit_pwd;
    private String leaseid;
    /**
     * Filled by GetReadyForPay; BeforePay treats null here or in allmoney as "payment info not
     * loaded yet".
     */
    private String cardid;
    private String money;
    /**
     * Total plus fee, formatted by decimal, sent as the order amount in BeforePay.
     */
    private String allmoney;
    /**
     * The msg_ fields hold the pre-order reply from BeforePay; QuickPay sends msg_order, msg_money
     * and msg_bill back to authorize the payment.
     */
    private String msg_order;
    private String msg_money;
    private String msg_bill;
    private String msg_code;
    /**
     * Stays null when the stored role is neither "master" nor "manager", so BeforePay then puts
     * null under "role".
     */
    private String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_rent_pay);
        ButterKnife.bind(this);

        initToolbar();

        // The launching intent must carry "leaseid" and "money" extras, because new String(null)
        // throws.
        leaseid = new String(getIntent().getStringExtra("leaseid"));
        money = new String(getIntent().getStringExtra("money"));

        SharedPreferencesHelper sp = new SharedPreferencesHelper(BaseApplication.getContext(), "user");
        // "master" maps to "2" and "manager" to "3"; the two checks exclude each other, so the
        // order does not matter.
        if (sp.getSharedPreference("role", "").equals("master")) {
            role = "2";
        }
        if (sp.getSharedPreference("role", "").equals("manager")) {
            role = "3";
        }

        // The popup must exist before any pre-order succeeds, because BeforePay's success callback
        // shows it.
        initPop();

        GetReadyForPay();
    }

    private void initPop() {
        pop_edit_pwd = new PopView_EditPayPwd(OutRentPayActivity.this);
        pop_edit_pwd.setOnPopEditPayListener(this);
    }

    /**
     * Sends the lease id and requested amount and gets back the total, the fee and the bound bank
     * card. It fills the card views and the cardid and allmoney fields that BeforePay needs. The
     * callback can arrive off the main thread, so every view update is posted with runOnUiThread.
     */
    private void GetReadyForPay() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("leaseId", leaseid);
        hashMap.put("money", money);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//advancePayParam", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                OutRentPayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        GetReadyForGson getReadyForGson = mGson.fromJson(result, GetReadyForGson.class);

                        // Total and fee are shown separately; the amount sent for payment is their
                        // sum, worked out below.
                        tv_all_money.setText("￥" + getReadyForGson.getData().getTotal());
                        tv_charge.setText("需支付手续费￥" + getReadyForGson.getData().getRate() + "元");

                        tv_bank_name.setText("" + getReadyForGson.getData().getUserBank().getBankName());
                        tv_type.setText("" + getReadyForGson.getData().getUserBank().getCardtype());

                        String num = new String("" + getReadyForGson.getData().getUserBank().getBankCard());
                        // Masks the card as twelve stars plus its last four characters, so
                        // 6222000011112222 shows as ************2222. The number needs at least
                        // four characters for this substring.
                        tv_bank_num.setText("************" + num.substring(num.length() - 4, num.length()));

                        Glide.with(BaseApplication.getContext()).load("" + getReadyForGson.getData().getUserBank().getLargeImg()).into(img_bank_background);
                        Glide.with(BaseApplication.getContext()).load("" + getReadyForGson.getData().getUserBank().getSmallImg()).into(img_bank_logo);

                        cardid = new String("" + getReadyForGson.getData().getUserBank().getId());

                        // Adds the fee to the total before formatting, so a total of 1000 and a
                        // fee of 6.5 give "1006.50".
                        allmoney = decimal(getReadyForGson.getData().getTotal() + getReadyForGson.getData().getRate());
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    private void initToolbar() {
        mTitle.setText("退租支付");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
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

    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                BeforePay();
                break;
        }
    }

    /**
     * Creates the bank pre-order from the loaded card, lease, total and role. If GetReadyForPay
     * has not filled cardid and allmoney yet, it asks the user to retry, starts the load again and
     * sends nothing.
     */
    private void BeforePay() {
        if (cardid == null || allmoney == null) {
            Toast.makeText(BaseApplication.getContext(), "获取支付信息失败，请重试", Toast.LENGTH_SHORT).show();
            GetReadyForPay();
            return;
        }
        showProgressDialog("生成订单中");
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bankId", cardid);
        hashMap.put("leaseId", leaseid);
        hashMap.put("money", allmoney);
        hashMap.put("payType", "3");
        hashMap.put("role", role);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//createBankPreOrder", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                OutRentPayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        BeforePayGson beforePayGson = mGson.fromJson(result, BeforePayGson.class);

                        // Stores the order number, amount and trade number for QuickPay. The popup
                        // is only shown after this, so QuickPay never runs before these are set.
                        msg_order = new String("" + beforePayGson.getData().getOut_trade_no());
                        msg_money = new String("" + beforePayGson.getData().getTotal_amount());
                        msg_bill = new String("" + beforePayGson.getData().getTrade_no());
                        msg_code = new String("" + beforePayGson.getData().getVerify_code());
                        // The progress dialog is closed on both success and failure, so it cannot
                        // stay on screen after the request ends.
                        closeProgressDialog();
                        pop_edit_pwd.showPopView();
                    }
                });
            }

            @Override
            public void Failed() {
                OutRentPayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Authorizes the pre-order with the code the user typed, which is sent as verify_code. It uses
     * a POST, while the two earlier steps use GetAjax. Success moves to the finish screen and
     * closes this one; failure only shows a toast, so the user can type the code again in the
     * popup.
     */
    private void QuickPay(String pwd) {
        showProgressDialog();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("out_trade_no", msg_order);
        hashMap.put("total_amount", msg_money);
        hashMap.put("trade_no", msg_bill);
        hashMap.put("verify_code", pwd);
        ajaxUtil.PostAjax(this, true, hashMap, "https://api.rental.example//fastPayAuthorize", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                OutRentPayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(BaseApplication.getContext(), "支付成功", Toast.LENGTH_SHORT).show();
                        Intent intent = new Intent(OutRentPayActivity.this, RentPayFinishActivity.class);
                        startActivity(intent);
                        finish();
                    }
                });
            }

            @Override
            public void Failed() {
                OutRentPayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(BaseApplication.getContext(), "支付失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public BankCardListPresenter initPresenter() {
        return new BankCardListPresenter();
    }

    private View getEmptyView() {
        View view = View.inflate(OutRentPayActivity.this, R.layout.empty_bank_card, null);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are paired so each visit to this screen is
        // timed.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * The pattern 0.00 always prints two decimals, so 5 gives "5.00", with a dot as the
     * separator whatever the device's language.
     */
    private String decimal(double sum) {
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return df.format(sum);
    }

    @Override
    public void editFinish(String pwd) {
        // The popup is cleared after the payment request is sent, so a second attempt starts from
        // an empty field.
        QuickPay(pwd);
        pop_edit_pwd.clear();
    }
}
