/*
 * Shows a tenant's settlement (clearing) bill: reads a TenantBean from the intent extra "bean",
 * posts its user id and room id to the checkout-details endpoint, and fills the screen from the
 * reply. A successful reply is parsed with Gson into TenantBillDetailBean; its amount, names,
 * status, dates and deposit go into text views, and its cost list goes to a
 * TenantBillDetailAdapter on the RecyclerView. onCreate must bind views and build the adapter
 * before the request starts, because parseData writes into both. The shared click handler opens
 * the meter-reading screen, opens a call dialog, or, depending on the mStatus code, opens the
 * new-bill screen.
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
import com.tordaza.vip.fangdong.module.house.bean.TenantBean;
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
 * 租户 - 清算账单详情
 */

public class TenanBillClearDetailActivity extends BaseRemoveActivity {
    /**
     * Filled by ButterKnife.bind in onCreate; each field is null until that call and must exist in
     * activity_tenant_bill_detail.
     */
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.ll)
    LinearLayout mLl;
    @BindView(R.id.tv_tenant_clear_bill_phone)
    ImageView mTvTenantClearBillPhone;//电话
    @BindView(R.id.tv_tenant_clear_bill_money1)
    TextView mTvTenantClearBillMoney1;//清算金额
    @BindView(R.id.tv_tenant_clear_bill_cun)
    TextView mTvTenantClearBillCun;
    @BindView(R.id.tv_tenant_clear_bill_status)
    TextView mTvTenantClearBillStatus;//状态
    @BindView(R.id.tv_tenant_clear_bill_date1)
    TextView mTvTenantClearBillDate1;//结束时间
    @BindView(R.id.tv_tenant_clear_bill_date2)
    TextView mTvTenantClearBillDate2;
    @BindView(R.id.tv_tenant_clear_bill_money)
    TextView mTvTenantClearBillMoney;
    @BindView(R.id.tv_tenant_clear_bill_below1)
    TextView mTvTenantClearBillBelow1;
    @BindView(R.id.tv_tenant_clear_bill_below2)
    TextView mTvTenantClearBillBelow2;//抄表记录
    @BindView(R.id.tv_tenant_clear_bill_below3)
    TextView mTvTenantClearBillBelow3;
    @BindView(R.id.tv_tenant_clear_bill_below4)
    TextView mTvTenantClearBillBelow4;
    @BindView(R.id.tv_tenant_clear_bill_title1)
    TextView mTvTenantClearBillTitle1;
    @BindView(R.id.tv_tenant_clear_bill_date3)
    TextView mTvTenantClearBillDate3;
    @BindView(R.id.tv_tenant_clear_bill_title2)
    TextView mTvTenantClearBillTitle2;
    @BindView(R.id.ll_tenant_clear_bill_data)
    LinearLayout mLlDate;
    @BindView(R.id.iv_tenant_clear_bill_ed)
    ImageView mIvTenantClearBillEd;
    @BindView(R.id.tv_tenant_clear_bill_title3)
    TextView mTvTenantClearBillTitle3;
    @BindView(R.id.tv_tenant_clear_bill_money2)
    TextView mTvTenantClearBillMoney2;
    @BindView(R.id.ll_tenant_clear_bill_money)
    LinearLayout mLlTenantClearBillMoney;
    /**
     * Starts empty; parseData replaces it with the server's list, which may be null.
     */
    private List<TenantBillDetailBean.CostListBean> mCostList = new ArrayList<>();
    private TenantBillDetailAdapter mBillAdapter;
    /**
     * Status code compared as a string in onViewClicked: "1", "2" and "4" open the new-bill
     * screen, while null, "3" or any other value do nothing.
     */
    private String mStatus;
    private String mStartTime;
    private TenantBean mTenantBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_bill_detail);
        // Must come after setContentView so the bound ids can be found, and before initView, which
        // uses the bound toolbar and list.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("清算账单");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Clicking the toolbar's up arrow simply closes this screen.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setHasFixedSize(true);
        // Turning off nested scrolling keeps the list from running its own scroll, so it moves
        // with the surrounding layout.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created empty here, before any data exists; parseData later fills it through setNewData.
        mBillAdapter = new TenantBillDetailAdapter();
        mRecyclerView.setAdapter(mBillAdapter);
    }

    private void initData() {
        // The caller must pass a TenantBean under "bean"; getInfo reads its fields without a null
        // check.
        mTenantBean = (TenantBean) getIntent().getSerializableExtra("bean");
        getInfo();
    }

    private void getInfo() {
        // The progress dialog is closed in both onError and onResponse, so every finished request
        // hides it.
        showProgressDialog();
        LogUtils.d("House", mTenantBean.getUserID() + "-用户ID-房间ID--" + mTenantBean.getId());
        OkHttpUtils.post().url("https://api.rental.example//owner/Order/CheckoutDetails")
                .headers(Api.getHeader())
                .addParams("id", mTenantBean.getUserID() + "")
                .addParams("roomid", mTenantBean.getId() + "")
                .build()
                .execute(new BaseCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeProgressDialog();
                        LogUtils.d("House", "-清算账单详情onError--" + e.getMessage());
                    }

                    @Override
                    public void onResponse(BaseResponse response, int id) {
                        closeProgressDialog();
                        LogUtils.d("House", "-清算账单详情onResponse--" + response.toString());
                        // Only status 1 counts as success; any other value shows the server's
                        // message and leaves the screen unfilled.
                        if (response.getStatus() != 1) {
                            Toast.makeText(BaseApplication.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            // The data object is turned into a string and parsed again by Gson, so
                            // its toString must produce the JSON of a TenantBillDetailBean.
                            parseData(response.getData().toString());
                        }
                    }
                });
    }

    /**
     * Fills the views from one reply; it runs inside the network callback, after the views and
     * adapter already exist.
     */
    private void parseData(String response) {
        TenantBillDetailBean detailBean = new Gson().fromJson(response, TenantBillDetailBean.class);

        // Appending "" passes text to setText; a bare int would be taken as a string resource id
        // instead.
        mTvTenantClearBillMoney1.setText(detailBean.getMoney() + "");
        mTvTenantClearBillCun.setText(detailBean.getNameRoomnumberUsers());
        // Maps status 0, 1 and 2 to unsettled, settling and settled; any other value leaves the
        // label's previous text.
        switch (detailBean.getStatu()) {
            case 0:
                mTvTenantClearBillStatus.setText("未结算");
                break;
            case 1:
                mTvTenantClearBillStatus.setText("结算中");
                break;
            case 2:
                mTvTenantClearBillStatus.setText("已结算");
                break;

        }
        mTvTenantClearBillDate1.setText(detailBean.getEndTime());
        mTvTenantClearBillDate2.setText(detailBean.getTime());
        mTvTenantClearBillMoney.setText(detailBean.getDeposit() + "");
        //--列表
        mCostList = detailBean.getCostList();
        // A null cost list leaves the adapter's current rows in place rather than clearing them.
        if (mCostList != null) {
            mBillAdapter.setNewData(mCostList);
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // This screen has no presenter; all loading is done directly in the activity.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics library can record how long this
        // page was shown.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Only three of the listed ids have their own case; clicks on the others reach default and do
     * nothing.
     */
    @OnClick({R.id.tv_tenant_clear_bill_below2, R.id.tv_toolbar_right, R.id.tv_tenant_clear_bill_phone, R.id.tv_tenant_clear_bill_date3, R.id.tv_tenant_clear_bill_money2, R.id.tv_tenant_clear_bill_title3, R.id.tv_tenant_clear_bill_below4,})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tenant_clear_bill_below2://抄表记录
                ActivitiyUtils.toActivity(this, TenantBillReadActivity.class);
                break;
            case R.id.tv_toolbar_right:
                // Checked first because switching on a null String throws a NullPointerException.
                if (mStatus == null) {
                    break;
                }
                switch (mStatus) {

                    case "1":
                    case "2":
                    case "4":
                        // With mStatus "2", for example, this starts TenantNewBillActivity with
                        // extra type "2".
                        Intent intent = new Intent(this, TenantNewBillActivity.class);
                        intent.putExtra("type", "2");
                        startActivity(intent);
                        break;
                    case "3":
                    default:
                        break;
                }

                break;
            case R.id.tv_tenant_clear_bill_phone://电话
                servicePhone();
                break;
            default:
                break;
        }
    }

    private void clickPhone() {
        switch (mStatus) {
            case "1":
            case "2":
            case "3":
            case "4":
            default:
                break;
        }
    }

    /**
     * Builds a dialog from dialog_urge_tenant pinned to the bottom edge at full screen width; the
     * window size is set after show(), once the dialog window exists.
     */
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_urge_tenant, null);
        builder.setView(view);
        AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
    }

    /**
     * Shows a call prompt sized to 80 % of the screen width, e.g. 864 px on a 1080 px wide screen;
     * the left button (labelled call) dials, the right one dismisses.
     */
    private void servicePhone() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_call_phone, null);
        // The number to dial is whatever text this view holds when the call button is pressed.
        final TextView tvPhone = (TextView) view.findViewById(R.id.dialog_tv_msg);
        TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);
        sure.setText("呼叫");
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        // The width is changed after builder.show(), since the window's layout attributes can only
        // be adjusted once the dialog has been created.
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(lp);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in; the user still
                // places the call, so no call permission is needed.
                Uri uri = Uri.parse("tel:" + tvPhone.getText().toString());
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_DIAL);
                intent.setData(uri);
                startActivity(intent);
            }
        });
    }
}
