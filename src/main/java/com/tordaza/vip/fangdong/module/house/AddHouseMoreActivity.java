/*
 * Collects the settings for adding many rooms at once. Two scroll pickers supply the number of
 * floors and the rooms per floor, and the screen also takes a name prefix, a replacement text, a
 * room title and a checkbox choice. House name, type id, elevator count and house number arrive
 * through the launching intent. Pressing the toolbar's right text checks that the pickers were
 * used and writes the values to the "tordaza" preferences file. It then records the input type
 * through SpUtils, starts AddHouseMoreNumsActivity with the floor, room and naming values as
 * string extras, and closes this screen.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AddHouseMoreActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.checkbox_add_house)
    CheckBox mCheckboxAddHouse;
    @BindView(R.id.ll_add_house)
    LinearLayout mLlAddHouse;
    @BindView(R.id.tv_add_house21)
    TextView mTvAddHouse21;
    @BindView(R.id.tv_add_house22)
    TextView mTvAddHouse22;
    @BindView(R.id.tv_add_house5)
    TextView mTvAddHouse5;
    @BindView(R.id.et_add_house_prefix)//用来设置前缀的名字
            EditText mEtAddHosePrefix;
    @BindView(R.id.et_add_housenum)
    EditText et_add_housenum;
    @BindView(R.id.et_add_room_title)
    EditText mEtAddRoomTitle;

    /**
     * Mirrors the checkbox state; chosetype is derived from it in the same listener.
     */
    private boolean mIsCheck = false;

    /**
     * Holds the picker entries "1" to "20", rebuilt each time the picker opens, so the selected
     * index maps directly to an entry.
     */
    private ArrayList<String> mFloorList1;

    private ArrayList<String> mFloorList2;

    /**
     * Empty until the floor picker confirms. The next step refuses to proceed while allfloor,
     * mEndFloor or mRoomNum is empty.
     */
    private String allfloor = "";
    private String mEndFloor = "";
    private String mRoomNum = "";

    /**
     * Copied from the launching intent; these stay empty unless all four extras are present.
     */
    private String housename = "";
    private String typeid = "";
    private String elevator = "";
    private String housenum = "";
    private String housetitle = "";
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * Holds 2 by default and while the checkbox is unchecked, and 1 when it is checked. It is sent
     * as text in the chosetype extra.
     */
    private int chosetype;
    private String brforename = "";
    private String replace = "";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_more);
        // Binding must come before initView, which uses the bound toolbar, title and checkbox
        // fields.
        ButterKnife.bind(this);
        // Values for the next step are written to the "tordaza" preferences file through this
        // helper.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        initView();
        initData();
    }

    private void initView() {


        mTvToolbarTitle.setText("添加房产(批量)");
        mTvToolbarRight.setText("下一步");
        // Shows the up arrow without the default title, because the custom title text view is used
        // instead; tapping navigation simply finishes the activity.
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

        // Set here so the value matches the unchecked state even if the checkbox listener never
        // fires.
        chosetype = 2;
        mCheckboxAddHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                AddHouseMoreActivity.this.mIsCheck = isCheck;
                if (AddHouseMoreActivity.this.mIsCheck) {
                    chosetype = 1;
                } else {
                    chosetype = 2;
                }
            }
        });
    }

    private void initData() {

        // All four extras must be present. If any is missing, none is copied, and the empty
        // defaults are later written to preferences as empty strings.
        if(getIntent().getStringExtra("getname")!=null&&getIntent().getStringExtra("gettypeid")!=null&&
                getIntent().getStringExtra("getelevator")!=null&&getIntent().getStringExtra("gethousenum")!=null) {
            housename = new String(getIntent().getStringExtra("getname"));
            typeid = new String(getIntent().getStringExtra("gettypeid"));//类型
            elevator = new String(getIntent().getStringExtra("getelevator"));//电梯数
            housenum = new String(getIntent().getStringExtra("gethousenum"));
        }
    }


    /**
     * The checkbox and prefix field are also routed here but match no case, so clicks on them do
     * nothing. The checkbox state is tracked by its change listener instead.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.tv_add_house21, R.id.tv_add_house22,R.id.checkbox_add_house,
            R.id.et_add_house_prefix})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // Prefix and replacement text are read even when validation fails, but they are
                // used only when it passes.
                brforename = mEtAddHosePrefix.getText().toString();
                replace = et_add_housenum.getText().toString();
                // Example: picking 5 floors and 3 rooms puts "5" in startFloor and endFloor and
                // "3" in roomNum.
                if (!TextUtils.isEmpty(allfloor) && !TextUtils.isEmpty(mEndFloor) && !TextUtils.isEmpty(mRoomNum)) {
                    housetitle = mEtAddRoomTitle.getText().toString().trim();
                    sharedPreferencesHelper.put("housename", housename);
                    sharedPreferencesHelper.put("typeid", typeid);
                    sharedPreferencesHelper.put("elevator", elevator);
                    sharedPreferencesHelper.put("housenum", housenum);
                    sharedPreferencesHelper.put("allfloor", allfloor);
                    // Stored under the key "roonum", which any reader of this preference must
                    // match exactly.
                    sharedPreferencesHelper.put("roonum", mRoomNum);
                    sharedPreferencesHelper.put("housetitle", housetitle);
                    Intent intent = new Intent(this, AddHouseMoreNumsActivity.class);
                    intent.putExtra("startFloor", allfloor);
                    intent.putExtra("endFloor", "" + mEndFloor);
                    intent.putExtra("roomNum", "" + mRoomNum);
                    intent.putExtra("brforename",brforename);
                    intent.putExtra("chosetype",""+chosetype);
                    intent.putExtra("replace",replace);
                    //1表示批量手动输入
                    SpUtils.saveString(SpUtils.input_room_number_type,"1");
                    startActivity(intent);
                    // Finishing removes this screen, so going back from the next step does not
                    // return here.
                    finish();
                } else {
                    Toast.makeText(this, "请先选择楼层和房间数", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.tv_add_house21:
                showFloor();
                break;
            case R.id.tv_add_house22:
                showHouseNum();
                break;
        }
    }

    /**
     * Confirming index 4 sets both allfloor and mEndFloor to "5" and shows it in the floor text
     * view. Both values always come from the same entry.
     */
    private void showFloor(){
        mFloorList1 = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            mFloorList1.add(""+i);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                allfloor = mFloorList1.get(options1);
                mEndFloor = mFloorList1.get(options1);
                mTvAddHouse21.setText(mFloorList1.get(options1));
            }
        })
                .setTitleText("总楼层")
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
                .setSelectOptions(0, 0, 0)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)
                .build();

        pvOptions.setPicker(mFloorList1);
        pvOptions.show();
    }

    /**
     * Uses the same 1–20 list as the floor picker. The choice goes only to mRoomNum and its text
     * view, and is logged together with its index.
     */
    private void showHouseNum(){
        mFloorList2 = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            mFloorList2.add(""+i);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                mRoomNum = mFloorList2.get(options1);
                mTvAddHouse22.setText(mRoomNum);
                LogUtils.d("House",""+options1+"-房间数-"+mRoomNum);
            }
        })
                .setTitleText("每层房间数")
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

        pvOptions.setPicker(mFloorList2);
        pvOptions.show();
    }


    /**
     * No presenter is supplied for this screen.
     */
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
