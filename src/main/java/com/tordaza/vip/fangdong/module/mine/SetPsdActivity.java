/*
 * Password-setting screen with a password field and a confirmation field. Tapping tv_sure
 * validates the two entries and, if they pass, posts the password to the set-password endpoint.
 * The returned Bean code decides what happens next: close on success, show a failure toast, or on
 * an expired session clear user info and restart at the identity chooser. The stored phone number
 * is read during initView.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class SetPsdActivity extends BaseRemoveActivity {

    @BindView(R.id.et_psd)
    TextView et_psd;
    @BindView(R.id.et_repsd)
    TextView et_repsd;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Filled from SpUtils in initView.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_psd);
        ButterKnife.bind(this);

        initView();
        initData();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    private void initData() {

    }

    private void initView() {
        mTvToolbarTitle.setText("设置密码");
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

        phone = SpUtils.getString(SpUtils.phone);
    }


    @OnClick(R.id.tv_sure)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                // Checks run in order: either field empty, the two fields differ, the password is
                // shorter than six characters. Each failure shows a toast and breaks out before
                // Setpsd.
                if (et_psd.getText().toString().isEmpty() | et_repsd.getText().toString().isEmpty()) {
                    Toast.makeText(this,"请输入正确密码",Toast.LENGTH_SHORT).show();
                    break;
                }
                if (!et_psd.getText().toString().equals(et_repsd.getText().toString())) {
                    Toast.makeText(this,"两次输入不一致",Toast.LENGTH_SHORT).show();
                    break;
                }
                // By this point both fields are equal, so checking the length of the first covers
                // both. E.g. "abc12" has length 5 and is rejected.
                if (et_psd.length() < 6) {
                    Toast.makeText(this,"密码为6-15位",Toast.LENGTH_SHORT).show();
                    break;
                }
                Setpsd();


                break;
        }
    }

    private void Setpsd() {
        AjaxUtil ajaxUtil=new AjaxUtil();
        HashMap<String,Object> hashMap=new HashMap<>();
        // Only the first field's text is sent. The matching check above ensures it equals the
        // confirmation.
        hashMap.put("password",et_psd.getText().toString());
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord-app.example//csowner/setPassword", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                SetPsdActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson=new Gson();
                        Bean bean=mGson.fromJson(result.toString(),Bean.class);
                        // "1" shows a toast and closes the screen. "3", "0" and "-1" show a
                        // failure toast. "2" is treated as an expired session.
                        switch (bean.code){
                            case "1":
                                Toast.makeText(SetPsdActivity.this, "设置成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case "3":
                                Toast.makeText(SetPsdActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "2":
                                Toast.makeText(SetPsdActivity.this, "登陆过期", Toast.LENGTH_SHORT).show();
                                // The expired-session path clears user info, starts
                                // ChoseIdentityActivity from the application context, and closes
                                // the tracked activities.
                                UserInfoUtils.logout();
                                Intent intent=new Intent(BaseApplication.getContext(),ChoseIdentityActivity.class);
                                BaseApplication.getContext().startActivity(intent);
                                ActivitiyUtils.finishAll();
                                break;
                            case "0":
                            case "-1":
                                Toast.makeText(SetPsdActivity.this, "设置失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent session tracking follows onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
