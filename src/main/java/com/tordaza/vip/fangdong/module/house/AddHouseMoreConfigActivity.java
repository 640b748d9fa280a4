/*
 * Collects one shared set of room settings and posts them in one request for the floors and rooms
 * picked in the previous step of a batch add. The settings are layout, area, rent, deposit and
 * payment cycle, rent day, orientation, description, configs, hot tags and photos. Building data
 * comes from SharedPreferences in initData, and the floor lists come from the launching intent or
 * from the batch-editing screen's result. Click handlers open pickers, input dialogs or child
 * activities, and child results come back through onActivityResult. submit then checks every field
 * in a fixed order and builds a nested map for the JSON POST.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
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
import com.tordaza.vip.fangdong.module.house.bean.AddFangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FloorData;
import com.tordaza.vip.fangdong.module.house.bean.PicBean;
import com.tordaza.vip.fangdong.module.house.bean.testbean;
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
 * Screen with no presenter; its state lives in fields that pickers, dialogs, network callbacks and
 * activity results write, and submit reads.
 */
public class AddHouseMoreConfigActivity extends BaseRemoveActivity {
    /**
     * Building fields are read from SharedPreferences in initData and sent unchanged as top-level
     * keys of the submit request.
     */
    private String adcode;
    private String adname;
    private String latidute;
    private String longidute;
    private String detaileaddress;
    private String allfloor;
    private String housename;
    private String housenum;
    private String elevator;
    /**
     * Count of selected rooms, found by adding up the size of each floor's room-number list; two
     * floors with 3 and 2 rooms give 5.
     */
    private int sun;
    private String typeid;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_add_house_num2)
    LinearLayout mLlAddHouseNum2;
    @BindView(R.id.ll_add_house_num3)
    LinearLayout mLlAddHouseNum3;
    @BindView(R.id.ll_add_house_num4)
    LinearLayout mLlAddHouseNum4;
    @BindView(R.id.rl_add_house_config)
    RelativeLayout mRlAddHouseConfig;
    @BindView(R.id.ll_add_house_num5)
    LinearLayout mLlAddHouseNum5;
    @BindView(R.id.ll_add_house_num6)
    LinearLayout mLlAddHouseNum6;
    @BindView(R.id.et_add_house_num_des)
    EditText mEtAddHouseNumDes;
    @BindView(R.id.recyclerview_tenant1)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.tv_add_house_num22)
    TextView mTvAddHouseNum22;
    @BindView(R.id.tv_add_house_num23)
    TextView mTvAddHouseNum23;
    @BindView(R.id.tv_add_house_num24)
    TextView mTvAddHouseNum24;
    @BindView(R.id.tv_add_house_num25)
    TextView mTvAddHouseNum25;
    @BindView(R.id.tv_add_house_num26)
    TextView mTvAddHouseNum26;
    @BindView(R.id.rl_batch_add_config)
    RelativeLayout mRlBatchAddConfig;
    @BindView(R.id.tv_batch_use_num)
    TextView mTvBatchUseNum;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_add_house_num1)
    RadioButton mRbAddHouseNum1;
    @BindView(R.id.rb_add_house_num2)
    RadioButton mRbAddHouseNum2;
    @BindView(R.id.rb_add_house_num3)
    RadioButton mRbAddHouseNum3;
    @BindView(R.id.rb_add_house_num4)
    RadioButton mRbAddHouseNum4;
    @BindView(R.id.tv_add_house_num11)
    TextView mTvAddHouseNum11;
    //房间照片
    @BindView(R.id.rl_add_house_pic)
    RelativeLayout mRlAddHousePic;
    @BindView(R.id.iv_add_house_num)
    ImageView mIvAddHouseNum;
    @BindView(R.id.tv_add_house_num14)
    TextView mTvAddHouseNum14;
    /**
     * Tells the shared input dialog which label to write: 1 writes the area label, 2 the rent
     * label.
     */
    private int mType;
    private Intent mIntent;
    /**
     * 配置
     */
    private List<HouseSetGson.DataBean> mConfigList;
    /**
     * Backing list handed to the config adapter in initView; it starts empty, so the config list
     * shows nothing until a result arrives.
     */
    private ArrayList<HouseSetGson.DataBean> mCheckList = new ArrayList<>();
    private ConfigHouseAdapter HouseAdapter;
    private ArrayList<FloorData.DataBean> mBatchFloorList = new ArrayList<>();
    private RoomHotAdapter mRoomHotAdapter;
    private ConfigHouseAdapter houseAdapter;
