/*
 * Confirms the user's stored phone number before a bank card is changed. The masked number is
 * shown and a type-5 code is requested through the register presenter. The presenter's callbacks
 * store the returned code and drive a countdown that blocks repeat requests. On submit, the typed
 * code is compared on the device with the stored one. A match opens the add-card screen, with the
 * code wrapped in a HouseAllBean under "bean". A help dialog covers the case where no code
 * arrives.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.login.RegisterContract;
import com.tordaza.vip.fangdong.module.login.RegisterPresenter;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

public class BankTestPhoneActivity extends BaseRemoveActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.tv_test_phone)
    TextView mTvTestPhone;
    @BindView(R.id.et_account_yzm)
    EditText mEtAccountYzm;
    @BindView(R.id.tv_account_getyzm)
    TextView mTvAccountGetyzm;
    @BindView(R.id.btn_test_code)
    Button mBtn;
    /**
     * Read from saved preferences; the masking in initData needs at least seven characters.
     */
    private String mPhone;
    /**
     * Cleared by onCountDown and set again by onGetCodeFinish, so taps on the get-code text do
     * nothing while a countdown runs.
     */
    private boolean mCanGetCode = true;
    /**
     * Filled by onSuccessCode. While it is still empty, any non-empty typed code fails the
     * comparison in toNext.
     */
    private String mSmsCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_test_phone);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        mPhone = SpUtils.getString(SpUtils.phone);
        // Keeps the first three characters and everything from index 7 on, so 12345678901 becomes
        // 123****8901.
        mTvTestPhone.setText(mPhone.substring(0, 3) + "****" + mPhone.substring(7) + "，请按提示操作。");
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    private void initView() {
        mTitle.setText("验证手机号");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //返回点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.tv_account_getyzm, R.id.btn_test_code, R.id.tv_test_phone_no_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_getyzm:
                if (mCanGetCode) {
                    getCode();
                }
                break;
            case R.id.btn_test_code:
                toNext();
                break;
            case R.id.tv_test_phone_no_code:
                showDialog();
                break;
        }
    }

    private void getCode() {
        //验证码类型 5：修改银行卡验证手机号
        presenter.getCode(mPhone, "5");
    }

    private void toNext() {
        String code = mEtAccountYzm.getText().toString();
        // The empty field is checked first so it gets its own message instead of failing the
        // comparison.
        if (code.equals("")) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
        } else if (!code.equals(mSmsCode)) {
            Toast.makeText(this, "验证码错误，请重新输入！", Toast.LENGTH_SHORT).show();
        } else {
            HouseAllBean phone = new HouseAllBean();
            // Only the code field is filled; the bean just carries the code to the next screen.
            phone.code = code;
            Intent intent = new Intent(this, BankAddCardActivity.class);
            intent.putExtra("bean", phone);
            startActivity(intent);
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onSuccessCode(String code) {
        mSmsCode = code;
    }

    @Override
    public void onResetPwdSuccess() {

    }

    @Override
    public void onCountDown(int time) {
        mCanGetCode = false;
        mTvAccountGetyzm.setText("获取验证码(" + time + ")");
    }

    @Override
    public void onGetCodeFinish() {
        mCanGetCode = true;
        mTvAccountGetyzm.setText("获取验证码");
        // Sets the get-code label's text colour to white when the countdown ends.
        mTvAccountGetyzm.setTextColor(getResources().getColor(R.color.white));
    }

    /**
     * 请求失败的回调
     */
    @Override
    public void onError(String reason) {
        // A reason containing "not verified" makes the activity request a new code at once instead
        // of showing the message.
        if (reason.contains("not verified")) {
            getCode();
        } else {
            Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
        }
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

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View v = View.inflate(this, R.layout.dialog_no_yzm, null);
        ImageView ivClose = (ImageView) v.findViewById(R.id.iv_dialog_no_yzm);
        builder.setView(v);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        DisplayMetrics d = getResources().getDisplayMetrics();
        // Widens the dialog to 80% of the screen width, e.g. 864 px on a 1080 px display. This
        // runs after show(), when the dialog's window exists.
        attributes.width = (int) (d.widthPixels * 0.8);
        window.setAttributes(attributes);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }
}
