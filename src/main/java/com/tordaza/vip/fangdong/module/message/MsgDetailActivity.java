/*
 * Shows one message's title and body, both passed in as extras, under a toolbar whose back arrow
 * closes the screen; it makes no requests of its own.
 */
package com.tordaza.vip.fangdong.module.message;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * 消息详情: one system message, its title and text from the extras "gettitle" and "getcontent"
 * (MsgDetailListActivity).
 */
public class MsgDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_msg_title)
    TextView mTvMsgTitle;
    @BindView(R.id.tv_msg_content)
    TextView mTvMsgContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail);
        // Views must be bound before any of them is touched below.
        ButterKnife.bind(this);
        mTvToolbarTitle.setText("消息详情");
        // A missing extra gives null, which TextView shows as empty text.
        mTvMsgTitle.setText(getIntent().getStringExtra("gettitle"));
        mTvMsgContent.setText(getIntent().getStringExtra("getcontent"));
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // The default title is hidden so only the custom tv_toolbar_title text appears.
            ab.setDisplayShowTitleEnabled(false);
        }
        // Set after the action bar is configured; the arrow only closes this screen, with no
        // result sent back.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter, because everything shown comes from the intent.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page-timing call, paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
