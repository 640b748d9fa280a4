/*
 * Edits an existing rental room: it loads the room's current details from the room info endpoint
 * and shows them in a form. The user changes fields through pickers, input dialogs and child
 * screens, and the whole set is then posted to the room update endpoint. onCreate needs the
 * "roomid" and "roomname" extras, then initData starts three independent GET requests whose
 * callbacks fill the form, the hot-tag grid and the config list on the UI thread. Picker callbacks
 * and submit share plain string fields (floor, layout, deposit, pay day and others) that hold bare
 * digits with display suffixes stripped. Configuration items come back from ConfigActivity through
 * onActivityResult, and photo entries are read from the "pics" shared preference only at save
 * time.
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
import com.tordaza.vip.fangdong.module.house.bean.RoomMsgGson;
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
 * Has no presenter of its own; every request goes through AjaxUtil callbacks, and each callback
 * hops to the UI thread before touching views or form fields.
 */
public class RoomConfigActivity extends BaseRemoveActivity {

    //floor number
    private int floornumber;
    /**
     * Deposit count as digits, e.g. "2" taken from the picker label "押2"; filled first by GetMsg,
     * replaced by showCycle, and sent as depositNumber.
     */
    private String deposit;
    /**
     * "1" or "2", as written by showrent and decoded by GetMsg for display; submit refuses to save
     * while it is null or empty.
     */
    private String renttype;
    /**
     * Id of the room being edited, from the launching intent; sent as "id" both to fetch the room
     * and to update it.
     */
    private String roomid;
    /**
     * Orientation code "1" to "4" from the radio group; submit rebuilds it from the checked
     * button, so the value loaded by GetMsg is only shown indirectly.
     */
    private String mOrientation;
    /**
     * Monthly rent digits; submit re-reads it from the rent TextView by stripping the "元/月" suffix
     * rather than trusting the loaded value.
     */
    private String mRent;
    /**
     * Room description; submit overwrites it with the description EditText's text before
     * validating.
     */
    private String mContent;
    /**
     * Pay day of the month as digits, e.g. "15" from "15号"; sent as payDay.
     */
    private String rentday;
    /**
     * Pay count as digits, e.g. "3" from "付3"; can be "0" because the pay wheel starts at 付0.
     */
    private String paynum;
    /**
     * Area digits; like mRent, submit derives it from the area TextView by removing the "㎡"
     * suffix.
     */
    private String mRoomarea;
    private String housename;
    private String detaileaddress;
    private int floornumbertotal;
    private ArrayList<RoomMsgGson.DataBean.ImageListBean> imgurllist;
    private String longidute;
    private String latidute;
    private String elevator;
    private String adcode;
    private String adname;
    private int mHouseStyleId;
    /**
     * Set immediately before showDialog opens, and read by the dialog's confirm button to decide
     * which TextView receives the typed value.
     */
    private int mType;//1面积,2月租金
    private HouseAllBean mHouseAllBean;
    /**
     * Total floor count as digits; set only by the floor picker, and checked but not sent by
     * submit, so saving needs a floor pick in this session.
     */
    private String allfloor;
    /**
     * Current floor digits, loaded by GetMsg or picked in showFloor; sent as floorNumber.
     */
    private String nowfloor;
    /**
     * Room number, refreshed from its EditText (trimmed) at submit time; an empty value blocks
     * saving.
     */
    private String roomnum;
    private String roomname;//房间名称
    private String room1;//室
    private String room2;//厅
    private String room3;//卫


    /**
     * All four pickers reuse these three lists, and each rebuilds them before showing, so a picker
     * callback always indexes the lists of the picker that is currently open.
     */
    private ArrayList<String> mFloorList1;
    private ArrayList<String> mFloorList2;
    private ArrayList<String> mFloorList3;
    private ArrayList<String> mHouseNameLists;
    private String typeid;
    private String typename;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private ConfigHouseAdapter houseAdapter;

    /**
     * Picture entries returned by the picture screen under request code 7; passed back in when
     * that screen is opened again so it starts from the current selection.
     */
    ArrayList<PicBean> pathList;

