/*
 * Result page that only inflates its layout and closes when the tv_tenant_success view is tapped.
 * Nothing is read from its Intent and nothing is returned.
 */
package com.tordaza.vip.fangdong.module.house;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * Tenant registered: a result page whose texts come from its layout; 完成 closes it. Its views
 * are bound by the committed TenantSuccessActivity_ViewBinding. No screen starts it.
 */
public class TenantSuccessActivity extends BaseRemoveActivity {

    /**
     * The five bound views are never written to here, so each shows whatever the layout gives it.
     */
    @BindView(R.id.tv_tenant_success)
    TextView mTvTenantSuccess;
    @BindView(R.id.tv_tenant_succ1)
    TextView mTvTenantSucc1;
    @BindView(R.id.tv_tenant_succ2)
    TextView mTvTenantSucc2;
    @BindView(R.id.tv_tenant_succ3)
    TextView mTvTenantSucc3;
    @BindView(R.id.tv_tenant_succ4)
    TextView mTvTenantSucc4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_success);
        ButterKnife.bind(this);
    }

    /**
     * ButterKnife.bind in onCreate attaches this method to taps on tv_tenant_success; finishing
     * returns to the screen beneath.
     */
    @OnClick(R.id.tv_tenant_success)
    public void onViewClicked() {
        finish();
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used, since the page loads nothing.
        return null;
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
