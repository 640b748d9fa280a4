/*
 * Shows one month's bill entry. It reads the entry passed in the intent, posts the entry's id to
 * the month-details endpoint, and fills the header, the amounts and a list of cost lines from the
 * reply. The entry's status, kept as a string, decides which labels and views appear at first and
 * whether the toolbar's right-hand action opens the bill editing screen. onCreate binds the views
 * before initView uses them; initData then starts the request before reading the status, and
 * parseData fills the values once the asynchronous reply arrives. Every click from a bound view
 * goes through onViewClicked, which dispatches by view id.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.house.bean.TenantBillBean;
import com.tordaza.vip.fangdong.module.house.bean.TenantBillDetailBean;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * Detail screen for one monthly bill entry. It needs a serializable "bean" extra holding a
 * TenantBillBean.MonthBean.ListBean, and the TenantBean as "tenant" for editing the bill.
 */
public class TenanBillDetailActivity extends BaseRemoveActivity {


    /**
     * Fields are filled by ButterKnife.bind in onCreate from activity_tenant_bill_detail; each id
     * must exist in that layout with a matching view type.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_tenant_clear_bill_status)
    TextView mTvTenantClearBillStatus;
    @BindView(R.id.tv_tenant_clear_bill_date1)
    TextView mTvTenantClearBillDate1;
    @BindView(R.id.tv_tenant_clear_bill_date2)
    TextView mTvTenantClearBillDate2;
    @BindView(R.id.tv_tenant_clear_bill_money)
    TextView mTvTenantClearBillMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll_tenant_clear_bill_data)
    LinearLayout mLlDate;
    @BindView(R.id.tv_tenant_clear_bill_below1)
    TextView mTvTenantClearBillBelow1;
    @BindView(R.id.tv_tenant_clear_bill_below2)
    TextView mTvTenantClearBillBelow2;
    @BindView(R.id.tv_tenant_clear_bill_below3)
    TextView mTvTenantClearBillBelow3;
    @BindView(R.id.tv_tenant_clear_bill_below4)
    TextView mTvTenantClearBillBelow4;
    @BindView(R.id.tv_tenant_clear_bill_phone)
    ImageView mTvTenantClearBillPhone;
    @BindView(R.id.tv_tenant_clear_bill_title1)
    TextView mTvTenantClearBillTitle1;
    @BindView(R.id.tv_tenant_clear_bill_title2)
    TextView mTvTenantClearBillTitle2;
    @BindView(R.id.tv_tenant_clear_bill_title3)
    TextView mTvTenantClearBillTitle3;
    @BindView(R.id.tv_tenant_clear_bill_date3)
    TextView mTvTenantClearBillDate3;
    @BindView(R.id.tv_tenant_clear_bill_money1)
    TextView mTvTenantClearBillMoney1;
    @BindView(R.id.tv_tenant_clear_bill_money2)
    TextView mTvTenantClearBillMoney2;
    @BindView(R.id.ll_tenant_clear_bill_money)
    LinearLayout mLlTenantClearBillMoney;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_tenant_clear_bill_cun)
    TextView mTvTenantClearBillCun;
    @BindView(R.id.iv_tenant_clear_bill_ed)
    ImageView mIvTenantClearBillEd;

    /**
     * The entry's status as text; the switches in initData, onViewClicked and clickPhone compare
     * it against "0" to "4".
     */
    private String mStatus;
    private TenantBillBean.MonthBean.ListBean mTenantBillBean;
    /**
     * Starts empty and is replaced by the list from the reply; the adapter receives that same list
     * object.
     */
    private List<TenantBillDetailBean.CostListBean> mCostList = new ArrayList<>();
    private TenantBillDetailAdapter mBillAdapter;
    private String mStartTime;


