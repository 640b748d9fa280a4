/*
 * Shows a finished or moved-out lease as a tenant header above two tabs, "退租结算" (move-out
 * settlement) and "租客" (tenant), which host two fragments. onCreate builds the tab titles and the
 * fragment list first, hands both to MyPagerAdapter and links the TabLayout to the ViewPager. Then
 * it sets up the toolbar, reads the lease id and status code from the intent and sends one
 * user-info request. The ids it reads are kept in fields and made public through getters.
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.MyPagerAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileUserGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaseDetaileThreeActivity extends BaseRemoveActivity {
    @BindView(R.id.imag_head)
    ImageView imag_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_status)
    TextView tv_status;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    @BindView(R.id.tv_lease_num)
    TextView tv_lease_num;

    /**
     * These two views are found by findViewById, not bound by ButterKnife, and are assigned before
     * initTitile uses mTb.
     */
    private TabLayout mTb;
    private ViewPager mVp;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;
    private String leaseid;
    private String statusid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_detaile_two);
        ButterKnife.bind(this);
        mTb = (TabLayout)findViewById(R.id.mTb);
        mVp = (ViewPager)findViewById(R.id.mVp);
        initTitile();
        initFragment();
        // Both lists must already be built here because the adapter receives them directly; their
        // orders must match, so that title i labels fragment i.
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));
        // setupWithViewPager clears the tabs and rebuilds them from the adapter's pages, so the
        // two tabs added in initTitile are replaced here.
        mTb.setupWithViewPager(mVp);
        initView();
        initData();

    }



    /**
     * The fixed tab mode spreads the two tabs across the width. The titles list is kept for the
     * pager adapter as well.
     */
    private void initTitile() {
        mTitleList = new ArrayList<>();
        mTitleList.add("退租结算");
        mTitleList.add("租客");
        mTb.setTabMode(TabLayout.MODE_FIXED);
        mTb.addTab(mTb.newTab().setText(mTitleList.get(0)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(1)));
    }

    /**
     * Index 0 is the settlement fragment and index 1 the tenant fragment, matching the title
     * order.
     */
    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new FragmentLeaseDetaileOut());
        mFragmentList.add(new FragmentLeaseRenterOut());
    }
    private void initView() {
        mTvToolbarTitle.setText("租约详情");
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
        // Both extras must be present: new String(null) throws NullPointerException. The fields
        // stay null until this line runs, after the pager has already been set up.
        leaseid=new String(getIntent().getStringExtra("leaseid"));
        statusid=new String(getIntent().getStringExtra("statusid"));
        getUsermsg();
    }

    /**
     * Same request and header filling as on the application screen, but with no status label.
     */
    private void getUsermsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//lease/user/info", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        LeaseDetaileUserGson leaseDetaileUserGson = mGson.fromJson(result, LeaseDetaileUserGson.class);
                        tv_name.setText(leaseDetaileUserGson.getData().getName() + "");
                        tv_age.setText(leaseDetaileUserGson.getData().getAge() + "");
                        tv_phone.setText(leaseDetaileUserGson.getData().getPhone() + "");
                        tv_people_num.setText(leaseDetaileUserGson.getData().getCount()+"");
                        tv_lease_num.setText(leaseDetaileUserGson.getData().getOrderNum()+"");
                        Glide.with(BaseApplication.getContext()).load(leaseDetaileUserGson.getData().getImageUrl()).into(imag_head);

                    }
                });
            }

            // If the request fails, nothing happens and the header keeps its layout defaults.
            @Override
            public void Failed() {

            }
        });
    }
    /**
     * Returns the id read in initData, or null if initData has not run yet.
     */
    public String getLeaseid() {
        return leaseid;
    }

    /**
     * Returns the status code read from the intent, or null before initData runs.
     */
    public String getStatusid() {
        return statusid;
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used here either.
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session start; it is paired with onPause below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
