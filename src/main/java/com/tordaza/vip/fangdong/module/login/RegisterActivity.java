/*
 * Runs the account sign-up screen. The user enters a phone number, asks for an SMS code, then
 * types the code and a password and taps the toolbar's right-hand button to register. Both network
 * calls are built and sent with OkHttp inside this class, and their callbacks switch back to the
 * UI thread before they show toasts or navigate. Countdown callbacks from the presenter toggle
 * mCanGetCode, which gates the get-code button. Location-permission results come through the
 * generated dispatcher, and a grant ends in toNext.
 */
package com.tordaza.vip.fangdong.module.login;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.MainActivity;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.login.bean.UserInfoBean;
import com.tordaza.vip.fangdong.module.login.bean.YzmData;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.tordaza.vip.fangdong.view.WebActivity;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * Description : 注册.
 */

@RuntimePermissions
public class RegisterActivity extends BaseRemoveActivity<RegisterContract.View, RegisterPresenter> implements RegisterContract.View {
    /**
     * These views are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.et_account_phone)
    EditText mEtAccountPhone;
    @BindView(R.id.tv_register_getcode)
    TextView mTvRegisterGetcode;
    @BindView(R.id.et_register_code)
    EditText mEtRegisterCode;
    @BindView(R.id.et_account_pwd)
    EditText mEtAccountPwd;
    /**
     * The terms-agreement box; its state is copied into mCheck on every change.
     */
    @BindView(R.id.checkbox_register)
    CheckBox mCheckBox;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    /**
     * Set by onSuccessCode to the result-code string the presenter reports.
     */
    private String mSmsCode = "";
    /**
     * Starts true, so toNext treats the terms as accepted until the checkbox reports a change.
     */
    private boolean mCheck = true;
    /**
     * Set to false while a countdown is ticking and back to true when it finishes; onViewClicked
     * ignores get-code taps while it is false.
     */
    private boolean mCanGetCode = true;

