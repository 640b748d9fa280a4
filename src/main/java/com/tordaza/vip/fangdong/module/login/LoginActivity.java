/*
 * Login screen for two roles, chosen by the "type" intent extra. For "master" and "manager", the
 * typed phone and password are posted to a separate endpoint per role. A response with code 1
 * stores the user's data in preferences, opens MainActivity and closes this screen. The
 * forgot-password, register and code-login buttons first record which one was tapped in
 * mClickPosition, then go through LoginActivityPermissionsDispatcher. The dispatcher calls
 * requestPermi back only once all six runtime permissions are held. The LoginContract.View
 * callbacks are a second route to the main screen, separate from the requests made directly here.
 */
package com.tordaza.vip.fangdong.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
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
import permissions.dispatcher.RuntimePermissions;

import static android.Manifest.permission.ACCESS_COARSE_LOCATION;
import static android.Manifest.permission.ACCESS_FINE_LOCATION;
import static android.Manifest.permission.CAMERA;
import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.READ_PHONE_STATE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

@RuntimePermissions
public class LoginActivity extends BaseRemoveActivity<LoginContract.View, LoginPresenter>
        implements LoginContract.View {

    @BindView(R.id.login_account_et)
    EditText mLoginAccountEt;
    @BindView(R.id.login_pwd_et)
    EditText mLoginPwdEt;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.register_account)
    TextView register_account;

    /**
     * Empty until initView copies the "type" extra. "master" and "manager" select the login
     * request, and an empty value makes the login button send the user back to the identity
     * chooser.
     */
    private String type = "";
    private SharedPreferencesHelper sharedPreferencesHelper;
    private JSONObject parameters;
    private OkHttpClient mOkHttpClent;
    private Request request;
    /**
     * Which permission-gated button was tapped: 2 is forgot password, 3 is register and 4 is code
     * login. It must be set before the check, because requestPermi may run only later, after the
     * system dialog returns.
     */
    private int mClickPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The translucent status flag is set before the layout is inflated.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        setContentView(R.layout.activity_login);
        // Binding has to come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        // The "user" preferences file, where a successful login stores the role.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        initView();
    }

    private void initView() {
        // With no extra, type stays empty and the role label keeps its layout text.
        if (getIntent().getStringExtra("type") != null) {
            type = new String(getIntent().getStringExtra("type"));

            // Both known roles hide the register link. Any other non-empty value leaves the label
            // and the link as laid out.
            if (type.equals("master")) {
                tv_type.setText("悦居房东");
                register_account.setVisibility(View.GONE);
            }
            if (type.equals("manager")) {
                tv_type.setText("悦居管家");
                register_account.setVisibility(View.GONE);
            }


        }
        // Prefills the last phone number saved by a login attempt. For example, an 11-digit number
        // puts the cursor at position 11, after its last digit.
        String account = SpUtils.getString(SpUtils.phone, "");
        if (!account.equals("")) {
            mLoginAccountEt.setText(account);
            mLoginAccountEt.setSelection(account.length());
        }

    }


    @OnClick({R.id.img_back, R.id.login, R.id.forgot_psw, R.id.register_account, R.id.login_yzm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Back goes to the identity chooser and finishes this screen.
            case R.id.img_back:
                Intent intent1 = new Intent(LoginActivity.this, ChoseIdentityActivity.class);
                startActivity(intent1);
                finish();
                break;
            case R.id.login:
                if (type.equals("master")) {
                    onLogin();
                }
                if (type.equals("manager")) {
                    onLoginmanage();
                }
                // An empty type means no role was passed, so the user is sent to pick one. A
                // non-empty value other than the two roles matches none of the three checks, and
                // the tap does nothing.
                if (type == null | type.equals("") | type.isEmpty()) {
                    Intent intent = new Intent(LoginActivity.this, ChoseIdentityActivity.class);
                    startActivity(intent);
                    finish();
                }
                break;

            case R.id.forgot_psw:
                // The target is recorded before the check, since with permissions missing
                // requestPermi runs only after the user answers.
                mClickPosition = 2;
                LoginActivityPermissionsDispatcher.requestPermiWithCheck(this);

                break;
            case R.id.register_account:
                mClickPosition = 3;
                LoginActivityPermissionsDispatcher.requestPermiWithCheck(this);
                break;
            case R.id.login_yzm:
                mClickPosition = 4;
                LoginActivityPermissionsDispatcher.requestPermiWithCheck(this);
                break;
        }

    }

    /**
     * The dispatcher calls this either at once, when everything is already granted, or from the
     * permission result after a grant.
     */
    @NeedsPermission({READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void requestPermi() {
        switch (mClickPosition) {
            case 2:
                ActivitiyUtils.toActivity(this, ForgetPwdActivity.class);
                break;
            case 3:
                ActivitiyUtils.toActivity(this, RegisterActivity.class);
                break;
            case 4:
                // Code login passes the role on and finishes this screen.
                Intent intent = new Intent(LoginActivity.this, LoginCodeActivity.class);
                intent.putExtra("type", type);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Owner login. It checks both fields, posts the phone, the password and an empty code, and on
     * a code-1 response stores the session and opens MainActivity.
     */
    public void onLogin() {
        parameters = new JSONObject();
        final String phone = mLoginAccountEt.getText().toString();
        final String pwd = mLoginPwdEt.getText().toString();
        // If either field is empty, a toast is shown and nothing is sent.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("登录中");
            // The phone is saved before the request, so initView prefills it next time even if
            // this login fails.
            SpUtils.saveString(SpUtils.phone, phone);
            AjaxUtil ajaxUtil = new AjaxUtil();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("phone", phone);
            hashMap.put("password", pwd);
            hashMap.put("code", "");
            ajaxUtil.PostAjax(this, false, hashMap, "https://api.app.example//csowner/userRegister", new AjaxUtil.Callback() {
                @Override
                public void Success(final String result) {
                    // The callback moves to the UI thread before it touches the dialog or starts
                    // activities.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeProgressDialog();

                            Gson mGson = new Gson();
                            UserInfoBean userInfoBean = mGson.fromJson(result.toString(), UserInfoBean.class);
                            // Any code other than 1 only closes the dialog, and the user stays on
                            // this screen with no message.
                            if (userInfoBean.getCode() == 1) {
                                closeProgressDialog();
                                ActivitiyUtils.toActivity(LoginActivity.this, MainActivity.class);
                                // Login info is stored as the toString text of the data object.
                                SpUtils.saveString(SpUtils.login_info, userInfoBean.getData().toString());
                                SpUtils.saveString(SpUtils.phone, phone);
                                // The role goes into the "user" file held by this activity. idnum
                                // and realname go into the same file name through the application
                                // context.
                                sharedPreferencesHelper.put("role", "master");


                                SharedPreferencesHelper sp = new SharedPreferencesHelper(BaseApplication.getContext(), "user");
                                // Appending "" turns a null id number or name into the text
                                // "null".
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeProgressDialog();
                        }
                    });
                }
            });
        }
    }


    /**
     * Manager login. It follows the same flow as onLogin, but posts only the phone and password to
     * the manager endpoint and stores role "manager".
     */
    public void onLoginmanage() {

        parameters = new JSONObject();
        final String phone = mLoginAccountEt.getText().toString();
        final String pwd = mLoginPwdEt.getText().toString();
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(pwd)) {
            Toast.makeText(this, "账号或密码不能为空", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("登录中");
            SpUtils.saveString(SpUtils.phone, phone);
            AjaxUtil ajaxUtil = new AjaxUtil();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("phone", phone);
            hashMap.put("password", pwd);
            ajaxUtil.PostAjax(this, false, hashMap, "https://api.app.example//manager/login", new AjaxUtil.Callback() {
                @Override
                public void Success(final String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeProgressDialog();

                            Gson mGson = new Gson();
                            UserInfoBean userInfoBean = mGson.fromJson(result.toString(), UserInfoBean.class);
                            if (userInfoBean.getCode() == 1) {
                                closeProgressDialog();
                                ActivitiyUtils.toActivity(LoginActivity.this, MainActivity.class);
                                SpUtils.saveString(SpUtils.login_info, userInfoBean.getData().toString());
                                SpUtils.saveString(SpUtils.phone, phone);
                                sharedPreferencesHelper.put("role", "manager");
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
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeProgressDialog();
                        }
                    });
                }
            });


        }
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
        finish();
    }

    @Override
    public void loginFail(String reason) {
        closeProgressDialog();
    }

    @Override
    public void onSuccess(String code) {

    }

    @Override
    public void onCountDown(int time) {

    }

    @Override
    public void onGetCodeFinish() {

    }

    @Override
    public void codeFail(String reason) {

    }

    @OnShowRationale({READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void showRationaleForCamera(PermissionRequest request) {
        PicUtils.showRationale(this, request);
    }

    @OnPermissionDenied({READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void deniedCamera() {
        Toast.makeText(this, "你拒绝了此权限，该功能不可用", Toast.LENGTH_SHORT).show();
    }

    @OnNeverAskAgain({READ_PHONE_STATE, ACCESS_FINE_LOCATION, ACCESS_COARSE_LOCATION, CAMERA, READ_EXTERNAL_STORAGE, WRITE_EXTERNAL_STORAGE})
    void neverAskAgainCamera() {
        PicUtils.neverAskAgain(this, "此功能需要权限，请到设置界面开启！\n");
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result lets the dispatcher resume the tapped action once the user
        // answers.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking, with onResume paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
