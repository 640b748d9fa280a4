/*
 * Edits one existing house record: it loads the record by the houseid intent extra, lets the user
 * change it through text boxes, pickers and chooser screens, then posts the update or deletes the
 * record. The info response fills both the fields and the preferences store "tordaza". onResume
 * copies the address and location back from that store, so the store is the state this screen
 * shares with the address screen. House types come from a separate config request and feed the
 * type picker. Saving is refused until the info response has been applied.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.dialog.SuresDialog;
import com.tordaza.vip.fangdong.module.home.ButlerListChoseActivity;
import com.tordaza.vip.fangdong.module.house.APIDEMO.APIdemoActivity;
import com.tordaza.vip.fangdong.module.house.bean.EditHouseData;
import com.tordaza.vip.fangdong.module.house.bean.HouseListData;
import com.tordaza.vip.fangdong.module.house.bean.HouseMseeageGson;
import com.tordaza.vip.fangdong.module.mine.BankCardListChoseActivity;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.HouseTypeGson;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class EditHouseActivity extends BaseActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_house1)
    TextView tv_house1;
    @BindView(R.id.tv_house2)
    TextView tv_house2;
    @BindView(R.id.tv_house3)
    TextView tv_house3;
    @BindView(R.id.et_house1)
    EditText et_house1;
    @BindView(R.id.et_house3)
    EditText et_house3;
    @BindView(R.id.tv_bank_card)
    TextView tv_bank_card;
    @BindView(R.id.tv_chose_manager)
    TextView tv_chose_manager;
    private HouseListData.DataBean.ListBean mHouseBean;
    private String houseid; // 房产ID
    private String housetypeid; // 房产类型
    /**
     * Starts empty and is filled only by the manager chooser result; it is shown but not sent on
     * save.
     */
    private String managername = "";
    private String adcode;
    private String adname;
    private String latidute;
    private String bankname;
    private String bankid;
    private String cardnum;
    private String longidute;
    private String address;
    /**
     * Set only by the type picker; the value sent on save is housetypeid, which that picker
     * updates at the same time.
     */
    private String mHouseTypeName;
    private int mHouseTypeId;
    private ArrayList<String> mHouseNameList;
    private ArrayList<String> mHouseNameLists;
    /**
     * Filled from the config request, in server order, only when its code is 1; it stays null
     * otherwise, which showPickerView checks before use.
     */
    private List<HouseTypeGson.DataBean> mHouseTypeList;
    /**
     * Passed to AddHouseChoseActivity when the ll_edit_house row is tapped; that tap does nothing
     * while this is null.
     */
    private EditHouseData.DataBean mEditHouseBean;
    private String housenum;//房号
    private String housename;//房产名称
    /**
     * Starts as "" so saveInfo sends an empty managerId if neither the info response nor the
     * chooser has set it.
     */
    private String managerid="";
    /**
     * Holds the label 是 or 否, from the loaded info or from the picker; saveInfo turns it into the
     * boolean it sends.
     */
    private String elevator;
    // Set once the house info has arrived; until then saving would send empty values.
    private boolean loaded;
    private SharedPreferencesHelper sharedPreferencesHelper;
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_house);
        ButterKnife.bind(this);
        // Every location key read or written below lives in this one preferences file, which
        // onResume also reads.
        sharedPreferencesHelper = new SharedPreferencesHelper(this,
                "tordaza");
        initView();
        initData();
    }

    private void initView() {
        // Without the extra, houseid stays null and is put as the id of the info, delete and
        // update requests.
        if(getIntent().getStringExtra("houseid")!=null){
            houseid=new String(getIntent().getStringExtra("houseid"));
        }

        mTvToolbarTitle.setText("修改房产");
        mTvToolbarRight.setText("保存");

        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The back arrow asks for confirmation through showdialCancel instead of closing at once.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialCancel();

            }
        });
    }

    private void initData() {
        // Start values from the store; the keys latidute and longtidute are spelled this way in
        // every read and write, so they must stay matched. The info response later replaces all
        // four.
        adcode=sharedPreferencesHelper.getSharedPreference("adcode","")+"";
        adname=sharedPreferencesHelper.getSharedPreference("adname","")+"";
        latidute=sharedPreferencesHelper.getSharedPreference("latidute","")+"";
        longidute=sharedPreferencesHelper.getSharedPreference("longtidute","")+"";
        // The type list request is sent before the info request; the type picker depends only on
        // the first, saving only on the second.
        getConfig();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", houseid);
        ajaxUtil.GetAjax(this, true, map, "https://api.host.example//house/building/info", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Views may be changed only on the main thread, so parsing and every field and
                // view update run inside runOnUiThread.
                EditHouseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loaded = true;
                        Gson mGson = new Gson();
                        HouseMseeageGson houseMseeageGson = mGson.fromJson(result, HouseMseeageGson.class);
                        // Appending "" turns each value into its text, so a null from the bean
                        // becomes the text "null" and is sent back as such on save.
                        housename=houseMseeageGson.getData().getTowerName()+"";
                        housetypeid=houseMseeageGson.getData().getMenuId()+"";
                        housenum=houseMseeageGson.getData().getBuildName()+"";
                        managerid=houseMseeageGson.getData().getManagerId()+"";
                        bankid=houseMseeageGson.getData().getBankId()+"";
                        // The response address and location replace the earlier values, and are
                        // stored as the current pick, which onResume reads back after every return.
                        address=houseMseeageGson.getData().getAddress()+"";
                        longidute=houseMseeageGson.getData().getLng()+"";
                        latidute=houseMseeageGson.getData().getLat()+"";
                        adcode=houseMseeageGson.getData().getDistrictCode()+"";
                        adname=houseMseeageGson.getData().getStreetName()+"";
                        sharedPreferencesHelper.put("apiaddress",address);
                        sharedPreferencesHelper.put("longtidute",longidute);
                        sharedPreferencesHelper.put("latidute",latidute);
                        sharedPreferencesHelper.put("adcode",adcode);
                        sharedPreferencesHelper.put("adname",adname);
                        et_house1.setText(houseMseeageGson.getData().getTowerName()+"");
                        tv_house3.setText(houseMseeageGson.getData().getAddress()+"");
                        tv_house1.setText(houseMseeageGson.getData().getMenuName() + "");

                        // The boolean is kept as the label 是 or 否, the same form the elevator
                        // picker produces.
                        if (houseMseeageGson.getData().isElevator()) {
                            elevator="是";
                            tv_house2.setText("是");
                        } else {
                            elevator="否";
                            tv_house2.setText("否");
                        }
                        et_house3.setText(houseMseeageGson.getData().getBuildName()+"");
                        tv_chose_manager.setText(houseMseeageGson.getData().getManagerName()+"");
                        tv_bank_card.setText(houseMseeageGson.getData().getBankName()+"");
                    }
                });
            }

            @Override
            public void Failed() {
               // loaded stays false here, so the save button keeps showing the load-failure toast.
               EditHouseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditHouseActivity.this,"加载失败",Toast.LENGTH_SHORT).show();
                    }
                });
               
            }
        });

    }

    @OnClick({R.id.ll_edit_house, R.id.tv_edit_house_delete, R.id.tv_toolbar_right, R.id.tv_house1, R.id.tv_house2, R.id.tv_chose_manager, R.id.tv_bank_card,R.id.tv_house3})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Request code 5 has no case in onActivityResult, so nothing from that screen is read
            // back here.
            case R.id.ll_edit_house:
                if (mEditHouseBean != null) {
                    Intent intentake = new Intent(this, AddHouseChoseActivity.class);
                    intentake.putExtra("type", "2");
                    intentake.putExtra("bean", mEditHouseBean);
                    startActivityForResult(intentake, 5);
                }
                break;
            case R.id.tv_house3:
                // Started without a result code; whatever the address screen leaves in the store
                // is applied by onResume on return.
                Intent intent = new Intent(this, APIdemoActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_house1:
                showPickerView();
                break;
            case R.id.tv_house2:
                showPickerViews();
                break;
            case R.id.tv_chose_manager:
                // Request codes 0 and 1 match the manager and bank card cases in onActivityResult.
                Intent intent1 = new Intent(this, ButlerListChoseActivity.class);
                startActivityForResult(intent1, 0);
                break;
            case R.id.tv_bank_card:
                Intent intent2 = new Intent(this, BankCardListChoseActivity.class);
                startActivityForResult(intent2, 1);
                break;
            case R.id.tv_edit_house_delete:
                // Runs at once, without the confirmation dialog used for the back arrow.
                deletehouse();
                break;
            case R.id.tv_toolbar_right:
                if (!loaded) {
                    Toast.makeText(this,"加载失败",Toast.LENGTH_SHORT).show();
                    break;
                }
                // Only these two values are read from the text boxes at save time; every other
                // value comes from the fields set by the load, pickers, choosers or onResume.
                housename=et_house1.getText().toString();
                housenum=et_house3.getText().toString();
                saveInfo();
                break;
            default:
                break;
        }

    }

    /**
     * Sends the delete request for houseid. On success it shows a toast, calls
     * ActivitiyUtils.sendRecerver and closes; the failure callback is empty, so the screen just
     * stays open.
     */
    private void deletehouse() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", houseid);
        ajaxUtil.GetAjax(this, true, map, "https://api.host.example//house/building/delete", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                EditHouseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(EditHouseActivity.this,"删除成功",Toast.LENGTH_SHORT).show();
                        ActivitiyUtils.sendRecerver(EditHouseActivity.this);

                        finish();
                    }
                });

            }

            @Override
            public void Failed() {

            }
        });
    }



    /**
     * Posts the update built from the current fields. On success it calls
     * ActivitiyUtils.sendRecerver and closes the screen; on failure it shows a toast and keeps the
     * screen open, so the user can retry.
     */
    private void saveInfo() {
           AjaxUtil ajaxUtil = new AjaxUtil();
           final HashMap<String, Object> map = new HashMap<>();
           map.put("id", houseid);
           map.put("towerName", housename);
           map.put("menuId", housetypeid);
           // The elevator key is added only when the field holds one of the two labels; any other
           // value leaves it out of the request.
           if("是".equals(elevator)){
               map.put("elevator", true);
           }
           if("否".equals(elevator)){
               map.put("elevator", false);
           }
           map.put("buildName", housenum);
           // address and the four location values come from whatever onResume last read from the
           // store, or from the info response if it arrived later.
           map.put("address", address);
           map.put("lng", longidute);
           map.put("lat", latidute);
           map.put("districtCode", adcode);
           map.put("streetName", adname);
           map.put("managerId", managerid);
           map.put("bankId", bankid);
           ajaxUtil.PostAjax(this, true, map, "https://api.host.example//house/building/update", new AjaxUtil.Callback() {
               @Override
               public void Success(String result) {
                   EditHouseActivity.this.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           Toast.makeText(EditHouseActivity.this,"修改成功",Toast.LENGTH_SHORT).show();
                           ActivitiyUtils.sendRecerver(EditHouseActivity.this);

                           finish();
                       }
                   });
                   
               }

               @Override
               public void Failed() {
                   EditHouseActivity.this.runOnUiThread(new Runnable() {
                       @Override
                       public void run() {
                           Toast.makeText(EditHouseActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                         
                       }
                   });
                   


               }
           });
       }

    /**
     * Requests the house type list; it is called at start and again by showPickerView while the
     * list is still null. A failed request leaves the list untouched.
     */
    private void getConfig() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        ajaxUtil.GetAjax(this, false, map, "https://api.host.example//common/roomMenuList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                EditHouseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        HouseTypeGson mHouseTypeGson = mGson.fromJson(result, HouseTypeGson.class);
                        // Any other code leaves mHouseTypeList as it was, so a first failure keeps
                        // it null and the next picker tap asks again.
                        if (mHouseTypeGson.getCode() == 1) {
                            mHouseTypeList = new ArrayList<>();
                            mHouseTypeList.addAll(mHouseTypeGson.getData());

                        }
                    }
                });
            }

            @Override
            public void Failed() {
                EditHouseActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                    }
                });

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is matched and resultCode is not checked; a null data, as on a
        // plain back press, leaves the fields unchanged.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    managerid = (String) data.getSerializableExtra("managerid");
                    managername = (String) data.getSerializableExtra("name");
                    tv_chose_manager.setText(managername);
                }


                break;
            case 1:
                if (data != null) {
                    bankname = (String) data.getSerializableExtra("bankname");
                    cardnum = (String) data.getSerializableExtra("cardnum");
                    bankid=(String)data.getSerializableExtra("bankid");
                    // The label is the bank name with the last four digits of the card; for
                    // example bankname "Bank" and cardnum "6222001234" give "Bank(1234)".
                    tv_bank_card.setText(bankname+"("+cardnum.substring(cardnum.length()-4,cardnum.length())+")");

                }
                break;
            default:

                break;

        }

    }

    /**
     * Builds the names in the same order as mHouseTypeList, so the picker index maps straight back
     * to that list. If mHouseTypeList is not loaded yet, it is requested again and no picker is shown.
     */
    private void showPickerView() {
        if (mHouseTypeList == null) {
            getConfig();
            return;
        }
        mHouseNameList = new ArrayList<>();
        for (int i = 0; i < mHouseTypeList.size(); i++) {
            final HouseTypeGson.DataBean bean = mHouseTypeList.get(i);
            mHouseNameList.add(bean.getName());
        }

        // setSelectOptions(1) opens the wheel on the second type; on confirm the chosen index is
        // read back from mHouseTypeList.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                final HouseTypeGson.DataBean bean = mHouseTypeList.get(options1);
                mHouseTypeName = bean.getName();
                mHouseTypeId = bean.getId();
                // housetypeid is the value sent as menuId on save, so the picked id replaces the
                // loaded one.
                housetypeid=""+bean.getId();
                tv_house1.setText(bean.getName());
            }
        }).setTitleText("房产类型").setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16).setCancelText("取消")
                .setSubmitText("确认").setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(1)//默认选中项
                .setCyclic(false, false, false).setLineSpacingMultiplier(2f).build();
        pvOptions.setPicker(mHouseNameList);
        pvOptions.show();
    }

    /**
     * Offers 是 at index 0 and 否 at index 1; the picker opens on 否 because of setSelectOptions(1),
     * and the chosen label replaces elevator.
     */
    private void showPickerViews() {
        mHouseNameLists = new ArrayList<>();
        mHouseNameLists.add("是");
        mHouseNameLists.add("否");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                elevator=new String(mHouseNameLists.get(options1));
                tv_house2.setText(elevator);
            }
        }).setTitleText("电梯房").setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16).setCancelText("取消")
                .setSubmitText("确认").setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(1)//默认选中项
                .setCyclic(false, false, false).setLineSpacingMultiplier(2f).build();
        pvOptions.setPicker(mHouseNameLists);
        pvOptions.show();
    }

    /**
     * Asks before leaving; confirm closes the screen without saving, while cancel only hides the
     * dialog.
     */
    private void showdialCancel() {
        final SuresDialog suresDialog = new SuresDialog(this, "提示");
        suresDialog.show();
        TextView textView = (TextView) suresDialog.findViewById(R.id.dialog_body);
        textView.setText("是否确认放弃编辑？若放弃，已输入内容将不会保存");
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
    /**
     * Runs on the first start and after every return, including from the address screen. Each time
     * it replaces the address, its label and its coordinates and district with the stored values.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Umeng session tracking; the onResume and onPause calls are paired per screen.
        MobclickAgent.onResume(this);
        address=sharedPreferencesHelper.getSharedPreference("apiaddress","")+"";
        adcode=sharedPreferencesHelper.getSharedPreference("adcode","")+"";
        adname=sharedPreferencesHelper.getSharedPreference("adname","")+"";
        latidute=sharedPreferencesHelper.getSharedPreference("latidute","")+"";
        longidute=sharedPreferencesHelper.getSharedPreference("longtidute","")+"";
        tv_house3.setText(sharedPreferencesHelper.getSharedPreference("apiaddress","")+"");
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
