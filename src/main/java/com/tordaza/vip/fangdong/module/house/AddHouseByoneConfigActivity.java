/*
 * Collects the details of one rental room, together with building data passed in by the launching
 * screen and a cached location, and posts them as one JSON request. onCreate reads the building
 * extras, initView wires the toolbar and lists, and initData fetches the facility list and the
 * hot-tag list. Each picker or input dialog writes both a display TextView and a bare value field,
 * and submit reads those fields, checks them in a fixed order and sends the map. Facilities and
 * photos come back through onActivityResult, while the photo URLs that are sent are read from the
 * "pics" preference entry at save time.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.tordaza.vip.fangdong.dialog.SuresDialog;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.house.bean.PicBean;
import com.tordaza.vip.fangdong.module.house.bean.testbean;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.HouseIntestGson;
import com.tordaza.vip.fangdong.utils.HouseSetGson;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Room-adding screen; the string fields below hold the bare values that pickers set and submit
 * sends, while the bound views only show formatted text.
 */
public class AddHouseByoneConfigActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    //楼栋名称
    @BindView(R.id.tv_add_house_num11)
    TextView mTvAddHouseNum11;
    //房号
    @BindView(R.id.et_add_house_num12)
    EditText mEtAddHouseNum12;
    @BindView(R.id.tv_add_house_num13)
    TextView mTvAddHouseNum13;
    //照片数量
    @BindView(R.id.tv_add_house_num14)
    TextView mTvAddHouseNum14;
    //照片预览
    @BindView(R.id.iv_add_house_num)
    ImageView mIvAddHouseNum;
    //楼层
    @BindView(R.id.tv_add_house_num21)
    TextView mTvAddHouseNum21;
    //户型
    @BindView(R.id.tv_add_house_num22)
    TextView mTvAddHouseNum22;
    //面积
    @BindView(R.id.tv_add_house_num23)
    TextView mTvAddHouseNum23;
    //月租金
    @BindView(R.id.tv_add_house_num24)
    TextView mTvAddHouseNum24;
    //押付方式
    @BindView(R.id.tv_add_house_num25)
    TextView mTvAddHouseNum25;
    //收租日期
    @BindView(R.id.tv_add_house_num26)
    TextView tv_add_house_num26;
    @BindView(R.id.ll_add_house_num1)
    LinearLayout mLlAddHouseNum1;
    @BindView(R.id.ll_add_house_num2)
    LinearLayout mLlAddHouseNum2;
    @BindView(R.id.ll_add_house_num3)
    LinearLayout mLlAddHouseNum3;
    @BindView(R.id.ll_add_house_num4)
    LinearLayout mLlAddHouseNum4;
    @BindView(R.id.ll_add_house_num5)
    LinearLayout mLlAddHouseNum5;
    @BindView(R.id.ll_add_house_num6)
    LinearLayout mLlAddHouseNum6;
    /**
     * Selects which TextView the shared input dialog fills on confirm: 1 writes the area, 2 writes
     * the monthly rent; onViewClicked sets it just before calling showDialog.
     */
    private int mType;
    private ArrayList<String> mHouseNameLists;
    /**
     * mFloorList1 to mFloorList3 are scratch lists shared by every picker. Each show method
     * rebuilds them before opening its picker, and the select callback indexes into them, so a
     * callback reads the lists of the picker built last.
     */
    private ArrayList<String> mFloorList1;
    private ArrayList<String> mFloorList2;
    private ArrayList<String> mFloorList3;
    private int floornumber;
    private int floornumbertotal;
    private List<HouseSetGson.DataBean> mHouseStyle;
    private int mHouseStyleId;
    //朝向
    @BindView(R.id.rb_add_house_num1)
    RadioButton mRbAddHouseNum1;
    @BindView(R.id.rb_add_house_num2)
    RadioButton mRbAddHouseNum2;
    @BindView(R.id.rb_add_house_num3)
    RadioButton mRbAddHouseNum3;
    @BindView(R.id.rb_add_house_num4)
    RadioButton mRbAddHouseNum4;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    //描述
    @BindView(R.id.et_add_house_num_des)
    EditText mEtAddHouseNumDes;

    //添加配置
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    //户号名
    @BindView(R.id.et_add_house_name)
    EditText et_add_house_name;
    //热门标签
    @BindView(R.id.recyclerview_tenant1)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.rl_add_house_config)
    RelativeLayout mRlAddHouseConfig;
    private RoomHotAdapter mRoomHotAdapter;
    private ArrayList<String> mPayNameList;
    private List<HouseSetGson.DataBean> mPaymentList;
    private String mPaymentId = "";

    /**
     * Full config list returned for request code 5; mCheckList below keeps only its checked
     * entries.
     */
    private List<HouseSetGson.DataBean> mConfigList;
    /**
     * Starts empty and is the list the facility adapter is created with; onActivityResult and
     * onResume replace the reference.
     */
    private ArrayList<HouseSetGson.DataBean> mCheckList = new ArrayList<>();
    private ConfigHouseAdapter houseAdapter;
    //已选择的配置
    private ArrayList<HouseSetGson.DataBean> paths;

    /**
     * Room description, read from the text box at submit time; it must be non-empty for the
     * request to be sent.
     */
    private String mContent = "";
    //朝向
    private String mOrientation = "";
    //房间面积
    private String mRoomarea;
    private String mRent;
    HashMap<String, Object> parameters;

    /**
     * Used by initData for the location keys and by submit, which reads "pics" and removes it
     * after a successful save.
     */
    private SharedPreferencesHelper sharedPreferencesHelper;
    //楼栋名
    private String housename = "";
    //楼栋类型
    private String typeid = "";
    //电梯否
    private String elevator = "";
    //楼栋号
    private String housenum = "";


    //地址
    private String detaileaddress = "";
    //地址纬度
    private String latidute = "";
    //地址经度
    private String longidute = "";
    //街道名
    private String adname = "";
    //街道名id
    private String adcode = "";

    //楼栋
    private HouseAllBean mHouseAllBean;
    //户号名
    private String housetitle = "";
    //房间号
    private String roomnum = "";
    //总楼层
    private String allfloor = "";
    //楼层
    private String nowfloor = "";
    //房室卫
    private String room1 = "";
    private String room2 = "";
    private String room3 = "";

    //押金
    private String deposit = "";
    //支付期数
    private String paynum = "";
    //收租类型 1固定租约日 2相对租约日
    private String renttype = "";
    //收租日
    private String rentday = "";
    //设施
    private List<HouseSetGson.DataBean> mRoomsetList;
    //热门
    private List<HouseIntestGson.DataBean> mRoomhotList;
    /**
     * Photos picked on the picture screen (request 7); null until the first pick. Only the count
     * label and the preview use it; the request takes its URLs from the "pics" preference instead.
     */
    ArrayList<PicBean> pathList;

    /**
     * Order matters: views are bound before initView touches them, and the building extras and
     * preference helper are set before initView shows the building name and initData reads the
     * location cache.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_num_add);
        ButterKnife.bind(this);

        parameters = new HashMap<>();

        // All four building extras must be present; if any one is missing, every one of them stays
        // the empty string and the request sends empty building fields.
        if (getIntent().getStringExtra("getname") != null && getIntent().getStringExtra("gettypeid") != null &&
                getIntent().getStringExtra("getelevator") != null && getIntent().getStringExtra("gethousenum") != null) {

            housename = new String(getIntent().getStringExtra("getname"));
            typeid = new String(getIntent().getStringExtra("gettypeid"));
            elevator = new String(getIntent().getStringExtra("getelevator"));
            housenum = new String(getIntent().getStringExtra("gethousenum"));
        }

        // The "tordaza" preference file holds both the cached location and the "pics" list read at
        // save time.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        initView();
        initData();
    }

    /**
     * Sets up the toolbar, then the facility list with its adapter bound to mCheckList, then the
     * hot-tag grid's layout; the hot-tag adapter itself is attached later, when its request
     * succeeds.
     */
    private void initView() {
        mTvToolbarTitle.setText("添加房号(单个)");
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
                // The up arrow asks for confirmation through showdialCancel instead of finishing
                // at once, so one tap does not drop typed input.
                showdialCancel();
            }
        });
        // Shows the building name joined to its number with no separator, e.g. "Tower" and "3"
        // give "Tower3".
        mTvAddHouseNum11.setText(housename + housenum);

        // Nested scrolling is off so the list moves with the page around it rather than scrolling
        // on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        houseAdapter = new ConfigHouseAdapter(mCheckList);
        mRecyclerView.setAdapter(houseAdapter);

        mRecyclerviewHot.setHasFixedSize(true);
        mRecyclerviewHot.setNestedScrollingEnabled(false);
        // Four tags per row, laid out top to bottom.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerviewHot.setLayoutManager(manager);
        houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.item_iv_house_num_config:
                        // The delete icon removes entry i from paths and hands paths back to the
                        // adapter, so the list on screen and the ids that submit sends stay the
                        // same.
                        paths.remove(i);
                        houseAdapter.setNewData(paths);
                        break;
                }
                return false;
            }
        });

    }

    /**
     * Reads the launch bean and the cached location, then starts two independent GET requests;
     * their results arrive on a callback and are applied on the UI thread, in whichever order they
     * finish.
     */
    private void initData() {
        mHouseAllBean = (HouseAllBean) getIntent().getSerializableExtra("bean");
        //获取定位地址的缓存值
        adcode = sharedPreferencesHelper.getSharedPreference("adcode", "") + "";
        // Each read falls back to "" and the concatenation turns the result into a String; the
        // longitude key is spelled "longtidute" and must match whatever writes it.
        adname = sharedPreferencesHelper.getSharedPreference("adname", "") + "";
        detaileaddress = sharedPreferencesHelper.getSharedPreference("apiaddress", "") + "";
        latidute = sharedPreferencesHelper.getSharedPreference("latidute", "") + "";
        longidute = sharedPreferencesHelper.getSharedPreference("longtidute", "") + "";
        //设备
        AjaxUtil ajaxUtilss = new AjaxUtil();
        // Facility list request; a response with code 1 fills mRoomsetList, while any other code
        // or a failure leaves it null.
        HashMap<String, Object> hashMapss = new HashMap<String, Object>();
        ajaxUtilss.GetAjax(AddHouseByoneConfigActivity.this, false, hashMapss,
                "https://api.rental.example//common/roomConfigList", new AjaxUtil.Callback() {
                    @Override
                    public void Success(String rute) {
                        final String result = rute;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                HouseSetGson houseSetGson = mGson.fromJson(result, HouseSetGson.class);
                                // Only code 1 counts as success; any other code is ignored without
                                // a message.
                                if (houseSetGson.getCode() == 1) {
                                    mRoomsetList = new ArrayList<>();
                                    mRoomsetList.addAll(houseSetGson.getData());
                                }
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        AddHouseByoneConfigActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
        //热门
        AjaxUtil ajaxUtils = new AjaxUtil();
        HashMap<String, Object> hashMaps = new HashMap<String, Object>();
        // Hot-tag request; the adapter is created only on success, so the grid stays empty until
        // this returns.
        ajaxUtils.GetAjax(AddHouseByoneConfigActivity.this, false, hashMaps,
                "https://api.rental.example//common/hotTagList", new AjaxUtil.Callback() {
                    @Override
                    public void Success(String rute) {
                        final String result = rute;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                HouseIntestGson houseIntestGson = mGson.fromJson(result, HouseIntestGson.class);
                                if (houseIntestGson.getCode() == 1) {
                                    mRoomhotList = new ArrayList<>();
                                    mRoomhotList.addAll(houseIntestGson.getData());
                                    mRoomHotAdapter = new RoomHotAdapter(mRoomhotList);
                                    mRecyclerviewHot.setAdapter(mRoomHotAdapter);
                                    mRoomHotAdapter.setOnItemListener(new RoomHotAdapter.OnItemListener() {
                                        @Override
                                        public void onItemClick(int position) {
                                            // A tap only redraws the row; submit later reads each
                                            // bean's isCheck flag to build the tag ids.
                                            mRoomHotAdapter.notifyItemChanged(position);
                                        }
                                    });

                                    // Caches the raw response string under SpUtils.config.
                                    SpUtils.saveString(SpUtils.config, result);
                                }
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        AddHouseByoneConfigActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });
                    }
                });
    }

    /**
     * One handler for every tappable row: pickers and the input dialog set the bare fields, the
     * photo and config rows open other screens for a result, and the toolbar button submits.
     */
    @OnClick({R.id.ll_add_house_num2, R.id.ll_add_house_num3, R.id.ll_add_house_num4,
            R.id.ll_add_house_num5, R.id.ll_add_house_num6, R.id.rl_add_house_pic
            , R.id.rl_add_house_config, R.id.ll_add_house_num1,
            R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_add_house_num1:
                showFloor();
                break;
            case R.id.ll_add_house_num2:
                showHouseType();
                break;
            case R.id.ll_add_house_num3:
                // mType must be set before showDialog, since the dialog's confirm button reads it
                // to choose the target TextView.
                mType = 1;
                showDialog("面积");
                break;
            case R.id.ll_add_house_num4:
                mType = 2;
                showDialog("月租金");
                break;
            case R.id.ll_add_house_num5:
                showCycle();
                break;
            case R.id.ll_add_house_num6:
                showrent();
                break;
           case R.id.rl_add_house_pic:
                Intent intent = new Intent(BaseApplication.getContext(), AddPicRecurrentActivity.class);
                // Hands the current pathList, null before the first pick, to the picture screen;
                // the result comes back under request code 7.
                intent.putExtra("list", pathList);
                startActivityForResult(intent, 7);
                break;
            case R.id.rl_add_house_config:
                // The result arrives as request code 2 with the chosen list under "getlist".
                Intent intent1 = new Intent(AddHouseByoneConfigActivity.this, ConfigActivity.class);
                startActivityForResult(intent1, 2);
                break;

            case R.id.tv_toolbar_right:
                submit();
                break;
            default:
                break;
        }
    }

    /**
     * Reads the text fields, stripping the units showDialog appended (e.g. "35㎡" gives "35",
     * "2000元/月" gives "2000"), so both suffix strings must match. It then checks each required
     * value in a fixed order, stops at the first gap with a toast, builds the request map, adds
     * photo entries parsed from "pics" and posts only if at least one entry parsed.
     */
    private void submit() {
        //描述
        mContent = mEtAddHouseNumDes.getText().toString();
        //朝向
        mOrientation = "";
        // Radio ids map to "1" to "4"; with none checked mOrientation stays "" and the orientation
        // check below stops the submit.
        switch (mRadioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_add_house_num1:
                mOrientation = "1";
                break;
            case R.id.rb_add_house_num2:
                mOrientation = "2";
                break;
            case R.id.rb_add_house_num3:
                mOrientation = "3";
                break;
            case R.id.rb_add_house_num4:
                mOrientation = "4";
                break;
            default:
                break;
        }
        //房间面积
        mRoomarea = mTvAddHouseNum23.getText().toString().replace("㎡", "");
        //月租金
        mRent = mTvAddHouseNum24.getText().toString().replace("元/月", "");
        //户型号
        housetitle = et_add_house_name.getText().toString().trim();
        //房号
        roomnum = mEtAddHouseNum12.getText().toString().trim();
        // First of the required checks; the floor, layout, deposit and rent-day values checked
        // next are set only in picker callbacks, so a picker that was never confirmed leaves its
        // value "" and stops the submit there.
        if (roomnum == null || roomnum.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写房号");
            return;
        }
        //楼层
        if (allfloor == null || allfloor.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择楼层");
            return;
        }
        //户型
        if (room1 == null || room1.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择户型");
            return;
        }
        //面积
        if (mRoomarea == null || mRoomarea.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写面积");
            return;
        }
        //租金
        if (mRent == null || mRent.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写租金");
            return;
        }
        //押金支付
        if (deposit == null || deposit.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择押金方式");
            return;
        }
        //收租方式
        if (renttype == null || renttype.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择收租日期");
            return;
        }
        //朝向
        if (mOrientation == null || mOrientation.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择朝向");
            return;
        }
        //描述
        if (mContent == null || mContent.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写房间介绍");
            return;
        }
        // paths is assigned only by the config screen result; mRoomhotList is the whole tag list
        // from the server, so its part of this check passes once tags have loaded, and hotlist
        // below collects only the checked tags.
        if (paths == null || mRoomhotList == null || paths.size() <= 0 || mRoomhotList.size() <= 0) {
            ToastUtils.showToast(this, "", "请选择配置和特色");
            return;

        }
        /**
         * 房间设置
         * */
        List<Integer> setlist = new ArrayList<>();
        // Facility ids are sent in the order of paths, e.g. two entries with ids 3 and 7 give [3,
        // 7].
        if (paths.size() > 0 && paths != null) {

            for (int i = 0; i < paths.size(); i++) {
                setlist.add(paths.get(i).getId());
            }
        }
        /**
         * 热门
         * */
        ArrayList<Integer> hotlist = new ArrayList<>();
        if (mRoomhotList.size() > 0 && mRoomhotList != null) {
            for (int i = 0; i < mRoomhotList.size(); i++) {
                // Only tags whose isCheck flag is set are sent.
                if (mRoomhotList.get(i).isCheck()) {
                    hotlist.add(mRoomhotList.get(i).getId());
                }
            }
        }
        // Keys in this map are the field names the add request uses; the building values come from
        // the launch extras and the location values from the preference cache.
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        //添加楼栋的值
        //楼栋名
        hashMap.put("towerName", housename);
        //楼号
        hashMap.put("buildName", housenum);
        //楼栋类型
        hashMap.put("menuId", typeid);
        //电梯否
        if (elevator.equals("是")) {
            // Only "是" and "否" set the flag; any other elevator value, including "" when the
            // extras were missing, leaves the key out of the request.
            hashMap.put("elevator", true);
        }
        if (elevator.equals("否")) {
            hashMap.put("elevator", false);
        }
        //详细地址
        hashMap.put("address", detaileaddress);
        //经纬度
        hashMap.put("lat", latidute);
        hashMap.put("lng", longidute);
        //区域编码
        hashMap.put("districtCode", adcode);
        //街道名称
        hashMap.put("streetName", adname);

        //添加房号的值
        //房号
        hashMap.put("roomNumber", roomnum);
        //户号名
        if (housetitle.isEmpty() | housetitle.equals("")) {

        } else {
            // The room title is optional and is sent only when non-empty.
            hashMap.put("roomTitle", housetitle);
        }
        //总楼层
        hashMap.put("floorTotal", allfloor);
        //楼层
        hashMap.put("floorNumber", nowfloor + "");
        //房室卫
        hashMap.put("room", room1 + "");
        hashMap.put("hall", room2 + "");
        hashMap.put("toilet", room3 + "");
        //房间面积
        hashMap.put("roomArea", mRoomarea);
        //月租金
        hashMap.put("rent", mRent);
        //押付方式
        hashMap.put("depositNumber", deposit);
        //付多少个月
        hashMap.put("paymentNumber", paynum);
        hashMap.put("payType", renttype);
        //收租日期
        hashMap.put("payDay", rentday);
        //房间设置
        hashMap.put("configIds", setlist);
        //热门
        hashMap.put("hotTagIds", hotlist);
        //朝向
        hashMap.put("orientation", mOrientation);
        //描述
        hashMap.put("content", mContent);
        // Photo entries are read from the "pics" preference as a JSON array of objects with
        // "index" and "url"; the pathList returned by the picture screen is not used here.
        String ss = (String) sharedPreferencesHelper.getSharedPreference("pics", "");

        ArrayList<testbean> arrayList = new ArrayList();
        try {
            JSONArray jsonArray = new JSONArray(ss);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("index");
                String name = jsonObject.getString("url");
                // An index of "9" is sent as "0"; every other index passes through unchanged.
                if (id.equals("9")) {
                    id = "0";
                }
                testbean testbean1 = new testbean(id, name);
                arrayList.add(testbean1);
                System.out.println("id" + id + ";name" + name + ";version");
            }
        } catch (Exception e) {
            // A parse failure is only logged; entries parsed before it are kept, and an empty
            // stored value gives an empty list, which the photo check below rejects.
            e.printStackTrace();
        }
        hashMap.put("imageUrls", arrayList);

        // The photo check runs after the map is built, so a missing photo is reported only once
        // every other field has passed.
        if (arrayList.size() <= 0) {
            ToastUtils.showToast(this, "", "请填添加房间照片");
            return;
        } else {
            KLog.e("tag", hashMap.toString());
            showProgressDialog("保存中");
            // Sent as a JSON body; the progress dialog shown above is closed on both success and
            // failure.
            ajaxUtil.JsonPostAjax(AddHouseByoneConfigActivity.this, true, hashMap,
                    "https://api.rental.example//house/add/single", new AjaxUtil.Callback() {
                        @Override
                        public void Success(final String rute) {
                            AddHouseByoneConfigActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Removing "pics" after success keeps the next room from
                                    // reusing these photo entries.
                                    sharedPreferencesHelper.remove("pics");
                                    Toast.makeText(AddHouseByoneConfigActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                    // Calls ActivitiyUtils.sendRecerver before the screen
                                    // finishes.
                                    ActivitiyUtils.sendRecerver(AddHouseByoneConfigActivity.this);
                                    finish();
                                }
                            });

                            AddHouseByoneConfigActivity.this.closeProgressDialog();
                        }

                        // On failure only the progress dialog closes; the form keeps its values so
                        // the user can submit again.
                        @Override
                        public void Failed() {
                            AddHouseByoneConfigActivity.this.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeProgressDialog();
                                }
                            });
                        }
                    });
        }

    }

    /**
     * Shows a small input dialog titled with the given text; confirm writes the entered text plus
     * a unit suffix into the area or rent TextView according to mType, and empty input changes
     * nothing.
     */
    private void showDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_config, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText et = (EditText) view.findViewById(R.id.et_dialog_config);
        TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        final TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);

        tvTitle.setText(title);
        et.setHint("请输入");

        builder.setView(view);
        // builder.show() creates and shows the dialog, so its window exists for the width change
        // below.
        final AlertDialog dialog = builder.show();

        /**
         * 使用这种方式可以设置dialog的宽度
         * */
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width is 80% of the screen, e.g. a 1080-pixel-wide screen gives 864.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(lp);


        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Confirm dismisses first and then applies the text; an mType other than 1 or 2 writes
        // nothing.
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String s = et.getText().toString();
                if (!s.isEmpty()) {
                    switch (mType) {
                        case 1:
                            mTvAddHouseNum23.setText(s + "㎡");
                            break;
                        case 2:
                            mTvAddHouseNum24.setText(s + "元/月");
                            break; }
                }
            }
        });

        /**监听输入内容，改变确认按钮的颜色**/
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm label turns blue once anything is typed and grey when the box is
                // empty, matching the rule that empty input is ignored.
                if (!editable.toString().equals("")) {
                    sure.setTextColor(getResources().getColor(R.color.blue));

                } else {
                    sure.setTextColor(getResources().getColor(R.color.grey_text));
                }
            }
        });
    }

    /**
     * Dispatches on the request code each screen was started with: 2 for facilities, 5 for a
     * config list filtered by its check flags, 7 for photos.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 2:
                // The whole selection from ConfigActivity replaces paths. The adapter then shows
                // exactly that list. Back returns no data and keeps the list.
                if (data == null) break;
                paths = (ArrayList<HouseSetGson.DataBean>) data.getSerializableExtra("getlist");
                houseAdapter.setNewData(paths);
                break;
            case 5:
                if (resultCode == RESULT_OK) {
                    mConfigList = (List<HouseSetGson.DataBean>) data.getSerializableExtra("list");
                    // mCheckList is rebuilt from only the beans flagged as checked, and the
                    // adapter is given the new list.
                    mCheckList = new ArrayList<>();
                    for (int i = 0; i < mConfigList.size(); i++) {
                        HouseSetGson.DataBean bean = mConfigList.get(i);
                        if (bean.isCheck()) mCheckList.add(bean);
                    }
                    houseAdapter.setNewData(mCheckList);
                }
                break;
            case 7:
                if (resultCode == RESULT_OK) {
                    // Replaces the previous photo selection with the returned list.
                    pathList = (ArrayList<PicBean>) data.getSerializableExtra("list");

                    for (int i = 0; i < pathList.size(); i++) {
                        LogUtils.d("House", pathList.get(i).position + "--pathList--返回图片路径--" + pathList.get(i).imgPath);
                    }
                    // Shows the photo count, e.g. three photos give "3张", and previews the first
                    // photo from its local file path.
                    mTvAddHouseNum14.setText(pathList.size() + "张");
                    mIvAddHouseNum.setImageURI(Uri.fromFile(new File(pathList.get(0).imgPath)));

                }
                break;
            default:
                break;
        }
    }

    /**
     * Builds 28 current-floor entries and 28 total-floor entries, both numbered 1 to 28, and shows
     * them as a two-wheel picker whose callback stores both numbers.
     */
    private void showFloor() {
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 29; i++) {
            mFloorList1.add("第" + i + "层");
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 1; i < 29; i++) {
            mFloorList2.add("共" + i + "层");
        }

        // setSelectOptions(0, 1, 1) opens the wheels on "第1层" and "共2层".
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {

                        // The display text joins both labels with "/", e.g. "第5层/共12层".
                        String floor = mFloorList1.get(options1) + "/" + mFloorList2.get(options2);
                        mTvAddHouseNum21.setText(floor);

                        String s = mFloorList1.get(options1);
                        String s1 = mFloorList2.get(options2);
                        // Dropping one leading and one trailing character leaves the digits, e.g.
                        // "第5层" gives "5" and "共12层" gives "12".
                        nowfloor = s.substring(1, s.length() - 1);
                        allfloor = s1.substring(1, s1.length() - 1);

                    }
                })
                .setTitleText("楼层")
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
                .setSelectOptions(0, 1, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();


    }

    /**
     * Three wheels: rooms 1 to 9, halls 0 to 9 and toilets 0 to 9; the callback stores each count
     * without its unit.
     */
    private void showHouseType() {
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 10; i++) {
            mFloorList1.add(i + "室");
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mFloorList2.add(i + "厅");
        }
        mFloorList3 = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            mFloorList3.add(i + "卫");
        }

        // setSelectOptions(0, 1, 1) opens on 1 room, 1 hall and 1 toilet.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvAddHouseNum22.setText(mFloorList1.get(options1) + mFloorList2.get(options2) + mFloorList3.get(options3));

                        // Dropping the last character leaves the count, e.g. "3室" gives "3" and
                        // "0卫" gives "0".
                        room1 = mFloorList1.get(options1).substring(0, mFloorList1.get(options1).length() - 1);
                        room2 = mFloorList2.get(options2).substring(0, mFloorList2.get(options2).length() - 1);
                        room3 = mFloorList3.get(options3).substring(0, mFloorList3.get(options3).length() - 1);

                    }
                })
                .setTitleText("户型")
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
                .setSelectOptions(0, 1, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, mFloorList3);
        pvOptions.show();
    }

    /**
     * Two wheels: deposit months 1 to 12 and pay months 0 to 12; the callback stores each number
     * without its one-character prefix.
     */
    private void showCycle() {
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            mFloorList1.add("押" + i);
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            mFloorList2.add("付" + i);
        }

        // setSelectOptions(0, 1) opens on deposit 1 and pay 1.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this,
                new OptionsPickerView.OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int options2, int options3, View v) {
                        mTvAddHouseNum25.setText(mFloorList1.get(options1) + mFloorList2.get(options2));
                        String s = mFloorList1.get(options1);
                        String s1 = mFloorList2.get(options2);
                        // Dropping the first character leaves the number, e.g. "押2" gives "2" and
                        // "付0" gives "0"; submit requires deposit, while paynum is sent without a
                        // check.
                        deposit = s.substring(1, s.length());
                        paynum = s1.substring(1, s1.length());
                    }
                })
                .setTitleText("押金方式")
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
                .setSelectOptions(0, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    //收租日期
    private void showrent() {
        //添加数据源

        mFloorList1 = new ArrayList<>();
        // Two rent-day modes; the callback maps the first to renttype "1" and the second to "2" by
        // comparing label text, so these labels and those comparisons must stay identical.
        mFloorList1.add("每期固定");
        mFloorList1.add("相对租约日");

        mFloorList2 = new ArrayList<>();
        // Days 1 to 31, one entry per day.
        for (int i = 1; i < 32; i++)
            mFloorList2.add(i + "号");

        //创建选择器对象，并包含标题和事件监听 OnOptionsSelectListener
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // The display joins mode and day, e.g. "每期固定/15号".
                String floor = mFloorList1.get(options1) + "/" + mFloorList2.get(options2);
                tv_add_house_num26.setText(floor);

                if (mFloorList1.get(options1).equals("每期固定")) {
                    renttype = "1";
                }
                if (mFloorList1.get(options1).equals("相对租约日")) {
                    renttype = "2";
                }

                String s = mFloorList2.get(options2);

                // Dropping the trailing character leaves the day number, e.g. "15号" gives "15".
                rentday = s.substring(0, s.length() - 1);

            }
        })
                .setTitleText("收租日期")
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
                .setSelectOptions(0, 1, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();

        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    /**
     * Asks before leaving the form; confirm finishes the activity without saving, and cancel only
     * closes the dialog.
     */
    private void showdialCancel() {
        final SuresDialog suresDialog = new SuresDialog(this, "提示");
        suresDialog.show();
        TextView tv_context = (TextView) suresDialog.findViewById(R.id.dialog_body);
        tv_context.setText("是否确认放弃编辑？若放弃，已输入内容将不会保存");
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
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
        return null;
    }

    // 统计时长
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // If the launching intent carried a "getlist" extra, mCheckList is replaced by it on every
        // resume, not just the first.
        if (getIntent().getSerializableExtra("getlist") != null) {
            mCheckList = new ArrayList<>();
            mCheckList = (ArrayList<HouseSetGson.DataBean>) getIntent().getSerializableExtra("getlist");
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }
}
