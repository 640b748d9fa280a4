/*
 * Shows one lease: a header with the tenant's photo, name, age, phone, head count, order count and
 * status, above four swipeable tabs for details, tenant, bills and contract. The header is filled
 * from one GET request keyed by the lease id. onCreate builds the tabs and pager first, then the
 * toolbar, then reads the lease and status ids from the launching intent and sends that request.
 * The status code in the response also sets the type field. Type decides what the toolbar's
 * right-hand text does: it either agrees to a check-out request by POST or hands over to
 * SettlementActivity.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

public class LeaseDetaileTwoActivity extends BaseRemoveActivity {

    private TabLayout mTb;
    private ViewPager mVp;
    private List<String> mTitleList;
    private List<Fragment> mFragmentList;

    /**
     * Lease id read from the intent extra "leaseid" in initData. It is sent in both requests and
     * passed on to SettlementActivity, and it stays null until initData runs.
     */
    private String leaseid;
    /**
     * Status id from the intent extra "statusid". This class only stores it and exposes it through
     * getStatusid.
     */
    private String statusid;

    public String getLeaseid() {
        return leaseid;
    }

    public String getStatusid() {
        return statusid;
    }

    /**
     * Action chosen by the last status response: 1 for status 7 and 2 for status 8. Otherwise it
     * stays 0, so tapping the toolbar's right-hand text does nothing.
     */
    private int type;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;


    @BindView(R.id.imag_head)
    ImageView imag_head;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    @BindView(R.id.tv_lease_num)
    TextView tv_lease_num;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_detaile_two);

        ButterKnife.bind(this);

        mTb = (TabLayout) findViewById(R.id.mTb);
        mVp = (ViewPager) findViewById(R.id.mVp);
        // Keeps one page on each side of the current tab alive, so moving between neighbouring
        // tabs does not rebuild their fragments.
        mVp.setOffscreenPageLimit(1);

        initTitile();
        initFragment();

        //设置viewpager适配器
        mVp.setAdapter(new MyPagerAdapter(getSupportFragmentManager(), mFragmentList, mTitleList));

        mTb.setupWithViewPager(mVp);//关联

        initView();
        initData();
    }

    /**
     * Tab titles in page order. Keep them aligned with the fragments added in initFragment, since
     * both lists go to the same MyPagerAdapter.
     */
    private void initTitile() {
        mTitleList = new ArrayList<>();
        mTitleList.add("详情");
        mTitleList.add("租客");
        mTitleList.add("账单");
        mTitleList.add("合同");
        mTb.setTabMode(TabLayout.MODE_FIXED);

        mTb.addTab(mTb.newTab().setText(mTitleList.get(0)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(1)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(2)));
        mTb.addTab(mTb.newTab().setText(mTitleList.get(3)));
    }

    private void initFragment() {
        mFragmentList = new ArrayList<>();
        mFragmentList.add(new FragmentLeaseDetaile());
        mFragmentList.add(new FragmentLeaseRenter());
        mFragmentList.add(new FragmentLeaseBill());
        mFragmentList.add(new FragmentLeaseContract());
    }

    private void initView() {
        mTvToolbarTitle.setText("租约详情");

        // The toolbar becomes the action bar so the up arrow shows. Its built-in title is hidden
        // because mTvToolbarTitle carries the text.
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
     * Both extras must be present, because new String(null) throws NullPointerException. leaseid
     * has to be set before getUsermsg, which puts it in the request.
     */
    private void initData() {
        //租约id
        leaseid = new String(getIntent().getStringExtra("leaseid"));
        //租约状态id
        statusid = new String(getIntent().getStringExtra("statusid"));

        getUsermsg();
    }

    /**
     * No presenter is used; requests go directly through AjaxUtil.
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

    /**
     * Fetches the header data for leaseid by GET, with the lease id under the key "id", then binds
     * the parsed fields to the header views.
     */
    private void getUsermsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//lease/user/info", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Views may only be changed on the UI thread, so parsing and binding are posted
                // there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        final LeaseDetaileUserGson leaseDetaileUserGson = mGson.fromJson(result, LeaseDetaileUserGson.class);
                        // Appending an empty string turns each value, numeric ones included, into
                        // text for setText.
                        tv_name.setText(leaseDetaileUserGson.getData().getName() + "");
                        tv_age.setText(leaseDetaileUserGson.getData().getAge() + "");
                        tv_phone.setText(leaseDetaileUserGson.getData().getPhone() + "");
                        tv_people_num.setText(leaseDetaileUserGson.getData().getCount() + "");
                        tv_lease_num.setText(leaseDetaileUserGson.getData().getOrderNum() + "");
                        Glide.with(BaseApplication.getContext()).load(leaseDetaileUserGson.getData().getImageUrl()).into(imag_head);
                        // Statuses 3 to 6 only show a blue label. Status 7 shows the check-out
                        // request label, puts 同意 on the right toolbar text and sets type to 1, so
                        // a tap then runs AgreenOut. Status 8 shows 结算 and sets type to 2, so a
                        // tap opens settlement. Status 9 sets no action, and any other code leaves
                        // tv_status unchanged.
                        switch (leaseDetaileUserGson.getData().getStatus()) {
                            case 3:
                                tv_status.setText("房东签约");
                                tv_status.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case 4:
                                tv_status.setText("用户签字");
                                tv_status.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case 5:
                                tv_status.setText("支付中");
                                tv_status.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case 6:
                                tv_status.setText("签约成功");
                                tv_status.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case 7:
                                tv_status.setText("退租申请");
                                mTvToolbarRight.setText("同意");
                                type = 1;
                                break;
                            case 8:
                                tv_status.setText("退租中");
                                mTvToolbarRight.setText("结算");
                                type = 2;
                                break;
                            case 9:
                                tv_status.setText("已退租");
                                break;

                        }
                    }
                });
            }

            // A failed request leaves the header views as the layout defines them.
            @Override
            public void Failed() {

            }
        });

    }

    /**
     * Type 1 shows the progress dialog before the POST, which closes it on either outcome. Type 2
     * opens SettlementActivity with the lease id and closes this screen. With type 0 a tap does
     * nothing.
     */
    @OnClick({R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                if (type == 1) {
                    showProgressDialog();
                    AgreenOut();
                }
                if (type == 2) {
                    Intent intent = new Intent(LeaseDetaileTwoActivity.this, SettlementActivity.class);
                    intent.putExtra("leaseid", leaseid);
                    startActivity(intent);
                    finish();
                }
                break;
        }
    }

    /**
     * Confirms the tenant's check-out request by POSTing the lease id under the key "param".
     */
    private void AgreenOut() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("param", leaseid);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/order/retire/confirm", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the dialog closes, a toast confirms the agreement and the
                        // screen finishes.
                        closeProgressDialog();
                        Toast.makeText(BaseApplication.getContext(), "已同意退房申请", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void Failed() {
                // On failure only the dialog closes. Type stays 1, so tapping the toolbar text
                // again repeats the request.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                    }
                });
            }
        });
    }
}