    /**
     * setContentView must come before ButterKnife.bind, and bind before initView, because initView
     * uses mToolbar and mRecyclerView.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_bill_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        // The navigation icon simply finishes this screen, returning to whatever started it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // With nested scrolling off, the list does not scroll on its own and a scrolling parent
        // moves it with the rest of the page.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no rows; parseData supplies them.
        mBillAdapter = new TenantBillDetailAdapter();
        mRecyclerView.setAdapter(mBillAdapter);
    }


    private void initData() {
        // If the caller put no ListBean under "bean", this is null and getInfo fails with a
        // NullPointerException.
        mTenantBillBean = (TenantBillBean.MonthBean.ListBean) getIntent().getSerializableExtra("bean");

        // getInfo only sends the request and its callback runs later, so the switch below sets the
        // initial labels and parseData fills the values afterwards.
        getInfo();
        // Concatenating an empty string turns the numeric status into text for the string switch;
        // for example, status 1 becomes "1".
        mStatus = mTenantBillBean.getStatus() + "";
        switch (mStatus) {
            // Status 0 hides the phone icon and sets the three row titles and the fourth button's
            // label.
            case "0":

                mTvToolbarTitle.setText("账单明细");
                mTvTenantClearBillPhone.setVisibility(View.GONE);
                mTvTenantClearBillTitle1.setText("收租日期");
                mTvTenantClearBillTitle2.setText("缴费周期");
                mTvTenantClearBillTitle3.setText("租金");
                mTvTenantClearBillBelow4.setText("到账");

                break;
            // Status 1 shows the phone icon, the ed image, the money row and the date row, and
            // greys the fourth button with grey_title; statuses 2 to 4 and any other value keep
            // the layout's defaults.
            case "1":
                mTvToolbarTitle.setText("账单明细");
                mTvTenantClearBillPhone.setVisibility(View.VISIBLE);
                mIvTenantClearBillEd.setVisibility(View.VISIBLE);
                mLlTenantClearBillMoney.setVisibility(View.VISIBLE);
                mLlDate.setVisibility(View.VISIBLE);

                mTvTenantClearBillBelow4.setText("到账");
                mTvTenantClearBillBelow4.setBackgroundColor(getResources().getColor(R.color.grey_title));


                break;
            case "2":

                break;
            case "3":

                break;

            case "4":

                break;
        }
    }

    private void getInfo() {
        // Both callback paths close the progress dialog, so each request shows it once and hides
        // it once.
        showProgressDialog();
        // The entry id is sent as a form parameter, along with the shared headers from
        // Api.getHeader.
        OkHttpUtils.post()
                .url("https://api.landlord.example//owner/Order/MonthDetails")
                .headers(Api.getHeader())
                .addParams("id", "" + mTenantBillBean.getId())
                .build()
                .execute(new BaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // On failure the message is only logged; the screen keeps the labels set
                        // in initData and shows no values.
                        closeProgressDialog();
                        LogUtils.d("House", "-账单详情onError--" + e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        closeProgressDialog();
                        LogUtils.d("House", "-账单详情onResponse--" + response.toString());
                        // A response status other than 1 shows the server's message as a toast,
                        // and nothing is parsed.
                        if (response.getStatus() != 1) {
                            Toast.makeText(BaseApplication.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {

                            // The data object's string form is what Gson parses, so it has to
                            // print as JSON for parseData to succeed.
                            parseData(response.getData().toString());
                        }
                    }
                });
    }

    private void parseData(String response) {
        TenantBillDetailBean detailBean = new Gson().fromJson(response, TenantBillDetailBean.class);
        // money fills mTvTenantClearBillMoney1, while rent fills mTvTenantClearBillMoney further
        // down.
        mTvTenantClearBillMoney1.setText("" + detailBean.getMoney());
        mTvTenantClearBillCun.setText(detailBean.getNameRoomnumberUsers());
        // statu 0 shows as not received; any other value shows as received.
        mTvTenantClearBillStatus.setText(detailBean.getStatu() == 0 ? "未到账" : "已到账");
        mTvTenantClearBillDate1.setText(detailBean.getTime());
        // The cycle is shown as start~end; for example, start A and end B give "A~B".
        mTvTenantClearBillDate2.setText(detailBean.getStartCycle() + "~" + detailBean.getEndCycle());
        mTvTenantClearBillMoney.setText("" + detailBean.getRent());


        mCostList = detailBean.getCostList();
        // A null cost list leaves the adapter's current rows unchanged.
        if (mCostList != null) {
            mBillAdapter.setNewData(mCostList);
        }
    }

    /**
     * No presenter is used; the request is made directly in getInfo.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The analytics agent is told when this page becomes visible and when it is hidden;
        // onResume and onPause must stay paired for its page timing.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @OnClick({R.id.tv_toolbar_right, R.id.tv_tenant_clear_bill_phone, R.id.tv_tenant_clear_bill_phone2, R.id
            .tv_tenant_clear_bill_below1, R.id.tv_tenant_clear_bill_below2, R.id.tv_tenant_clear_bill_below3,
            R.id.tv_tenant_clear_bill_below4})
    public void onViewClicked(View view) {
        // Dispatches by id for the views listed in @OnClick; an id with no case here does nothing.
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // For statuses 1, 2 and 4 this opens TenantNewBillActivity in mode "2"; statuses 0
                // and 3 and any other value do nothing.
                switch (mStatus) {
                    case "1":
                    case "2":
                    case "4":

                        Intent intent = new Intent(TenanBillDetailActivity.this, TenantNewBillActivity.class);
                        // The "tenant" extra from this screen's intent is passed on as received,
                        // under the key "bean".
                        intent.putExtra("bean", getIntent().getSerializableExtra("tenant"));
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case "0":
                    case "3":
                        break;
                }
                break;
            case R.id.tv_tenant_clear_bill_below1:
                clickPhone();
                break;
            case R.id.tv_tenant_clear_bill_below2:
                // Opens TenantBillReadActivity with no extras.
                ActivitiyUtils.toActivity(this, TenantBillReadActivity.class);

                break;
            case R.id.tv_tenant_clear_bill_below3:
                clickPhone();

                break;
            case R.id.tv_tenant_clear_bill_below4:
                break;
            case R.id.tv_tenant_clear_bill_phone:
                //服务电话
                servicePhone();
                break;
        }
    }

    private void clickPhone() {
        switch (mStatus) {
            case "0":

                break;
            case "1":
                break;
            case "2":
                break;

            case "3":

                break;
            case "4":
                break;
        }
    }

    /**
     * Shows the dialog_urge_tenant layout docked at the bottom of the screen at full width.
     */
    private void showDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_urge_tenant, null);

        builder.setView(view);
        AlertDialog dialog = builder.show();

        // The window attributes are changed after show(), so they apply to the dialog already on
        // screen.
        Window window = dialog.getWindow();
        //显示在底部
        window.setGravity(Gravity.BOTTOM);
        //设置宽高
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Builds the call dialog from dialog_call_phone; the number to dial is whatever text its
     * message view holds.
     */
    private void servicePhone() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_call_phone, null);
        TextView tvPhone = (TextView) view.findViewById(R.id.dialog_tv_msg);
        // In this layout the right-hand view acts as cancel and the left-hand one as the confirm
        // button, which is relabelled "呼叫" (call).
        TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);
        sure.setText("呼叫");

        builder.setView(view);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The width is 80% of the screen, truncated by the cast; for example, 1080 px gives 864
        // px.
        lp.width = (int) (displayMetrics.widthPixels * 0.80);
        window.setAttributes(lp);


        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The number is read from the message view when the button is pressed and prefixed
                // with "tel:". ACTION_DIAL opens the dialer with that number filled in without
                // placing the call, so no call permission is needed.
                Uri uri = Uri.parse("tel:" + tvPhone.getText().toString());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(uri);
                startActivity(intent);
            }
        });

    }
}
