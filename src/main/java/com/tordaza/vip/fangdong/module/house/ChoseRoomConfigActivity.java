/*
 * Applies one shared configuration to a batch of rooms handed in by the launching intent, then
 * posts it to the server in one request. onCreate binds the views and sets up the two lists.
 * initData then fetches the room-config and hot-tag catalogues in the background and handles each
 * response on the UI thread. The pickers and the input dialog fill fields such as room1 to room3,
 * deposit, paynum, renttype and rentday, while onActivityResult fills paths (chosen configs),
 * pathList (photo preview) and the selected-room count. submit reads these fields, the radio group
 * and the photo JSON stored in preferences, checks them in a fixed order and stops at the first
 * gap with a toast, so every picker must have been used before a save can go out.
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
import com.tordaza.vip.fangdong.module.house.bean.AddFangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FloorData;
import com.tordaza.vip.fangdong.module.house.bean.PicBean;
import com.tordaza.vip.fangdong.module.house.bean.RoomIdBean;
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
 * Holds all form state in fields: pickers, dialogs and activity results write them, and submit
 * reads them back when the toolbar action is tapped.
 */
public class ChoseRoomConfigActivity extends BaseRemoveActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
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
    @BindView(R.id.rb_add_house_num1)
    RadioButton mRbAddHouseNum1;
    @BindView(R.id.rb_add_house_num2)
    RadioButton mRbAddHouseNum2;
    @BindView(R.id.rb_add_house_num3)
    RadioButton mRbAddHouseNum3;
    @BindView(R.id.rb_add_house_num4)
    RadioButton mRbAddHouseNum4;
    @BindView(R.id.et_add_house_num_des)
    EditText mEtAddHouseNumDes;
    @BindView(R.id.tv_add_house_num11)
    TextView mTvAddHouseNum11;
    @BindView(R.id.tv_add_house_num14)
    TextView mTvAddHouseNum14;
    @BindView(R.id.iv_add_house_num)
    ImageView mIvAddHouseNum;
    @BindView(R.id.rl_add_house_pic)
    RelativeLayout mRlAddHousePic;

    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    /**
     * Room description, copied from the text field at the start of each submit; an empty text
     * stops the save.
     */
    private String mContent;
    private String mOrientation;   //朝向


    @BindView(R.id.recyclerview_tenant1)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.rl_add_house_config)
    RelativeLayout mRlAddHouseConfig;
    @BindView(R.id.tv_batch_use_num)
    TextView mTvBatchUseNum;
    @BindView(R.id.rl_batch_add_config)
    RelativeLayout mRlBatchAddConfig;
    /**
     * Option columns reused by all three pickers; each picker rebuilds them right before showing,
     * and its selection callback indexes into them, so they always match the picker last opened.
     */
    private ArrayList<String> mFloorList1;
    private ArrayList<String> mFloorList2;
    private ArrayList<String> mFloorList3;

    private Intent mIntent;

    private int mType;  //弹框判断标识 1：面积 2：租金

    /**
     * Area and rent as sent: the label text with its unit suffix stripped in submit.
     */
    private String mRoomarea;
    private String mRent;
    /**
     * Backing list the config adapter is built over in initView; the result for request 5 and
     * onResume assign a different list to this field.
     */
    private ArrayList<HouseSetGson.DataBean> mCheckList = new ArrayList<>();

    /*房间特色*/
    private List<HouseIntestGson.DataBean> mRoomhotList;
    private RoomHotAdapter mRoomHotAdapter;
    /**
     * Configs returned by ConfigActivity under request 2; submit turns them into configIds, and
     * the delete icon set up in initView removes entries from this list.
     */
    private ArrayList<HouseSetGson.DataBean> paths;
    private List<HouseSetGson.DataBean> mConfigList;
    private List<HouseSetGson.DataBean> mRoomsetList;
    private ArrayList<FloorData.DataBean> mBatchFloorList = new ArrayList<>();
    private int mCount = 0;
    private ConfigHouseAdapter houseAdapter;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private String housetitle = "";
    /**
     * Picker results kept as digit strings: showCycle sets paynum and deposit together, and
     * showrent sets rentday on every confirm plus renttype for either of its two modes, so the
     * checks on deposit and renttype also cover paynum and rentday.
     */
    private String paynum;
    private String rentday;
    private String deposit;
    private String renttype;
    /**
     * Digits of the chosen layout, e.g. the option "2室" gives room1 "2"; a null or empty room1
     * blocks submit.
     */
    private String room1;
    private String room2;
    private String room3;
    private String nowfloor;
    private String allfloor;
    private String typeid;
    private String elevator;
    private String housenum;
    private String housename;
    private String detaileaddress;
    private String adcode;
    private String longidute;
    private String latidute;
    private String adname;
    /**
     * Rooms passed in under "list"; arrayList points at the same list and is what submit sends as
     * roomIds.
     */
    private ArrayList<RoomIdBean> list;

    private ArrayList<RoomIdBean> arrayList = new ArrayList<>();
    private ConfigHouseAdapter HouseAdapter;
    private String roomnum;
    /**
     * Number of rooms shown in the selected-count label; set from the intent list in onCreate and
     * recomputed from the result of request 8.
     */
    private int sun = 0;
    private ArrayList<AddFangYBean> arrayListss = new ArrayList<>();
    /**
     * Photos returned by AddPicRecurrentActivity, handed back to it on the next launch so the
     * earlier choice is shown again; submit reads photos from the "pics" preference instead of
     * this list.
     */
    ArrayList<PicBean> pathList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: views are bound before initView touches them, and sharedPreferencesHelper
        // is created before initData reads from it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_room_config);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        initView();
        initData();


        // Requires the launching intent to carry a serializable "list" of RoomIdBean; the cast and
        // the loop below use it directly.
        list = (ArrayList<RoomIdBean>) getIntent().getSerializableExtra("list");
        arrayList = list;
        // The loop adds one per entry, so sun ends equal to arrayList.size(), e.g. three rooms
        // passed in give a label count of 3.
        for (int i = 0; i < arrayList.size(); i++) {
            sun++;
        }
        mTvBatchUseNum.setText("已选择" + sun + "间");

    }


    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is supplied; every request on this screen goes directly through AjaxUtil.
        return null;
    }

    private void initView()
    {
        // Sets the toolbar title and right-hand save text, wires the up arrow to finish, and
        // prepares both RecyclerViews; the hot-tag grid gets its adapter only after its request
        // succeeds.
        mTvToolbarTitle.setText("添加配置");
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



        //配置列表使用线性布局
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager (this));
        // The adapter starts over mCheckList; later setNewData calls in onActivityResult swap in
        // paths.
        houseAdapter = new ConfigHouseAdapter(mCheckList);
        mRecyclerView.setAdapter(houseAdapter);



        mRecyclerviewHot.setHasFixedSize(true);
        mRecyclerviewHot.setNestedScrollingEnabled(false);
        // Four columns laid out vertically for the hot tags.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerviewHot.setLayoutManager(manager);
        // Tapping a row's delete icon removes the entry at that position from paths and reloads
        // the adapter with that same list, so paths and the displayed rows stay in step; the
        // handler returns false.
        houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if(view.getId() == R.id.item_iv_house_num_config)
                {
                    paths.remove(i);
                    houseAdapter.setNewData(paths);

                }
                return false;
            }
        });

    }


    private void initData() {


        // Prefixing "" turns the stored value, whatever its type, into a String; the default ""
        // makes an absent key an empty string.
        adcode = ""+ sharedPreferencesHelper.getSharedPreference("adcode", "");
        adname = ""+ sharedPreferencesHelper.getSharedPreference("adname", "");
        detaileaddress = ""+ sharedPreferencesHelper.getSharedPreference("apiaddress", "");
        latidute = "" + sharedPreferencesHelper.getSharedPreference("latidute", "");
        longidute = ""+  sharedPreferencesHelper.getSharedPreference("longtidute", "");
        allfloor = new String(""+sharedPreferencesHelper.getSharedPreference("allfloor", ""));
        housename = new String(""+sharedPreferencesHelper.getSharedPreference("housename", ""));
        typeid = new String(""+sharedPreferencesHelper.getSharedPreference("typeid", ""));
        elevator = new String(""+sharedPreferencesHelper.getSharedPreference("elevator", ""));
        housenum = new String(""+sharedPreferencesHelper.getSharedPreference("housenum", ""));
        housetitle = new String(""+sharedPreferencesHelper.getSharedPreference("housetitle", ""));

        //房间配置列表
        AjaxUtil ajaxUtilss = new AjaxUtil();
        HashMap<String, Object> hashMapss = new HashMap<>();
        // Loads the room-config catalogue with an empty parameter map; mRoomsetList is set only
        // when the response code is 1, otherwise it stays as before.
        ajaxUtilss.GetAjax(this, false,hashMapss, "https://api.rental.example//common/roomConfigList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {


                ChoseRoomConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson mGson = new Gson();
                        HouseSetGson houseSetGson= mGson.fromJson(result, HouseSetGson.class);
                        if (houseSetGson.getCode() == 1) {
                            mRoomsetList = new ArrayList<>();
                            mRoomsetList.addAll(houseSetGson.getData());

                        }


                    }
                });
            }

            @Override
            public void Failed() {

                // Both failure handlers post empty runnables, so a failed request leaves its list
                // unset; for hot tags that later makes submit show the missing config-and-tags
                // toast.
                ChoseRoomConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }


        });


        //房间特色
        AjaxUtil ajaxUtils = new AjaxUtil();
        HashMap<String, Object> hashMaps = new HashMap<>();
        // Loads the hot tags; on code 1 it builds the grid adapter over them, sets the tap
        // listener and caches the raw response JSON under SpUtils.config.
        ajaxUtils.GetAjax(this, false,hashMaps, "https://api.rental.example//common/hotTagList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {


                ChoseRoomConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson mGson = new Gson();
                        HouseIntestGson houseIntestGson= mGson.fromJson(result, HouseIntestGson.class);
                        if (houseIntestGson.getCode() == 1) {
                            mRoomhotList = new ArrayList<>();
                            mRoomhotList.addAll(houseIntestGson.getData());
                            mRoomHotAdapter = new RoomHotAdapter(mRoomhotList);
                            mRecyclerviewHot.setAdapter(mRoomHotAdapter);
                            // A tap only redraws the tapped cell; submit later collects the tags
                            // whose isCheck is true.
                            mRoomHotAdapter.setOnItemListener(new RoomHotAdapter.OnItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    mRoomHotAdapter.notifyItemChanged(position);
                                }

                            });
                            SpUtils.saveString(SpUtils.config, result);

                        }


                    }
                });
            }

            @Override
            public void Failed() {

                ChoseRoomConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });
            }


        });



    }


    /**
     * Routes taps to the layout picker, the area dialog (mType 1), the rent dialog (mType 2), the
     * deposit picker, the rent-day picker, the photo screen (request 7), the config screen
     * (request 2) and the toolbar save.
     */
    @OnClick({R.id.ll_add_house_num2, R.id.ll_add_house_num3,R.id.ll_add_house_num4, R.id.ll_add_house_num5,R.id.ll_add_house_num6,  R.id.rl_add_house_pic, R.id.rl_add_house_config, R.id.tv_toolbar_right, R.id.rl_batch_add_config})
    public void onViewClicked(View view) {
        switch (view.getId())
        {
            case R.id.ll_add_house_num2:
                showHouseType();
                break;
            case R.id.ll_add_house_num3:
                // mType must be set before showDialog, because the dialog's confirm handler reads
                // it to decide which label receives the input.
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
                // Passes the current pathList, which is null until the first photo result arrives.
                Intent intent = new Intent(BaseApplication.getContext(), AddPicRecurrentActivity.class);
                intent.putExtra("list",pathList);
                startActivityForResult(intent,7);
                break;
            case R.id.rl_add_house_config:

                // Request code 2 matches the branch in onActivityResult that reads "getlist" into
                // paths.
                Intent intent2 = new Intent(this, ConfigActivity.class);
                startActivityForResult(intent2, 2);


                break;
            case R.id.tv_toolbar_right:
                submit();

                break;
            default:
                break;
        }
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on request code: 2 and 5 bring back config lists, 7 brings back photos and 8
        // brings back grouped room numbers.
        switch (requestCode) {

            case 2:
                // Any result code is accepted as long as an intent came back; returning with no
                // data leaves paths and the list unchanged.
                if (data != null) {
                    paths = (ArrayList<HouseSetGson.DataBean>) data.getSerializableExtra("getlist");


                    houseAdapter.setNewData(paths);
                }

                break;

            case 5://配置

                // The delete listener set here replaces the one from initView: it clears the check
                // flag on every mConfigList entry whose name equals the tapped row's name, then
                // removes that row from the adapter.
                if (resultCode == RESULT_OK) {
                    mConfigList = (List<HouseSetGson.DataBean>) data.getSerializableExtra("list");
                    mCheckList = new ArrayList<>();
                    for (int i = 0; i < mConfigList.size(); i++) {
                        HouseSetGson.DataBean bean = mConfigList.get(i);
                    }
                    houseAdapter.setNewData(mCheckList);
                    houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                            if (view.getId() == R.id.item_iv_house_num_config) {
                                LogUtils.d("House","-点击删除--"+i);
                                for (HouseSetGson.DataBean bean : mConfigList) {
                                    if (bean.getName().equals(mCheckList.get(i).getName())) {
                                        bean.setCheck(false);
                                    }
                                }
                                houseAdapter.remove(i);
                                houseAdapter.notifyDataSetChanged();
                                LogUtils.d("House","-点击删除-size-"+mCheckList.size());
                            }
                            return false;
                        }
                    });
                }

                break;
            case 7://图片


                // Shows the photo count and previews entry 0 from its file path, so this branch
                // needs at least one photo in the returned list.
                if (resultCode == RESULT_OK) {
                    pathList = (ArrayList<PicBean>) data.getSerializableExtra("list");
                    LogUtils.d("House","--bitmap--获取图片-size-"+pathList.size());
                    for(int i=0;i<pathList.size();i++)
                    {
                        LogUtils.d("House","----返回图片路径--"+pathList.get(i).imgPath);
                    }
                    mTvAddHouseNum14.setText(pathList.size() + "张");
                    mIvAddHouseNum.setImageURI(Uri.fromFile(new File(pathList.get(0).imgPath)));
                }

                break;

            case 8:

                // Counts room numbers across all returned groups, e.g. groups holding 3 and 2 room
                // numbers give 5; only the label changes, and roomIds in submit still come from
                // the intent's list.
                arrayListss = (ArrayList<AddFangYBean>) data.getSerializableExtra("arrlist");

                sun = 0;
                for (int i = 0 ; i<arrayListss.size();i++)
                {
                    for (int j = 0; j<arrayListss.get(i).getRoomNumbers().size();j++)
                    {
                        sun++;
                    }
                }
                mTvBatchUseNum.setText("已选择"+sun+"间");

                break;

            default:
                break;

        }
    }

    /*批量保存房间配置*/
    private void submit()
    {
        // Collects the form, checks it field by field and returns after the first toast, so the
        // user sees one missing item at a time; only a complete form reaches the POST.
        mContent = mEtAddHouseNumDes.getText().toString();

        // Reset first so an unchecked radio group leaves "" and fails the orientation check; the
        // four buttons map to "1" to "4" in order.
        mOrientation="";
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



        // Units are stripped from the labels, e.g. "25㎡" becomes "25"; the rent dialog writes the
        // bare number, so the rent replace leaves such text unchanged.
        mRoomarea = mTvAddHouseNum23.getText().toString().replace("㎡","");
        mRent = mTvAddHouseNum24.getText().toString().replace("元/月","");
        /*判空*/
        if (room1 == null || room1.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择户型");
            return;
        }
        if (mRoomarea == null || mRoomarea.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写面积");
            return;
        }
        if (mRent == null || mRent.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写租金");
            return;
        }
        if (deposit == null || deposit.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择押金方式");
            return;
        }
        if (renttype == null || renttype.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择收租日期");
            return;
        }

        if (mOrientation == null || mOrientation.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择朝向");
            return;
        }
        if (mContent == null || mContent.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写房间介绍");
            return;
        }



        // Requires at least one chosen config and a loaded tag list; no tag has to be checked, so
        // hotTagIds can go out as an empty list.
        if((paths == null || mRoomhotList == null) || paths.size() <=0||mRoomhotList.size() <=0)
        {
            ToastUtils.showToast(this, "", "请选择配置和特色");
            return;
        }

        /*判空end*/
        List<Integer> setlist = new ArrayList<>();
        // Config ids are taken from every entry in paths; tag ids only from tags whose isCheck is
        // true.
        if (paths.size() > 0 && paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                setlist.add(paths.get(i).getId());
            }
        }
        ArrayList<Integer> hotlist = new ArrayList<>();
        if (mRoomhotList.size() > 0 && mRoomhotList != null) {
            for (int i = 0; i < mRoomhotList.size(); i++) {
                if (mRoomhotList.get(i).isCheck()) {
                    hotlist.add(mRoomhotList.get(i).getId());
                }
            }

        }


        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // Layout counts go out as digit strings, e.g. choosing 2室1厅1卫 sends room "2", hall "1",
        // toilet "1".
        hashMap.put("room", room1 + "");
        hashMap.put("hall", room2 + "");
        hashMap.put("toilet", room3 + "");
        hashMap.put("roomArea", mRoomarea);
        hashMap.put("rent", mRent);
        hashMap.put("depositNumber", deposit);
        hashMap.put("paymentNumber", paynum);
        hashMap.put("payType", renttype);
        hashMap.put("payDay", rentday);
        hashMap.put("configIds", setlist);
        hashMap.put("hotTagIds", hotlist);
        hashMap.put("orientation", mOrientation);
        hashMap.put("content", mContent);
        // The field arrayList is put here, before the local variable of the same name below
        // shadows it, so roomIds carries the RoomIdBean list from the intent.
        hashMap.put("roomIds", arrayList);
        // Photos come from the "pics" preference, read as a JSON array of objects with "index" and
        // "url"; the cast expects a String there.
        String ss=(String) sharedPreferencesHelper.getSharedPreference("pics", "") ;

        final ArrayList<testbean> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(ss);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject =  jsonArray.getJSONObject(i);
                String id =  jsonObject.getString("index");
                String name =  jsonObject.getString("url");
                // An index of "9" is sent as "0"; every other index passes through unchanged.
                if(id.equals("9"))
                {
                    id = "0";
                }
                testbean testbeans = new testbean(id,name);
                arrayList.add(testbeans);
                System.out.println("id"+id+";name"+name+";version");
            }

        } catch (Exception e) {
            // Any parse error, including the default empty string when nothing is stored, ends up
            // here and leaves the list empty, which the next check turns into the add-photos
            // toast.
            e.printStackTrace();
        }

        if(arrayList.size()<=0)
        {
            ToastUtils.showToast(this, "", "请填添加房间照片");
            return;
        }
        hashMap.put("imageUrls",arrayList);//房间照片

        // The progress dialog opens only after every check has passed, so each early return above
        // leaves no dialog to close.
        showProgressDialog("保存中");
        KLog.e("tag", hashMap.toString());
        // POSTs the map as JSON. On success it clears the stored photos so the next batch starts
        // empty, shows a confirmation toast and finishes the screen. On failure only the progress
        // dialog closes, and the form keeps its values for another try.
        ajaxUtil.JsonPostAjax(ChoseRoomConfigActivity.this, true, hashMap, "https://api.rental.example//house/room/batch/config", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sharedPreferencesHelper.remove("pics");
                        Toast.makeText(ChoseRoomConfigActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        finish();

                    }
                });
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


    /*输入面积、租金*/
    private void showDialog(final String title)
    {
        // Builds a one-field input dialog from dialog_config; the title is the only difference
        // between the area and rent uses, and mType picks which label is filled.
        final AlertDialog.Builder builder = new AlertDialog.Builder(ChoseRoomConfigActivity.this);
        final View view = View.inflate(ChoseRoomConfigActivity.this, R.layout.dialog_config, null);
        final TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText et = (EditText) view.findViewById(R.id.et_dialog_config);
        TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        final TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);
        tvTitle.setText(title);
        et.setHint("请输入");
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics display = this.getResources().getDisplayMetrics();
        // Dialog width is 80% of the screen width, e.g. 1080 px becomes 864 px.
        lp.width = (int) (display.widthPixels * 0.8);
        window.setAttributes(lp);
        cancle.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // Empty input is ignored and the label keeps its old value; area gets the ㎡ suffix
                // that submit strips again, while rent is written bare.
                dialog.dismiss();
                String s = et.getText().toString();
                if (!s.isEmpty()) {
                    switch (mType) {
                        case 1:
                            mTvAddHouseNum23.setText(s + "㎡");
                            break;
                        case 2:
                            mTvAddHouseNum24.setText(s);
                            break;
                        default:
                            break;
                    }
                }
            }
        });
        et.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2)
            {
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
                // The confirm text turns blue while the field has text and grey once it is
                // emptied; confirm still works either way and simply ignores empty input.
                if (!editable.toString().equals(""))
                {
                    sure.setTextColor(getResources().getColor(R.color.blue));
                }
                else
                {
                    sure.setTextColor(getResources().getColor(R.color.grey_text));
                }
            }
        });
    }

    /*选择户型*/
    private void showHouseType()
    {

        // Bedrooms run from 1 to 9, halls and bathrooms from 0 to 9; each option is a single digit
        // followed by one unit character.
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 10; i++)
        {
            mFloorList1.add(i + "室");
        }

        mFloorList2 = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
            mFloorList2.add(i + "厅");
        }
        mFloorList3 = new ArrayList<>();
        for (int i = 0; i < 10; i++)
        {
            mFloorList3.add(i + "卫");
        }

        // The initial selection (0, 1, 1) shows 1室1厅1卫; labels and fields are written only on
        // confirm, so cancelling keeps earlier values.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override

            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                mTvAddHouseNum22.setText(mFloorList1.get(options1) + mFloorList2.get(options2) + mFloorList3.get(options3));
                // Dropping the last character keeps the number, e.g. "3室" gives "3"; this works
                // because every option is exactly one digit plus the unit.
                room1 = mFloorList1.get(options1).substring(0,(mFloorList1.get(options1)).length()-1);
                room2 = mFloorList2.get(options2).substring(0, mFloorList2.get(options2).length()-1);
                room3 = mFloorList3.get(options3).substring(0, mFloorList3.get(options3).length()-1);
            }
        }).setTitleText("户型").setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)

                .build();
        // Three independent columns are supplied, so any bedroom, hall and bathroom combination
        // can be chosen.
        pvOptions.setNPicker(mFloorList1, mFloorList2, mFloorList3);
        pvOptions.show();
    }
    /*选择押金方式*/
    private void showCycle(){

        // Deposits run from 押1 to 押12 and payments from 付0 to 付12; the initial selection (0, 1)
        // shows 押1付1.
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 13; i++)
        {
            mFloorList1.add("押" + i);
        }


        mFloorList2 = new ArrayList<>();
        for (int i = 0; i < 13; i++)
        {
            mFloorList2.add("付" + i);
        }


        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override

            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                mTvAddHouseNum25.setText(mFloorList1.get(options1) + mFloorList2.get(options2));
                String a = mFloorList1.get(options1);
                String b = mFloorList2.get(options2);
                // Dropping the leading character keeps the number, e.g. "押2" and "付3" give deposit
                // "2" and paynum "3"; two-digit values like "押12" keep both digits.
                deposit = a.substring(1,a.length());
                paynum = b.substring(1,b.length());
            }
        }).setTitleText("押金方式").setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)

                .build();
        // A null third list leaves a two-column picker.
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }
    /*收租日期*/
    private void showrent(){

        // There are two rent-day modes and days from 1 to 31; the initial selection shows the
        // first mode with day 2.
        mFloorList1 = new ArrayList<>();
        mFloorList1.add("每期固定");
        mFloorList1.add("相对租约日");


        mFloorList2 = new ArrayList<>();
        for (int i = 1; i <32; i++)
        {
            mFloorList2.add(i+"号");
        }



        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener()
        {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                String floor = mFloorList1.get(options1) + "/" + mFloorList2.get(options2);
                mTvAddHouseNum26.setText(floor);
                // The mode maps to renttype "1" or "2" by its exact text, so renaming an option
                // here also requires changing these comparisons.
                if(mFloorList1.get(options1).equals("每期固定"))
                {
                    renttype = "1";
                }
                if(mFloorList1.get(options1).equals("相对租约日"))
                {
                    renttype = "2";
                }
                String a = mFloorList2.get(options2);
                // Dropping the trailing 号 keeps the day number, e.g. "15号" gives "15".
                rentday = a.substring(0,a.length()-1);

            }
        }).setTitleText("收租日期").setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)

                .build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }



    @Override
    public void onResume() {
        super.onResume();
        // Reports resume to the analytics agent. If the launching intent carries "getlist",
        // mCheckList is pointed at that list on every resume; setNewData is not called here.
        MobclickAgent.onResume(this);
        if(getIntent().getSerializableExtra("getlist") != null)
        {
            mCheckList = new ArrayList<>();
            mCheckList = (ArrayList<HouseSetGson.DataBean>) getIntent().getSerializableExtra("getlist");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the onResume call to close the analytics session for this screen.
        MobclickAgent.onPause(this);
    }

}
