/*
 * Sets up a three-tab audit screen. onCreate inflates the layout and binds the views, then fills
 * two parallel lists, one of titles and one of fragments. It passes both lists to MyPagerAdapter
 * and links the TabLayout to the ViewPager. initView then configures the toolbar. initPresenter
 * supplies no presenter, and analytics session tracking is paired across onResume and onPause.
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
 * 房源审核: the butler's list of house applications in three tabs, by status "0" (未处理), "2"
 * (待审核) and "3" (已审核: passed or not, as CheckPassActivity shows), one FragmentCheckOne/Two/Three
 * each.
 */
public class CheckActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.mTb)
    TabLayout mTb;
    @BindView(R.id.mVp)
    ViewPager mVp;

    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check);
        // Binding must come after setContentView so the annotated fields resolve to views in this
        // layout; every later line dereferences them.
        ButterKnife.bind(this);
        // Title i labels fragment i.
        mTitleList = new ArrayList<>();
        mTitleList.add("未处理");
        mTitleList.add("待审核");
        mTitleList.add("已审核");
        // Kept index-aligned with mTitleList: reordering one list without the other mislabels the
        // tabs.
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new FragmentCheckOne());
        mFragmentList.add(new FragmentCheckTwo());
        mFragmentList.add(new FragmentCheckThree());
        // Fixed mode spreads the three tabs evenly across the width instead of scrolling.
        mTb.setTabMode(TabLayout.MODE_FIXED);
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // The tab labels come from the adapter's page titles, so the adapter is attached to the
        // pager before the tabs are linked.
        mTb.setupWithViewPager(mVp);
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("房源审核");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // Hides the ActionBar's own title so only the custom TextView title shows.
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
        // No presenter is attached to this screen.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The Umeng session calls are paired: each onResume call is matched by onPause so the
        // page's time is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
