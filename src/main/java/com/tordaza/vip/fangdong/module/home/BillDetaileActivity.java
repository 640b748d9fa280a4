/*
 * Shows one bill's detail screen. onCreate reads the bill id from the launching intent and starts
 * an asynchronous detail request; its success callback fills the bound text views and hides layout
 * sections according to the bill's numeric status. The parsed total is kept in a field so that the
 * confirm-receipt dialog can pass it, with the same id, to ReceivablesSureActivity. The urge
 * dialog instead posts the id to a reminder endpoint and closes the screen on success. Network
 * results arrive through AjaxUtil callbacks and are moved to the UI thread before any view is
 * touched, and the activity reports resume and pause to MobclickAgent.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.tordaza.vip.fangdong.dialog.SuresDialog;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.bean.BillDetailGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class BillDetaileActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.ll_detaile)
    LinearLayout ll_detaile;
    @BindView(R.id.ll_bill_day)
    LinearLayout ll_bill_day;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    @BindView(R.id.tv_house)
    TextView tv_house;
    @BindView(R.id.tv_money_name)
    TextView tv_money_name;
    @BindView(R.id.tv_money_num)
    TextView tv_money_num;
    @BindView(R.id.tv_pay_day)
    TextView tv_pay_day;
    @BindView(R.id.tv_money_num_s)
    TextView tv_money_num_s;
    @BindView(R.id.tv_receive_day)
    TextView tv_receive_day;
    @BindView(R.id.tv_allday)
    TextView tv_allday;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_status)
    TextView tv_status;
    @BindView(R.id.tv_name)
    TextView tv_name;
    /**
     * Total from the detail response as text. It stays null until the detail request has
     * succeeded, and it is forwarded as the "money" extra when receipt is confirmed.
     */
    private String money;
    /**
     * Bill id sent with both requests made here and forwarded as "billid". It keeps the default
     * "0" when the launching intent carries no "getid" extra.
     */
    private String houseid = "0";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detaile);
        ButterKnife.bind(this);
        // A missing extra only shows a toast. The screen still loads, and the detail request below
        // is sent with the default id "0".
        if (getIntent().getStringExtra("getid") != null) {
            houseid = new String(getIntent().getStringExtra("getid"));
        } else {
            Toast.makeText(BillDetaileActivity.this, "房源错误", Toast.LENGTH_SHORT).show();
        }
        // getDetaile only starts the request. The views are filled later in its callback, which
        // relies on the fields that ButterKnife.bind has already set.
        getDetaile();
        initView();
        initData();

    }

    private void getDetaile() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // The detail endpoint takes the bill id under the key "id", while the reminder request
        // sends it under "param".
        map.put("id", houseid);
        ajaxUtil.GetAjax(BillDetaileActivity.this, true, map, "https://api.landlord.example//lease/order/sub/detail", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Parsing and view updates are posted to the UI thread, so they run there
                // whichever thread AjaxUtil calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        BillDetailGson billDetailGson = mGson.fromJson(result, BillDetailGson.class);
                        // Each value is prefixed with an empty string so that numbers become text;
                        // a null field shows as the word null.
                        tv_house.setText("" + billDetailGson.getData().getRoomName());
                        tv_money_name.setText("" + billDetailGson.getData().getName());
                        tv_money_num.setText("" + billDetailGson.getData().getTotal());
                        tv_pay_day.setText("" + billDetailGson.getData().getPayTime());
                        tv_money_num_s.setText("" + billDetailGson.getData().getTotal());
                        tv_receive_day.setText("" + billDetailGson.getData().getPayLimit());
                        tv_allday.setText("" + billDetailGson.getData().getBillDate());
                        tv_phone.setText("" + billDetailGson.getData().getPhone());
                        tv_text.setText("" + billDetailGson.getData().getComment());
                        tv_status.setText("" + billDetailGson.getData().getStatusStr());
                        tv_name.setText("" + billDetailGson.getData().getUserName());
                        // The same total that is shown in both amount views is kept here for the
                        // confirm-receipt screen.
                        money = new String("" + billDetailGson.getData().getTotal());
                        // Only the exact status text 已收款 (payment received) turns the status text
                        // blue, RGB 33, 117, 227; every other status keeps the layout's colour.
                        if (billDetailGson.getData().getStatusStr().equals("已收款")) {
                            tv_status.setTextColor(Color.rgb(33, 117, 227));
                        }
                        // The status code chooses which sections stay visible. 0 hides the detail
                        // block; 1 and 2 hide the bill-day row and the bottom action bar; 4 hides
                        // only the bottom bar. Any other code, such as 3, leaves all three
                        // sections visible.
                        switch (billDetailGson.getData().getStatus()) {
                            case 0:
                                ll_detaile.setVisibility(View.GONE);
                                break;
                            case 1:
                                ll_bill_day.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                break;
                            case 2:
                                ll_bill_day.setVisibility(View.GONE);
                                ll_bottom.setVisibility(View.GONE);
                                break;
                            case 4:
                                ll_bottom.setVisibility(View.GONE);
                                break;
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BillDetaileActivity.this, "获取账单详情失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used here; both requests are issued directly from this activity.
        return null;
    }

    private void initView() {
        mTvToolbarTitle.setText("账单详情");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // Shows the up arrow and hides the default title, so only the custom toolbar title
            // text appears. The navigation click below just finishes the activity.
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    private void initData() {

    }

    /**
     * Each click is dispatched on the view id. Only the urge and confirm ids have cases, so any
     * other bound view falls through without action.
     */
    @OnClick({2131624226, 2131624240, 2131624241})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_urge:
                //催单
                showdialogcgurge();
                break;
            case R.id.tv_sure:
                //确认
                showdialogsure();
                break;
        }
    }

    private void showdialogcgurge() {
        final SuresDialog suresDialog = new SuresDialog(BillDetaileActivity.this, "提示");
        suresDialog.show();
        // The body view is looked up on the dialog after show() and its text is replaced with the
        // urge question. Confirming sends the reminder and then dismisses the dialog.
        TextView contnet = (TextView) suresDialog.findViewById(R.id.dialog_body);
        contnet.setText("您确定要催单吗");
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {

            @Override
            public void doConfirm() {
                HurryupBiid();
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }

    private void showdialogsure() {
        final SuresDialog suresDialog = new SuresDialog(BillDetaileActivity.this, "提示");
        suresDialog.show();
        TextView contnet = (TextView) suresDialog.findViewById(R.id.dialog_body);
        contnet.setText("您确定要确认收款吗");
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {

                // The total and bill id go to the confirmation screen as "money" and "billid".
                // money is only set once the detail response has been parsed.
                Intent intent = new Intent(BaseApplication.getContext(), ReceivablesSureActivity.class);
                intent.putExtra("money", money);
                intent.putExtra("billid", houseid);
                startActivity(intent);
                // This screen finishes as soon as the confirmation screen is started, so going
                // back does not return to this bill's detail.
                finish();
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }

    private void HurryupBiid() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // The reminder endpoint expects the bill id under "param", and it is posted with the
        // application context rather than the activity.
        map.put("param", houseid);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, map, "https://api.landlord.example//lease/order/remind", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // Only response code "1" counts as success: it shows a toast and closes
                        // the screen. Any other code leaves the screen open with no message; only
                        // a failed request shows the failure toast.
                        switch (bean.code) {
                            case "1":
                                Toast.makeText(BillDetaileActivity.this, "催单成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                        }
                    }
                });

            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BillDetaileActivity.this, "催单失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Resume and pause are reported in pairs to MobclickAgent so its analytics can time this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
