/*
 * Shows one web page under a toolbar whose title text and URL both come from the launching
 * intent's extras; the toolbar's navigation arrow finishes the screen. Analytics page timing is
 * paired in onResume and onPause.
 */
package com.tordaza.vip.fangdong.view;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * In-app web page (terms of service): the "webTitle" extra as title and the "webUrl" extra loaded
 * in a WebView; links open in the same view.
 */
public class WebActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.web_view)
    WebView mWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // A missing "webTitle" extra gives null, which a TextView shows as empty text.
        mTvToolbarTitle.setText(getIntent().getStringExtra("webTitle"));
        // The toolbar becomes the action bar so the up arrow can be enabled; its own title is
        // hidden because the separate title TextView shows it.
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
        // A plain WebViewClient keeps clicked links inside this WebView instead of handing them to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra("webUrl");
        // Without a "webUrl" extra the WebView stays blank rather than failing.
        if (url != null) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // This screen makes no server calls, so it has no presenter.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent's onResume and onPause must be called in pairs for page duration to be
        // counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
