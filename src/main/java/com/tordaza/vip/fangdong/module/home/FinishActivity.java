/*
 * Template for closing screens. onCreate inflates one shared layout and fills the toolbar title
 * and the message from the subclass's title() and message(). It then wires both the toolbar's up
 * arrow and the OK button to finish(). Subclasses supply only the two strings, and they may read
 * the launching Intent, since both methods are called inside onCreate.
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.umeng.analytics.MobclickAgent;

/**
 * A plain result screen: a title, a message and a button that closes it. Its subclasses are the
 * screens shown when a flow has ended.
 */
public abstract class FinishActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_finish_msg)
    TextView mTvFinishMsg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finish);
        ButterKnife.bind(this);
        // title() and message() are each read once, after binding; later changes to what they
        // would return are not shown.
        mTvToolbarTitle.setText(title());
        mTvFinishMsg.setText(message());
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
    }

    /**
     * Text for the custom toolbar title.
     */
    protected abstract String title();

    protected abstract String message();

    /**
     * Closes the screen without setting a result, the same as the up arrow.
     */
    @OnClick(R.id.tv_finish_ok)
    public void onViewClicked() {
        finish();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so analytics sees each visit to this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
