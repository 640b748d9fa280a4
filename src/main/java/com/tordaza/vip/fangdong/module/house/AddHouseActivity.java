/*
 * Shows the step of adding a property where the user names the rooms and, if wanted, sets up a
 * room-number template. It reads a HouseAllBean from the launching intent and shows its title,
 * address, building count and layout. Ticking the checkbox shows a panel with two pickers: one for
 * elevator or stairs plus a start and end floor, and one for rooms per floor. Their callbacks fill
 * mStartFloor, mEndFloor and mRoomNum, and toggling the checkbox clears all three. The toolbar's
 * right text checks the input, writes the room title into the bean and starts one of two next
 * screens depending on mIsCheck.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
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
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class AddHouseActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_add_house1)
    TextView mTvAddHouse1;
    @BindView(R.id.tv_add_house2)
    TextView mTvAddHouse2;
    @BindView(R.id.tv_add_house3)
    TextView mTvAddHouse3;
    @BindView(R.id.tv_add_house4)
    TextView mTvAddHouse4;
    @BindView(R.id.tv_add_house5)
    TextView mTvAddHouse5;
    @BindView(R.id.checkbox_add_house)
    CheckBox mCheckboxAddHouse;
    @BindView(R.id.tv_add_house21)
    TextView mTvAddHouse21;
    @BindView(R.id.tv_add_house22)
    TextView mTvAddHouse22;
    @BindView(R.id.ll_add_house)
    LinearLayout mLlAddHouse;
    @BindView(R.id.et_add_house_prefix)
    EditText mEtAddHosePrefix;
    @BindView(R.id.et_add_room_title)
    EditText mEtAddRoomTitle;

    /**
     * Rebuilt on every showFloor call, and its index plus one becomes the bean's elevator value.
     */
    private ArrayList<String> mFloorList1; // 总楼层类型(电梯,楼梯)
    /**
     * Shared by both pickers, and each picker call replaces it with a fresh list of "1" to "20",
     * so index k always maps to the number k + 1.
     */
    private ArrayList<String> mFloorList2; // 1-20 数字列表
    /**
     * These three stay null until a picker confirms a choice, and the next-step check treats null
     * as not yet chosen.
     */
    private String               mStartFloor;      // 开始楼层
    private String               mEndFloor;        // 结束楼层
    private String               mRoomNum;         // 每层房间数
    /**
     * Received from the previous screen, then given roomTitle, elevator and floornumbertotal here
     * before being passed on under the same "bean" key.
     */
    private HouseAllBean         mHouseAllBean;
    /**
     * Mirrors the checkbox and decides which activity the next step opens.
     */
    private boolean              mIsCheck = false; // 模版勾选框

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house);
        // Binding must come before initView and initData, because both use the annotated view
        // fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView()
    {
        mTvToolbarTitle.setText("添加房产");
        mTvToolbarRight.setText("下一步");
        // The toolbar has to be installed before getSupportActionBar, or that call finds no action
        // bar to configure.
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false); // 去掉默认标题
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
                finish();
            }
        });

        // Every toggle clears the floor and room picks and their labels. Choices made before the
        // box was unticked can't carry into a later checked session.
        mCheckboxAddHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck)
            {
                mTvAddHouse21.setText("");
                mTvAddHouse22.setText("");
                mStartFloor = null;
                mEndFloor = null;
                mRoomNum = null;
                mIsCheck = isCheck;
                if (mIsCheck) {
                    mLlAddHouse.setVisibility(View.VISIBLE);
                }
                else {
                    mLlAddHouse.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData()
    {
        // The caller must put the bean under "bean", because the lines below read its fields
        // without a null check.
        mHouseAllBean = (HouseAllBean) getIntent().getSerializableExtra("bean");
        // 标题
        mTvAddHouse1.setText(mHouseAllBean.title);
        // 地址
        mTvAddHouse2.setText(mHouseAllBean.province + mHouseAllBean.city + mHouseAllBean.area + mHouseAllBean.address);
        // 栋数
        mTvAddHouse3.setText(mHouseAllBean.houseFloorNum + "栋");
        // 户型
        mTvAddHouse4.setText(mHouseAllBean.houseType);
    }

    @Override
    public RecyclePresenter initPresenter()
    {
        // No presenter is supplied for this screen.
        return null;
    }

    @OnClick({R.id.tv_toolbar_right, R.id.tv_add_house5, R.id.checkbox_add_house, R.id.tv_add_house21, R.id.tv_add_house22})
    public void onViewClicked(View view)
    {
        switch (view.getId()) {
            case R.id.tv_add_house21: // 总楼层数
                showFloor();
                break;
            case R.id.tv_add_house22: // 每层房间数
                showHouseNum();
                break;
            // The room title is required. On an empty title a toast is shown and nothing else
            // changes.
            case R.id.tv_toolbar_right:
                String title = mEtAddRoomTitle.getText().toString();
                if (title.isEmpty()) {
                    Toast.makeText(BaseApplication.getContext(), "请添加房间标题", Toast.LENGTH_SHORT).show();
                    break;
                }
                // The title is stored before branching, so both next screens receive it inside the
                // bean.
                mHouseAllBean.roomTitle = title;
                if (mIsCheck) {
                    // In template mode all three picks are needed. Any one still null stops
                    // navigation with a toast.
                    if (mStartFloor == null || mEndFloor == null || mRoomNum == null) {
                        Toast.makeText(AddHouseActivity.this, "请先选择楼层和房间数", Toast.LENGTH_SHORT).show();
                        break;
                    }
                    Intent intent1 = new Intent(this, AddHouseMoreNumsActivity.class);
                    // Every extra is a string, for example startFloor "2", endFloor "8", roomNum
                    // "4", plus whatever prefix the user typed, which may be empty.
                    intent1.putExtra("startFloor", mStartFloor);
                    intent1.putExtra("endFloor", mEndFloor + "");
                    intent1.putExtra("roomNum", mRoomNum + "");
                    intent1.putExtra("prefix", mEtAddHosePrefix.getText().toString());
                    intent1.putExtra("bean", mHouseAllBean);
                    // Stores "1" under input_room_number_type before the multi-number screen
                    // opens.
                    SpUtils.saveString(SpUtils.input_room_number_type, "1");
                    startActivity(intent1);
                }
                else {
                    // Without the template only the bean is forwarded. Any floor or room picks are
                    // not passed on.
                    Intent intent2 = new Intent(this, AddHouseByoneConfigActivity.class);
                    intent2.putExtra("bean", mHouseAllBean);
                    startActivity(intent2);
                }
                break;
        }
    }

    /**
     * Opens a three-column picker: elevator or stairs, then a start floor and an end floor from 1
     * to 20. For example, picking 楼梯, 2 and 8 gives indexes (1, 1, 7), which sets elevator "2",
     * start "2", end "8", floornumbertotal "8" and the label "楼梯\t\t2\t\t\t8".
     */
    private void showFloor()
    {
        mFloorList1 = new ArrayList<>();
        mFloorList1.add("电梯");
        mFloorList1.add("楼梯");
        mFloorList2 = new ArrayList<>();
        // i runs from 1 to 20, so the list holds the strings "1" to "20" in order.
        for (int i = 1; i < 21; i++) {
            mFloorList2.add(i + "");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                mHouseAllBean.elevator = (options1 + 1) + "";  // 电梯
                mHouseAllBean.floornumbertotal = mFloorList2.get(options3) + "";
                mStartFloor = mFloorList2.get(options2);
                mEndFloor = mFloorList2.get(options3);
                String floor = mFloorList1.get(options1) + "\t\t" + mStartFloor + "\t\t\t" + mEndFloor;
                mTvAddHouse21.setText(floor);
                LogUtils.d("House", options1 + "-总楼层-" + floor);
            }
        }).setTitleText("总楼层")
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
                .setLineSpacingMultiplier(2).build();

        // setNPicker makes the columns independent, so the start and end columns share one list
        // but scroll separately.
        pvOptions.setNPicker(mFloorList1, mFloorList2, mFloorList2);
        pvOptions.show();
    }

    /**
     * Opens a one-column picker of 1 to 20 rooms per floor. Choosing index 3 stores "4" in
     * mRoomNum and shows it in the label.
     */
    private void showHouseNum()
    {
        mFloorList2 = new ArrayList<>();
        for (int i = 1; i < 21; i++) {
            mFloorList2.add(i + "");
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v)
            {
                mRoomNum = mFloorList2.get(options1);
                mTvAddHouse22.setText(mRoomNum);
                LogUtils.d("House", options1 + "-房间数-" + mRoomNum);
            }
        }).setTitleText("每层房间数")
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
                .setLineSpacingMultiplier(2).build();
        // With a single list only options1 carries meaning in the callback above.
        pvOptions.setPicker(mFloorList2);
        pvOptions.show();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // The analytics agent's onResume and onPause calls are paired so it can time the user's
        // stay on this screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
