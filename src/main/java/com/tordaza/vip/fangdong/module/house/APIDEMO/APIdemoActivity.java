package com.tordaza.vip.fangdong.module.house.APIDEMO;

import android.content.Intent;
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
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

/**
 * 选择地址: the building's address, typed in (detailed address, district/street name, district
 * code, latitude and longitude) since the map cannot be shown. 确定 stores it in prefs "tordaza"
 * (apiaddress, adname, adcode, latidute, longtidute, read by the add-house and edit-house screens)
 * and returns it as the extras address, adname, adcode, latitude and longitude.
 */
public class APIdemoActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.et_address)
    EditText mEtAddress;
    @BindView(R.id.et_adname)
    EditText mEtAdname;
    @BindView(R.id.et_adcode)
    EditText mEtAdcode;
    @BindView(R.id.et_latitude)
    EditText mEtLatitude;
    @BindView(R.id.et_longitude)
    EditText mEtLongitude;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apidemo);
        ButterKnife.bind(this);
        mTvToolbarTitle.setText("选择地址");
        mTvToolbarRight.setText("确定");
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

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {
        String address = mEtAddress.getText().toString().trim();
        String adname = mEtAdname.getText().toString().trim();
        String adcode = mEtAdcode.getText().toString().trim();
        String latitude = mEtLatitude.getText().toString().trim();
        String longitude = mEtLongitude.getText().toString().trim();
        if (address.isEmpty() || adname.isEmpty() || adcode.isEmpty() || latitude.isEmpty() || longitude.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写完整地址信息");
            return;
        }
        // AddHouseChoseActivity turns both coordinates into floats.
        try {
            Double.parseDouble(latitude);
            Double.parseDouble(longitude);
        } catch (NumberFormatException e) {
            ToastUtils.showToast(this, "", "经纬度格式不正确");
            return;
        }
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        sharedPreferencesHelper.put("apiaddress", address);
        sharedPreferencesHelper.put("adname", adname);
        sharedPreferencesHelper.put("adcode", adcode);
        sharedPreferencesHelper.put("latidute", latitude);
        sharedPreferencesHelper.put("longtidute", longitude);
        Intent intent = new Intent();
        intent.putExtra("address", address);
        intent.putExtra("adname", adname);
        intent.putExtra("adcode", adcode);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        setResult(RESULT_OK, intent);
        finish();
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
