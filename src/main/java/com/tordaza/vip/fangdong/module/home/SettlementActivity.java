/*
 * Shows the move-out settlement for one lease and submits it. onCreate reads the lease id from the
 * intent, sets up the toolbar and a cost list, then fetches the settlement detail. That detail
 * fills the deposit and rent views and the list of metered items. When the adapter reports a
 * change, the water, electric and gas charges and the grand total are recomputed from items 0, 1
 * and 2 and kept as strings. The toolbar's right button checks that every item has both readings
 * and posts them; on a code of "1" it opens OutRentPayActivity with the lease id and the last
 * total.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.dialog.TipsDialog;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.adapter.OutCostListAdapter;
import com.tordaza.vip.fangdong.module.home.bean.OutDetaileGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class SettlementActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Charge strings are shown on screen and later parsed back. They start at "0" and hold the
     * last computed values, so money is still "0" if no total was ever computed before submitting.
     */
    private String money = "0";
    private String warter = "0";
    private String eletric = "0";
    private String gas = "0";
    /**
     * Labelled texts for the deposit and rent detail dialogs; they stay empty until the detail
     * response arrives.
     */
    private String deposit = "";
    private String rent = "";
    /**
     * Stays null when the intent has no "leaseid" extra; it is then sent as the id of both
     * requests.
     */
    private String leaseid;
    @BindView(R.id.tv_all_money)
    TextView tv_all_money; //应付金额
    @BindView(R.id.tv_deposit)
    TextView tv_deposit; //定金
    @BindView(R.id.tv_water)
    TextView tv_water; //水费
    @BindView(R.id.tv_electric)
    TextView tv_electric; //电费
    @BindView(R.id.tv_gas)
    TextView tv_gas;//天燃气
    @BindView(R.id.tv_all_cost)
    TextView tv_all_cost;//费用总计
    @BindView(R.id.tv_rent)
    TextView tv_rent;//租金
    @BindView(R.id.rv_cost)
    RecyclerView rv_cost;
    @BindView(R.id.rv_add_cost)
    RecyclerView rv_add_cost;
    private OutCostListAdapter adapter;
    /**
     * Metered cost items from the detail response; the adapter shows this same list, the recompute
     * reads it by position, and submit copies it.
     */
    private ArrayList<OutDetaileGson.DataBean.TypesBean> arrayList = new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settlement);
        // Binding must happen before initView, which uses the bound views.
        ButterKnife.bind(this);
        if (getIntent().getStringExtra("leaseid")!=null){
            leaseid = new String(getIntent().getStringExtra("leaseid"));
        }
        initView();
        initData();

    }

    private void initView() {
        mTvToolbarTitle.setText("退租结算");
        mTvToolbarRight.setText("确认");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false); // disable the default title element here (for centered title)
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rv_cost.setHasFixedSize(true);
        // A one-column grid lays the items out as a plain vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this,1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        rv_cost.setLayoutManager(linearLayoutManager);
        // Fires from the adapter when an item changes. For each item with a current reading it
        // recomputes all three charges from positions 0, 1 and 2, so it expects at least three
        // items in the order water, electric, gas.
        adapter = new OutCostListAdapter(new OutCostListAdapter.onClicknewtype() {
            @Override
            public void onclick() {
                for (int i = 0 ; i<arrayList.size();i++){
                    if (arrayList.get(i).getCurrentNumber()==null){
                        continue;
                    }else {
                        // Each charge stops the recompute if its own item has no current reading,
                        // so the total updates only once all three readings exist, while charges
                        // computed before the stop keep their new values.
                        if (arrayList.get(0).getCurrentNumber()==null){
                            return;
                        }
                        // The charge is (current - initial) * price, e.g. (120 - 100) * 3.5 gives
                        // "70.00". Every field used here must parse as a number, or the recompute
                        // is skipped.
                        try {
                        warter = new String(  decimal( (Double.valueOf(arrayList.get(0).getCurrentNumber())-Double.valueOf(arrayList.get(0).getInitial()))*Double.valueOf(arrayList.get(0).getPrice())));
                        tv_water.setText(warter);
                        if (arrayList.get(1).getCurrentNumber()==null){
                            return;
                        }
                        eletric = new String( decimal( (Double.valueOf(arrayList.get(1).getCurrentNumber())-Double.valueOf(arrayList.get(1).getInitial()))*Double.valueOf(arrayList.get(1).getPrice() )));
                        tv_electric.setText(eletric);
                        if (arrayList.get(2).getCurrentNumber()==null){
                            return;
                        }
                        gas = new String(decimal((Double.valueOf(arrayList.get(2).getCurrentNumber())-Double.valueOf(arrayList.get(2).getInitial()))*Double.valueOf(arrayList.get(2).getPrice())));
                        tv_gas.setText(gas);
                        // Deposit and rent are read back from their text views, so this parse
                        // fails and the total is skipped until the detail response has put numbers
                        // there. With water 70.00, electric 30.00, gas 0.00, deposit 1000 and rent
                        // 500 the total is "1600.00".
                        money = new String(decimal( Double.valueOf(warter)+Double.valueOf(eletric)+Double.valueOf(gas)+Double.valueOf(tv_deposit.getText().toString())+Double.valueOf(tv_rent.getText().toString())));
                        // The cost total and the amount payable show the same figure.
                        tv_all_cost.setText(money);
                        tv_all_money.setText(money);
                        } catch (NumberFormatException e) {
                            return;
                        } catch (NullPointerException e) {
                            return;
                        }
                    }
                }
            }
        });
        rv_cost.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
            }
        });
    }

    private void initData() {
        getOutmsg();
    }

    private void getOutmsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id",leaseid);

        // A failed request leaves the views as they were, since Failed does nothing.
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//lease/order/retire/detail", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Posts to the UI thread before touching any view, because views may only be
                // changed there.
                SettlementActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        OutDetaileGson outDetaileGson = mGson.fromJson(result,OutDetaileGson.class);
                        // Raw deposit and retire-rent values go into the views so the recompute
                        // can parse them; the labelled strings below are only for the dialogs.
                        tv_deposit.setText(""+outDetaileGson.getData().getDeposit().getValue());
                        tv_rent.setText(""+outDetaileGson.getData().getRetireRent().getRetire());
                        deposit = new String("押金总计:"+outDetaileGson.getData().getDeposit().getValue());
                        rent = new String("房租总计:"+outDetaileGson.getData().getRetireRent().getRetireStr());
                        // Items are appended, so a second response would add to the list rather
                        // than replace it.
                        arrayList.addAll(outDetaileGson.getData().getTypes());
                        adapter.setNewData(arrayList);
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }
    @OnClick({R.id.tv_toolbar_right,R.id.tv_deposit_detaile,R.id.tv_rent_detaile})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deposit_detaile:
                ShowdialogDepositDetaile();
                break;
            case R.id.tv_rent_detaile:
                ShowdialogRentDetaile();
                break;
            case R.id.tv_toolbar_right:
                AgreenOut();
                break;
        }
    }

    /**
     * Submits the readings. It builds a copy of each item with its six fields and refuses to send
     * unless every item has a non-empty initial and current reading. It then posts the copies with
     * an empty others list.
     */
    private void AgreenOut() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        ArrayList<OutDetaileGson.DataBean.TypesBean> arrayLists = new ArrayList<>();
