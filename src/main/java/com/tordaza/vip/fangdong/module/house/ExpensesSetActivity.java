/*
 * Collects a tenant's contract data and expense settings for one room and submits them in a single
 * add request. onCreate binds the views, then initView wires the toolbar, the cycle checkbox and
 * the expense list. initData then copies the tenant values from the launching intent plus the
 * stored contract url. Each onResume requests the room's expense types three times, with type 1, 2
 * and 3, and only the type-1 reply fills the list. The toolbar's save button runs AddUser, which
 * posts the collected values and closes the screen when the server answers with code "1".
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.demoset.AddMoneySetActivity;
import com.tordaza.vip.fangdong.module.home.bean.PeriodBillsBean;
import com.tordaza.vip.fangdong.module.house.bean.CostTypeGson;
import com.tordaza.vip.fangdong.module.house.bean.TenantInfoBean;
import com.tordaza.vip.fangdong.module.mine.bean.AddBean;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ExpensesSetActivity extends BaseRemoveActivity{
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.checkbox)
    CheckBox mCheckbox;
    @BindView(R.id.tv_tenant_add_remind_time)
    TextView mTvCycle;
    @BindView(R.id.ll_cycle_time)
    LinearLayout mLlCycleTime;
    @BindView(R.id.tv_expenses_add)
    TextView mTvExpensesAdd;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private TenantInfoBean mTenantInfoBean;
    /**
     * Columns of the cycle picker, rebuilt by each showCycle call and kept as fields so the
     * selection listener can turn picked indices back into text.
     */
    private ArrayList<String> mList1;
    private ArrayList<String> mList2;

    private ExpensesSetAdapter mExpensesSetAdapter;
    @BindView(R.id.ll_expenses)
    LinearLayout mLLExpenses;

    /**
     * Copied from the intent by initData and sent as they are by AddUser; roomid also keys the
     * expense type requests and is passed on to AddMoneySetActivity.
     */
    private String phone, name, idnum, roomid, contracttype, starttime, endtime;

    /**
     * Read from the "contract" preferences; AddUser sends it as a one-item licences list only when
     * contracttype is "2".
     */
    private String contracturl = "";

    /**
     * Backing list handed to the adapter by GetCostList1, which empties and refills this same
     * instance on every reply.
     */
    private List<CostTypeGson.DataBean> mExpensesBeanList = new ArrayList<>();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expenses_set);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // content, and must precede initView, which uses the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();

    }

    /**
     * The toolbar becomes the action bar with the up arrow shown but its built-in title hidden,
     * since the title is drawn in mTvToolbarTitle; the up arrow simply finishes the screen.
     */
    private void initView() {
        mTvToolbarTitle.setText("费用设置");
        mTvToolbarRight.setText("保存");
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
        mCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The cycle row is shown only while the box is checked; its state before the first
                // change comes from the layout.
                mLlCycleTime.setVisibility(b ? View.VISIBLE : View.GONE);
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mExpensesSetAdapter = new ExpensesSetAdapter();
        mRecyclerView.setAdapter(mExpensesSetAdapter);
        // Every child click the adapter reports removes row i, whatever child was tapped.
        mExpensesSetAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

                ExpensesSetAdapter objectObjectBaseViewHolder = ExpensesSetActivity.this.mExpensesSetAdapter;
                objectObjectBaseViewHolder.remove(i);

                objectObjectBaseViewHolder.notifyDataSetChanged();

                Toast.makeText(BaseApplication.getContext(), "56785656568", Toast.LENGTH_SHORT).show();

                List<CostTypeGson.DataBean> data = objectObjectBaseViewHolder.getData();
                // Once the last row is removed the whole expense section is hidden; only a later
                // GetCostList1 reply shows it again.
                if (data.size() == 0){
                    mLLExpenses.setVisibility(View.GONE);
                }
                return true;
            }
        });
    }

    /**
     * Every string extra is passed to new String, which throws NullPointerException on a missing
     * extra, so the launching intent must carry phone, name, idnum, roomid, contracttype,
     * starttime and endtime.
     */
    private void initData() {
        mTenantInfoBean = (TenantInfoBean) getIntent().getSerializableExtra("bean");
        phone = new String(getIntent().getStringExtra("phone"));
        name = new String(getIntent().getStringExtra("name"));
        idnum = new String(getIntent().getStringExtra("idnum"));
        roomid = new String(getIntent().getStringExtra("roomid"));
        contracttype = new String(getIntent().getStringExtra("contracttype"));
        starttime = new String(getIntent().getStringExtra("starttime"));
        endtime = new String(getIntent().getStringExtra("endtime"));

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "contract");
        // Appending "" turns whatever the helper returns into its string form; an empty string is
        // the default for a missing entry.
        contracturl =new  String(sharedPreferencesHelper.getSharedPreference("contracturl","") + "");

    }

    /**
     * No presenter is used; this screen makes its requests directly through AjaxUtil.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * One handler for the cycle text, the add button and the save button, told apart by view id.
     */
    @OnClick({R.id.tv_tenant_add_remind_time, R.id.tv_expenses_add, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_tenant_add_remind_time:
                showCycle();
                break;
            case R.id.tv_expenses_add:
                // Started without a request code, so on return the list is refreshed by the
                // requests in onResume rather than by onActivityResult.
                Intent intent = new Intent(ExpensesSetActivity.this,AddMoneySetActivity.class);
                intent.putExtra("roomid",roomid);
                intent.putExtra("costtype","1");//费用类型，固定传递“1”
                startActivity(intent);
                break;
            case R.id.tv_toolbar_right:
                AddUser();
                break;
        }
    }

    /**
     * Asks the server for the room's type-1 expense types; the parsed reply replaces the list
     * contents and shows the expense section, while a failure changes nothing.
     */
    private void GetCostList1() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id",roomid);
        hashMap.put("type",1 + "");

        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap,
                "https://api.rental.example//lease/expense/types", new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        // The result is applied inside runOnUiThread because it changes the
                        // adapter and a view's visibility.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {


                                Gson mGson = new Gson();
                                CostTypeGson costTypeGson =
                                        mGson.fromJson(result,CostTypeGson.class);

                                // The list is cleared first, so each call replaces the previous
                                // types with the returned ones.
                                mExpensesBeanList.clear();
                                mExpensesBeanList.addAll(costTypeGson.getData());

                                // setNewData gets the same list instance each time, so the adapter
                                // shows whatever this method last put into mExpensesBeanList.
                                mExpensesSetAdapter.setNewData(mExpensesBeanList);
                                mLLExpenses.setVisibility(View.VISIBLE);

                            }
                        });

                    }

                    @Override
                    public void Failed() {

                    }
                });

    }

    /**
     * Sends the same request with type "2"; the success handler reads nothing from the result, so
     * this reply leaves the screen as it is.
     */
    private void GetCostList2() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id",roomid);
        hashMap.put("type",2 + "");

        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap,
                "https://api.rental.example//lease/expense/types", new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Gson();
                            }
                        });

                    }

                    @Override
                    public void Failed() {

                    }
                });

    }

    /**
     * Same request with type "3"; as with the type-2 call, its reply does not reach the list.
     */
    private void GetCostList3() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id",roomid);
        hashMap.put("type",3 + "");

        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap,
                "https://api.rental.example//lease/expense/types", new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                new Gson();
                            }
                        });

                    }

                    @Override
                    public void Failed() {

                    }
                });

    }


    /**
     * For request code 1 the adapter's rows are replaced by the list stored under extra "key";
     * resultCode is not checked, and data must be non-null with extras, since both are
     * dereferenced directly.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {

            Bundle extras = data.getExtras();
            ArrayList<CostTypeGson.DataBean> classObject = (ArrayList<CostTypeGson.DataBean>) extras.getSerializable("key");

            Log.e("tag", classObject + "");
            // These rows last only until the next type-1 reply, because onResume, which follows
            // this callback, requests the types again and GetCostList1 replaces the adapter data.
            mExpensesSetAdapter.setNewData(classObject);

            mExpensesSetAdapter.notifyDataSetChanged();

        }
    }

    /**
     * Builds the add request from the intent values and posts it as JSON, with a progress dialog
     * shown while it runs.
     */
    private void AddUser() {
        showProgressDialog("保存中");
        ArrayList<String> contractlist = new ArrayList<>();
        contractlist.add(contracturl);
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id",roomid);
        hashMap.put("licenceType",contracttype);
        hashMap.put("phone",phone);
        hashMap.put("name",name);
        hashMap.put("idNumber",idnum);
        hashMap.put("startDate",starttime);
        hashMap.put("endDate",endtime);
        // Only contract type "2" carries the licences list with the stored contract url; for any
        // other type the key is left out.
        if (contracttype.equals("2")) {
            hashMap.put("licences",contractlist);
        }
        hashMap.put("idCardImages","");

        List<PeriodBillsBean> ListPeriodBillData = new ArrayList<>();
        ArrayList AddOtherBillBeanData = new ArrayList<>();
        ArrayList AddOnceBillBeanData = new ArrayList<>();

        // The three bill lists are put in the map while empty, and the map holds these same list
        // objects.
        hashMap.put("periodBills",ListPeriodBillData);
        hashMap.put("otherBills",AddOtherBillBeanData);
        hashMap.put("onceBills",AddOnceBillBeanData);

        // The PeriodBillsBean and AddBean built here are not put into hashMap, so they are not
        // part of the posted body.
        PeriodBillsBean periodBillsBean = new PeriodBillsBean();
        AddBean addBeans = new AddBean();
        addBeans.AddBean(periodBillsBean);
        KLog.e("tag",hashMap.toString());

        ajaxUtil.JsonPostAjax(this, true, hashMap,
                "https://api.rental.example//house/add/single", new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                com.tordaza.vip.fangdong.http.Bean bean = mGson.fromJson(result.toString(), com.tordaza.vip.fangdong.http.Bean.class);
                                // Code "1" shows success and closes the screen; "-1", "0", "2" and
                                // "3" show a failure toast; any other code shows nothing and
                                // leaves the screen open.
                                switch (bean.code) {
                                    case "1":
                                        Toast.makeText(ExpensesSetActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                                        finish();
                                        break;
                                    case "-1":
                                        Toast.makeText(ExpensesSetActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                                        break;
                                    case "0":
                                        Toast.makeText(ExpensesSetActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                                        break;
                                    case "2":
                                        Toast.makeText(ExpensesSetActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                                        break;
                                    case "3":
                                        Toast.makeText(ExpensesSetActivity.this,"添加失败",Toast.LENGTH_SHORT).show();
                                        break;
                                }
                            }
                        });
                        // On success the dialog is closed from the callback directly, while the
                        // failure path posts the close to the UI thread.
                        closeProgressDialog();
                    }

                    @Override
                    public void Failed() {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeProgressDialog();
                            }
                        });
                    }
                });
    }

    /**
     * Shows a two-column picker of a count from 1 to 31 and a unit of 年, 月 or 日, opening on 1 and
     * 月, and writes the choice to mTvCycle; for example, picking indices 2 and 1 gives "3" + "月",
     * shown as "3月/次".
     */
    private void showCycle() {
        mList1 = new ArrayList<>();

        // Index i in mList1 holds the number i + 1, so option index 0 means 1 and index 30 means
        // 31.
        for (int i = 1; i < 32; i++) {
            mList1.add(i + "");
        }

        mList2 = new ArrayList<>();

        mList2.add("年");
        mList2.add("月");
        mList2.add("日");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {


            // Only options1 and options2 are used, since the picker has no third column.
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String mTypeName =
                        mList1.get(options1)
                                + mList2.get(options2);

                mTvCycle.setText(mTypeName + "/次");
                LogUtils.d("House", options1 + "-水电周期-" + mTypeName);
            }
        })
                .setTitleText("水电周期")
                .setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1)  //设置默认选中项
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // Passing null as the third list leaves the picker with two independent, unlinked columns.
        pvOptions.setNPicker(mList1, mList2, null);
        pvOptions.show();

    }


    /**
     * Besides the analytics session call, every return to the front re-requests all three expense
     * types, so the list is refreshed after AddMoneySetActivity or any other screen closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        GetCostList1();
        GetCostList2();
        GetCostList3();

    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics session begun in onResume.
        MobclickAgent.onPause(this);
    }


}
