/*
 * Lets the user replace the phone number saved in preferences. The current number is shown masked.
 * A type-4 code is requested for the new number once it passes two checks: it must differ from the
 * old number and have at least ten characters. The presenter's countdown callbacks lock the
 * get-code text until the countdown ends. Submitting sends the typed phone and code to the
 * presenter. The presenter then reports either a success message, which closes the screen, or an
 * error reason, which is toasted.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

public class BindPhoneActivity extends BaseRemoveActivity<BindPhoneContract.View, BindPhonePresenter> implements BindPhoneContract.View {
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_account_phone)
    EditText mTvAccountPhone;
    @BindView(R.id.tv_account_getyzm)
    TextView mTvAccountGetyzm;
    @BindView(R.id.et_account_yzm)
    EditText mEtAccountYzm;
    @BindView(R.id.btn_create_account)
    Button mBtn;
    /**
     * Cleared on each countdown tick and set again when the countdown ends or the request fails,
     * so getCode runs at most once per countdown.
     */
    private boolean mCanGetCode = true;
    /**
     * Saved phone from preferences. It feeds the masked label and is used to reject the same
     * number as the new one.
     */
    private String mOldPhone;
    private String mCode;
    @BindView(R.id.tv_bind_phone)
    TextView mTvBindPhone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public BindPhonePresenter initPresenter() {
        return new BindPhonePresenter();
    }

    private void initView() {
        mTitle.setText("手机绑定");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        //返回点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //新手机号码不能和原手机号相同
        mOldPhone = SpUtils.getString(SpUtils.phone);
        if (!mOldPhone.isEmpty()) {
            // For 12345678901 the label reads 当前手机号：123****8901. A non-empty saved number needs at
            // least seven characters.
            mTvBindPhone.setText("当前手机号：" + mOldPhone.substring(0, 3) + "****" + mOldPhone.substring(7));
        }
    }

    @OnClick({R.id.tv_account_getyzm, R.id.btn_create_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_account_getyzm:
                if (mCanGetCode) {
                    getCode();
                }
                break;
            case R.id.btn_create_account:
                bindPhone();
                break;
        }
    }

    /**
     * 請求验证码
     */
    private void getCode() {
        String phone = mTvAccountPhone.getText().toString();
        // Checked before the length test. So with no saved phone, an empty field gets the
        // same-number message, not the invalid-number one.
        if (mOldPhone.equals(phone)) {
            Toast.makeText(this, "新手机号不能和当前手机号相同", Toast.LENGTH_SHORT).show();
            return;
        }
        //验证电话号码是否合法
        if (!TextUtils.isEmpty(phone) && phone.length() >= 10) {
            //验证码类型 4：更换手机号
            presenter.getCode(phone, "4");
        } else {
            // Reached for an empty field or one shorter than ten characters, e.g. a 9-digit entry;
            // an 11-digit entry passes.
            Toast.makeText(this, "电话号码异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void showLoading(String msg) {

    }

    private void bindPhone() {
        // The phone is read from the field again at submit time, not taken from the earlier code
        // request. Only the code is checked for being empty here.
        String phone = mTvAccountPhone.getText().toString();
        String code = mEtAccountYzm.getText().toString();
        if (code.equals("")) {
            Toast.makeText(this, "请输入验证码！", Toast.LENGTH_SHORT).show();
        } else {
            presenter.onSureBind(phone, code);
        }
    }

    /**
     * 验证码请求完成
     */
    @Override
    public void onSuccessCode(String code) {
        mCode = code;
    }

    /**
     * 绑定成功
     */
    @Override
    public void onBindSuccess(String reason) {
        // The application context is used because finish() follows at once.
        Toast.makeText(BaseApplication.getContext(), reason, Toast.LENGTH_SHORT).show();
        finish();
    }

    /**
     * 验证码倒计时
     */
    @Override
    public void onCountDown(int time) {
        mCanGetCode = false;
        mTvAccountGetyzm.setText("获取验证码(" + time + ")");
    }

    /**
     * 验证码倒计时完成
     */
    @Override
    public void onGetCodeFinish() {
        mCanGetCode = true;
        mTvAccountGetyzm.setText("获取验证码");
        mTvAccountGetyzm.setTextColor(getResources().getColor(R.color.white));

    }

    @Override
    public void onError(String reason) {
        // Any progress dialog opened by the base activity is closed before the reason is shown.
        closeProgressDialog();
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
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
}