for (int j = 0 ; j <arrayList.size();j++){
    OutDetaileGson.DataBean.TypesBean typesBean = new OutDetaileGson.DataBean.TypesBean();
    typesBean.TypesBean(arrayList.get(j).getCalType(),arrayList.get(j).getId(),arrayList.get(j).getInitial(),
            arrayList.get(j).getName(),arrayList.get(j).getCurrentNumber(),arrayList.get(j).getPrice());
    arrayLists.add(typesBean);
}
// One incomplete item, such as a blank current reading, shows a toast and sends nothing.
for (int i = 0 ;i<arrayLists.size();i++){
    if (arrayLists.get(i).getInitial()==null||arrayLists.get(i).getCurrentNumber()==null||arrayLists.get(i).getInitial().isEmpty()||arrayLists.get(i).getCurrentNumber().isEmpty()){
        ToastUtils.showToast(this,"","请填写完整费用信息");
        return;
    }
}

        ArrayList<OutDetaileGson.DataBean.TypesBean> otherlist = new ArrayList<>();
        hashMap.put("id",leaseid);
        hashMap.put("currents",arrayLists);
        hashMap.put("others",otherlist);
        KLog.e("tag",arrayLists.toString());
        ajaxUtil.JsonPostAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/order/retire/submit", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                SettlementActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(),Bean.class);
                        // Only code "1" moves on; any other code, or a failed request, leaves the
                        // user on this screen with no message.
                        switch (bean.code) {
                            case "1":
                                // Passes the last computed total, which is "0" if no recompute
                                // ever finished, then finishes this screen so back does not return
                                // to it.
                                Intent intent = new Intent(BaseApplication.getContext(),OutRentPayActivity.class);
                                intent.putExtra("leaseid",leaseid);
                                intent.putExtra("money",money);
                                startActivity(intent);
                                finish();
                                break;
                        }
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }
    /**
     * Shows the deposit text in a tips dialog; the text is empty if the detail has not loaded, and
     * confirm only dismisses.
     */
    private void ShowdialogDepositDetaile() {
        final TipsDialog tipsDialog = new TipsDialog(this, "押金明细");
        tipsDialog.show();
        TextView body = (TextView) tipsDialog.findViewById(R.id.dialog_body);
        body.setText(deposit);
        tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                tipsDialog.dismiss();
            }
        });
    }

    /**
     * Same as the deposit dialog, but with the rent text.
     */
    private void ShowdialogRentDetaile() {
        final TipsDialog tipsDialog = new TipsDialog(this, "房租明细");
        tipsDialog.show();
        TextView body = (TextView) tipsDialog.findViewById(R.id.dialog_body);
        body.setText(rent);
        tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                tipsDialog.dismiss();
            }
        });
    }


    /**
     * No presenter is used; this activity makes its requests through AjaxUtil directly.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Formats to exactly two decimals, e.g. 70 gives "70.00". DecimalFormat always uses a dot as
     * the separator. These results are parsed back with Double.valueOf, which accepts only a
     * dot.
     */
    private String decimal(double sum){
        DecimalFormat df = new DecimalFormat("0.00", new DecimalFormatSymbols(Locale.US));
        return  df.format(sum);
    }

    /**
     * Reports this screen's resume and pause to Umeng analytics as a matched pair.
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
