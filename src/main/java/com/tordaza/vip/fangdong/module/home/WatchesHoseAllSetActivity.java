/*
 * Hosts a four-page tabbed screen for one house's water, electricity and gas settings. onCreate
 * builds the title list and the four fragments in matching order, hands both lists to
 * MyPagerAdapter and links the TabLayout to the pager. It then sets up the toolbar and reads the
 * house name and id from the launching Intent. Page i pairs fragment i with title i, so both lists
 * must keep the same order and length. The house id is kept in a field and exposed through
 * getHouseid.
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.MyPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：水电燃气设置
 */

public class WatchesHoseAllSetActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    private TabLayout mTb;
    private ViewPager mVp;
    private List<Fragment> mFragmentList;
    private List<String> mTitleList;
    private String housename = "";
    private String houseid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watches_houset_allset);
        ButterKnife.bind(this);
        mTb = (TabLayout) findViewById(R.id.mTb);
        mVp = (ViewPager) findViewById(R.id.mVp);
        // Titles and fragments must both exist before the adapter is built below, because
        // MyPagerAdapter receives the two lists as they stand at that moment.
        initTitile();
        initFragment();
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // Ties tab taps and pager swipes together so that selecting one moves the other.
        mTb.setupWithViewPager(mVp);
        initView();
        initData();
    }


    /**
     * 初始化标题
     */
    private void initTitile() {
        mTitleList = new ArrayList<>();
        mTitleList.add("全部");
        mTitleList.add("水费");
        mTitleList.add("电费");
        mTitleList.add("燃气费");
        //tablayout的mode设置为固定模式
        mTb.setTabMode(TabLayout.MODE_FIXED);
        mTb.addTab(mTb.newTab().setText(mTitleList.get(0)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(1)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(2)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(3)));
    }

    /**
     * Order must match mTitleList: index 0 is the combined "全部" page, followed by the water,
     * electricity and gas pages in the same order as their titles.
     */
    private void initFragment() {
        mFragmentList = new ArrayList<Fragment>();
        mFragmentList.add(new FragmentWatchesAllSet());
        mFragmentList.add(new FragmentWatchesWaterSet());
        mFragmentList.add(new FragmentWatchesElectricSet());
        mFragmentList.add(new FragmentWatchesGasSet());
    }

    private void initView() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow only closes this screen; nothing is saved or returned to the
        // caller.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * Both extras are required: if the launching Intent lacks "housename" or "houseid", new
     * String(null) throws NullPointerException during onCreate.
     */
    private void initData() {
        housename = new String(getIntent().getStringExtra("housename"));
        houseid = new String(getIntent().getStringExtra("houseid"));
        mTvToolbarTitle.setText(housename);
    }

    @Override
    public RecyclePresenter initPresenter() {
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

    /**
     * Returns the id read in initData, or the empty string if initData has not yet run.
     */
    public String getHouseid() {
        return houseid;
    }
}
