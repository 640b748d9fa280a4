package com.tordaza.vip.fangdong.module.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.MainActivity;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.module.login.bean.UserInfoBean;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;

public class LoginCodeActivity extends BaseRemoveActivity<LoginContract.View, LoginPresenter> implements LoginContract.View {

    @BindView(R.id.login_account_et)
    EditText mLoginAccountEt;
    @BindView(R.id.login_pwd_et)
    EditText mLoginPwdEt;
    @BindView(R.id.login_yzm)
    LinearLayout mLoginYzm;
    @BindView(R.id.register_account)
    TextView mRegisterAccount;
    @BindView(R.id.tv_getcode)
    TextView mTvGetcode;
    private JSONObject parameters;
    private int mClickPosition;
    private boolean mCanGetCode = true;// 是否可以获取验证码
    private OkHttpClient mOkHttpClent;
    private Request request;
    private String mSmsCode = "";
    private String type;//登录类型
    private SharedPreferencesHelper sharedPreferencesHelper;
    @BindView(R.id.tv_type)
    TextView tv_type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_login_code);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        initView();
    }

    /**
     * view初始化
     */
    private void initView() {
        if (getIntent().getStringExtra("type") != null) {
            type = new String(getIntent().getStringExtra("type"));
            if (type.equals("master")) {
                tv_type.setText("安居房东");
                mRegisterAccount.setVisibility(View.GONE);
            }
            if (type.equals("manager")) {
                tv_type.setText("安居管家");
                mRegisterAccount.setVisibility(View.GONE);
            }
        }
        //本地化账号
        String account = SpUtils.getString(SpUtils.phone, "");
        if (!account.equals("")) {
            mLoginAccountEt.setText(account);
            mLoginAccountEt.setSelection(account.length());
        }
    }


    @OnClick({R.id.img_back, R.id.login, R.id.login_yzm, R.id.register_account, R.id.tv_getcode})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.img_back:
                Intent intent1 = new Intent(this, ChoseIdentityActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.login://登录并获取权限
                LoginCodePerrmission.requestPermiWithCheck(this);

                if ("master".equals(type)) {
                    onLogin();
                }
                if ("manager".equals(type)) {
                    onLoginmanage();
                }
                if (TextUtils.isEmpty(type)) {
                    Intent intent = new Intent(LoginCodeActivity.this, ChoseIdentityActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.register_account:
                ActivitiyUtils.toActivity(this, RegisterActivity.class);
                break;
            case R.id.login_yzm:
                Intent intent = new Intent(this, LoginActivity.class);
                intent.putExtra("type",type);
                startActivity(intent);
                finish();
                break;
            case R.id.tv_getcode:
                if (mCanGetCode)
                onGetCode();
                break;
            default:
                break;
        }
    }

    //提示权限
    @OnShowRationale({Manifest.permission.READ_PHONE_STATE, Manifest.permission
            .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
            .permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(PermissionRequest request) {
        PicUtils.showRationale(this, request);
    }

    //拒绝权限回调
    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE, Manifest.permission
            .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
            .permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE})
    void deniedCamera() {
        Toast.makeText(this, "你拒绝了此权限，该功能不可用", Toast.LENGTH_SHORT).show();
    }

    //永久拒绝权限回调
    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE, Manifest.permission
            .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
            .permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE})
    void neverAskAgainCamera() {
        PicUtils.neverAskAgain(this, "此功能需要权限，请到设置界面开启！\n");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[]
            permissions, @NonNull int[]
                                                   grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        LoginCodePerrmission.onRequestPermissionsResult(this, requestCode, grantResults);

    }

    /**
     * 需要申请的权限
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE, Manifest.permission
            .ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest
            .permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest
            .permission.WRITE_EXTERNAL_STORAGE})
    void requestPermi() {
        switch (mClickPosition) {
            case '\u0002':
                ActivitiyUtils.toActivity(this, ForgetPwdActivity.class);
                break;
            case '\u0003':
                ActivitiyUtils.toActivity(this, RegisterActivity.class);
                break;
            case '\u0004':
                finish();
            default:
                break;
        }
    }

    public void onGetCode() {//获取登录验证码
        String phones = mLoginAccountEt.getText().toString();
        if (mLoginAccountEt.getText().toString().isEmpty() || phones.length() < 10) {
            Toast.makeText(this, "手机号码异常", Toast.LENGTH_SHORT).show();
        } else {
            presenter.getCode(mLoginAccountEt.getText().toString(), "1");
        }
    }


    public void onLogin() {//房东登录

        final String phone = mLoginAccountEt.getText().toString();
        final String code = mLoginPwdEt.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "账号或验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("登录中");

        parameters = new JSONObject();
        SpUtils.saveString(SpUtils.phone, phone);
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("password", "");
        hashMap.put("code", code);
        ajaxUtil.PostAjax(this, false, hashMap, "https://api.landlord.example//csowner/userRegister", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {

                LoginCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Gson mGson = new Gson();
                        UserInfoBean userInfoBean = mGson.fromJson(result.toString(), UserInfoBean.class);
                        if (userInfoBean.getCode() == 1) {
                            closeProgressDialog();
                            ActivitiyUtils.toActivity(LoginCodeActivity.this, MainActivity.class);
                            SpUtils.saveString(SpUtils.login_info, userInfoBean.getData().toString());
                            SpUtils.saveString(SpUtils.phone, phone);
                            sharedPreferencesHelper.put("role", "master");//房东
                            SharedPreferencesHelper sp = new SharedPreferencesHelper(BaseApplication.getContext(), "user");
                            sp.put("idnum", userInfoBean.getData().getIdNumber() + "");
                            sp.put("realname", userInfoBean.getData().getRealname() + "");
                            UserInfoUtils.saveUserInfo(userInfoBean);
                            finish();
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                LoginCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                    }
                });
            }
        });
    }

    public void onLoginmanage() {//管家登录
        final String phone = mLoginAccountEt.getText().toString();
        final String code = mLoginPwdEt.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            Toast.makeText(this, "账号或验证码不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        showProgressDialog("登录中");
        parameters = new JSONObject();
        SpUtils.saveString(SpUtils.phone, phone);
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("password", "");
        hashMap.put("code", code);

        ajaxUtil.PostAjax(this, false, hashMap, "https://api.landlord.example//manager/login", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                LoginCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Gson mGson = new Gson();
                        UserInfoBean userInfoBean = mGson.fromJson(result.toString(), UserInfoBean.class);
                        if (userInfoBean.getCode() == 1) {
                            closeProgressDialog();
                            ActivitiyUtils.toActivity(LoginCodeActivity.this, MainActivity.class);
                            SpUtils.saveString(SpUtils.login_info, userInfoBean.getData().toString());
                            SpUtils.saveString(SpUtils.phone, phone);
                            sharedPreferencesHelper.put("role", "manager");//管家
                            SharedPreferencesHelper sp = new SharedPreferencesHelper(BaseApplication.getContext(), "user");
                            sp.put("idnum", userInfoBean.getData().getIdNumber() + "");
                            sp.put("realname", userInfoBean.getData().getRealname() + "");
                            UserInfoUtils.saveUserInfo(userInfoBean);
                            finish();
                        }
                    }
                });

            }

            @Override
            public void Failed() {
                LoginCodeActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                    }
                });
            }
        });
    }

    @Override
    public LoginPresenter initPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void showLoading(String msg) {
        showProgressDialog("登录中...");
    }

    @Override
    public void loginSuccess() {
        closeProgressDialog();
        ActivitiyUtils.toActivity(this, MainActivity.class);
        ActivitiyUtils.finishAll();
    }

    @Override
    public void loginFail(String reason) {
        closeProgressDialog();
        Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void codeFail(String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSuccess(final String code) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (code) {
                    case "0"://短信发送失败
                    case "-1":
                    case "3":
                        Toast.makeText(BaseApplication.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                        break;

                    case "2":
                        Toast.makeText(BaseApplication.getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                        break;
                    case "1":
                        Toast.makeText(BaseApplication.getContext(), "发送成功", Toast.LENGTH_SHORT).show();
                        break;
                }

            }
        });
    }

    @Override
    public void onCountDown(int time) {
        mCanGetCode = false;
        mTvGetcode.setText("获取验证码(" + time + ")");
        mTvGetcode.setTextColor(getResources().getColor(R.color.grey_title));
    }

    @Override
    public void onGetCodeFinish() {
        mCanGetCode = true;
        mTvGetcode.setText("获取验证码");
        mTvGetcode.setTextColor(getResources().getColor(R.color.white));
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
