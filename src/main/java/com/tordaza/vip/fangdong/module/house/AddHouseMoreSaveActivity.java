/*
 * Gathers a building's details from the "tordaza" shared preferences and the floors and rooms
 * passed in by intent, then posts them as one JSON batch to the house-add endpoint. The
 * rl_batch_config row opens AddHouseMoreConfigActivity with those lists and closes this screen. A
 * RESULT_OK reply to request 5 shows the returned HouseAllBean in the RecyclerView, and tapping a
 * row's child view removes that row. "完成" submits, with a progress dialog shown until the request
 * answers, and the screen finishes when the response code is "1".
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.house.bean.AddFangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FloorData;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class AddHouseMoreSaveActivity extends BaseRemoveActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;


    @BindView(R.id.recyclerView_config)
    RecyclerView mRecyclerViewConfig;

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    private BatchConfigHouseAdapter mBatchConfigHouseAdapter;
    private ArrayList<FloorData.DataBean> mBatchFloorList = new ArrayList<>();
    private ArrayList<FangYBean> arrayList = new ArrayList<>();
    private ArrayList<AddFangYBean> addarrayList = new ArrayList<>();
    /**
     * mHouseAllBeaned holds the "bean" extra; mHouseAllBean holds the bean returned by the config
     * screen.
     */
    private HouseAllBean mHouseAllBean,mHouseAllBeaned;
    private ArrayList<HouseAllBean> mHouseAllList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_config_house);
        ButterKnife.bind(this);
        // initData reads from this "tordaza" preferences file, so the helper must exist before
        // initData runs.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("配置房间");
        mTvToolbarRight.setText("完成");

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

        mRecyclerViewConfig.setLayoutManager(new LinearLayoutManager(this));
        mBatchConfigHouseAdapter = new BatchConfigHouseAdapter();
        mRecyclerViewConfig.setAdapter(mBatchConfigHouseAdapter);

        mBatchConfigHouseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position of the tapped row, so this removes that row's item
                // from the adapter's data.
                mBatchConfigHouseAdapter.remove(i);
                mBatchConfigHouseAdapter.notifyDataSetChanged();
                return false;
            }
        });

    }

    /**
     * Filled by initData from preferences and read by submit, so submit sends the values as they
     * were when the screen opened.
     */
    private String allfloor,elevator,housetitle,typeid,housename,housenum;

    private SharedPreferencesHelper sharedPreferencesHelper;
    private void initData() {
        // Prefixing "" turns the stored value into a String whatever type it was saved as, so
        // later equals and isEmpty calls work on text.
        allfloor = "" + sharedPreferencesHelper.getSharedPreference("allfloor", "");
        housename = "" + sharedPreferencesHelper.getSharedPreference("housename", "");
        typeid = "" + sharedPreferencesHelper.getSharedPreference("typeid", "");
        elevator = "" + sharedPreferencesHelper.getSharedPreference("elevator", "");
        housenum = "" + sharedPreferencesHelper.getSharedPreference("housenum", "");
        housetitle = "" + sharedPreferencesHelper.getSharedPreference("housetitle", "");
        // Both this field and mBatchFloorList are read from the same "list" extra; the casts are
        // unchecked, so element types are not verified here.
        arrayList = (ArrayList<FangYBean>) getIntent().getSerializableExtra("list");
        addarrayList = (ArrayList<AddFangYBean>) getIntent().getSerializableExtra("addlist");
        mHouseAllBeaned = (HouseAllBean) getIntent().getSerializableExtra("bean");
        mBatchFloorList = (ArrayList<FloorData.DataBean>) getIntent().getSerializableExtra("list");
    }


    @OnClick({R.id.tv_toolbar_right, R.id.rl_batch_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_batch_config: {
                Intent intent = new Intent(this, AddHouseMoreConfigActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", arrayList);
                bundle.putSerializable("addlist",addarrayList);
                intent.putExtras(bundle);
                // Writing "list" again replaces the entry just put through the bundle, and both
                // come from the same extra.
                intent.putExtra("list", mBatchFloorList);
                startActivityForResult(intent, 5);
                finish();
            }
            break;
            case R.id.tv_toolbar_right:
                submit();
                break;
            default:
                break;
        }
    }


    private void submit() {
        showProgressDialog("保存中");
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("towerName",housename);
        hashMap.put("buildName", housenum);
        hashMap.put("menuId", typeid);
        // Only "是" or "否" sets elevator; any other text leaves the key out of the request.
        if (elevator.equals("是")){
            hashMap.put("elevator", true);
        }
        if (elevator.equals("否")){
            hashMap.put("elevator",false);
        }

        // The location values are sent as strings read from preferences, with no numeric parsing
        // of lat and lng.
        hashMap.put("address", "" + sharedPreferencesHelper.getSharedPreference("apiaddress", ""));
        hashMap.put("lat", "" + sharedPreferencesHelper.getSharedPreference("latidute", ""));
        hashMap.put("lng", "" + sharedPreferencesHelper.getSharedPreference("longtidute", ""));
        hashMap.put("districtCode", "" + sharedPreferencesHelper.getSharedPreference("adcode", ""));
        hashMap.put("streetName", "" + sharedPreferencesHelper.getSharedPreference("adname", ""));
        // Both tests are true exactly when housetitle has at least one character, so roomTitle is
        // sent only when a title was saved.
        boolean islobArrangedv = (!housetitle.isEmpty()) | (!housetitle.equals(""));
        if (islobArrangedv) {
            hashMap.put("roomTitle", housetitle);
        }

        hashMap.put("floorTotal",allfloor);
        // The AddFangYBean list from the "addlist" extra is placed as an object, so the JSON post
        // serializes each floor with its room titles.
        hashMap.put("floors", addarrayList);

        KLog.e("tag", hashMap.toString());
        ajaxUtil.JsonPostAjax(this, true, hashMap, "https://api.landlord.example//house/add/batch", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Parsing and the toast run inside runOnUiThread because finish and Toast must run
                // on the main thread.
                AddHouseMoreSaveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // Only code "1" shows the success toast and closes the screen; any other
                        // code leaves the user here with no message.
                        switch (bean.code) {
                            case "1":
                                Toast.makeText(AddHouseMoreSaveActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            default:
                                break;
                        }
                    }
                });
                // The dialog is closed for every successful response, whatever its code.
                closeProgressDialog();

            }

            @Override
            public void Failed() {
                AddHouseMoreSaveActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure only the dialog is closed, so the user stays on the screen
                        // and can submit again.
                        closeProgressDialog();
                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 5 matches the startActivityForResult call in onViewClicked.
        if (requestCode == 5) {
            if (resultCode == RESULT_OK) {
                // A new one-item list replaces the adapter's data, so rows shown earlier are
                // dropped rather than appended to.
                mHouseAllList = new ArrayList<>();
                mHouseAllBean = (HouseAllBean) data.getSerializableExtra("bean");
                mHouseAllList.add(mHouseAllBean);
                mBatchConfigHouseAdapter.setNewData(mHouseAllList);
            }
        }
    }
    @Override
    public void onResume() {
        super.onResume();

        // Paired with the Umeng onPause call below to track the screen's session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
