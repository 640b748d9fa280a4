/*
 * Builds the screen for adding one room to an existing building and posts it as a single JSON
 * request. On creation it loads the building's details by id, plus the lists of room configuration
 * items and hot tags. Pickers and small input dialogs fill label fields and matching value
 * strings, and picture and configuration choices come back through activity results. The save
 * action reads those fields, the form widgets and a picture list kept in shared preferences, then
 * posts everything together. The screen closes only when the server answers with code "1".
 */
package com.tordaza.vip.fangdong.module.house;

import android.app.Activity;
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
import com.tordaza.vip.fangdong.dialog.SuresDialog;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.house.bean.HouseMseeageGson;
import com.tordaza.vip.fangdong.module.house.bean.PicBean;
import com.tordaza.vip.fangdong.module.house.bean.testbean;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.HouseIntestGson;
import com.tordaza.vip.fangdong.utils.HouseSetGson;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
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
 * Base activity whose initPresenter is overridden below to supply no presenter; every view field
 * is bound by ButterKnife in onCreate.
 */
public class AddRonnNumActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.et_add_house_num_des)
    EditText mEtAddHouseNumDes;
    @BindView(R.id.et_add_house_num12)
    EditText mEtAddHouseNum12;
    @BindView(R.id.tv_add_house_num11)
    TextView mTvAddHouseNum11;
    @BindView(R.id.tv_add_house_num13)
    TextView mTvAddHouseNum13;
    @BindView(R.id.tv_add_house_num14)
    TextView mTvAddHouseNum14;
    @BindView(R.id.tv_add_house_num21)
    TextView mTvAddHouseNum21;
    @BindView(R.id.tv_add_house_num22)
    TextView mTvAddHouseNum22;
    @BindView(R.id.rb_add_house_num1)
    RadioButton mRbAddHouseNum1;
    @BindView(R.id.rb_add_house_num2)
    RadioButton mRbAddHouseNum2;
    @BindView(R.id.rb_add_house_num3)
    RadioButton mRbAddHouseNum3;
    @BindView(R.id.rb_add_house_num4)
    RadioButton mRbAddHouseNum4;
    @BindView(R.id.tv_add_house_num23)
    TextView mTvAddHouseNum23;
    @BindView(R.id.tv_add_house_num24)
    TextView mTvAddHouseNum24;
    @BindView(R.id.tv_add_house_num25)
    TextView mTvAddHouseNum25;
    @BindView(R.id.recyclerview_tenant1)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add_house_num)
    ImageView mIvAddHouseNum;

    @BindView(R.id.rl_add_house_config)
    RelativeLayout mRlAddHouseConfig;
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
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.tv_add_house_num26)
    TextView tv_add_house_num26;

    /**
     * 选择器的数据列表
     */
    private ArrayList<String> mFloorList1;
    /**
     * mFloorList1 to mFloorList3 are shared by all four pickers, and each show method replaces
     * them before building its own picker, so a selection callback always reads the lists of the
     * picker that fired it.
     */
    private ArrayList<String> mFloorList2;
    private ArrayList<String> mFloorList3;

    private ArrayList<String> mPayNameList;
/**
 * The deposit and payment counts as digit strings, taken from the showCycle picker; they stay null
 * until that picker is confirmed and are sent as they are by submit.
 */
