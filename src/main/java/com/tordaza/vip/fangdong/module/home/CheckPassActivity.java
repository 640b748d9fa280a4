/*
 * Shows the review result for one rental application. It reads an id from the launching intent and
 * requests its detail with a GET through AjaxUtil. Once the JSON is parsed on the UI thread, it
 * fills the tenant, building, rent-type and status fields. The phone number kept from that
 * response feeds the dial button, so dialing shows the right number only after the request has
 * succeeded. No presenter is used, and Umeng page timing is paired in onResume and onPause.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.CheckDetaileGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

/**
 * Description: 审核通过 失败
 */
public class CheckPassActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_housename)
    TextView tv_housename;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_rent)
    TextView tv_rent;
    @BindView(R.id.tv_pass)
    TextView tv_pass;
    @BindView(R.id.tv_resule)
    TextView tv_resule;
    @BindView(R.id.img_head)
    ImageView img_head;
    //拨号号码
    private String phone;
    /**
     * Application id from the "houseid" extra; it stays null when the extra is missing and is then
     * sent as null in the request map.
     */
    private String houseid;
    private String pass;
    private String chosedate;
    private String charter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_pass);
        ButterKnife.bind(this);
        // initView runs before initData so the toolbar and bound views are ready before the
        // request callback writes into them.
        initView();
        initData();

    }

    private void initView() {
        mTvToolbarTitle.setText("审核");
        // setSupportActionBar，setNavigationOnClickListener，以上两行必须要在setSupportActionBar(toolbar)之后添加，否则不起作用
        setSupportActionBar(mToolbar);
        // 将箭头返回按钮点亮/显示出来
        ActionBar ab = getSupportActionBar();
        // getSupportActionBar can return null, so the up arrow is configured only when an action
        // bar was installed.
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // 去掉默认显示的标题
            ab.setDisplayShowTitleEnabled(false);
        }
        // The navigation (up arrow) click simply finishes the activity, returning to whatever
        // launched it.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CheckPassActivity.this.finish();
            }
        });
    }

    /**
     * 获取传来的id
     *
     */
    private void initData() {
        // getStringExtra returns null for an absent extra; the check leaves houseid null rather
        // than copying it.
        if (getIntent().getStringExtra("houseid") != null) {
            houseid = new String(getIntent().getStringExtra("houseid"));
        }
        GetMsg();
    }

    private void GetMsg() {
        final AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", houseid);
        // Sends {id: houseid} to the apply-detail endpoint; Success delivers the raw JSON string,
        // which is parsed below.
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/apply/detail", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Views may only be touched on the main thread, so parsing and binding are posted
                // with runOnUiThread regardless of which thread AjaxUtil calls back on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        final CheckDetaileGson checkDetaileGson = mGson.fromJson(result, CheckDetaileGson.class);
                        // Prefixing "" converts each field, including non-string ones such as age,
                        // to text; a null field is shown as the word null.
                        tv_name.setText("" + checkDetaileGson.getData().getName());
                        tv_age.setText("" + checkDetaileGson.getData().getAge());
                        // phone is kept in a field because the dial button reads it later.
                        phone = new String("" + checkDetaileGson.getData().getPhone());
                        tv_phone.setText(phone);
                        tv_housename.setText("" + checkDetaileGson.getData().getBuildingName());
                        tv_address.setText("" + checkDetaileGson.getData().getAddress());
                        tv_resule.setText("" + checkDetaileGson.getData().getOverruleReason());
                        // Status "3" shows approved; "4" or "1" show rejected in red; any other
                        // value leaves tv_pass with its layout text. The non-short-circuit |
                        // evaluates both equals calls, which gives the same result here.
                        if (checkDetaileGson.getData().getStatus().equals("3")) {
                            tv_pass.setText("已通过");
                        }
                        if (checkDetaileGson.getData().getStatus().equals("4")
                                | checkDetaileGson.getData().getStatus().equals("1")) {
                            tv_pass.setText("未通过");
                            tv_pass.setTextColor(getResources().getColor(R.color.red2));
                        }
                        // Charter "0" maps to 否 and "1" to 是; other values leave tv_rent
                        // untouched.
                        if (checkDetaileGson.getData().getCharter().equals("0")) {
                            tv_rent.setText("否");
                        }
                        if (checkDetaileGson.getData().getCharter().equals("1")) {
                            tv_rent.setText("是");
                        }

                        // Glide refuses a destroyed activity, which the user may have left by now.
                        if (!isDestroyed()) {
                            Glide.with(CheckPassActivity.this).load("" + checkDetaileGson.getData().getImageUrl()).into(img_head);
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
     * Returning null means this screen has no presenter; all its data comes from GetMsg.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.img_call, R.id.tv_complete})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_call:
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission; the user still confirms the call.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Umeng tracks page sessions from matched onResume and onPause calls, so the two calls
        // must stay paired.
        MobclickAgent.onResume(this);
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