    /**
     * These three fields are replaced on every request from toNext or onGetCode, so they always
     * hold whichever request was built last.
     */
    private OkHttpClient mOkHttpClent;
    private JSONObject parameters;
    private Request request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);
        // Binding must come before initView, which uses the bound views.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initData() {

    }

    private void initView() {
        mTvToolbarTitle.setText("账号注册");
        mTvToolbarRight.setText("下一步");

        // The toolbar becomes the action bar so the up arrow can show; the built-in title is
        // hidden because mTvToolbarTitle carries the text.
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The up arrow only closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Keeps mCheck in step with the checkbox, because toNext reads the field rather than the
        // view.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                mCheck = b;
            }
        });
    }

    @OnClick({R.id.tv_register_getcode, R.id.tv_toolbar_right,R.id.tv_register_service})
    public void onViewClicked(View view) {
        // The right-hand toolbar button registers, the terms link opens a web page, and get-code
        // sends a code request only while no countdown is running.
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                toNext();
                break;
            case R.id.tv_register_service:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("webTitle","示例租房条款");
                intent.putExtra("webUrl","https://mobile.rentals.example/protocol/landlordProtocol.html");
                startActivity(intent);
                break;
            case R.id.tv_register_getcode:
            if (mCanGetCode) {

                    onGetCode();

            }
            break;
            default:
                break;
        }
    }


    /**
     * Validates the inputs in a fixed order and stops at the first failure with a toast: the code
     * must be non-empty, then the password must be non-empty and at least 6 characters, then the
     * terms must be accepted, then the phone must be valid. Only after all of these does it post
     * phone, password and code as JSON to the register endpoint. Because of this order, a
     * 5-character password shows the length toast even when the phone is empty, since the phone is
     * checked later.
     */
    public void toNext(){
        //验证验证码
        String code = mEtRegisterCode.getText().toString();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, "请正确输入验证码", Toast.LENGTH_SHORT).show();
            return;
        }
        //验证密码
        String pass = mEtAccountPwd.getText().toString();
        if (TextUtils.isEmpty(pass)) {
            Toast.makeText(this, "密码不能为空", Toast.LENGTH_SHORT).show();
        } else if (pass.length() < 6) {
            Toast.makeText(this, "密码不能少于6位", Toast.LENGTH_SHORT).show();
        } else if (!mCheck) {
            Toast.makeText(this, "请同意《示例租房条款》", Toast.LENGTH_SHORT).show();
        } else {

            String phone = mEtAccountPhone.getText().toString();

            // The phone only needs at least 10 characters; digits are not checked, so "12345abcde"
            // passes.
            if (TextUtils.isEmpty(phone)||phone.length()<10){
                Toast.makeText(this,"手机号码异常",Toast.LENGTH_SHORT).show();
                return;
            }
            String name = mEtAccountPhone.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(code)) {
                Toast.makeText(this, "账号或验证码不能为空", Toast.LENGTH_SHORT).show();
                return;
            }

            // A new JSON object is made for each attempt, so values from the previous code request
            // do not carry over.
            parameters = new JSONObject();
            String password = mEtAccountPwd.getText().toString();

            if (!TextUtils.isEmpty(phone) && !TextUtils.isEmpty(code)) {

                // The phone is saved before the request is sent, so it stays stored even when
                // registration fails.
                SpUtils.saveString(SpUtils.phone, phone);
                // The client uses 4-second connect, read and write timeouts; the interceptor
                // passes each request through unchanged.
                mOkHttpClent = new OkHttpClient.Builder()
                        .addInterceptor(new Interceptor() {
                            @Override
                            public Response intercept(Chain chain) throws IOException {
                                Request request = chain.request();
                                Response response = chain.proceed(request);
                                return response;
                            }
                        })
                        .connectTimeout(4000, TimeUnit.MILLISECONDS)
                        .readTimeout(4000, TimeUnit.MILLISECONDS)
                        .writeTimeout(4000, TimeUnit.MILLISECONDS)
                        .build();
                // This map is only written to the log; the request body is built from parameters.
                Map<String, Object> para = new HashMap<>();
                para.put("phone", phone);
                para.put("code", code);

                try {
                    parameters.put("phone", phone);
                    parameters.put("password", password);
                    parameters.put("code", code);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
                // The body is the UTF-8 JSON text of parameters, for example
                // {"phone":"...","password":"...","code":"..."}.
                RequestBody body = RequestBody.create(JSON, parameters.toString());

                KLog.e("json", para.toString());

                request = new Request.Builder()
                        .url("https://api.rentals.example//csowner/userRegister")
                        .post(body)
                        .build();
                // enqueue returns at once, and OkHttp runs the callbacks on a background thread,
                // so all UI work below goes through runOnUiThread.
                mOkHttpClent.newCall(request).enqueue(new okhttp3.Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        KLog.e("TAG", "onFailure: " + e);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        // string() reads and consumes the body, so it can be read only once per
                        // response.
                        String json = response.body().string();
                        KLog.e("TAG", json);
                        KLog.e("TAG", "成功" + response);

                        Gson mGson = new Gson();
                        UserInfoBean parsed = null;
                        // When parsing fails, the error is logged and parsed stays null, which
                        // leads to the failure toast below.
                        try {
                            parsed = mGson.fromJson(json.toString(), UserInfoBean.class);
                        } catch (JsonParseException e) {
                            KLog.e("TAG", "parse: " + e);
                        }
                        // A final copy is needed so the Runnable can capture the parsed result.
                        final UserInfoBean user = parsed;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                        // A parsed code of 1 means the registration succeeded; any other code, or
                        // no parse at all, shows the failure toast.
                        if (user != null && user.getCode() == 1) {

                            closeProgressDialog();

                            ActivitiyUtils.toActivity(RegisterActivity.this, MainActivity.class);

                            // On success this stores the string form of the user data, the whole
                            // bean through UserInfoUtils, and the role "master" in the "user"
                            // preferences.
                            SpUtils.saveString(SpUtils.login_info, user.getData().toString());
                            UserInfoUtils.saveUserInfo(user);
                            new SharedPreferencesHelper(RegisterActivity.this, "user").put("role", "master");
                            HouseAllBean houseAllBean = new HouseAllBean();


                        } else {
                            Toast.makeText(RegisterActivity.this, "注册失败", Toast.LENGTH_SHORT).show();
                        }
                            }
                        });
                    }
                });


            } else {
                Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sends phone and type 0 as JSON to the send-code endpoint, using the same 10-character phone
     * rule and timeouts as toNext. Only toasts report the outcome; mCanGetCode changes only
     * through the countdown callbacks.
     */
    public void onGetCode() {
        String phones = mEtAccountPhone.getText().toString();

        if (TextUtils.isEmpty(phones)||phones.length()<10){
            Toast.makeText(this,"手机号码异常",Toast.LENGTH_SHORT).show();
            return;
        }
        parameters = new JSONObject();
        mOkHttpClent = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        return response;
                    }
                })
                .connectTimeout(4000, TimeUnit.MILLISECONDS)
                .readTimeout(4000, TimeUnit.MILLISECONDS)
                .writeTimeout(4000, TimeUnit.MILLISECONDS)
                .build();
        Map<String, Object> para = new HashMap<>();
        para.put("phone", phones);
        // Here type is the integer 0 in the JSON, while RegisterPresenter.getCode sends type as a
        // String.
        para.put("type", 0);
        try {
            parameters.put("phone", phones);
            parameters.put("type", 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
        RequestBody body = RequestBody.create(JSON, parameters.toString());
        KLog.e("json", para.toString());

        request = new Request.Builder()
                .url("https://api.rentals.example//csowner/sendSmsCode")
                .post(body)
                .build();
        // The request runs in the background, so the toasts are posted to the UI thread.
        mOkHttpClent.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                KLog.e("TAG", "onFailure: " + e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String json = response.body().string();
                KLog.e("TAG", json);
                KLog.e("TAG", "成功" + response);
                Gson mGson = new Gson();
                YzmData parsed = null;
                try {
                    parsed = mGson.fromJson(json.toString(), YzmData.class);
                } catch (JsonParseException e) {
                    KLog.e("TAG", "parse: " + e);
                }
                final YzmData data = parsed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                // A parsed code of 1 means the SMS was sent; a parse failure leaves data null and
                // shows "发送失败".
                if (data != null && data.getCode() == 1) {


                    Toast.makeText(RegisterActivity.this, "发送成功", Toast.LENGTH_SHORT).show();


                } else {
                    Toast.makeText(RegisterActivity.this, "发送失败", Toast.LENGTH_SHORT).show();
                }
                    }
                });
            }
        });
    }

    /**
     * Closes the progress dialog and keeps the code string the presenter passes in.
     */
    @Override
    public void onSuccessCode(String code) {
        closeProgressDialog();
        this.mSmsCode = code;
    }

    @Override
    public void onResetPwdSuccess() {

    }

    @Override
    public void showLoading(String msg) {

    }

    /**
     * time is the number of whole seconds left; for example, 59 shows "获取验证码(59)" in grey and
     * blocks further get-code taps.
     */
    @Override
    public void onCountDown(int time) {
        mCanGetCode = false;
        mTvRegisterGetcode.setText("获取验证码(" + time + ")");
        mTvRegisterGetcode.setTextColor(getResources().getColor(R.color.grey_title));

    }

    /**
     * Restores the plain label and the blue colour, and allows get-code taps again.
     */
    @Override
    public void onGetCodeFinish() {
        mCanGetCode = true;
        mTvRegisterGetcode.setText("获取验证码");
        mTvRegisterGetcode.setTextColor(getResources().getColor(R.color.blue));

    }

    /**
     * A reason containing "not verified" starts a new code request instead of a toast; any other
     * reason is shown as a toast.
     */
    @Override
    public void onError(String reason) {
        closeProgressDialog();
        if (reason.contains("not verified")) {
            onGetCode();
        } else {
            Toast.makeText(this, reason, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public RegisterPresenter initPresenter() {
        return new RegisterPresenter();
    }

    /**
     * Runs the same registration as the toolbar button, but only once both location permissions
     * are held; the dispatcher calls it.
     */
    @NeedsPermission({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void toLocation() {
        toNext();
    }

    @OnShowRationale({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void showRationaleForCamera(final PermissionRequest request) {

        // PicUtils shows the explanation; the request's proceed asks for the permissions again,
        // and cancel leads to deniedCamera.
        PicUtils.showRationale(this, request);

    }

    //点击了拒绝
    @OnPermissionDenied({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void deniedCamera() {
        // Reached from a direct denial, a cancelled rationale, or a missing grant on targets below
        // SDK 23.
        Toast.makeText(this, "你拒绝了此权限，该功能不可用", Toast.LENGTH_SHORT).show();
    }

    //点击了拒绝并不再提醒
    @OnNeverAskAgain({Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})
    void neverAskAgainCamera() {

        // Called when the user has also ticked don't-ask-again, so the permissions can only be
        // turned on from the system settings.
        PicUtils.neverAskAgain(this, "此功能需要定位权限，请到设置界面开启！\n");

    }


    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The result is forwarded to the dispatcher, which matches the request code and calls
        // toLocation or one of the denial handlers.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        RegisterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent session tracking needs onResume and onPause to be called as a pair, once
        // each for every time the screen is visible.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