/*************************************数据*********************************/

    private ArrayList<String> mFloorList1;
    private ArrayList<String> mFloorList2;
    private ArrayList<String> mFloorList3;
    private int mCount = 0;
    private String mRoomarea;
    private String mRent;
    private String mContent;

    private String housetitle = "";
    private String roomnum;
    /**
     * Counts from the layout picker with the unit character cut off, such as "2"; an empty room1
     * means no layout was picked, and submit blocks on that.
     */
    private String room1 = "";
    private String room2 = "";
    private String room3 = "";

    /**
     * Set by the deposit and rent-day pickers; each stays empty until its picker is confirmed, and
     * submit rejects an empty deposit or renttype.
     */
    private String deposit = "";
    private String paynum = "";
    private String renttype = "";
    private String rentday = "";
    /**
     * Floors passed in under "list", used for the first room count and forwarded to the
     * batch-editing screen.
     */
    private ArrayList<FangYBean> arrayList = new ArrayList<>();
    /**
     * Configs returned by ConfigActivity under request code 2; null until that screen returns, and
     * submit will not post while it is null or empty.
     */
    private ArrayList<HouseSetGson.DataBean> paths;
    /**
     * Floors returned by the batch-editing screen under request code 8; sent as config floors only
     * once roomtype becomes 1.
     */
    private ArrayList<AddFangYBean> arrayListss = new ArrayList<>();
    /**
     * Floors passed in under "addlist"; always sent as the top-level "floors" and also as config
     * floors while roomtype is 0.
     */
    private ArrayList<AddFangYBean> addarrayListss = new ArrayList<>();
    /**
     * Picks the config "floors" source: 0 uses addarrayListss, 1 uses arrayListss after a request
     * 8 result.
     */
    private int roomtype = 0;
    private String mOrientation;
    /**
     * Hot tags from the server; RoomHotAdapter toggles each item's check flag, and submit sends
     * only checked ids.
     */
    private List<HouseIntestGson.DataBean> mRoomhotList;
    /**
     * Filled from the room config list request when the reply code is 1.
     */
    private List<HouseSetGson.DataBean> mRoomsetList;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String nowfloor;
    /**
     * Photos returned under request code 7; sent back to the photo screen so earlier picks
     * reappear, and null before the first return.
     */
    ArrayList<PicBean> pathList;
