/*
 * Lets the user pick one of two identities before logging in. Each option starts LoginCodeActivity
 * with a "type" extra of "master" or "manager" and closes this screen, so the login screen takes
 * its flow from that extra. No presenter is created, and the activity only reports resume and
 * pause to MobclickAgent.
 */
package com.tordaza.vip.fangdong.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择登录的身份，只能登录一种身份
 */

public class ChoseIdentityActivity extends BaseActivity {

    @BindView(R.id.tv_master)
    TextView tv_master;
    @BindView(R.id.tv_manager)
    TextView tv_manager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_identity);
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
    }

    @OnClick({R.id.tv_master, R.id.tv_manager})
    public void onViewClicked(View view) {
        // Calling finish() after startActivity removes this chooser from the back stack, so
        // pressing back on the login screen does not return here. A click id other than the two
        // bound views falls through with no action.
        switch (view.getId()) {
            case R.id.tv_master://业主登录
                Intent intent=new Intent(this,LoginCodeActivity.class);
                intent.putExtra("type","master");
                startActivity(intent);
                finish();
                break;
            case R.id.tv_manager://管家登录
                Intent intent1=new Intent(this,LoginCodeActivity.class);
                intent1.putExtra("type","manager");
                startActivity(intent1);
                finish();
                break;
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
}
