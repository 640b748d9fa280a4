/*
 * Shows one lease application to the landlord and lets them accept it or cancel it. onCreate reads
 * the lease id and status code from the launching intent, then sends two GET requests that use
 * that id. The user-info reply fills the tenant header and status label. The order reply fills the
 * house, dates, rent and payment terms, and it also fills a message or reason block, which is
 * chosen by the intent's status code rather than by the reply. The accept and cancel buttons start
 * further lease screens and carry the id and the dates already shown.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.dialog.SuresDialog;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetailExceptOutGson;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileUserGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class LeaseDetaileOneActivity extends BaseRemoveActivity {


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
    @BindView(R.id.tv_housename)
    TextView tv_housename;
    @BindView(R.id.tv_start_day)
    TextView tv_start_day;
    @BindView(R.id.tv_end_day)
    TextView tv_end_day;
    @BindView(R.id.tv_rent)
    TextView tv_rent;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_content)
    TextView tv_content;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;
    @BindView(R.id.tv_lease_num)
    TextView tv_lease_num;
    /**
     * Both ids start empty and are replaced in initView. leaseid is sent as the "id" parameter of
     * both requests and passed on to the next screens. statusid is compared only as the strings
     * "0", "1" and "2".
     */
    private String leaseid="";
    private String statusid="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_detaile_one);
        ButterKnife.bind(this);
        initView();
        initData();

    }

    private void initView() {
        if (leaseid!=null||statusid!=null){
            // The intent must carry both extras: new String(null) throws NullPointerException, so
            // a missing extra stops onCreate.
            leaseid=new String(getIntent().getStringExtra("leaseid"));
            statusid=new String(getIntent().getStringExtra("statusid"));
        }
        mTvToolbarTitle.setText("租约详情");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow just closes this screen, with no result set.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * The two requests are sent one after the other, and neither waits for the other. Each
     * callback fills only its own views, so the two replies can arrive in either order.
     */
    private void initData() {
        getUsermsg();
        getLseaeMsgexceptout();
    }

    private void getUsermsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//lease/user/info", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // The views are only touched inside runOnUiThread, which runs the block at once
                // when already on the main thread and queues it otherwise.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        LeaseDetaileUserGson leaseDetaileUserGson = mGson.fromJson(result, LeaseDetaileUserGson.class);
                        // Appending "" turns each value into text. A numeric field is then shown
                        // as digits instead of being read as a resource id by setText(int), and a
                        // null field shows as "null".
                        tv_name.setText(leaseDetaileUserGson.getData().getName() + "");
                        tv_age.setText(leaseDetaileUserGson.getData().getAge() + "");
                        tv_phone.setText(leaseDetaileUserGson.getData().getPhone() + "");
                        tv_people_num.setText(leaseDetaileUserGson.getData().getCount()+"");
                        tv_lease_num.setText(leaseDetaileUserGson.getData().getOrderNum()+"");
                        // Glide is given the application context, so this image load follows the
                        // app's lifecycle, not this activity's.
                        Glide.with(BaseApplication.getContext()).load(leaseDetaileUserGson.getData().getImageUrl()).into(imag_head);
                        // Only status 0 (signing request) also sets a colour; 1 and 2 keep the
                        // layout's colour. Any other code leaves the label as the layout set it.
                        switch (leaseDetaileUserGson.getData().getStatus()) {
                            case 0:
                                tv_status.setText("签约申请");
                                tv_status.setTextColor(getResources().getColor(R.color.blue));
                                break;
                            case 1:
                                tv_status.setText("已取消");
                                break;
                            case 2:
                                tv_status.setText("已作废");
                                break;
                        }
                    }
                });
            }

            // If the request fails, nothing happens and the header keeps its layout defaults.
            @Override
            public void Failed() {

            }
        });
    }

    private void getLseaeMsgexceptout() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//lease/order/simple", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        LeaseDetailExceptOutGson leaseDetailExceptOutGson = mGson.fromJson(result, LeaseDetailExceptOutGson.class);
                        tv_housename.setText(leaseDetailExceptOutGson.getData().getName());
                        tv_start_day.setText(leaseDetailExceptOutGson.getData().getStartDate());
                        tv_end_day.setText(leaseDetailExceptOutGson.getData().getEndDate());
                        // For example, rent 2000 shows as "2000/月", and deposit 1 with payment 3
                        // shows as "押1付3".
                        tv_rent.setText(leaseDetailExceptOutGson.getData().getRent()+"/月");
                        tv_pay_type.setText("押"+leaseDetailExceptOutGson.getData().getDepositNumber()+"付"+leaseDetailExceptOutGson.getData().getPaymentNumber());
                        // The switch reads statusid from the intent, not the status in this reply.
                        // "0" shows the accept/cancel buttons and the tenant's remark. "1" and "2"
                        // hide them and show the user's or owner's cancel cause. Any other value
                        // leaves the layout as it was.
                        switch (statusid) {
                            case "0":
                                ll_button.setVisibility(View.VISIBLE);
                                tv_result.setText("留言");
                                tv_content.setText(leaseDetailExceptOutGson.getData().getRemark()+"");
                                break;
                            case "1":
                                ll_button.setVisibility(View.GONE);
                                tv_result.setText("取消原因");
                                tv_content.setText(leaseDetailExceptOutGson.getData().getUserCancelCause()+"");
                                break;
                            case "2":
                                ll_button.setVisibility(View.GONE);
                                tv_result.setText("作废原因");
                                tv_content.setText(leaseDetailExceptOutGson.getData().getOwnerCancelCause()+"");
                                break;
                        }
                    }
                });
            }

            // If the request fails, the lease fields and the reason block keep their layout
            // defaults.
            @Override
            public void Failed() {

            }
        });
    }
    /**
     * These handlers are bound to the two buttons inside ll_button, which is visible only when
     * statusid is "0".
     */
    @OnClick({R.id.tv_cancel, R.id.tv_agreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                 Showdialogcancel();
                break;
            case R.id.tv_agreen:
                Intent intent = new Intent(LeaseDetaileOneActivity.this, LeaseContractSetActivity.class);
                intent.putExtra("leaseid", leaseid);
                // The dates come from the text views, not from the reply. If the order request has
                // not finished yet, they pass whatever text the views hold, possibly empty.
                intent.putExtra("startday", tv_start_day.getText().toString());
                intent.putExtra("endday", tv_end_day.getText().toString());
                startActivity(intent);
                // This screen closes after handing over, so Back from the contract screen does not
                // return here.
                finish();
                break;
        }
    }

    //取消租约申请的确认框
    private void Showdialogcancel() {
        // The dialog is shown first and its body text is set afterwards, through the dialog_body
        // view it contains.
        final SuresDialog suresDialog=new SuresDialog(this,"提示");
        suresDialog.show();
        TextView cause= (TextView) suresDialog.findViewById(R.id.dialog_body);
        cause.setText( "您确定要取消租客的租约申请吗");
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Confirming opens the cancel screen with the same lease id and closes this
                // screen. The dialog is dismissed last so it is not left attached to the finishing
                // activity.
                Intent intent=new Intent(LeaseDetaileOneActivity.this,LeaseCancelActivity.class);
                intent.putExtra("leaseid",leaseid);
                startActivity(intent);
                finish();
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // This screen uses no presenter; its data comes straight from AjaxUtil callbacks.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking needs each onResume call matched by the onPause call
        // below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
