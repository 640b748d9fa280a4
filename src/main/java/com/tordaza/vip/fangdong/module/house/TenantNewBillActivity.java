/*
 * Builds and submits a tenant's monthly bill. onCreate binds the views, then sets up the toolbar
 * and list. initData reads the TenantBean and the "type" extra, and getInfo loads the rent, room
 * label and fee list from the server. parseData copies that list into mCostList and hands it to
 * TenantNewBillAdapter. The user can delete rows, edit metered rows (request 6), add or replace
 * fee items (request 5) and pick the rent date, which saveBill requires. saveBill posts the date
 * and one or more form fields per fee item, and the page closes only when the server answers with
 * status 1.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.house.bean.BillNewInfoBean;
import com.tordaza.vip.fangdong.module.house.bean.ExpensesBean;
import com.tordaza.vip.fangdong.module.house.bean.TenantBean;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

public class TenantNewBillActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;


    @BindView(R.id.et_tenant_new_bill_money)
    TextView mEtTenantNewBillMoney;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Rows come from mCostList, which is handed over through setNewData in parseData and again
     * after each added fee.
     */
    private TenantNewBillAdapter mBillAdapter;
    private TenantBean mTenantBean; //数据源

    @BindView(R.id.tv_tenant_new_bill_time)
    TextView mTvTenantNewBillTime;  //开始时间
    /**
     * Rent date chosen in the picker. It stays empty until onTimeSelect fills it, and saveBill
     * refuses to post while it is empty.
     */
    private String mStartTime = "";
    @BindView(R.id.tv_tenant_new_bill_room_num)
    TextView mTvTenantNewBillRoomNum;

    @BindView(R.id.tv_expenses_add)
    TextView mTvExpensesAdd;  //其他收费项目

    /**
     * Fee items of the bill. The server list in parseData replaces this list wholesale. After
     * that, items are added, replaced or set in place by the two activity results, and saveBill
     * reads them to build the form.
     */
    private List<BillNewInfoBean.CostListBean> mCostList = new ArrayList<>();
    private String mType; //1是添加账单，2是修改账单
    /**
     * Row last tapped for editing. For request 6, onActivityResult writes the edited item back at
     * this position.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant_new_bill);
        ButterKnife.bind(this);
        // initView runs first so that mBillAdapter exists by the time getInfo's response reaches
        // parseData.
        initView();
        initData();
    }

    private void initView() {

        mTvToolbarRight.setText("保存");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mBillAdapter = new TenantNewBillAdapter();
        mRecyclerView.setAdapter(mBillAdapter);
        // The child click comes from the delete button registered in the adapter's convert. The
        // row at position i is dropped from the adapter's data and the list is redrawn.
        mBillAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                mBillAdapter.remove(i);
                mBillAdapter.notifyDataSetChanged();
                if (!mCostList.isEmpty()) {
                    LogUtils.d("House", mCostList.get(0).getName() + "--删除后列表长度--" + mCostList.size());
                }
                return false;
            }
        });
        mBillAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Only metered items (type 0) open the editor. Remembering the position lets the
                // result for request 6 replace exactly this row.
                mIndex = i;
                BillNewInfoBean.CostListBean bean = mCostList.get(i);
                if (bean.getType() == 0) {
                    Intent intent = new Intent(TenantNewBillActivity.this, TenantBillExpenseEditActivity.class);   //编辑费用
                    intent.putExtra("bean", bean);
                    startActivityForResult(intent, 6);
                }
            }
        });
    }

    private void initData() {
        // The TenantBean supplies both ids for the requests: getUserID goes out as "id" and getId
        // as "roomid".
        mTenantBean = (TenantBean) getIntent().getSerializableExtra("bean");
        getInfo();

        // This only changes the title: "1" shows a new-bill title, "2" an edit title, and any
        // other value leaves the title as laid out.
        mType = getIntent().getStringExtra("type");
        switch (mType) {
            case "1":
                mTvToolbarTitle.setText("新账单");
                break;
            case "2":
                mTvToolbarTitle.setText("修改账单");
                break;
        }
    }


    /**
     * 获取列表数据
     */
    private void getInfo() {
        PostFormBuilder builder = OkHttpUtils.post().url("https://api.landlord.example//owner/Order/seeAdd");
        builder.headers(Api.getHeader());
        builder.addParams("id", "" + mTenantBean.getUserID());
        builder.addParams("roomid", "" + mTenantBean.getId());
        // A failed load closes the page, since there is nothing to edit. A status other than 1
        // only shows the server message and leaves the list empty.
        builder.build().execute(new BaseCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                LogUtils.d("House", "-新账单onError--" + e.getMessage());
                Toast.makeText(BaseApplication.getContext(), "请求异常", Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(BaseResponse response, int i) {
                LogUtils.d("House", "-新账单onResponse--" + response.toString());
                if (response.getStatus() != 1) {
                    Toast.makeText(BaseApplication.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    parseData(response.getData().toString());
                }
            }
        });
    }

    /**
     * 解析数据  将固定值赋值
     *
     * @param response
     */
    private void parseData(String response) {
        // The server's top-level water, electric and coal values are copied into the matching
        // items' amount, which the adapter uses as the start reading. Items with any other
        // cosrname keep the amount they arrived with.
        BillNewInfoBean bean = new Gson().fromJson(response, BillNewInfoBean.class);
        mTvTenantNewBillRoomNum.setText(bean.getNameRoomnumberUsers());
        mEtTenantNewBillMoney.setText("" + bean.getRent());
        mCostList = bean.getList();
        for (int i = 0; i < mCostList.size(); i++) {
            BillNewInfoBean.CostListBean item = mCostList.get(i);
            switch (item.getCosrname()) {
                case "water":
                    item.setAmount(bean.getWater());
                    break;
                case "electric":
                    item.setAmount(bean.getElectric());
                    break;
                case "coal":
                    item.setAmount(bean.getCoal());
                    break;
            }
        }
        mBillAdapter.setNewData(mCostList);
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }


    @OnClick({R.id.tv_expenses_add, R.id.tv_tenant_new_bill_time, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_expenses_add:  //其他费用收取
                Intent intent = new Intent(TenantNewBillActivity.this, ExpensesAddActivity.class);   //添加收费项目
                startActivityForResult(intent, 5);
                break;
            case R.id.tv_tenant_new_bill_time:
                initCustomTimePickerTime();
                break;
            case R.id.tv_toolbar_right:
                saveBill();
                break;
        }
    }

    private void saveBill() {
        // A bill needs a date: without one, only a toast is shown and nothing is sent.
        if (mStartTime.isEmpty()) {
            Toast.makeText(TenantNewBillActivity.this, "请添加收租日期", Toast.LENGTH_SHORT).show();
        } else {
            LogUtils.d("House", mTenantBean.getUserID() + "-用户ID-新账单-ID--" + mTenantBean.getId() + "-time-" + mStartTime);
            showProgressDialog();
            PostFormBuilder builder = OkHttpUtils.post().url("https://api.landlord.example//owner/Order/addMonth");
            builder.headers(Api.getHeader());
            builder.addParams("id", "" + mTenantBean.getUserID());
            builder.addParams("roomid", "" + mTenantBean.getId());
            builder.addParams("time", mStartTime);
            // Each fee adds fields keyed by its cosrname. Type 1 sends its flat cost. Type 0 sends
            // its unit price, plus its end reading under waterMeter, electricMeter or coalMeter
            // for those three names. For example, water with univalent 5 and endtNum 130 adds
            // water=5 and waterMeter=130. Other types add nothing.
            for (int i = 0; i < mCostList.size(); i++) {
                BillNewInfoBean.CostListBean bean = mCostList.get(i);
                switch ("" + bean.getType()) {
                    case "1":  //没有读数
                        builder.addParams(bean.getCosrname(), bean.getCost());
                        break;
                    case "0":  //有读数
                        builder.addParams(bean.getCosrname(), "" + bean.getUnivalent());
                        switch (bean.getCosrname()) {
                            case "water":
                                builder.addParams("waterMeter", "" + bean.endtNum);
                                break;
                            case "electric":
                                builder.addParams("electricMeter", "" + bean.endtNum);
                                break;
                            case "coal":
                                builder.addParams("coalMeter", "" + bean.endtNum);
                                break;
                        }
                        break;
                }
            }
            // Both callbacks close the progress dialog opened above. The server message is shown
            // whatever the status, and only status 1 closes the page.
            builder.build().execute(new BaseCallback() {
                @Override
                public void onError(Call call, Exception e, int i) {
                    closeProgressDialog();
                    LogUtils.d("House", "-新账单费用onError---" + e.getMessage());
                    Toast.makeText(BaseApplication.getContext(), "请求异常", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onResponse(BaseResponse response, int i) {
                    closeProgressDialog();
                    LogUtils.d("House", "-新账单费用onResponse---" + response.toString());
                    Toast.makeText(BaseApplication.getContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                    if (response.getStatus() == 1) {
                        finish();  //关闭当前页面
                    }
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result from ExpensesAddActivity. Price and type arrive as strings and are parsed as
        // integers. A metered item (type 0) takes startNum as its start reading and "0" as its
        // cost, while a flat item stores its price as its cost.
        if (requestCode == 5 && resultCode == RESULT_OK) {
            ExpensesBean bean = (ExpensesBean) data.getSerializableExtra("bean");
            BillNewInfoBean.CostListBean costListBean = new BillNewInfoBean.CostListBean();
            costListBean.setName(bean.ExpensesName);
            costListBean.setCosrname(bean.cosrname);
            costListBean.setUnivalent(Integer.parseInt(bean.price));
            costListBean.setType(Integer.parseInt(bean.type));
            if (bean.type.equals("0")) {
                LogUtils.d("House", costListBean.getName() + "-=返回初始读数--" + bean.startNum);
                costListBean.setAmount(Integer.parseInt(bean.startNum));    //初始读数
                costListBean.setCost("0");
            } else {
                costListBean.setCost(bean.price);     //不收费项目单价写到cost中
            }
            // At most one existing item with the same cosrname is removed, then the new one is
            // appended. Re-adding a fee therefore moves it to the end: [water, electric] plus
            // water gives [electric, water].
            for (int i = 0; i < mCostList.size(); i++) {
                BillNewInfoBean.CostListBean checkBean = mCostList.get(i);
                if (checkBean.getCosrname().equals(bean.cosrname)) {  //名字已经存在  替换
                    mCostList.remove(checkBean);   //移除老的bean  将新得bean添加到队尾  顺序不一致的问题
                    break;
                }
            }
            mCostList.add(costListBean);
            mBillAdapter.setNewData(mCostList);
            return;
        }
        // The edited item from TenantBillExpenseEditActivity replaces the row that the item click
        // saved in mIndex.
        if (requestCode == 6 && resultCode == RESULT_OK) {  //编辑单项费用
            BillNewInfoBean.CostListBean bean = (BillNewInfoBean.CostListBean) data.getSerializableExtra("bean");
            LogUtils.d("House", bean.getName() + "-=返回初始读数--" + bean.getAmount());
            mCostList.set(mIndex, bean);
            mBillAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 时间选择器
     */
    private void initCustomTimePickerTime() {
        //控制时间范围(如果不设置范围，则使用默认范围)
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so the selectable range is 1 January 2000 to 30 December
        // 2099, and the picker opens on today.
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);

        // A new picker is built on every tap and shows only the year, month and day wheels.
        TimePickerView pvCustomTime = new TimePickerView.Builder(TenantNewBillActivity.this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // The date is kept only once the user confirms. The same string is displayed and
                // later sent as "time".
                mStartTime = DateUtils.toYMD(date);
                mTvTenantNewBillTime.setText(mStartTime);
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("日期")
                .setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setCancelText("取消").setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setContentSize(16)
                .setType(new boolean[]{true, true, true, false, false, false}) //年月日时分秒 的显示与否，不设置则默认全部显示
                .setLabel("年", "月", "日", "时", "分", "秒")
                .setLineSpacingMultiplier(2.0f)  //设置两横线之间的间隔倍数
                .isCenterLabel(false).build();  //是否只显示中间选中项的label文字，false则每项item全部都带有label
        pvCustomTime.show();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPause so the analytics SDK can track the time spent on this page.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
