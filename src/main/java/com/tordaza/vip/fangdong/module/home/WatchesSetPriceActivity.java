/*
 * Lets the user edit the water, electricity and gas unit prices for one house and save them to the
 * server. initView fills the three fields from Intent extras and shows the house name as the
 * title. The toolbar's right text "保存" triggers savemessage. It posts the three trimmed prices
 * together with the house id and the stored role, shows a progress dialog while waiting, and
 * closes the screen only when the server answers with code "1".
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.ToastUtilss;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;

public class WatchesSetPriceActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.et_water)
    EditText et_water;
    @BindView(R.id.et_eleceric)
    EditText et_eleceric;
    @BindView(R.id.et_coal)
    EditText et_coal;
    String houseid;
    String title = "";
    private String water;
    private String electric;
    private String gas;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String role = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watches_set_price);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        // A stored "master" role is sent as "1" and "manager" as "2"; any other value sends an
        // empty role.
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("master")) {
            role = "1";
        } else if (sharedPreferencesHelper.getSharedPreference("role", "").equals("manager")) {
            role = "2";
        }
        initView();
        initData();
    }

    private void initView() {
        // The non-short-circuit | reads both extras whenever either one is present, so a caller
        // passing only one of houseid and housename makes new String(null) throw. Passing neither
        // leaves houseid null and the title empty.
        if (getIntent().getStringExtra("houseid") != null | getIntent().getStringExtra("housename") != null) {
            houseid = new String(getIntent().getStringExtra("houseid"));
            title = new String(getIntent().getStringExtra("housename"));
        }
        // Each price falls back to "0" when its extra is absent, so none of the three fields
        // starts blank.
        if (getIntent().getStringExtra("water") == null) {
            water = "0";
        } else {
            water = new String(getIntent().getStringExtra("water"));
        }
        if (getIntent().getStringExtra("electric") == null) {
            electric = "0";
        } else {
            electric = new String(getIntent().getStringExtra("electric"));
        }
        if (getIntent().getStringExtra("gas") == null) {
            gas = "0";
        } else {
            gas = new String(getIntent().getStringExtra("gas"));
        }
        et_water.setText(water);
        et_eleceric.setText(electric);
        et_coal.setText(gas);
        mTvToolbarTitle.setText(title);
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
    }


    private void initData() {

    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                savemessage();
                break;
        }
    }

    private void savemessage() {
        final String coal = et_coal.getText().toString().trim();
        String eleceric = et_eleceric.getText().toString().trim();
        String water = et_water.getText().toString().trim();
        // All three prices must be non-empty after trimming. For example, water "3.5", electricity
        // "" and gas "2" sends nothing and only shows the fill-in prompt. The text is not checked
        // as a number here.
        if (coal != null && !coal.isEmpty() && eleceric != null && !eleceric.isEmpty() && water != null && !water.isEmpty()) {
            showProgressDialog();
            AjaxUtil ajaxUtil = new AjaxUtil();
            HashMap<String, Object> hashMap = new HashMap<>();
            // The map keys are the server's field names: the value from et_coal, which was filled
            // from the "gas" extra, is sent as coalPrices.
            hashMap.put("coalPrices", coal);
            hashMap.put("electricPrices", eleceric);
            hashMap.put("id", houseid);
            hashMap.put("role", role);
            hashMap.put("waterPrices", water);
            ajaxUtil.PostAjax(this, true, hashMap, "https://api.landlord.example//copyform/configurePrice", new AjaxUtil.Callback() {
                @Override
                public void Success(final String result) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The dialog is closed before parsing, so it goes away whatever code
                            // comes back.
                            closeProgressDialog();
                            Gson mGson = new Gson();
                            Bean bean = mGson.fromJson(result.toString(), Bean.class);
                            // Only code "1" is handled: it shows a success toast and finishes. Any
                            // other code leaves the screen open with no message.
                            switch (bean.code) {
                                case "1":
                                    ToastUtilss.show(BaseApplication.getContext(), "保存成功");
                                    finish();
                                    break;
                            }
                        }
                    });
                }

                @Override
                public void Failed() {
                    // A failed request closes the dialog and shows a save-failed toast, keeping
                    // the entered prices so the user can try again.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            closeProgressDialog();
                            ToastUtilss.show(BaseApplication.getContext(), "保存失败");
                        }
                    });
                }
            });
        } else {
            ToastUtilss.show(this, "请填写完整信息");
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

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
