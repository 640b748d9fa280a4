/*
 * Shows a feedback form and posts its text to the server, together with a role type read from the
 * "user" preferences. onCreate binds the views, sets up the toolbar and then works out the role
 * type, so the type is ready before the submit button can be tapped. submit() sends the request.
 * The reply's code then decides between a failure toast, a success toast that closes the screen,
 * and a logout that sends the user back to identity selection.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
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
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * 意见提交
 */
public class SuggestActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.et_suggest_content)
    EditText mEtSuggestContent;
    /**
     * Role code sent as roleType: "2" for master and "3" for manager; for any other stored role it
     * stays null.
     */
    private String type;

    /**
     * Opened on the "user" preferences file, where the saved role is read.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_suggest);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");

        initView();
        initData();
    }

    private void initData() {
        // Both checks read the same key, so at most one of them matches. An absent role reads as
        // "", which matches neither and leaves type null.
        if (sharedPreferencesHelper.getSharedPreference("role","").equals("master")){
            type = "2";
        }
        if (sharedPreferencesHelper.getSharedPreference("role","").equals("manager")){
            type = "3";
        }

    }

    /**
     * No presenter is used here; the request goes through AjaxUtil directly.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    private void initView() {
        mTvToolbarTitle.setText("意见提交");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The up arrow closes only this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }




    /**
     * Only the submit button is bound, so the switch has a single case.
     */
    @OnClick(R.id.btn_submit)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submit();
                break;
        }
    }

    private void submit() {

        String content = mEtSuggestContent.getText().toString();
        // Only zero-length text is rejected; text made of spaces alone is still sent.
        if (content.isEmpty()) {
            Toast.makeText(BaseApplication.getContext(), "请先填写建议", Toast.LENGTH_SHORT).show();
        } else {
            AjaxUtil ajaxUtil = new AjaxUtil();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("content", content);
            hashMap.put("roleType", type);
            ajaxUtil.PostAjax(BaseApplication.getContext(), true , hashMap, "https://api.rental-owner.example//common/saveSysFeedback", new AjaxUtil.Callback() {
                @Override
                public void Success(final String result) {

                    // Reply parsing, toasts and finish() all run on the UI thread.
                    SuggestActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Gson mGson = new Gson();
                            Bean bean = mGson.fromJson(result.toString(), Bean.class);
                            // Reply codes: "1" means success, "2" means the login has expired, and
                            // "-1", "0" and "3" mean failure. Any other code is ignored and shows
                            // no message.
                            switch (bean.code) {
                                case "-1":
                                case "3":
                                case "0":
                                    Toast.makeText(SuggestActivity.this, "提交失败", Toast.LENGTH_SHORT).show();
                                    break;
                                case "1":
                                    Toast.makeText(SuggestActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                    break;

                                case "2":
                                    Toast.makeText(SuggestActivity.this, R.string.login_overtime, Toast.LENGTH_SHORT).show();
                                    // Clears the stored user and opens the identity chooser. It
                                    // then finishes every tracked activity, so no logged-in screen
                                    // stays on the back stack.
                                    UserInfoUtils.logout();
                                    Intent intent = new Intent(BaseApplication.getContext(), ChoseIdentityActivity.class);
                                    BaseApplication.getContext().startActivity(intent);
                                    ActivitiyUtils.finishAll();

                                    break;
                                default:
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
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        // The analytics resume and pause calls are paired so that each visit to this screen is
        // timed.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
