/*
 * Resets a forgotten password in two steps driven by RegisterPresenter. Tapping the code button
 * asks the presenter to send an SMS code for the typed phone, and tapping finish validates the
 * code and both password fields before calling forgetPwd. The presenter reports back through the
 * RegisterContract.View callbacks. onCountDown and onGetCodeFinish toggle mCanGetCode so the code
 * button is ignored while a countdown runs, and the result callbacks post their toasts and the
 * closing finish() to the UI thread.
 */
package com.tordaza.vip.fangdong.module.login;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.umeng.analytics.MobclickAgent;

public class ForgetPwdActivity extends BaseActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.et_forget_phone)
    EditText mEtForgetPhone;
    @BindView(R.id.et_forget_code)
    EditText mEtRegisterCode;
    @BindView(R.id.tv_forget_getcode)
    TextView mTvRegisterGetcode;
    @BindView(R.id.et_forget_pwd)
    EditText mEtForgetPwd;
    @BindView(R.id.et_forget_pwd_sure)
    EditText mEtForgetPwdSure;
    /**
     * Cleared by onCountDown and set again by onGetCodeFinish; while it is false, taps on the code
     * button do nothing.
     */
    private boolean mCanGetCode = true;
    private String smsCode = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forget_pwd);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("忘记密码");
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
    }

    private void initData() {
    }

    @OnClick({R.id.tv_forget_getcode, R.id.finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_getcode://获取验证码
                if (mCanGetCode) {
                    getCode();
                }
                break;
            case R.id.finish://完成修改
                resetPassword();
                break;
        }
    }

    /**
     * 重置密码
     */
    public void resetPassword() {
        // Checks run in order and stop at the first failure: an empty code, then an empty password
        // in either field, then a mismatch. For example, "abc" and "abd" pass the empty check but
        // get the mismatch toast. The phone field is read only at the end and is sent as typed,
        // without the length check that getCode applies.
        String code = mEtRegisterCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请检查验证码", Toast.LENGTH_SHORT).show();
        } else {
            String pwd = mEtForgetPwd.getText().toString();
            String pwdSure = mEtForgetPwdSure.getText().toString();
            if (TextUtils.isEmpty(pwd) || pwdSure.isEmpty()) {
                Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
            } else if (!pwdSure.equals(pwd)) {
                Toast.makeText(this, "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
            } else {
                String phone = mEtForgetPhone.getText().toString();
                presenter.forgetPwd(phone, pwd, code);
            }
        }
    }

    public void getCode() {
        String phone = mEtForgetPhone.getText().toString();
        // A phone shorter than 10 characters is rejected before any request. A 9-character entry
        // gets the toast, while an 11-character one goes to the presenter with the fixed type "2".
        if (!TextUtils.isEmpty(phone) && phone.length() >= 10) {
            presenter.getCode(phone, "2");
        } else {
            Toast.makeText(this, "电话号码异常", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onCountDown(int time) {
        mCanGetCode = false;
        mTvRegisterGetcode.setText("获取验证码(" + time + ")");
        mTvRegisterGetcode.setTextColor(getResources().getColor(R.color.grey_title));
    }

    @Override
    public void onGetCodeFinish() {
        mCanGetCode = true;
        mTvRegisterGetcode.setText("获取验证码");
        mTvRegisterGetcode.setTextColor(getResources().getColor(R.color.blue));
    }

    @Override
    public void onError(final String reason) {
        closeProgressDialog();
        // Posted to the main thread like the other callbacks, since the presenter calls this from
        // the request's thread. A reason containing "not verified" requests a new code for the
        // current phone field instead of showing a toast.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (reason.contains("not verified")) {
                    getCode();
                } else {
                    Toast.makeText(ForgetPwdActivity.this, reason, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onSuccessCode(final String code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Code "1" shows the sent toast, and "2", "-1", "3" and "0" all show the failure
                // toast. Any other value shows nothing. The progress dialog is closed on the
                // calling thread right after the post, not inside the runnable.
                switch (code) {
                    case "1"://发送成功
                        Toast.makeText(BaseApplication.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                        break;
                    case "2":
                        Toast.makeText(BaseApplication.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                        break;
                    case "-1":
                    case "3":
                    case "0":
                        Toast.makeText(BaseApplication.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                        break;
                    default:
                        break;
                }
            }
        });
        closeProgressDialog();
    }

    @Override
    public void onResetPwdSuccess() {
        // The toast uses the application context, so it still shows after finish() closes this
        // screen.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), "重置成功", Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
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