    private List<HouseSetGson.DataBean> mPaymentList;
    private List<HouseSetGson.DataBean> mHouseStyle;
    private ArrayList<String> mPayNameList;
    private List<HouseSetGson.DataBean> mConfigList;
    private List<HouseSetGson.DataBean> mRoomsetList;
    /**
     * Configuration items chosen in ConfigActivity; submit sends each item's id as configIds, and
     * a null or empty list blocks saving.
     */
    private ArrayList<HouseSetGson.DataBean> paths;
    /**
     * Hot tags loaded from the hot-tag endpoint; submit sends only those whose isCheck() is true.
     */
    private List<HouseIntestGson.DataBean> mRoomhotList;
    private RoomHotAdapter mRoomHotAdapter;
    private String mPaymentId = "";

    /**
     * Initial backing list of the configuration adapter; starts empty, so the list shows nothing
     * until a config result arrives.
     */
    private ArrayList<HouseSetGson.DataBean> mCheckList = new ArrayList<>();


    @BindView(R.id.rl_add_house_config)
    RelativeLayout mRlAddHouseConfig;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.et_add_house_num_des)
    EditText mEtAddHouseNumDes;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.et_add_house_name)
    EditText et_add_house_name;
    @BindView(R.id.tv_add_house_num11)
    TextView mTvAddHouseNum11;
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
    @BindView(R.id.ll_add_house_num6)
    LinearLayout mLlAddHouseNum6;
    @BindView(R.id.ll_add_house_num5)
    LinearLayout mLlAddHouseNum5;
    @BindView(R.id.ll_add_house_num4)
    LinearLayout mLlAddHouseNum4;
    @BindView(R.id.tv_add_house_num25)
    TextView mTvAddHouseNum25;
    @BindView(R.id.ll_add_house_num3)
    LinearLayout mLlAddHouseNum3;
    @BindView(R.id.tv_add_house_num23)
    TextView mTvAddHouseNum23;
    @BindView(R.id.tv_add_house_num24)
    TextView mTvAddHouseNum24;
    @BindView(R.id.ll_add_house_num1)
    LinearLayout mLlAddHouseNum1;
    @BindView(R.id.tv_add_house_num21)
    TextView mTvAddHouseNum21;
    @BindView(R.id.ll_add_house_num2)
    LinearLayout mLlAddHouseNum2;
    @BindView(R.id.tv_add_house_num22)
    TextView mTvAddHouseNum22;
    @BindView(R.id.iv_add_house_num)
    ImageView mIvAddHouseNum;
    @BindView(R.id.tv_add_house_num13)
    TextView mTvAddHouseNum13;
    @BindView(R.id.tv_add_house_num14)
    TextView mTvAddHouseNum14;
    @BindView(R.id.et_add_house_num12)
    EditText mEtAddHouseNum12;

    @BindView(R.id.recyclerview_tenant1)
    RecyclerView mRecyclerviewHot;
    @BindView(R.id.tv_add_house_num26)
    TextView tv_add_house_num26;


    /**
     * No presenter is used; returning null tells the base activity there is none to attach.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_num_add);
        ButterKnife.bind(this);
        // Both extras must be present, because new String(null) throws NullPointerException and
        // the activity would crash during onCreate.
        roomid = new String(getIntent().getStringExtra("roomid"));
        roomname = new String(getIntent().getStringExtra("roomname"));
        // Same preference file that submit later reads the "pics" photo entries from and clears
        // after a successful save.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        initView();
        initData();

    }

    private void initView() {
        mTvToolbarTitle.setText("修改配置");
        mTvToolbarRight.setText("保存");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Back navigation never leaves directly; it asks for confirmation first so unsaved edits
        // are not dropped by accident.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialCancel();
            }
        });
        mTvAddHouseNum11.setText(roomname);
        //recyclerview配置
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on mCheckList and is switched later by setNewData when a config
        // result arrives.
        houseAdapter = new ConfigHouseAdapter(mCheckList);
        mRecyclerView.setAdapter(houseAdapter);

        //recyclerview特色
        mRecyclerviewHot.setHasFixedSize(true);
        mRecyclerviewHot.setNestedScrollingEnabled(false);
        GridLayoutManager manager = new GridLayoutManager(this, 4);//第二个参数是每一行允许的列数
        manager.setOrientation(LinearLayoutManager.VERTICAL);//设置网格滚动的方向
        mRecyclerviewHot.setLayoutManager(manager);


        // Tapping an item's delete icon removes position i from paths and rebinds the adapter, so
        // paths stays the single list both shown and submitted.
        houseAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                switch (view.getId()) {
                    case R.id.item_iv_house_num_config:
                        paths.remove(i);
                        houseAdapter.setNewData(paths);
                        break;
                }
                return false;
            }
        });


    }

    /**
     * GetMsg and the two list requests run without ordering between them, so any callback may land
     * first; each one writes only its own fields.
     */
    private void initData() {
        //展示房间信息
        GetMsg();
        //配置
        AjaxUtil ajaxUtilConfig = new AjaxUtil();
        HashMap<String, Object> hashMapConfig = new HashMap<String, Object>();
        // Fills mRoomsetList when the server reports code 1; any other code leaves it unset and
        // nothing is shown.
        ajaxUtilConfig.GetAjax(this, false, hashMapConfig, "https://api.rental.example//common/roomConfigList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                            Gson mGson = new Gson();
                            HouseSetGson houseSetGson = mGson.fromJson(result, HouseSetGson.class);
                            // Only code 1 counts as success; a failed request runs an empty
                            // handler, so the user gets no message.
                            if (houseSetGson.getCode() == 1) {
                                mRoomsetList = new ArrayList<>();
                                mRoomsetList.addAll(houseSetGson.getData());

                            }
                    }
                });
            }

            @Override
            public void Failed() {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                }
            });
            }
        });
        AjaxUtil ajaxUtilHot = new AjaxUtil();
        HashMap<String, Object> hashMapHot = new HashMap<String, Object>();
        // Loads the hot-tag choices into a four-column grid; the adapter is created only here, so
        // the grid stays empty if this request fails.
        ajaxUtilHot.GetAjax(this, false, hashMapHot, "https://api.rental.example//common/hotTagList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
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
                            // The adapter reports a click and this just redraws that cell; the
                            // checked state that submit reads lives on the list items themselves.
                            mRoomHotAdapter.setOnItemListener(new RoomHotAdapter.OnItemListener() {
                                @Override
                                public void onItemClick(int position) {
                                    mRoomHotAdapter.notifyItemChanged(position);
                                }
                            });
                            // Stores the raw hot-tag response in SpUtils.config, but only after a
                            // code 1 reply, so a failed load keeps whatever was stored before.
                            SpUtils.saveString(SpUtils.config, result);
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
    }

    //获取房间信息
    private void GetMsg() {
        // Loads the room by id and copies its values into both the form fields and the views.
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("id", roomid);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//house/room/info", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        RoomMsgGson roomMsgGson = mGson.fromJson(result, RoomMsgGson.class);
                        // Concatenating with "" turns a null from the bean into the text "null",
                        // so a missing server value is shown and later resent as that word.
                        roomnum = "" + roomMsgGson.getData().getRoomNumber();
                        housetitle = "" + roomMsgGson.getData().getRoomTitle();
                        nowfloor = "" + roomMsgGson.getData().getFloorNumber();
                        room1 = "" + roomMsgGson.getData().getRoom();
                        room2 = "" + roomMsgGson.getData().getHall();
                        room3 = "" + roomMsgGson.getData().getToilet();
                        typename = "" + roomMsgGson.getData().getTypeName();
                        mRoomarea = "" + roomMsgGson.getData().getRoomArea();
                        mRent = "" + roomMsgGson.getData().getRent();
                        deposit = "" + roomMsgGson.getData().getDepositNumber();
                        paynum = "" + roomMsgGson.getData().getPaymentNumber();
                        renttype = "" + roomMsgGson.getData().getPayType();
                        rentday = "" + roomMsgGson.getData().getPayDay();
                        mOrientation = "" + roomMsgGson.getData().getOrientation();
                        mContent = "" + roomMsgGson.getData().getContent();
                        et_add_house_name.setText(housetitle);
                        mEtAddHouseNum12.setText(roomnum);
                        mTvAddHouseNum21.setText(nowfloor);
                        // Builds the layout label from the three counts, e.g. room 2, hall 1,
                        // toilet 1 gives "2室1厅1卫".
                        mTvAddHouseNum22.setText(room1 + "室" + room2 + "厅" + room3 + "卫");
                        mTvAddHouseNum23.setText(mRoomarea+"㎡");
                        mTvAddHouseNum24.setText(mRent+"元/月");
                        mTvAddHouseNum25.setText("押"+deposit+"付"+paynum);
                        // Decodes pay type with the same mapping showrent writes: "1" shows 每期固定,
                        // "2" shows 相对租约日, any other value is shown as is, e.g. "2" and day "5"
                        // display "相对租约日/5号".
                        tv_add_house_num26.setText(("1".equals(renttype) ? "每期固定" : "2".equals(renttype) ? "相对租约日" : renttype) + "/" + rentday + "号");
                        mEtAddHouseNumDes.setText(mContent);

                        // Keeps the server's image list; nothing in this activity reads it
                        // afterwards.
                        imgurllist = new ArrayList<>();
                        imgurllist.addAll(roomMsgGson.getData().getImageList());
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });

    }

    /**
     * Starts as "" so submit's emptiness check on the title works even before GetMsg returns.
     */
    private String housetitle="";

    /**
     * Every row of the form is routed here by view id; each picker or dialog writes its result
     * straight back into the row's view and the matching field.
     */
    @OnClick({R.id.ll_add_house_num6, R.id.ll_add_house_num5, R.id.ll_add_house_num4, R.id.ll_add_house_num3, R.id.ll_add_house_num2, R.id.rl_add_house_pic, R.id.rl_add_house_config,R.id.ll_add_house_num1,R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.ll_add_house_num2:
                showHouseType();
                break;
            case R.id.ll_add_house_num3:
                mType = 1;
                showDialog("面积");
                break;
            //月租金
            case R.id.ll_add_house_num4:
                mType = 2;
                showDialog("月租金");
                break;
            //押付方式
            case R.id.ll_add_house_num5:
                showCycle();
                break;
            //收租日期
            case R.id.ll_add_house_num6:
                showrent();
                break;
            // 添加图片
            case R.id.rl_add_house_pic:
                // Request code 7 must match the case handled in onActivityResult, which reads the
                // returned "list" extra.
                Intent intent = new Intent(BaseApplication.getContext(), RoomSetAddPicRecurrentActivity.class);
                intent.putExtra("list",pathList);
                startActivityForResult(intent, 7);
                break;
            // 房间配置跳转
            case R.id.rl_add_house_config:
                // Request code 2 pairs with the case in onActivityResult that replaces paths with
                // the returned "getlist" extra.
                Intent intent1 = new Intent(this, ConfigActivity.class);
                startActivityForResult(intent1, 2);
                break;
            case R.id.ll_add_house_num1:
                showFloor();
                break;
            case R.id.tv_toolbar_right:
                submit();
                break;
        }
    }

    /**
     * Reads the current form state, checks the required fields in a fixed order and stops at the
     * first missing one with a toast, then builds the request map and posts it as JSON.
     */
    private void submit() {
        mContent = mEtAddHouseNumDes.getText().toString();
        //切换朝向类型显示
        mOrientation = "";
        // mOrientation was cleared just before, so with no radio button checked it stays empty and
        // the orientation check below rejects the save.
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
        }

        // Strips the display suffix so only the number is sent, e.g. "45㎡" becomes "45" and
        // "2300元/月" becomes "2300".
        mRoomarea = mTvAddHouseNum23.getText().toString().replace("㎡", "");
        mRent = mTvAddHouseNum24.getText().toString().replace("元/月", "");


        housetitle = et_add_house_name.getText().toString().trim();//房间名称
        roomnum = mEtAddHouseNum12.getText().toString().trim();//房间号

        // Checks run in the order the fields appear on screen, so the user is told about the first
        // missing one only.
        if (roomnum == null || roomnum.isEmpty()) {
            ToastUtils.showToast(this, "", "请填写房号");
            return;
        }

        // allfloor is filled only by showFloor, so even a room loaded with a floor cannot be saved
        // until the floor picker has been confirmed.
        if (allfloor == null || allfloor.isEmpty()) {
            ToastUtils.showToast(this, "", "请选择楼层");
            return;
        }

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

        // Both lists must be non-null before size() is called; the || short-circuits on the null
        // checks first, so an unset paths or an unloaded tag list shows the toast instead of
        // throwing.
        if (paths == null || mRoomhotList == null || paths.size() <= 0 || mRoomhotList.size() <= 0 ) {
            ToastUtils.showToast(this, "", "请选择配置和特色");

            return;
        }
        //房间配置
        List<Integer> setlist = new ArrayList<>();
        // Every item in paths is sent, since anything the user removed has already been taken out
        // of the list.
        if (paths.size() > 0 && paths != null) {
            for (int i = 0; i < paths.size(); i++) {
                setlist.add(paths.get(i).getId());
            }
        }
        //房间热点
        ArrayList<Integer> hotlist = new ArrayList<>();
        // Only tags marked checked are sent; an all-unchecked list passes validation above and
        // sends an empty hotTagIds.
        if (mRoomhotList.size() > 0 && mRoomhotList != null) {
            for (int i = 0; i < mRoomhotList.size(); i++) {
                if (mRoomhotList.get(i).isCheck()) {
                    hotlist.add(mRoomhotList.get(i).getId());
                }
            }
        }

        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("id", roomid);
        hashMap.put("roomNumber", roomnum);
        // The title is optional: when it is empty the key is left out of the map instead of being
        // sent as "".
        if (housetitle.isEmpty() | housetitle.equals("")) {
        }else{
            hashMap.put("roomTitle", housetitle);
        }
        // Floor, layout and type values are sent as strings, and a null field becomes the text
        // "null" through the concatenation.
        hashMap.put("floorNumber", "" + nowfloor);
        hashMap.put("room", "" + room1);
        hashMap.put("hall", "" + room2);
        hashMap.put("toilet", "" + room3);
        hashMap.put("typeName", typename);
        hashMap.put("roomArea", mRoomarea);
        hashMap.put("rent", mRent);
        hashMap.put("depositNumber", deposit);
        hashMap.put("paymentNumber", paynum);
        hashMap.put("payType", renttype);
        hashMap.put("payDay", rentday);

        hashMap.put("configIds", setlist);//房间配置

        hashMap.put("hotTagIds", hotlist);//房间热点

        hashMap.put("orientation", mOrientation);
        hashMap.put("content", mContent);


        // Photo entries are read from shared preferences rather than from pathList; each stored
        // object needs "index" and "url" keys.
        String ss = (String) sharedPreferencesHelper.getSharedPreference("pics", "");
        ArrayList<testbean> arrayList = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(ss);
            for (int i = 0; i < jsonArray.length(); i++) { //遍历JSONArray
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("index"); String name = jsonObject.getString("url");
                // An index of "9" is sent as "0"; every other index is passed through unchanged.
                if (id.equals("9")){
                    id = "0";
                }
                testbean testBean =  new testbean(id,name);
                arrayList.add(testBean);
                System.out.println("id" + id + ";name" + name + ";version");
            }
        } catch (Exception e) {
            // If the stored value is not a valid array or an entry lacks a key, parsing stops here
            // and arrayList keeps only the entries read so far.
            e.printStackTrace();
        }
        hashMap.put("imageUrls",arrayList);
        // Runs after the map is built but before the request, so no photos means nothing is sent,
        // e.g. a missing or unparsable "pics" value blocks saving.
        if (arrayList.size() <= 0){
            ToastUtils.showToast(this,"","请填添加房间照片");
            return;
        }
        KLog.e("tag", hashMap.toString());
        // The progress dialog is closed in both callbacks, on success and on failure.
        showProgressDialog("保存中");
        ajaxUtil.JsonPostAjax(this, true, hashMap, "https://api.rental.example//house/room/update", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                RoomConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On success the stored photo entries are deleted before the screen
                        // finishes, so a later edit starts without them.
                        sharedPreferencesHelper.remove("pics");
                        ToastUtils.showToast(RoomConfigActivity.this, "", "修改成功");
                        finish();
                    }
                });
                closeProgressDialog();
            }

            @Override
            public void Failed() {
                RoomConfigActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        closeProgressDialog();
                    }
                });
            }
        });
    }


    //面积和月租金弹框
    private void showDialog(String title) {
        // One dialog serves both the area and the rent fields; mType, set by the caller, picks
        // which view the confirmed text goes to.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.dialog_config, null);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_dialog_title);
        final EditText et = (EditText) view.findViewById(R.id.et_dialog_config);
        TextView cancle = (TextView) view.findViewById(R.id.dialog_tv_right);
        final TextView sure = (TextView) view.findViewById(R.id.dialog_tv_left);
        tvTitle.setText(title);
        et.setHint("请输入");
        builder.setView(view);
        final AlertDialog dialog = builder.show();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        // Widens the dialog to 80% of the screen, e.g. 864 px on a 1080 px wide display.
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
                // Empty input leaves the current value untouched; any other text is written with
                // its unit suffix, which submit strips again later.
                if (!(s.isEmpty())) {
                    switch (mType) {
                        case 1:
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
                // Only recolours the confirm button as a hint; confirm still works while the box
                // is empty, and does nothing then.
                if (!editable.toString().equals("")) {
                    sure.setTextColor(getResources().getColor(R.color.blue));
                } else {
                    sure.setTextColor(getResources().getColor(R.color.grey_text));
                }

            }
        });

    }


    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Each request code matches one startActivityForResult call; the result code is checked
        // for 5 and 7 but not for 2.
        switch (requestCode) {
            case 2:
                // The returned list replaces paths, which is both what the list shows and what
                // submit sends as configIds. Going back without choosing returns no data.
                if (data == null) break;
                paths = (ArrayList<HouseSetGson.DataBean>) data.getSerializableExtra("getlist");
                houseAdapter.setNewData(paths);
                break;
            // Keeps only the items whose isCheck() is true and shows them; this case changes
            // mCheckList, not paths, so it does not affect configIds.
            case 5:
                if (resultCode == RESULT_OK) {
                    mConfigList = (List<HouseSetGson.DataBean>) data.getSerializableExtra("list");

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
            // Only a RESULT_OK reply updates the photo count and preview; cancelling keeps the
            // previous pathList.
            case 7:
                if (resultCode == RESULT_OK) {

                    pathList = (ArrayList<PicBean>) data.getSerializableExtra("list");
                    for (int j = 0; j < pathList.size(); j++){
                        LogUtils.d("House", pathList.get(j).position +"--pathList--返回图片路径--"+pathList.get(j).imgPath);
                    }
                    // Shows the number of returned pictures, e.g. "3张" for three entries.
                    mTvAddHouseNum14.setText(pathList.size()+"张");
                    if (!pathList.isEmpty()) {
                        // The first entry's local file becomes the thumbnail; an empty list leaves
                        // the previous image in place.
                        mIvAddHouseNum.setImageURI(Uri.fromFile(new File(pathList.get(0).imgPath)));
                    }

                }
                break;
        }
    }


    /**
     * Two wheels of 28 entries each, "第1层" to "第28层" and "共1层" to "共28层"; the wheels are chosen
     * separately.
     */
    private void showFloor() {
        //楼数据
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i <29 ; i++) {
            mFloorList1.add("第"+i+"层");
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 1; i <29; i++) {
            mFloorList2.add("共"+i+"层");
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

                String floor = (mFloorList1.get(options1) + "/" + mFloorList2.get(options2));
                mTvAddHouseNum21.setText(floor);
                String a = mFloorList1.get(options1);
                String b = mFloorList2.get(options2);
                // Cuts the first and last character to keep the number, e.g. "第12层" gives "12" and
                // "共18层" gives "18".
                nowfloor = a.substring(1,a.length()-1);
                allfloor = b.substring(1,b.length()-1);
            }
        })
                .setTitleText("楼层")//标题
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDividerColor(getResources().getColor(R.color.grey_line))//分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//滚轮文字的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(0, 1, 1)//默认选中项
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        // Passing null as the third list gives a picker with two wheels.
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    /**
     * Bedrooms run from 1 to 9 and living rooms and bathrooms from 0 to 9; the default selection
     * (0,1,1) shows 1室1厅1卫.
     */
    private void showHouseType() {
        //户型数据
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i <10 ; i++) {
            mFloorList1.add(i+"室");
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 0; i <10; i++) {
            mFloorList2.add(i+"厅");
        }
        mFloorList3 = new ArrayList<>();
        for (int i = 0; i <10; i++) {
            mFloorList3.add(i+"卫");
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTvAddHouseNum22.setText(mFloorList1.get(options1) + mFloorList2.get(options2)+mFloorList3.get(options3));
                room1 = mFloorList1.get(options1);
                // Drops the trailing unit character, e.g. "3室" gives "3"; room2 and room3 are cut
                // the same way.
                room1 = room1.substring(0,room1.length()-1);
                room2 = mFloorList2.get(options2);
                room2 = room2.substring(0,room2.length()-1);
                room3 = mFloorList3.get(options3);
                room3 = room3.substring(0,room3.length()-1);
            }
        })
                .setTitleText("户型")//标题
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDividerColor(getResources().getColor(R.color.grey_line))//分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//滚轮文字的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(0, 1, 1)//默认选中项
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, mFloorList3);
        pvOptions.show();
    }

    /**
     * Deposit runs from 押1 to 押12 and pay from 付0 to 付12; the default (0,1) selects 押1付1.
     */
    private void showCycle() {
        //数据
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i <13 ; i++) {
            mFloorList1.add("押"+i);
        }
        mFloorList2 = new ArrayList<>();
        for (int i = 0; i <13; i++) {
            mFloorList2.add("付"+i);
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mTvAddHouseNum25.setText(mFloorList1.get(options1) + mFloorList2.get(options2));
                String a = mFloorList1.get(options1);
                String b = mFloorList2.get(options2);
                // Drops the leading character, e.g. "押2" gives "2" and "付0" gives "0".
                deposit = a.substring(1,a.length());
                paynum = b.substring(1,b.length());
            }
        })
                .setTitleText("押金方式")//标题
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDividerColor(getResources().getColor(R.color.grey_line))//分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//滚轮文字的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(0, 1)//默认选中项
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }

    /**
     * Two pay types and days 1 to 31; the default (0,1) shows 每期固定 and 2号.
     */
    private void showrent() {
        //数据
        mFloorList1 = new ArrayList<>();
        mFloorList1.add("每期固定");
        mFloorList1.add("相对租约日");
        mFloorList2 = new ArrayList<>();
        for (int i = 1; i <32; i++) {
            mFloorList2.add(i+"号");
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String floor = (mFloorList1.get(options1) + "/" + mFloorList2.get(options2));
                tv_add_house_num26.setText(floor);

                // The labels map to the codes "1" and "2" that GetMsg decodes for display, so the
                // two must change together.
                if (mFloorList1.get(options1).equals("每期固定")){
                    renttype = "1";
                }
                if (mFloorList1.get(options1).equals("相对租约日")){
                    renttype = "2";
                }

                String a = mFloorList2.get(options2);
                // Drops the trailing "号", e.g. "15号" gives "15".
                rentday = a.substring(0,a.length()-1);

            }
        })
                .setTitleText("收租日期")//标题
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDividerColor(getResources().getColor(R.color.grey_line))//分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//滚轮文字的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(0, 1, 1)//默认选中项
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();
        pvOptions.setNPicker(mFloorList1, mFloorList2, null);
        pvOptions.show();
    }
    /**
     * Confirming discards the edit by finishing the activity without saving; cancel only closes
     * the dialog.
     */
    private void showdialCancel(){
        final SuresDialog suresDialog = new SuresDialog(this,"提示");
        suresDialog.show();
        TextView tv = (TextView) suresDialog.findViewById(R.id.dialog_body);
        tv.setText("是否确认放弃编辑？若放弃，已输入内容将不会保存");
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The stored "pics" entries are not cleared here, unlike after a successful save.
                RoomConfigActivity.this.finish();
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计时长
        MobclickAgent.onResume(this);

        // If the launching intent carried a "getlist" extra, mCheckList is replaced with it on
        // every resume.
        if (getIntent().getSerializableExtra("getlist") != null) {

            mCheckList = new ArrayList<>();
            mCheckList = (ArrayList<HouseSetGson.DataBean>) getIntent().getSerializableExtra("getlist");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so the analytics time for this screen is closed when
        // it goes to the background.
        MobclickAgent.onPause(this);
    }
}
