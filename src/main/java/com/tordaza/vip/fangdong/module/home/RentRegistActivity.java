/*
 * Collects a tenant registration for one room and passes it on to CostSettingActivity as Intent
 * extras: phone, name, ID number, contract type, lease start and end dates, and the results of the
 * two image-upload screens. onCreate binds the views, initView sets up the toolbar and the
 * lease-length radio listener, and initData reads the room from the Intent and loads its rent
 * terms from the server into the read-only labels. The end date is set in one of two ways, and the
 * shared field type records which was used last. A lease-length radio (addtime) sets type to 1;
 * the end-date picker sets it to 0, and only then does "next" require a gap of at least one month.
 * Upload screens return through onActivityResult under request codes 0 and 1.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.dialog.TipsDialog;
import com.tordaza.vip.fangdong.module.home.bean.RoomRentMsgGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.DateUtils;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

/**
 * 租客登记
 */

public class RentRegistActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Stays "" unless the launching Intent carries a roomid.
     */
    private String roomname = "";
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idnum)
    EditText et_idnum;
    @BindView(R.id.tv_contract_example)
    TextView tv_contract_example;
    @BindView(R.id.img_write_contract)
    ImageView img_write_contract;
    @BindView(R.id.img_new_contract)
    ImageView img_new_contract;
    @BindView(R.id.tv_house_name)
    TextView tv_house_name;
    @BindView(R.id.tv_begin_day)
    TextView tv_begin_day;
    @BindView(R.id.tv_end_day)
    TextView tv_end_day;
    @BindView(R.id.tv_deposit)
    TextView tv_deposit;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.tv_rent)
    TextView tv_rent;
    @BindView(R.id.tv_rent_day)
    TextView tv_rent_day;
    @BindView(R.id.tv_up_contract)
    TextView tv_up_contract;
    @BindView(R.id.tv_up_id_picture)
    TextView tv_up_id_picture;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.rg_contract_type)
    RadioGroup rg_contract_type;
    @BindView(R.id.radio_group)
    RadioGroup mRadioGroup;
    @BindView(R.id.rb_new_contract)
    RadioButton rb_new_contract;
    @BindView(R.id.rb_paper_contract)
    RadioButton rb_paper_contract;
    @BindView(R.id.img_rent_day)
    ImageView img_rent_day;
    /**
     * The four picker lists are rebuilt each time their picker opens, and the select callbacks
     * index into them.
     */
    private ArrayList<String> payarraylist;
    private ArrayList<String> depositarraylist;
    private ArrayList<String> renttypearraylis;
    private ArrayList<String> rentdayarraylist;
    private String phone = "";
    private String name = "";
    private String idnum;
    /**
     * "" until the user taps a contract radio button: "1" for rb_new_contract, "2" for
     * rb_paper_contract. While empty, "next" refuses to continue.
     */
    private String contracttype = "";
    private String starttime;
    private String endtime;
    private String roomid;
    /**
     * Set only by the request-0 result (contract image). It is forwarded as an extra, and is null
     * if nothing came back.
     */
    private String imgurl;
    /**
     * Set only by the request-1 result (ID images), and forwarded the same way.
     */
    private String imagelist;
    /**
     * Null until the start-date picker is confirmed. The end-date picker, the lease-length radios
     * and "next" all check it first.
     */
    private Date stime;
    /**
     * Set only by the end-date picker. That picker also sets type to 0, so Monthtime never sees
     * this as null.
     */
    private Date etime;
    /**
     * 1 means the end date came from a lease-length radio (or nothing has been picked yet), 0
     * means it came from the end-date picker. initView starts it at 1, so the month-gap check is
     * skipped until the end picker is used.
     */
    private int type = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_renter_register);
        // Binding has to run before initView and initData, because both dereference the bound
        // views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("租客登记");
        mTvToolbarRight.setText("下一步");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);// 给左上角图标的左边加上一个返回的图标
            ab.setDisplayShowTitleEnabled(false);// 是否自带tite文字
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        type=1;
        // Only installs the radio-group listener; the returned boolean is ignored.
        checkEmpty();
    }

    private void initData() {
        // roomid and roomname are read together, only when a roomid extra exists.
        if (getIntent().getStringExtra("roomid") != null) {
            roomid = new String(getIntent().getStringExtra("roomid"));
            roomname = new String(getIntent().getStringExtra("roomname"));
            tv_house_name.setText(roomname);
        }
        // Loads the room's rent terms for roomid; the labels fill in asynchronously when the
        // response arrives.
        GetMsg();
        // The two contract buttons are kept mutually exclusive by hand here. Whichever ends up
        // checked decides contracttype, and the other button is set to the opposite state.
        rb_new_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rb_new_contract.isChecked()) {
                    rb_paper_contract.setChecked(false);
                    contracttype = "1";
                } else {
                    rb_paper_contract.setChecked(true);
                    rb_new_contract.setChecked(false);
                    contracttype = "2";
                }
            }
        });

        rb_paper_contract.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rb_paper_contract.isChecked()) {
                    rb_new_contract.setChecked(false);
                    contracttype = "2";
                } else {
                    rb_new_contract.setChecked(true);
                    rb_paper_contract.setChecked(false);
                    contracttype = "1";
                }
            }
        });
    }

    private void GetMsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        // The request is sent with the room id as its only parameter. The callback may arrive off
        // the main thread, which is why Success hops to the UI thread before touching views.
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.rental.example//lease/room/rent", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        // Parses the whole reply into RoomRentMsgGson. The labels below all read
                        // from its data object.
                        RoomRentMsgGson roomRentMsgGson = mGson.fromJson(result.toString(), RoomRentMsgGson.class);
                        // Builds the payment label from the two counts; depositNumber 1 and
                        // paymentNumber 3 give "押1付3".
                        tv_pay_type.setText("押" + roomRentMsgGson.getData().getDepositNumber() + "付" + roomRentMsgGson.getData().getPaymentNumber());
                        tv_rent.setText(roomRentMsgGson.getData().getRent() + "");
                        // payType "1" shows a fixed monthly day and "2" a day relative to the
                        // lease date. Any other value leaves tv_rent_day as it was.
                        if (roomRentMsgGson.getData().getPayType().equals("1")) {
                            tv_rent_day.setText("每期固定" + roomRentMsgGson.getData().getPayDay() + "号");
                        } else if (roomRentMsgGson.getData().getPayType().equals("2")) {
                            tv_rent_day.setText("相对租约日" + roomRentMsgGson.getData().getPayDay() + "号");
                        }
                        tv_deposit.setText(roomRentMsgGson.getData().getTypeName() + "");
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    @OnClick({2131624804, 2131624326, 2131624380, 2131624385, 2131624327, 2131624381, 2131624383, 2131624384,
            2131624330, 2131624335, 2131624331})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_new_contract:
                showdialogcontract();
                break;
            case R.id.tv_contract_example:
                //查看合同
                Toast.makeText(this, "查看合同模版", Toast.LENGTH_SHORT).show();
                break;
            case R.id.tv_end_day:
                // An end date can only be picked after a start date exists.
                if (stime == null) {
                    ToastUtils.showToast(this, "", "请选择开始时间");
                } else {
                    showendtime();
                }

                break;
            case R.id.img_write_contract:
                // 补录合同信息
                showdialogwritecontract();
                break;
            case R.id.tv_up_contract:
                //上传合同图片
                Intent intent1 = new Intent(this, AddPaperContractActivity.class);
                // Request code 0 is the contract-image upload that onActivityResult matches.
                startActivityForResult(intent1, 0);
                break;
            case R.id.tv_up_id_picture:
                //上传身份证图片
                Intent intent2 = new Intent(this, ContractAddCardActivity.class);
                // Request code 1 is the ID-image upload that onActivityResult matches.
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_begin_day:
                //开始时间
                showBegintime();
                break;
            case R.id.img_rent_day:
                // 收租日提示
                showdialogdpayday();
                break;
            // The checks run in a fixed order: start date, then month gap (only for a picked end
            // date), then required fields, then the paper-contract upload. Only after all of them
            // pass is the next screen opened.
            case R.id.tv_toolbar_right:
                //下一步
                if (stime == null) {
                    ToastUtils.showToast(this, "", "请选择开始时间");
                    return;
                }
                if(type==0){
                    // Example: start on day 15 of month 3 and end on day 14 of month 4 in the same
                    // year gives 1, because 14 ≥ 15−1. Ending on day 13 instead gives 0, and the
                    // toast blocks.
                    int xiangcha=Monthtime(stime,etime);
                    if(xiangcha>0){

                    }else {
                        ToastUtils.showToast(this, "", "时间最少间隔1个月");
                        return;

                    }
                }
                phone = et_phone.getText().toString().trim();
                name = et_name.getText().toString().trim();
                idnum = et_idnum.getText().toString().trim();
                // The dates are re-read from the labels, so an end date set by a radio (which only
                // updates tv_end_day) is picked up here too.
                starttime = tv_begin_day.getText().toString().trim();
                endtime = tv_end_day.getText().toString().trim();
                if ((contracttype + "").isEmpty() || (phone + "").isEmpty() || (name + "").isEmpty() || (idnum + "").isEmpty() || (starttime + "").isEmpty() || (endtime + "").isEmpty()) {
                    ToastUtils.showToast(this, "", "请填写完整信息");
                } else {
                    if (contracttype.equals("2")) {
                        // A paper contract needs the upload label to read "已上传", which
                        // onActivityResult sets after a non-null request-0 result.
                        if (tv_up_contract.getText().toString().equals("已上传")) {

                        } else {
                            ToastUtils.showToast(this, "", "请上传纸质合同");
                            return;
                        }
                    }
                    // imgurl and imagelist are passed even when null, so the next screen receives
                    // whatever uploads actually happened.
                    Intent intent = new Intent(this, CostSettingActivity.class);
                    intent.putExtra("roomid", roomid);
                    intent.putExtra("contracttype", contracttype);
                    intent.putExtra("phone", phone);
                    intent.putExtra("name", name);
                    intent.putExtra("idnum", idnum);
                    intent.putExtra("starttime", starttime);
                    intent.putExtra("endtime", endtime);
                    intent.putExtra("imgurl", imgurl);
                    intent.putExtra("imagelist", imagelist);
                    startActivity(intent);
                    // Finishing removes this screen, so navigating back from CostSettingActivity
                    // does not return to the filled-in form.
                    finish();
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not consulted: any non-null data counts as a completed upload and flips
        // the matching label.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // The extra is read as Serializable and cast to String, so it must have been
                    // put as a String.
                    imgurl = (String) data.getSerializableExtra("imgurl");
                    tv_up_contract.setText("已上传");
                }
                break;
            case 1:
                if (data != null) {
                    imagelist = (String) data.getSerializableExtra("imagelist");
                    tv_up_id_picture.setText("已上传");
                }
                break;
        }
    }

    private boolean checkEmpty() {
        // Recomputes the end date from stime plus 12, 6, 3 or 1 months whenever the checked radio
        // changes, and resets type to 1. If no start date exists, it only shows a toast and the
        // end date is left untouched.
        mRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if (stime == null) {
                    ToastUtils.showToast(RentRegistActivity.this, "", "请线选择开始时间");
                } else {
                    // A checked id of -1, as produced by clearCheck, matches no case and changes
                    // nothing.
                    switch (mRadioGroup.getCheckedRadioButtonId()) {
                        case R.id.rb_add_house_num1:
                            //1年
                            tv_end_day.setText(addtime(stime, 12));
                            type=1;
                            break;
                        case R.id.rb_add_house_num2:
                            //6月
                            tv_end_day.setText(addtime(stime, 6));
                            type=1;
                            break;
                        case R.id.rb_add_house_num3:
                            //3月
                            tv_end_day.setText(addtime(stime, 3));
                            type=1;
                            break;
                        case R.id.rb_add_house_num4:
                            //1月
                            tv_end_day.setText(addtime(stime, 1));
                            type=1;
                            break;
                    }
                }

            }
        });
        // Always false; the method's only effect is registering the listener.
        return false;
    }

    //时间选择
    private void showBegintime() {
        // The picker opens on the current date and is limited to the fixed range built on the two
        // calendars.
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                stime = date;
                // The formatted start date is kept in starttime and shown in tv_begin_day. "next"
                // later re-reads it from the label.
                starttime = DateUtils.toYMD(date);
             tv_begin_day.setText(starttime);
                int checkedId = mRadioGroup.getCheckedRadioButtonId();
                // When the end date came from a radio, clearing and re-checking the same radio
                // fires the listener again. That recomputes the end date from the new start, so
                // the two stay consistent. A picked end date (type 0) is left as it was.
                if (type == 1 && checkedId != -1) {
                    mRadioGroup.clearCheck();
                    mRadioGroup.check(checkedId);
                }
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("租约起始日")
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setDividerColor(getResources().getColor(R.color.grey_line))//分隔线颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//设置选中项的颜色
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary)) //取消按钮文字颜色
                .setContentSize(16)//滚轮文字大小
                .setType(new boolean[]{true, true, true, false, false, false})//显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")//单位
                .setLineSpacingMultiplier(2)//条目距离
                .isCenterLabel(false) //是否只显示中间的label
                .build();
        pvCustomTime.show();
    }

    //时间选择
    private void showendtime() {
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2000, 0, 1);
        Calendar endDate = Calendar.getInstance();
        endDate.set(2099, 11, 30);
        TimePickerView pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // Only this picker sets etime. Switching type to 0 makes "next" verify the gap
                // with Monthtime.
                etime = date;
                endtime = DateUtils.toYMD(date);
                tv_end_day.setText(endtime);
                type=0;
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setTitleText("租约终止日")
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setDividerColor(getResources().getColor(R.color.grey_line))//分隔线颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//设置选中项的颜色
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary)) //取消按钮文字颜色
                .setContentSize(16)//滚轮文字大小
                .setType(new boolean[]{true, true, true, false, false, false})//显示年月日
                .setLabel("年", "月", "日", "时", "分", "秒")//单位
                .setLineSpacingMultiplier(2)//条目距离
                .isCenterLabel(false) //是否只显示中间的label
                .build();
        pvCustomTime.show();
    }

    private void showPaytype() {
        payarraylist = new ArrayList<>();
        // Builds "付1" through "付12".
        for (int fastI = 1; fastI < 13; fastI++) {
            payarraylist.add("付" + fastI);
        }
        depositarraylist = new ArrayList<>();
        // The deposit list has 13 entries, "免押金" followed by "押1" through "押12", so option index 0
        // means no deposit.
        depositarraylist.add("免押金");
        for (int fastI = 1; fastI < 13; fastI++) {
            depositarraylist.add("押" + fastI);
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // The label joins the two wheel choices; options1 = 2 with option2 = 0 gives
                // "付3免押金". The third wheel is null and its index is ignored.
                tv_pay_type.setText(payarraylist.get(options1) + depositarraylist.get(option2));
            }
        })
                .setTitleText("付款方式")
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setDividerColor(getResources().getColor(R.color.grey_line))//分隔线颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//设置选中项的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary)) //取消按钮文字颜色
                .setSelectOptions(0, 1, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)//条目距离
                .build();
        pvOptions.setNPicker(payarraylist, depositarraylist, null);
        pvOptions.show();
    }

    private void showRentday() {
        renttypearraylis = new ArrayList<>();
        renttypearraylis.add("每期同租约日");
        renttypearraylis.add("每月固定");
        rentdayarraylist = new ArrayList<>();
        // Builds "1号" through "31号", independent of the length of any particular month.
        for (int fastI = 1; fastI < 32; fastI++) {
            rentdayarraylist.add(fastI + "号");
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Example: options1 = 1 with option2 = 4 gives "每月固定5号".
                tv_rent_day.setText(renttypearraylis.get(options1) + rentdayarraylist.get(option2));
            }
        })
                .setTitleText("户型")
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setDividerColor(getResources().getColor(R.color.grey_line))//分隔线颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//设置选中项的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary)) //取消按钮文字颜色
                .setSelectOptions(0, 1, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)//条目距离
                .build();
        pvOptions.setNPicker(renttypearraylis, rentdayarraylist, null);
        pvOptions.show();
    }

    /**
     * 显示弹窗1
     */
    private void showdialogcontract() {
        TipsDialog tipsDialog = new TipsDialog(this, "电子合同签约");
        // The dialog is shown first and its body text view is then looked up by id and filled in.
        // Confirm only dismisses it.
        tipsDialog.show();
        TextView dialog_body = (TextView) tipsDialog.findViewById(R.id.dialog_body);
        dialog_body.setText("1.使用CA电子合同签约，通过实名认证租客身份、公证机构颁发云证书，保障合同签署全法有效。\n2.提高签约效率、支付对账在线化、查阅管理更方便。");
        tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                tipsDialog.dismiss();
            }
        });
    }

    /**
     * 显示弹窗1
     */
    private void showdialogwritecontract() {
        // Same pattern as the electronic-contract dialog, with the paper-contract explanation.
        TipsDialog tipsDialog = new TipsDialog(this, "纸质合同签约场景");
        tipsDialog.show();
        TextView dialog_body = (TextView) tipsDialog.findViewById(R.id.dialog_body);
        dialog_body.setText("1.已使用纸质合同签约，通过合同信息补录，方便统一管理。\n2.录入后，可支持在线收租，催租租金更便捷。");
        tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                tipsDialog.dismiss();
            }
        });
    }

    /**
     * 显示弹窗1
     */
    private void showdialogdpayday() {
        // Same pattern, explaining the two rent-day modes that GetMsg's payType selects between.
        TipsDialog tipsDialog = new TipsDialog(this, "收租日说明");
        tipsDialog.show();
        TextView dialog_body = (TextView) tipsDialog.findViewById(R.id.dialog_body);
        dialog_body.setText("1.每期固定日：以房东设定的周期（一个月、两个月或一个季度等）为单位的一个固定日。\n" +
                "例如:  房东设定周期为一个月，5日为最迟交租日，则每期固定日为每月5日；房东设定周期为两个月，5日为最迟交租日，则每期固定日为每 隔两个月5日。\n" +
                "2.每期同租约日：以租客签约日开始计算，以固定周期（一个月、两个月或一个季度等）为间隔单位的一天。\n" +
                "例如：签约日为11月9日，固定周期为一个月，提前1天，则每期同租约日为每月8日，租客需在8日前交租；固定周期为两个月，则每期同租 约日为每两个月的8日。");
        tipsDialog.setClicklistener(new TipsDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                tipsDialog.dismiss();
            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics session for this screen; onPause ends it, so the two calls stay
        // paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * 计算开始时间与结束时间相隔的整月数
     */
    public int Monthtime(Date stime,Date etime) {
        int month=0;
        //开始时间
        String s_year = DateUtils.toY(stime);
        String s_month = DateUtils.toM(stime);
        String s_day = DateUtils.toD(stime);
        //结束时间
        String e_year = DateUtils.toY(etime);
        String e_month = DateUtils.toM(etime);
        String e_day = DateUtils.toD(etime);
        if (s_year.equals(e_year)){
            // 同一年
            if(s_month.equals(e_month)){
                // 当月
                if(s_day.equals(e_day)){

                }

            }else {
                // Adjacent months: 1 only if the end day is at least the start day minus one. For
                // example, day 20 to day 19 of the next month counts, but day 20 to day 18 does
                // not.
                if((Integer.parseInt(e_month) - Integer.parseInt(s_month))==1){
                    // 相隔一个月
                    if(Integer.parseInt(e_day)>=(Integer.parseInt(s_day))-1){
                        month=1;
                    }
                } else if ((Integer.parseInt(e_month) - Integer.parseInt(s_month)) > 1) {
                    // 相隔多个月
                    month = Integer.parseInt(e_month) - Integer.parseInt(s_month);
                    if (Integer.parseInt(e_day) < (Integer.parseInt(s_day) - 1)) {
                        month = month - 1;
                    }
                }

            }
        }else {
            // 不同年
            int years = Integer.parseInt(e_year) - Integer.parseInt(s_year);
            int lastmonth =0;
            if(Integer.parseInt(e_day)>=(Integer.parseInt(s_day)-1)){
                lastmonth=0;
            }else {
                lastmonth=1;
            }
            // Example: day 20 of month 11 to day 19 of month 1 in the next year gives 1×12 + 1 −
            // 11 − 0 = 2.
            month = years * 12 + Integer.parseInt(e_month) - Integer.parseInt(s_month) - lastmonth;
        }

        return month;

    }
    /**
     * 开始时间加上指定月数，返回 年-月-日
     */
    public String addtime(Date stime,int month) {

        //开始时间
        String s_year = DateUtils.toY(stime);
        String s_month = DateUtils.toM(stime);
        String s_day = DateUtils.toD(stime);
        int t_year,t_month;
        if((Integer.parseInt(s_month) +month)>12){
            //超过12个月
            t_month =(Integer.parseInt(s_month) +month) - 12;
            t_year=Integer.parseInt(s_year)+1;
            // The day is clamped to the target month's length, so day 31 plus 1 month lands on 30
            // or 28/29 instead of an invalid date. A clamped value is 28 to 31 and therefore
            // always two digits.
            s_day = clampDay(t_year, t_month, s_day);
            if (t_month<10){
                return t_year + "-0" + t_month +"-"+ s_day;
            }else {
                return t_year + "-" + t_month +"-"+ s_day;
            }
        }else {
            //没有超过12个月
            t_month =Integer.parseInt(s_month) +month;
            t_year=Integer.parseInt(s_year);
            s_day = clampDay(t_year, t_month, s_day);
            if (t_month<10){
                return t_year + "-0" + t_month +"-"+ s_day;
            }else {
                return t_year + "-" + t_month +"-"+ s_day;
            }
        }

    }
    /**
     * Caps a day-of-month string at the real length of the given month. Otherwise it returns the
     * string unchanged, keeping its original formatting.
     */
    private String clampDay(int year, int month, String day) {
        Calendar c = Calendar.getInstance();
        // Clearing first drops leftover time fields from getInstance, so only the year and month
        // set below decide the maximum.
        c.clear();
        // Calendar months are zero-based, hence month − 1. getActualMaximum then accounts for leap
        // years, giving 29 for February of a leap year.
        c.set(year, month - 1, 1);
        int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        return Integer.parseInt(day) > max ? String.valueOf(max) : day;
    }
    /**
     * Parses a server timestamp, falling back to "yyyy-MM-dd HH:mm:ss" when no format is given.
     * The text is read as GMT+8 wall-clock time.
     */
    public static Date parseServerTime(String serverTime, String format) {
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd HH:mm:ss";
        }
        SimpleDateFormat fmt = new SimpleDateFormat(format, Locale.CHINESE);
        fmt.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        Date date = null;
        try {
            // Any parse failure, including a null input, is swallowed, and the method returns
            // null.
            date = fmt.parse(serverTime);
        } catch (Exception e) {
        }

        return date;
    }

}