private String deposit;
    private String paynum;
    /**
     * Rent day of the month ("1" to "31") and rent type ("1" fixed each period, "2" relative to
     * the lease day), both set by showrent.
     */
    private String rentday;
    private String renttype;
    /**
     * 付款方式
     */
    private List<HouseSetGson.DataBean> mPaymentList;
    private String mPaymentId = "";

    /**
     * Orientation code "1" to "4" from the radio group, worked out again on every submit; it is ""
     * when no button is checked.
     */
    private String mOrientation;
    private HouseAllBean mHouseAllBean;
    /**
     * 图片路径
     */
    ArrayList<PicBean> pathList;

    private List<HouseSetGson.DataBean> mRoomsetList;
    /**
     * Configuration items returned from ConfigActivity (request 2). The adapter shows this list,
     * the row delete button removes from it, and submit sends its ids as configIds.
     */
    private ArrayList<HouseSetGson.DataBean> paths;
    private List<HouseSetGson.DataBean> mConfigList;
    /**
     * Hot tags loaded from the server; submit sends the ids of only those entries whose isCheck
     * flag is set.
     */
    private List<HouseIntestGson.DataBean> mRoomhotList;
    private List<HouseSetGson.DataBean> mHouseStyle;
    private int mHouseStyleId;
    /**
     * Floor and room-layout values kept as bare digit strings with the picker's Chinese unit
     * characters cut off; each stays null until its picker is confirmed.
     */
    private String nowfloor;
    private String allfloor;
    private String room1;
    private String room2;
    private String room3;
    private String mRoomarea;
    private String mRent;
    private RoomHotAdapter mRoomHotAdapter;
    private String mContent;
    private SharedPreferencesHelper sharedPreferencesHelper;
    HashMap<String, Object> parameters;
    private ConfigHouseAdapter houseAdapter;
    /**
     * Starts empty and is the first list given to the configuration adapter in initView.
     */
    private ArrayList<HouseSetGson.DataBean> mCheckList = new ArrayList<>();
    /**
     * 户型名
     */
    private ArrayList<String> mHouseNameLists;
    private String housenam = "";
    /**
     * 楼栋名
     */
    private String housenum = "";
