/*
 * Static page that inflates its layout, shows the title 抄表记录 in the toolbar and lets the back
 * arrow close it. It loads nothing, reads nothing from its Intent and returns no result.
 */
package com.tordaza.vip.fangdong.module.house;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 抄表记录 page of the tenant bill screens. Its callers pass no room or bill and the app calls
 * no server path for past readings, so it only says there is no record.
 */
public class TenantBillReadActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must come before ButterKnife.bind, because bind looks the annotated views
        // up in the inflated layout.
        setContentView(R.layout.activity_tenant_bill_read);
        ButterKnife.bind(this);
        mTvToolbarTitle.setText("抄表记录");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // The default title is hidden so that only mTvToolbarTitle shows one.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // There is no presenter, as the page has no data to load.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng pairs this call with the one in onPause to measure time spent on the page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
