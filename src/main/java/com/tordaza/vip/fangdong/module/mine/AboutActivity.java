/*
 * Shows the app's label and version name, both read from the PackageManager, under a toolbar whose
 * back arrow closes the screen; no network call or presenter is involved.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.content.pm.PackageManager;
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
 * 关于我们: the app's name and version, read from the installed package.
 */
public class AboutActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_about_name)
    TextView mTvAboutName;
    @BindView(R.id.tv_about_version)
    TextView mTvAboutVersion;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        // Bind first, because every view used below comes from ButterKnife.
        ButterKnife.bind(this);
        mTvToolbarTitle.setText("关于我们");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // Hides the default title so the custom title text is the only one shown.
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        PackageManager pm = getPackageManager();
        // loadLabel gives the manifest label, or the package name when no label is set.
        mTvAboutName.setText(getApplicationInfo().loadLabel(pm));
        try {
            // Shows 版本 followed by the installed versionName; looking up the app's own package
            // through getPackageName is expected to succeed.
            mTvAboutVersion.setText("版本 " + pm.getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // The fallback leaves the version line blank rather than crashing the screen.
            mTvAboutVersion.setText("");
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter, because nothing here is loaded from the server.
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
