/*
 * Shows the registration-success screen. The toolbar's navigation button opens MainActivity and
 * then calls ActivitiyUtils.finishAll. The confirm button opens IdCardOcrActivity with type "1"
 * and also calls finishAll.
 */
package com.tordaza.vip.fangdong.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.MainActivity;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;

/**
 * Description : 注册成功.
 */

public class RegisterSuccessActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_success);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    private void initView() {
        mTvToolbarTitle.setText(R.string.login_sue);
        setSupportActionBar(mToolbar);
        // The built-in title is hidden because the custom TextView shows the success text.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转首页
                ActivitiyUtils.toActivity(BaseApplication.getContext(), MainActivity.class);
                // The start of MainActivity is issued, through the application context, before
                // finishAll closes the tracked screens.
                ActivitiyUtils.finishAll();
            }
        });
    }

     @OnClick(R.id.tv_ok_success)
     public void onViewClicked() {
          //跳转身份证认证
         Intent intent = new Intent(RegisterSuccessActivity.this,IdCardOcrActivity.class);
         // type is a String extra, so the receiving screen has to read it with getStringExtra.
         intent.putExtra("type","1");
         startActivity(intent);

         // The other screens are closed after the verification screen is started, so it does not
         // lead back into the sign-up flow.
         ActivitiyUtils.finishAll();
    }
}