private String housetitle = "";
    /**
     * Building-level fields copied from the building info response in HouseMsg and sent back
     * unchanged by submit; elevator holds the text "是" or "否" rather than a boolean.
     */
    private String elevator;
    private String adcode;
    private String adname;
    private String detaileaddress;
    private String latidute;
    private String longidute;
    private String housename;
    private String typeid;
    private String houseid;
    private String roomnum;
    private int floornumber;
    private int floornumbertotal;
    /**
     * 1 面积 2 月租金
     */
    private int mType;
    @BindView(R.id.et_add_house_name)
    EditText et_add_house_name;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_num_add);
        ButterKnife.bind(this);


        // Created here, but submit builds its own parameter map for the request.
        parameters = new HashMap<>();
        // The house id must be read before HouseMsg runs, because HouseMsg puts it into its
        // request; with no extra it stays null.
        if (getIntent().getStringExtra("houseid") != null) {
            houseid = new String(getIntent().getStringExtra("houseid"));

        }
        // Starts the building info request; its callback runs later on the UI thread, so the
        // building fields stay null until the response arrives.
        HouseMsg();
        // Helper over the "tordaza" preferences file; submit reads the "pics" entry through it and
        // removes that entry after a successful save.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");

        initView();
        initData();
    }

    /**
     * Sets up the toolbar with its save text, the configuration list and the hot-tag grid; the
     * grid's adapter is attached later, when the tag list arrives.
     */
    private void initView() {
        mTvToolbarTitle.setText("添加房号");
        mTvToolbarRight.setText("保存");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }

        // Back navigation does not close at once; it asks for confirmation first, because leaving
        // drops everything typed.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showdialCancel();
            }
        });


        // Nested scrolling is turned off so the list moves with the enclosing page instead of
        // scrolling by itself.
        mRecyclerView.setNestedScrollingEnabled(false);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(AddRonnNumActivity.this));
        houseAdapter = new ConfigHouseAdapter(mCheckList);
        mRecyclerView.setAdapter(houseAdapter);


        mRecyclerviewHot.setHasFixedSize(true);
        mRecyclerviewHot.setNestedScrollingEnabled(false);
        // Hot tags are laid out four per row.
        GridLayoutManager manager = new GridLayoutManager(AddRonnNumActivity.this, 4);//创建布局管理
        manager.setOrientation(OrientationHelper.VERTICAL);//设置为垂直布局，这也是默认的
        mRecyclerviewHot.setLayoutManager(manager);//设置布局管理器


        // A tap on a row's delete icon removes that position from paths and gives paths back to
        // the adapter, so the list on screen and the ids later sent as configIds stay the same.
        houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.item_iv_house_num_config:
                        paths.remove(i);
                        houseAdapter.setNewData(paths);
                        LogUtils.d("House", "-点击删除-size-" + mCheckList.size());

                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }


    /**
     * Starts two independent GET requests, one for room configuration items and one for hot tags;
     * each result is handled on the UI thread and used only when the response code is 1.
     */
    private void initData() {
        //房间设备
        AjaxUtil mAjaxUtilss = new AjaxUtil();
        HashMap<String, Object> mParameterss = new HashMap<>();
        mAjaxUtilss.GetAjax(this, false, mParameterss, "https://api.landlord.example//common/roomConfigList", new AjaxUtil.Callback() {

            @Override
            public void Success(final String result) {
                AddRonnNumActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Gson mGson = new Gson();
                        HouseSetGson houseSetGson = mGson.fromJson(result, HouseSetGson.class);
                        // With any other code, or on failure, the list stays null.
                        if (houseSetGson.getCode() == 1) {
                            mRoomsetList = new ArrayList();
                            mRoomsetList.addAll(houseSetGson.getData());

                        }

                    }
                });
            }

            @Override
            public void Failed() {
                AddRonnNumActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        });
        //房间吸引
        AjaxUtil mAjaxUtils = new AjaxUtil();
        HashMap<String, Object> mParameters = new HashMap<>();
        mAjaxUtils.GetAjax(this, false, mParameters, "https://api.landlord.example//common/hotTagList", new AjaxUtil.Callback() {

            @Override
            public void Success(final String result) {
                AddRonnNumActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Gson mGson = new Gson();
                        HouseIntestGson houseIntestGson = mGson.fromJson(result, HouseIntestGson.class);
                        if (houseIntestGson.getCode() == 1) {
                            mRoomhotList = new ArrayList();
                            mRoomhotList.addAll(houseIntestGson.getData());
                            // The grid adapter is made only now, so before this response arrives
                            // the tag grid is empty and submit finds no tags to send.
                            mRoomHotAdapter = new RoomHotAdapter(mRoomhotList);

                            mRecyclerviewHot.setAdapter(mRoomHotAdapter);
                            mRoomHotAdapter.setOnItemListener(new RoomHotAdapter.OnItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    // Redraws only the tapped tile so its changed state shows.
                                    mRoomHotAdapter.notifyItemChanged(position);

                                }
                            });

                            // The raw tag response is also cached under SpUtils.config.
                            SpUtils.saveString(SpUtils.config, result);
                        }

                    }
                });
            }

            @Override
            public void Failed() {
                AddRonnNumActivity.this.runOnUiThread(new Runnable() {
                    public void run() {

                    }
                });
            }
        });


    }

    /**
     * Loads the building this room belongs to, using houseid, and copies its address, location,
     * names, type and elevator flag into fields for submit to send later.
     */
    private void HouseMsg() {
        AjaxUtil mAjaxUtil = new AjaxUtil();
        final HashMap<String, Object> mParameter = new HashMap<>();
        mParameter.put("id", houseid);
        mAjaxUtil.GetAjax(this, true, mParameter, "https://api.landlord.example//house/building/info", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {

                AddRonnNumActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Gson mGson = new Gson();
                        HouseMseeageGson houseMseeageGson = mGson.fromJson(result, HouseMseeageGson.class);
                        // Concatenating with "" turns each value, numbers included, into text
                        // before it is stored.
                        adcode = "" + houseMseeageGson.getData().getDistrictCode();
                        adname = "" + houseMseeageGson.getData().getStreetName();
                        detaileaddress = "" + houseMseeageGson.getData().getAddress();
                        latidute = "" + houseMseeageGson.getData().getLat();
                        longidute = "" + houseMseeageGson.getData().getLng();
                        housename = "" + houseMseeageGson.getData().getTowerName();
                        typeid = "" + houseMseeageGson.getData().getMenuId();

                        // The boolean is kept as the text "是" (yes) or "否" (no); submit maps that
                        // text back to true or false.
                        if (houseMseeageGson.getData().isElevator() == true) {
                            elevator = "是";
                        } else {
                            elevator = "否";
                        }
                        housenum = "" + houseMseeageGson.getData().getBuildName();
                        // The header label shows the tower name followed directly by the building
                        // name, with nothing in between.
                        mTvAddHouseNum11.setText(housename + housenum);


                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    /**
     * One handler for the row taps and the toolbar save text; each row either opens a picker or
     * dialog, or starts a screen whose result arrives in onActivityResult.
     */
    @OnClick({R.id.rl_add_house_config, R.id.rl_add_house_pic, R.id.ll_add_house_num1, R.id.ll_add_house_num2, R.id.ll_add_house_num3, R.id.ll_add_house_num4, R.id.ll_add_house_num5, R.id.ll_add_house_num6, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.rl_add_house_config:

                Intent intent = new Intent(AddRonnNumActivity.this, ConfigActivity.class);
                // Request code 2 is matched in onActivityResult, which reads the "getlist" extra
                // into paths.
                startActivityForResult(intent, 2);
                break;

            case R.id.ll_add_house_num1:
                showFloor();
                break;
            case R.id.ll_add_house_num2:
                showHouseType();
                break;
            case R.id.ll_add_house_num3:
                // mType has to be set before showDialog, because the dialog's confirm handler
                // switches on it.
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
            case R.id.tv_toolbar_right:

                submit();
                break;
            case R.id.rl_add_house_pic:
                Intent intent1 = new Intent(BaseApplication.getContext(), AddPicRecurrentActivity.class);
                intent1.putExtra("list", pathList);
                // Request code 7; the current picture list goes with it, and it is null on the
                // first launch.
                startActivityForResult(intent1, 7);
                break;

            default:
                break;
        }
    }
    /**
     * Gathers every form value, shows a progress dialog and posts the room as JSON. Values whose
     * picker was never confirmed are sent as null, or as "null" where they are joined onto "".
     */
    private void submit() {

        List<Integer> setlist = new ArrayList<>();
        // Configuration ids come from paths, the list last returned by ConfigActivity and trimmed
        // by row deletes.
        if (paths != null && paths.size() > 0) {
            for (int i = 0; i < paths.size(); i++) {
                setlist.add(paths.get(i).getId());
            }
        }
        //房间吸引
        ArrayList<Integer> hotlist = new ArrayList<>();
        if (mRoomhotList != null && mRoomhotList.size() > 0) {
            for (int i = 0; i < mRoomhotList.size(); i++) {
                if (mRoomhotList.get(i).isCheck()) {
                    hotlist.add(mRoomhotList.get(i).getId());
                }
            }
        }
        mContent = mEtAddHouseNumDes.getText().toString();//房间描述
        mOrientation = "";
        // Each of the four radio buttons maps to an orientation code from "1" to "4"; with none
        // checked the code stays "".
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
        // The labels hold a number plus a unit added by showDialog, so the unit is cut off again:
        // "80㎡" becomes "80" and "2500元/月" becomes "2500".
        mRoomarea = mTvAddHouseNum23.getText().toString().replace("㎡", "");//面积
        mRent = mTvAddHouseNum24.getText().toString().replace("元/月", "");//月租金
        housetitle=et_add_house_name.getText().toString().trim();

        roomnum = mEtAddHouseNum12.getText().toString().trim();
        showProgressDialog("保存中");//开启对话框
        AjaxUtil mAjaxUtil = new AjaxUtil();
        HashMap<String, Object> mParameter = new HashMap<>();

        mParameter.put("towerName", housename);
        mParameter.put("buildName", housenum);
        mParameter.put("menuId", typeid);           //楼栋类型
        // elevator is sent only when HouseMsg has set it; if the building response has not
        // arrived, no elevator key is sent at all.
        if ("是".equals(elevator)) {
            mParameter.put("elevator", true);       //是否有电梯
        }
        if ("否".equals(elevator)) {
            mParameter.put("elevator", false);       //是否有电梯
        }
        mParameter.put("address", detaileaddress);    //详细地址
        mParameter.put("lat", latidute);             //纬度
        mParameter.put("lng", longidute);           //经度
        mParameter.put("districtCode", adcode); //区域码
        mParameter.put("streetName", adname);   //区域名
        mParameter.put("roomNumber", roomnum);//房间号
        // The room title is sent only when the trimmed text is not empty.
        if (housetitle.isEmpty()|housetitle.equals("")){

        }else {
            mParameter.put("roomTitle", housetitle);//房间标题
        }

        mParameter.put("floorTotal", allfloor);
        mParameter.put("floorNumber", "" + nowfloor + "");
        mParameter.put("room", "" + room1 + "");//房间室
        mParameter.put("hall", "" + room2 + "");//房间厅
        mParameter.put("toilet", "" + room3 + "");//房间卫生间
        mParameter.put("roomArea", mRoomarea+"");//房间面积
        mParameter.put("rent", mRent+"");//房间月租金
        mParameter.put("depositNumber", deposit);  //押的方式
        mParameter.put("paymentNumber", paynum);          //付的方式

        mParameter.put("payType", renttype);         //收租类型 1每期固定 2相对租约日
        mParameter.put("payDay", rentday);         //收租日 1-31
        mParameter.put("configIds", setlist);
        mParameter.put("hotTagIds", hotlist);
        mParameter.put("orientation", mOrientation);//朝向

        mParameter.put("content", mContent);
        // The pictures are a JSON array kept under "pics" in shared preferences; each object gives
        // an "index" and a "url", which are sent as imageUrls.
        String ss = (String) sharedPreferencesHelper.getSharedPreference("pics", "");
        ArrayList<testbean> arr_name = new ArrayList<testbean>();

        try {
            JSONArray jsonArray = new JSONArray(ss);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("index");
                String name = jsonObject.getString("url");
                // An index of "9" is sent as "0"; every other index goes through unchanged.
                if(id.equals("9")){
                    id="0";
                }
                testbean mappath = new testbean(id, name);
                arr_name.add(mappath);
                System.out.println("id" + id + ";name" + name + ";version");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        mParameter.put("imageUrls", arr_name);
        KLog.e("tag",mParameter.toString());

        // The map is posted as a JSON body; the reply is parsed on the UI thread.
        mAjaxUtil.JsonPostAjax(this, true, mParameter, "https://api.landlord.example//house/add/single", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                AddRonnNumActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // The response code is compared as a string. Only "1" clears the stored
                        // pictures and closes the screen. "-1", "0", "2" and "3" each show a short
                        // failure toast, and any other code does nothing.
                        switch (bean.code) {
                            case "-1":
                            case "0":
                                Toast.makeText(AddRonnNumActivity.this, "添加失败", 0).show();
                                break;
                            case "1":
                                // The stored picture list is removed only after a successful save,
                                // so a failed save keeps it for the next try.
                                sharedPreferencesHelper.remove("pics");
                                Toast.makeText(AddRonnNumActivity.this, "添加成功", 0).show();
                                finish();

                                break;
                            case "2":
                                Toast.makeText(AddRonnNumActivity.this, "添加失败", 0).show();
                                break;
                            case "3":
                                Toast.makeText(AddRonnNumActivity.this, "添加失败", 0).show();
                                break;
                            default:
                                break;

                        }


                    }
                });
                closeProgressDialog();//关闭对话框

            }

            @Override
            public void Failed() {
                AddRonnNumActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // On a request failure only the progress dialog is closed; the form stays
                        // as it is so the user can save again.
                        closeProgressDialog();//关闭对话框

                    }
                });

            }
        });
    }
    /**
     * Shows one shared number-entry dialog for area or rent. The title is the given text, and on
     * confirm the value goes to the label picked by mType.
     */
    private void showDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.dialog_config, null);

        TextView tv_title = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText et = (EditText) view.findViewById(R.id.et_dialog_config);
        final TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        final TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);

        tv_title.setText(title);
        et.setHint("请输入");

        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // The dialog is set to 80% of the screen width; on a 1080-pixel-wide screen that gives 864
        // pixels.
        lp.width = (int) (displayMetrics.widthPixels * 0.8);
        window.setAttributes(lp);

        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                String s = et.getText().toString();
                // An empty entry closes the dialog but leaves the existing label unchanged.
                if (!s.isEmpty()) {
                    switch (mType) {
                        case 1:
                            // The unit is added here for display and cut off again by submit:
                            // entering 80 shows "80㎡" and sends "80".
                            mTvAddHouseNum23.setText(s + "㎡");
                            break;
                        case 2:
                            mTvAddHouseNum24.setText(s + "元/月");

                            break;

                    }

                }
            }
        });

        et.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The confirm text turns blue once anything is typed and grey again when the field
                // is emptied.
                if (!editable.toString().equals("")) {
                    sure.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    sure.setTextColor(getResources().getColor(R.color.grey_text));
                }
            }
        });

    }



    /**
     * Takes results from the screens started here: 2 for configuration items, 5 for a
     * configuration list filtered by isCheck, and 7 for edited pictures.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {

            // Request 2 does not check resultCode; whenever data comes back, its "getlist" list
            // replaces paths and the adapter.
            case 2:
                if (data != null) {
                    paths = (ArrayList<HouseSetGson.DataBean>) data.getSerializableExtra("getlist");
                    houseAdapter.setNewData(paths);
                }
                break;
            case 5:
                if (resultCode == Activity.RESULT_OK) {
                    mConfigList = (List<HouseSetGson.DataBean>) data.getSerializableExtra("list");
                    // Only items whose isCheck flag is set are kept; with three items of which two
                    // are checked, the adapter shows two rows.
                    mCheckList = new ArrayList<>();
                    for (int i = 0; i < mConfigList.size(); i++) {
                        HouseSetGson.DataBean bean = mConfigList.get(i);
                        if (bean.isCheck()) {
                            mCheckList.add(bean);
                        }
                    }
                    houseAdapter.setNewData(mCheckList);


                }
                break;


            case 7://修改完图片

                if (resultCode == Activity.RESULT_OK) {
                    pathList = (ArrayList<PicBean>) data.getSerializableExtra("list");
                    for (int i = 0; i < pathList.size(); i++) {
                        LogUtils.d("House", pathList.get(i).position + "--pathList--返回图片路径--" + pathList.get(i).imgPath);
                    }
                    // The picture count label reads the size followed by "张", for example "3张",
                    // and the first picture's file becomes the preview image.
                    mTvAddHouseNum14.setText(pathList.size() + "张");
                    if (!pathList.isEmpty()) {
                        mIvAddHouseNum.setImageURI(Uri.fromFile(new File(pathList.get(0).imgPath)));
                    }

                }
                break;

        }
    }

    /**
     * 楼层   所在楼层 总楼层
     */
    private void showFloor() {
        // Both floor columns run from 1 to 28, because the loop stops before 29.
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 29; i++) {
            mFloorList1.add("第" + i + "层");
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 1; i < 29; i++) {
            mFloorList2.add("共" + i + "层");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String floor = mFloorList1.get(options1) + "/" + mFloorList2.get(options2);
                mTvAddHouseNum21.setText(floor);
                String a = mFloorList1.get(options1);
                String b = mFloorList2.get(options2);

                // The first and last characters are cut off, so "第5层" gives "5" and "共12层" gives
                // "12".
                nowfloor = a.substring(1, a.length() - 1);
                allfloor = b.substring(1, b.length() - 1);

            }
        }).setTitleText("楼层").setTitleSize(17).setTitleBgColor(getResources().getColor(R.color.grey_background)).setBgColor(getResources().getColor(R.color.white)).setDividerColor(getResources().getColor(R.color.grey_line)).setTextColorCenter(getResources().getColor(R.color.black_title)).setContentTextSize(16).setCancelText("取消").setSubmitText("确认").setSubCalSize(15).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setCancelColor(getResources().getColor(R.color.colorPrimary)).setSelectOptions(0, 1, 1).setCyclic(false, false, false).setLineSpacingMultiplier(2.0f).build();
        // setSelectOptions(0, 1, 1) opens the picker on "第1层" and "共2层"; the third column is null,
        // so only two wheels show.
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    /**
     * 几室
     */
    private void showHouseType() {
        mFloorList1 = new ArrayList<>();
        // Rooms run from 1 to 9, while halls and bathrooms run from 0 to 9.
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
                mTvAddHouseNum22.setText(mFloorList1.get(options1) + mFloorList2.get(options2) + mFloorList3.get(options3));
                room1 = mFloorList1.get(options1);
                room2 = mFloorList2.get(options2);
                room3 = mFloorList3.get(options3);


                // Only the trailing unit character is cut off, so "3室", "1厅" and "0卫" give "3",
                // "1" and "0".
                room1 = room1.substring(0, room1.length() - 1);
                room2 = room2.substring(0, room2.length() - 1);
                room3 = room3.substring(0, room3.length() - 1);
            }
        }).setTitleText("户型").setTitleSize(17).setTitleBgColor(getResources().getColor(R.color.grey_background)).setBgColor(getResources().getColor(R.color.white)).setDividerColor(getResources().getColor(R.color.grey_line)).setTextColorCenter(getResources().getColor(R.color.black_title)).setContentTextSize(16).setCancelText("取消").setSubmitText("确认").setSubCalSize(15).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setCancelColor(getResources().getColor(R.color.colorPrimary)).setSelectOptions(0, 1, 1).setCyclic(false, false, false).setLineSpacingMultiplier(2.0f).build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, mFloorList3);
        pvOptions.show();
    }

    /**
     * 付款方式
     */

    private void showCycle() {
        mFloorList1 = new ArrayList<>();
        // Deposit counts run from 1 to 12 and payment counts from 0 to 12; the picker opens on
        // "押1" and "付1".
        for (int i = 1; i < 13; i++) {
            mFloorList1.add("押"+i);
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 0; i < 13; i++) {
            mFloorList2.add("付"+i);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                mTvAddHouseNum25.setText(mFloorList1.get(options1)+mFloorList2.get(options2));

                String a = mFloorList1.get(options1);
                String b = mFloorList2.get(options2);

                // The leading character is cut off, so "押2" gives deposit "2" and "付3" gives
                // paynum "3".
                deposit = a.substring(1,a.length());
                paynum = b.substring(1,b.length());
            }
        }).setTitleText("押金方式").setTitleSize(17).setTitleBgColor(getResources().getColor(R.color.grey_background)).setBgColor(getResources().getColor(R.color.white)).setDividerColor(getResources().getColor(R.color.grey_line)).setTextColorCenter(getResources().getColor(R.color.black_title)).setContentTextSize(16).setCancelText("取消").setSubmitText("确认").setSubCalSize(15).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setCancelColor(getResources().getColor(R.color.colorPrimary)).setSelectOptions(0,1).setCyclic(false, false, false).setLineSpacingMultiplier(2.0f).build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    /**
     * 收租日期
     */
    private void showrent() {

        mFloorList1 = new ArrayList<>();
        mFloorList1.add("每期固定");
        mFloorList1.add("相对租约日");
        mFloorList2 = new ArrayList<>();
        // Rent days run from 1 to 31; the picker opens on "每期固定" and "2号".
        for (int i = 1; i < 32; i++) {
            mFloorList2.add(i+"号");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String floor = mFloorList1.get(options1) + "/" + mFloorList2.get(options2);
                tv_add_house_num26.setText(floor);
                // The first column chooses renttype: "每期固定" (fixed each period) gives "1" and
                // "相对租约日" (relative to the lease day) gives "2".
                if (mFloorList1.get(options1).equals("每期固定")){
                    renttype="1";
                }
                if (mFloorList1.get(options1).equals("相对租约日")){
                    renttype="2";
                }
                String a = mFloorList2.get(options2);

                // The trailing "号" is cut off, so "15号" gives "15".
                rentday = a.substring(0,a.length()-1);
            }
        }).setTitleText("收租日期").setTitleSize(17).setTitleBgColor(getResources().getColor(R.color.grey_background)).setBgColor(getResources().getColor(R.color.white)).setDividerColor(getResources().getColor(R.color.grey_line)).setTextColorCenter(getResources().getColor(R.color.black_title)).setContentTextSize(16).setCancelText("取消").setSubmitText("确认").setSubCalSize(15).setSubmitColor(getResources().getColor(R.color.colorPrimary)).setCancelColor(getResources().getColor(R.color.colorPrimary)).setSelectOptions(0, 1, 1).setCyclic(false, false, false).setLineSpacingMultiplier(2.0f).build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    //  dailog
    private void showdialCancel() {
        // A confirmation dialog for leaving; confirm closes the screen without saving anything,
        // and cancel only closes the dialog.
        final SuresDialog suresDialog = new SuresDialog(this, "提示");
        suresDialog.show();
        TextView body = (TextView) suresDialog.findViewById(R.id.dialog_body);
        body.setText("是否确认放弃编辑？若放弃，已输入内容将不会保存");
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

    /**
     * 页面信息捕捉
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        if (getIntent().getSerializableExtra("getlist") != null) {
            mCheckList = new ArrayList<>();
            mCheckList = (ArrayList<HouseSetGson.DataBean>) getIntent().getSerializableExtra("getlist");
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the pause to the analytics agent, matching the call made in onResume.
        MobclickAgent.onPause(this);
    }

}
