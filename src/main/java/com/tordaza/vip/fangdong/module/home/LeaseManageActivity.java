/*
 * Hosts two tabs of lease lists, untreated and handled, plus a filter popup opened from the
 * right-hand toolbar text. Each tap on the filter text opens a fresh popup with two grids, one of
 * status labels and one of sort labels. A tap in either grid maps the label to a numeric string
 * code, posts it on EventBus for any subscribers and closes the popup. The activity keeps no list
 * state of its own beyond the last codes chosen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.Event.FasongEN;
import com.tordaza.vip.fangdong.Event.FasongENS;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.demoset.HomeZhiweiAdapter;
import com.tordaza.vip.fangdong.module.home.adapter.MyPagerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Lease list with "unhandled" and "handled" tabs. The filter popup posts the chosen status code on
 * EventBus as a FasongEN and the chosen sort code as a FasongENS.
 */
public class LeaseManageActivity extends BaseRemoveActivity {

    private TabLayout mTb;
    private ViewPager mVp;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;

    private PopupWindow popup1;
    private View popView1;
    private String sort;
    /**
     * Last sort and status codes chosen in the popup. Each is null until its grid is tapped. After
     * that it is reassigned on every tap, since each switch covers every label in its array.
     */
    private String status;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_manage);
        ButterKnife.bind(this);

        mTb = (TabLayout) findViewById(R.id.mTb);
        mVp = (ViewPager) findViewById(R.id.mVp);

        initTitile();
        initFragment();

        //设置viewpager适配器
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));

        mTb.setupWithViewPager(mVp);//关联

        initView();
        initData();
    }

    /**
     * Titles in page order, matching the fragment order in initFragment because both lists are
     * passed to MyPagerAdapter.
     */
    private void initTitile() {
        mTitleList = new ArrayList<>();
        mTitleList.add("未处理");
        mTitleList.add("已处理");
        mTb.setTabMode(TabLayout.MODE_FIXED);

        mTb.addTab(mTb.newTab().setText(mTitleList.get(0)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(1)));
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new FragmentUntreated());
        mFragmentList.add(new FragmentHandled());
    }

    private void initView() {
        mTvToolbarTitle.setText("租约管理");
        // The right-hand toolbar text acts as the filter button that onViewClicked handles.
        mTvToolbarRight.setText("筛选");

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

    private void initData() {

    }

    @OnClick({R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                popwinqiye(view);
                break;
        }
    }

    /**
     * Status labels shown in the popup grid. Each must match a case in the status switch exactly;
     * otherwise a tap posts the previous status again, or null.
     */
    String[] fangjian = new String[]{
            "签约成功", "已退房", "待确认", "已取消", "已作废", "签约申请", "退租申请"};
    /**
     * Sort labels: position 0, newest first, maps to code "1", and position 1, oldest first, maps
     * to code "2".
     */
    String[] zuyue = new String[]{
            "按时间倒序", "按时间正序"};
    ArrayList<String> arrayList;
    ArrayList<String> arrayLists;
    private GridView lv_kinds;
    private HomeZhiweiAdapter zhiweiadapter;

    /**
     * Builds new lists, a new adapter pair and a new PopupWindow on every call, so no selection
     * state carries over between openings. The popup drops down under the tapped view.
     */
    private void popwinqiye(View view) {
        arrayList = new ArrayList<>();
        for (int i = 0; i < fangjian.length; i++) {
            arrayList.add(fangjian[i]);

        }
        arrayLists = new ArrayList<>();
        for (int i = 0; i < zuyue.length; i++) {
            arrayLists.add(zuyue[i]);

        }
        HomeZhiweiAdapter zhiweiadapters = new HomeZhiweiAdapter(this, arrayLists, "");
        zhiweiadapter = new HomeZhiweiAdapter(this, arrayList, "签约成功");

        popView1 = View.inflate(this, R.layout.home_type, null);
        popup1 = new PopupWindow(popView1);

        popup1.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
            }
        });
        popup1.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popup1.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        popView1.setScrollbarFadingEnabled(true);
        popup1.setFocusable(true);
        popup1.setTouchable(true);
        popView1.setFocusable(true);

        // A background drawable together with outside touch and focus lets a tap outside the
        // popup, or the back key, dismiss it.
        popup1.setOutsideTouchable(true);
        //  设置弹出窗体的背景
        popup1.setBackgroundDrawable(new BitmapDrawable());
        popup1.setFocusable(true);
        popup1.showAsDropDown(view, 0, 0);
        lv_kinds = (GridView) popView1.findViewById(R.id.lv_listview);
        GridView gv_listview = (GridView) popView1.findViewById(R.id.gv_listview);
        gv_listview.setAdapter(zhiweiadapters);
        lv_kinds.setAdapter(zhiweiadapter);

        gv_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The switch is on the label text, not the position. For example, tapping position
                // 0 (按时间倒序) posts FasongENS("1").
                switch (arrayLists.get(position)) {
                    case "按时间倒序":
                        sort = "1";
                        break;
                    case "按时间正序":
                        sort = "2";
                        break;
                }
                EventBus.getDefault().post(new FasongENS(sort));
                popup1.dismiss();
            }
        });
        lv_kinds.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // These codes match how LeaseDetaileTwoActivity labels statuses: 6 is a successful
                // signing, 7 a check-out request and 9 checked out. For example, tapping 退租申请 at
                // index 6 posts FasongEN("7").
                switch (arrayList.get(i)) {
                    case "待确认":
                        status = "3";
                        break;
                    case "已取消":
                        status = "1";
                        break;
                    case "已作废":
                        status = "2";
                        break;
                    case "签约申请":
                        status = "0";
                        break;
                    case "退租申请":
                        status = "7";
                        break;
                    case "签约成功":
                        status = "6";
                        break;
                    case "已退房":
                        status = "9";
                        break;

                }
                EventBus.getDefault().post(new FasongEN(status));
                popup1.dismiss();
            }
        });
    }

    /**
     * No presenter is attached to this screen.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * MobclickAgent.onResume here and MobclickAgent.onPause below are paired, so the analytics
     * library records when this screen starts and stops being shown.
     */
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
