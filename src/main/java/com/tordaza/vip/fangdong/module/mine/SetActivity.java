/*
 * Settings screen that shows the masked phone number and the current cache size. It links to phone
 * binding and password setting, clears the cache after a confirm dialog, and logs out. Logout
 * sends a role code derived from the stored "role" to the logout endpoint. It then branches on the
 * returned Bean code. On success it clears user info, sets RESULT_OK for the caller, opens
 * ChoseIdentityActivity and finishes. onCreate runs initView before initData, and type is set
 * before any click can trigger logout.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.DataCleanManager;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SetActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_set_phone)
    TextView mTvSetPhone;
    @BindView(R.id.tv_set_cache)
    TextView mTvSetCache;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Role code sent on logout: "2" for a stored role of "master", "3" for "manager". For any
     * other role it stays null.
     */
    private String type;
    private SharedPreferencesHelper sharedPreferencesHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    private void initData() {
        sharedPreferencesHelper = new SharedPreferencesHelper(this,"user");
        // Two independent checks. Only one can match because the role strings differ.
        if(sharedPreferencesHelper.getSharedPreference("role","").equals("master")){
            type = "2";
        }
        if(sharedPreferencesHelper.getSharedPreference("role","").equals("manager")) {
            type = "3";
        }
    }

    private void initView() {
        mTvToolbarTitle.setText("设置");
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


        // Computing the cache size can throw. The exception is caught so the screen still opens,
        // and the label keeps its layout text.
        try {
            mTvSetCache.setText(DataCleanManager.getTotalCacheSize(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        String phone = SpUtils.getString(SpUtils.phone);
        // Same masking as the profile tab: the first three characters, then "****", then the
        // characters from index 7 onward.
        if (!phone.isEmpty()){
            mTvSetPhone.setText(phone.substring(0,3) + "****" + phone.substring(7));
        }
    }

    @OnClick({R.id.rl_set1, R.id.rl_set2, R.id.rl_set_psd, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_set1:
                ActivitiyUtils.toActivity(this, BindPhoneActivity.class);
                break;
            case R.id.rl_set_psd:
                Intent intent = new Intent(this, SetPsdActivity.class);
                startActivity(intent);
                break;
            case R.id.rl_set2:
                showDialog();
                break;
            case R.id.btn_exit:
                loginout();
                break;
        }
    }

    /**
     * Reuses the dialog_call_phone layout. Here the right view confirms cache clearing and the
     * left view cancels.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.dialog_tv_title);
        TextView tvMsg = (TextView) view.findViewById(R.id.dialog_tv_msg);
        TextView tvRight = (TextView) view.findViewById(R.id.dialog_tv_right);
        TextView tvLeft = (TextView) view.findViewById(R.id.dialog_tv_left);

        tvTitle.setText("清除缓存");
        tvMsg.setText("您确认要求除本地缓存吗？");
        tvLeft.setText("取消");
        tvRight.setText("确定");

        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Dialog width is 80% of the screen width, e.g. 1080 px gives 864 px. It is applied after
        // show() so the window exists.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(lp);

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The cache is cleared first and then measured again, so the label shows what
                // remains after clearing.
                DataCleanManager.clearAllCache(BaseApplication.getContext());
                try {
                    mTvSetCache.setText(DataCleanManager.getTotalCacheSize(BaseApplication.getContext()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Toast.makeText(BaseApplication.getContext(), "清理完毕", Toast.LENGTH_SHORT).show();
                dialog.dismiss();
            }
        });

        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    private void loginout() {
        // Each handled response code and the Failed callback close this progress dialog.
        showProgressDialog("退出中");
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", type);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord-app.example//sys/logout", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Parsing, toasts and navigation are all posted to the UI thread.
                SetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // Bean.code is a string, so the server status is matched as text.
                        switch (bean.code) {
                            case "1":
                                closeProgressDialog();
                                Toast.makeText(SetActivity.this, "退出成功", Toast.LENGTH_SHORT).show();
                                UserInfoUtils.logout();
                                // setResult must come before finish so FragmentMine receives
                                // RESULT_OK for request 5 and closes its host.
                                setResult(Activity.RESULT_OK);
                                ActivitiyUtils.toActivity(BaseApplication.getContext(), ChoseIdentityActivity.class);
                                finish();
                                break;
                            case "3":
                                closeProgressDialog();
                                Toast.makeText(SetActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                                break;
                            // "2" means the session has expired. User info is cleared, the
                            // identity chooser is started from the application context, and
                            // finishAll closes the tracked activities.
                            case "2":
                                closeProgressDialog();
                                Toast.makeText(SetActivity.this, "登陆过期", Toast.LENGTH_SHORT).show();
                                UserInfoUtils.logout();
                                Intent intent = new Intent(BaseApplication.getContext(), ChoseIdentityActivity.class);
                                BaseApplication.getContext().startActivity(intent);
                                ActivitiyUtils.finishAll();
                                break;
                            // "0" and "-1" are handled exactly like "3".
                            case "0":
                            case "-1":
                                closeProgressDialog();
                                Toast.makeText(SetActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                SetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(SetActivity.this, "退出失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent resume and pause calls are paired with the activity lifecycle.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