/***********************************************************************/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife binds views, because binding looks the views
        // up in it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_batch_add_config);

        // Binding has to run before initView and initData, since both touch the bound views right
        // away.
        ButterKnife.bind(this);
        // initData reads every building field through this helper, so it must exist before
        // initData runs.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        initView();
        // initData starts two asynchronous requests; their results land later on the UI thread,
        // after onCreate has returned.
        initData();

        // Adds one to sun for each room number on each floor of the incoming list; a null extra
        // would stop at size().
        arrayList = (ArrayList<FangYBean>) getIntent().getSerializableExtra("list");//批量添加
        for (int i = 0; i < arrayList.size(); i++) {

            for (int j = 0; j < arrayList.get(i).getRoomNumbers().size(); j++) {
                sun++;
            }
        }
        /**
         * 批量添加第二步 最后发送的list
         * */
        addarrayListss = (ArrayList<AddFangYBean>) getIntent().getSerializableExtra("addlist");
        // Start with the incoming addlist as the config floors; a request 8 result changes this to
        // 1.
        roomtype = 0;
        // Shows the total as a label such as "已选择5间".
        mTvBatchUseNum.setText("已选择" + sun + "间");

    }

    /**
     * Sets up the toolbar and both lists; the hot tag list gets its adapter only after its request
     * succeeds.
     */
    private void initView() {
        mTvToolbarTitle.setText("添加配置");
        mTvToolbarRight.setText("确定");
        setSupportActionBar(mToolbar);
        //设置回退键
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            //显示icon返回键
            ab.setDisplayHomeAsUpEnabled(true);
            //设置是否显示Home的name属性
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar back arrow closes the screen without saving anything.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        // 配置
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter wraps the initial mCheckList; later results swap its data through
        // setNewData.
        houseAdapter = new ConfigHouseAdapter(mCheckList);
        mRecyclerView.setAdapter(houseAdapter);


        //热门标签列表
        mRecyclerviewHot.setHasFixedSize(true);
        mRecyclerviewHot.setNestedScrollingEnabled(false);
        // Four hot tags per row, stacked vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerviewHot.setLayoutManager(manager);


        // Tapping an item's delete icon removes entry i from paths and rebinds the adapter, so the
        // next submit sends one fewer config id.
        houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (view.getId() == R.id.item_iv_house_num_config) {
                    paths.remove(i);
                    // 刷新适配器
                    houseAdapter.setNewData(paths);
                }
                return false;
            }
        });
    }

    /**
     * Each value is read with an empty default, and appending "" turns the stored object into a
     * String.
     */
    private void initData() {
        adcode = sharedPreferencesHelper.getSharedPreference("adcode", "") + "";
        adname = sharedPreferencesHelper.getSharedPreference("adname", "") + "";
        detaileaddress = sharedPreferencesHelper.getSharedPreference("apiaddress", "") + "";
        latidute = sharedPreferencesHelper.getSharedPreference("latidute", "") + "";
        longidute = sharedPreferencesHelper.getSharedPreference("longtidute", "") + "";
        allfloor = sharedPreferencesHelper.getSharedPreference("allfloor", "") + "";
        allfloor = new String(allfloor);
        housename = sharedPreferencesHelper.getSharedPreference("housename", "") + "";
        housename = new String(housename);
        typeid = sharedPreferencesHelper.getSharedPreference("typeid", "") + "";
        typeid = new String(typeid);
        elevator = sharedPreferencesHelper.getSharedPreference("elevator", "") + "";
        elevator = new String(elevator);
        housenum = sharedPreferencesHelper.getSharedPreference("housenum", "") + "";
        housenum = new String(housenum);
        housetitle = new String(sharedPreferencesHelper.getSharedPreference("housetitle", "") + "");

        // Fetches the room config list; the callback moves parsing onto the UI thread before
        // touching fields.
        AjaxUtil ajaxUtilss = new AjaxUtil();
        HashMap<String, Object> hashMapss = new HashMap<>();
        ajaxUtilss.GetAjax(this, false, hashMapss, "https://api.rental.example//common/roomConfigList", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                AddHouseMoreConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        HouseSetGson houseSetGson = mGson.fromJson(result, HouseSetGson.class);

                        // Only a reply code of 1 is taken as success; any other code leaves
                        // mRoomsetList as it was.
                        if (houseSetGson.getCode() == 1) {

                            mRoomsetList = new ArrayList<>();
                            mRoomsetList.addAll(houseSetGson.getData());
                        }
                    }
                });
            }

            // A failed request does nothing, so mRoomsetList stays unset.
            @Override
            public void Failed() {
                AddHouseMoreConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }
        });

        // Fetches the hot tag list; it must succeed before submit can pass, because submit needs
        // mRoomhotList to be non-null and non-empty.
        AjaxUtil ajaxUtils = new AjaxUtil();
        HashMap<String, Object> hashMaps = new HashMap<>();
        ajaxUtils.GetAjax(this, false, hashMaps, "https://api.rental.example//common/hotTagList", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                AddHouseMoreConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        HouseIntestGson houseIntestGson = mGson.fromJson(result, HouseIntestGson.class);
                        if (houseIntestGson.getCode() == 1) {
                            mRoomhotList = new ArrayList<>();
                            mRoomhotList.addAll(houseIntestGson.getData());
                            // The adapter is built here, inside the success path, so a failed
                            // request leaves the grid empty.
                            mRoomHotAdapter = new RoomHotAdapter(mRoomhotList);
                            mRecyclerviewHot.setAdapter(mRoomHotAdapter);
                            // After a tap, only that cell is redrawn so its new check state shows.
                            mRoomHotAdapter.setOnItemListener(new RoomHotAdapter.OnItemListener() {
                                @Override
                                public void onItemClick(int postion) {
                                    mRoomHotAdapter.notifyItemChanged(postion);
                                }
                            });
                            // The raw JSON reply is saved through SpUtils under its config key.
                            SpUtils.saveString(SpUtils.config, result);
                        }
                    }
                });
            }

            // On failure mRoomhotList stays null, and submit then shows the config and tags
            // prompt.
            @Override
            public void Failed() {
                AddHouseMoreConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    /**
     * One handler serves all nine clickable views and sends each to a picker, a dialog, a child
     * screen or submit.
     */
    @OnClick({R.id.ll_add_house_num3, R.id.ll_add_house_num2, R.id.rl_add_house_pic, R.id.rl_add_house_config, R.id.ll_add_house_num5, R.id.ll_add_house_num6, R.id.ll_add_house_num4, R.id.tv_toolbar_right, R.id.rl_batch_add_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right: // 保存
                submit();
                break;
            case R.id.rl_batch_add_config:

                // Opens batch editing with the current floors; its result returns under request
                // code 8.
                mIntent = new Intent(this, AddHouseMoreNumsAgainActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", arrayList);
                mIntent.putExtras(bundle);
                startActivityForResult(mIntent, 8);
                break;
            case R.id.ll_add_house_num2: // 户型
                showHouseType();
                break;
            case R.id.ll_add_house_num3: // 面积
                // Set mType before opening the dialog, because the dialog's confirm button reads
                // it to pick a label.
                mType = 1;
                showDialog("面积");
                break;
            case R.id.ll_add_house_num4: // 月租金
                mType = 2;
                showDialog("月租金");
                break;
            case R.id.ll_add_house_num5: // 押金方式
                showCycle();
                break;
            case R.id.ll_add_house_num6: // 收租日期
                showrent();
                break;
            case R.id.rl_add_house_config: // 配置
                // Config choices return under request code 2 as "getlist".
                Intent intent = new Intent(this, ConfigActivity.class);
                startActivityForResult(intent, 2);
                break;
            case R.id.rl_add_house_pic:
                // Earlier photos are sent back so the picker can start from them; the result
                // returns under request code 7.
                Intent imgintent = new Intent(BaseApplication.getContext(), AddPicRecurrentActivity.class);
                imgintent.putExtra("list", pathList);//传过去图片信息
                startActivityForResult(imgintent, 7);
                break;
        }
    }


    /**
     * Handles request codes 2 (configs), 5 (config list with checks), 7 (photos) and 8 (floors);
     * other codes are ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 2:
                // data is null when the child screen closes without a result, and the current
                // selection is kept.
                if (data == null) break;
                // Replaces the whole config selection with the returned list rather than merging.
                paths = (ArrayList<HouseSetGson.DataBean>) data.getSerializableExtra("getlist");
                houseAdapter.setNewData(paths);
                break;
            case 5:
                // -1 is Activity.RESULT_OK.
                if (resultCode == -1) {
                    mConfigList = (ArrayList<HouseSetGson.DataBean>) data.getSerializableExtra("list");
                    mCheckList = new ArrayList<>();
                    for (int i = 0; i < mConfigList.size(); i++) {
                        HouseSetGson.DataBean data1 = mConfigList.get(i);
                    }
                    houseAdapter.setNewData(mCheckList);

                    // Tapping delete unchecks every entry in mConfigList whose name matches the
                    // removed item, then removes that item from the adapter.
                    houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            if (view.getId() == R.id.item_iv_house_num_config) {
                                LogUtils.d("House", "-点击删除--" + i);
                                // 查找原始选中项，修改状态
                                for (HouseSetGson.DataBean bean : mConfigList) {

                                    if (bean.getName().equals(mCheckList.get(i).getName())) {
                                        bean.setCheck(false);
                                    }
                                }

                                houseAdapter.remove(i);
                                // 刷新适配器
                                houseAdapter.notifyDataSetChanged();
                                LogUtils.d("House", "-点击删除-size-" + mCheckList.size());

                            }
                            return false;
                        }
                    });
                }
                break;


            /***************设置图片**************/
            case 7:
                // Only a RESULT_OK return replaces the photo list; a cancel keeps the old one.
                if (resultCode == -1) {
                    pathList = (ArrayList<PicBean>) data.getSerializableExtra("list");
                    LogUtils.d("House", "--bitmap--获取图片-size-" + pathList.size());

                    for (int i = 0; i < pathList.size(); i++) {
                        LogUtils.d("House", "----返回图片路径--" + pathList.get(i).imgPath);
                    }
                    // Shows the photo count, such as "3张".
                    mTvAddHouseNum14.setText(pathList.size() + "张");
                    if (!pathList.isEmpty()) {
                        // The first photo's file path becomes the thumbnail; an empty list keeps
                        // the old image.
                        mIvAddHouseNum.setImageURI(Uri.fromFile(new File(pathList.get(0).imgPath)));
                    }
                }
                break;
            /********************批量添加楼层 房间**************************/

            case 8:
                // A missing result keeps both the earlier floor list and the count.
                if (data == null) break;
                arrayListss = (ArrayList<AddFangYBean>) data.getSerializableExtra("arrlist");

                // The count is reset before recounting, so it reflects only the returned floors.
                sun = 0;
                for (int i = 0; i < arrayListss.size(); i++) {
                    for (int j = 0; j < arrayListss.get(i).getRoomNumbers().size(); j++) {
                        sun++;
                    }
                }
                mTvBatchUseNum.setText("已选择" + sun + "间");
                // From now on submit sends the returned floors as the config floors.
                roomtype=1;
                break;
            default:
                break;
        }
    }

    /**
     * Reads the form, checks it, builds the request and posts it; the first failed check shows a
     * toast and nothing is sent.
     */
    private void submit() {
        mContent = mEtAddHouseNumDes.getText().toString(); //房间介绍

        mOrientation = "";
        // Each of the four orientation buttons maps to "1" to "4"; with no button checked the
        // value stays "" and the check below stops the submit.
        switch (mRadioGroup.getCheckedRadioButtonId()) { //房间朝向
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

        //*********************************获取房间信息**********************************//

        mRoomarea = mTvAddHouseNum23.getText().toString().replace("㎡", ""); //面积
        // The rent dialog writes the number without a suffix, so this replace only matters if the
        // label already held one.
        mRent = mTvAddHouseNum24.getText().toString().replace("元/月", ""); //租金

        // Checks run in this order: layout, area, rent, deposit, rent day, orientation,
        // description, then configs and tags; only the first failure is reported.
        if (room1 == null || room1.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择户型");
        } else if (mRoomarea == null || mRoomarea.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写面积");
        } else if (mRent == null || mRent.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写租金");
        } else if (deposit == null || deposit.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择押金方式");
        } else if (renttype == null || renttype.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择收租日期");
        } else if (mOrientation == null || mOrientation.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择朝向");
        } else if (mContent == null || mContent.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写房间介绍");
        }
        else if (paths == null || mRoomhotList == null) {
            ToastUtils.showToast(this, "", "请选择配置和特色");
        } else if (paths.size() <= 0 || mRoomhotList.size() <= 0) {
            ToastUtils.showToast(this, "", "请选择配置和特色");
        } else {


            //房间配置
            List<Integer> setlist = new ArrayList<>();
            if (paths.size() > 0 && paths != null) {
                for (int i = 0; i < paths.size(); i++) {
                    setlist.add(paths.get(i).getId());
                }

            }

            //热门特色房间标签id
            ArrayList<Integer> hotlist = new ArrayList<>();
            if (mRoomhotList.size() > 0 && mRoomhotList != null) {
                for (int i = 0; i < mRoomhotList.size(); i++) {
                    if (mRoomhotList.get(i).isCheck() == true) {
                        hotlist.add(mRoomhotList.get(i).getId());
                    }
                }
            }
            // Top-level request body: building fields plus the floors, with the room settings
            // nested under "config".
            AjaxUtil ajaxUtil = new AjaxUtil();
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("towerName", housename);
            hashMap.put("buildName", housenum);
            hashMap.put("menuId", typeid);
            // Only the exact values "是" and "否" become a boolean; any other stored value leaves
            // out the elevator key.
            if(elevator.equals("是")){
                hashMap.put("elevator", true);
            }
            if(elevator.equals("否")){
                hashMap.put("elevator", false);
            }

            hashMap.put("address", detaileaddress);
            hashMap.put("lat", latidute);
            hashMap.put("lng", longidute);
            hashMap.put("districtCode", adcode);
            hashMap.put("streetName", adname);
            // The title key is added only when a title was stored.
            if (!housetitle.isEmpty() | !housetitle.equals("")) {
                hashMap.put("roomTitle", housetitle);
            }
            hashMap.put("floorTotal", allfloor);
            // The top-level floors always come from the intent's addlist, whatever roomtype is.
            hashMap.put("floors", addarrayListss);
            // Room settings shared by every selected room; they go under "config" once photos are
            // found.
            HashMap<String, Object> map = new HashMap<>();

            // Counts are sent as strings, such as "2", "1" and "1" for 2室1厅1卫.
            map.put("room", room1 + "");
            map.put("hall", room2 + "");
            map.put("toilet", room3 + "");

            map.put("roomArea", mRoomarea);
            map.put("rent", mRent);

            // depositNumber and paymentNumber come from the deposit picker, such as "1" and "3"
            // for 押1付3.
            map.put("depositNumber", deposit);
            map.put("paymentNumber", paynum);
            map.put("payType", renttype);
            map.put("payDay", rentday);

            map.put("configIds", setlist);
            map.put("hotTagIds", hotlist);
            map.put("orientation", mOrientation);
            map.put("content", mContent);

            // Chooses the config floors: the intent's addlist before batch editing, or the edited
            // list after a request 8 result.
            if(roomtype==0){
                map.put("floors", addarrayListss);
            }else if(roomtype==1){
                map.put("floors", arrayListss);
            }


            // Photos come from a JSON array stored under "pics", each object holding "index" and
            // "url"; index "9" is changed to "0" before wrapping.
            String ss = (String) sharedPreferencesHelper.getSharedPreference("pics", "");
            ArrayList<testbean> arrayList = new ArrayList<>();
            // A parse error is caught and printed; entries read before the error stay in the list.
            try {
                JSONArray jsonArray = new JSONArray(ss);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String id = jsonObject.getString("index");
                    String name = jsonObject.getString("url");
                    if (id.equals("9")) {
                        id = "0";
                    }
                    testbean testbean2 = new testbean(id, name);
                    arrayList.add(testbean2);
                    System.out.println("id" + id + ";name" + name + ";version");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // At least one stored photo is required; otherwise the submit stops here with a toast.
            if (arrayList.size() <= 0) {
                ToastUtils.showToast(this, "", "请填添加房间照片");
            } else {
                map.put("imageUrls", arrayList);
                hashMap.put("config", map);
                showProgressDialog("保存中");
                KLog.e("tag", hashMap.toString());
                // JSON POST with a progress dialog; on success the stored photos are removed so
                // the next add starts without them, and the screen closes.
                ajaxUtil.JsonPostAjax(this, true, hashMap, "https://api.rental.example//house/add/batch", new AjaxUtil.Callback() {
                    @Override
                    public void Success(String result) {
                        AddHouseMoreConfigActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                sharedPreferencesHelper.remove("pics");
                                Toast.makeText(AddHouseMoreConfigActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                        closeProgressDialog();
                    }

                    // On failure the dialog closes and the screen stays open with the form as
                    // filled, so the user can submit again.
                    @Override
                    public void Failed() {
                        AddHouseMoreConfigActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                closeProgressDialog();
                            }
                        });
                    }
                });

            }
        }


    }


    /**
     * Shared number input dialog; mType, set by the caller, decides which label the entered text
     * goes to.
     */
    private void showDialog(final String title) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_config, null);

        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText et = (EditText) view.findViewById(R.id.et_dialog_config);

        // The right-hand view only dismisses; the left-hand view confirms and writes the value.
        final TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        final TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);

        tvTitle.setText(title);
        et.setHint("请输入");

        builder.setView(view);
        // Window attributes are changed after show, because the dialog window is only set up once
        // the dialog is shown.
        final AlertDialog dialog = builder.show();
        //设置宽高 这2行代码要加在show的后面

        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Width is 80% of the screen width, so a 1080-pixel-wide screen gives 864 pixels.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(lp);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

                String s = et.getText().toString();
                // Empty input is ignored, so the earlier label, and the value submit reads from
                // it, stays.
                if (!s.isEmpty()) {
                    switch (mType) {
                        case 1: // 面积
                            // Adds the ㎡ unit that submit strips off again.
                            mTvAddHouseNum23.setText(s + "㎡");
                            break;
                        case 2: // 租金
                            mTvAddHouseNum24.setText(s);
                            break;
                        default:
                            break;
                    }
                }

            }
        });
        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm text turns blue while the field has text and grey when it is empty.
                if (!editable.toString().equals("")) {
                    sure.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    sure.setTextColor(getResources().getColor(R.color.grey_text));
                }
            }
        });
    }

    /**
     * 户型
     */
    private void showHouseType() {
        // Column values are 1 to 9 rooms, 0 to 9 halls and 0 to 9 bathrooms, each a number plus
        // one unit character.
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

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The label joins the three choices, such as "2室1厅1卫".
                mTvAddHouseNum22.setText(mFloorList1.get(options1) + mFloorList2.get(options2) + mFloorList3.get(options3));
                // Cutting the last character leaves the number: "2室" becomes "2". This only works
                // because every unit is one character.
                room1 = (mFloorList1.get(options1) + "").substring(0, (mFloorList1.get(options1) + "").length() - 1);
                room2 = (mFloorList2.get(options2) + "").substring(0, (mFloorList2.get(options2) + "").length() - 1);
                room3 = (mFloorList3.get(options3) + "").substring(0, (mFloorList3.get(options3) + "").length() - 1);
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
        // Three columns that do not depend on each other; the builder's setSelectOptions(0, 1, 1)
        // opens the picker on 1室1厅1卫.
        pvOptions.setNPicker(mFloorList1, mFloorList2, mFloorList3);
        pvOptions.show();
    }

    /**
     * 押金方式
     */
    private void showCycle() {
        // Deposit runs from 押1 to 押12 and payment from 付0 to 付12.
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 13; i++) {
            mFloorList1.add("押" + i);
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            mFloorList2.add("付" + i);
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                mTvAddHouseNum25.setText(mFloorList1.get(options1) + mFloorList2.get(options2));
                String a = mFloorList1.get(options1);
                String b = mFloorList2.get(options2);
                // Removing the one-character prefix leaves the number: "押3" becomes "3" and "付1"
                // becomes "1".
                deposit = a.substring(1, a.length());
                paynum = b.substring(1, b.length());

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
        // Only two columns; the null third list leaves that column empty, and the picker opens on
        // 押1付1.
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    /**
     * 收租日期
     */
    private void showrent() {
        // Two collection modes, then days 1 to 31, each with a "号" suffix.
        mFloorList1 = new ArrayList<>();
        mFloorList1.add("每期固定");
        mFloorList1.add("相对租约日");
        mFloorList2 = new ArrayList<>();
        for (int i = 1; i < 32; i++) {
            mFloorList2.add(i + "号");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                // The label looks like "每期固定/15号".
                String floor = (mFloorList1.get(options1) + "/" + mFloorList2.get(options2));
                mTvAddHouseNum26.setText(floor);
                // The mode label maps to renttype "1" (fixed day each period) or "2" (relative to
                // the lease day).
                if (mFloorList1.get(options1).equals("每期固定")) {
                    renttype = "1";
                }
                if (mFloorList1.get(options1).equals("相对租约日")) {
                    renttype = "2";
                }

                String a = mFloorList2.get(options2);
                // Removing the suffix leaves the day: "15号" becomes "15".
                rentday = a.substring(0, a.length() - 1);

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
     * Returns no presenter.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Starts the analytics session for this page, paired with onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // If the launching intent carries "getlist", mCheckList is replaced on every resume; the
        // adapter is not rebound here.
        if (getIntent().getSerializableExtra("getlist") != null) {
            mCheckList = new ArrayList<>();
            mCheckList = (ArrayList<HouseSetGson.DataBean>) getIntent().getSerializableExtra("getlist");
        }
    }

    /**
     * Ends the analytics session started in onResume.
     */
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
