/*
 * Review screen for one application: it loads the same detail record by id, then collects a pass
 * or reject choice, a charter choice, an optional reason and certificate images, and submits them
 * together. The radio-group listeners turn the choices into the codes held in pass and charter.
 * onActivityResult stores the image list returned by CertificateAddActivity as JSON text. makesure
 * checks that both choices and the images are present, turns the JSON into ContractPicbean items,
 * and posts everything. A successful post closes the screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.net.Uri;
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

import com.bumptech.glide.Glide;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.CheckDetaileGson;
import com.tordaza.vip.fangdong.module.house.bean.ContractPicbean;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class CheckDoCheckActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_check)
    TextView tv_check;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_housename)
    TextView tv_housename;
    @BindView(R.id.img_head)
    ImageView img_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.rg_pass)
    RadioGroup rg_pass;
    @BindView(R.id.et_resule)
    EditText et_resule;
    @BindView(R.id.rb_rent_yes)
    RadioButton rb_rent_yes;
    @BindView(R.id.rb_rent_no)
    RadioButton rb_rent_no;
    @BindView(R.id.rg_rent)
    RadioGroup rg_rent;
    @BindView(R.id.img_add)
    ImageView img_add;
    /**
     * Read from the "houseid" extra and sent as "id" in both the detail and the review request.
     */
    private String houseid;
    private String chosedate;
    private String phone;//用户电话
    /**
     * "3" when rb_yes is checked and "4" when rb_no is checked. It stays null until the user picks
     * one, which blocks submission.
     */
    private String pass;
    /**
     * "1" for rb_rent_yes and "0" for rb_rent_no. It is null until chosen.
     */
    private String charter;
    /**
     * JSON array text from CertificateAddActivity, with objects holding "type" and "url". It is
     * set only in onActivityResult.
     */
    private String imagelist;//返回的图片集

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_check_docheck);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("审核");
        // 设置toolbar
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);// 设置导航按钮
            ab.setDisplayShowTitleEnabled(false);// 设置不显示标题
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initData() {
        if (getIntent().getStringExtra("houseid") != null) {
            houseid = new String(getIntent().getStringExtra("houseid"));
        }

        // The request is asynchronous, so registering the listeners after it does not delay them.
        // The response only fills the display fields.
        GetMsg();
        rg_pass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // If the group is cleared, the checked id is -1 and matches no case, so pass keeps
                // its previous value.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_yes:
                        pass = "3";
                        break;
                    case R.id.rb_no:
                        pass = "4";
                        break;
                }
            }
        });
        rg_rent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Same mapping pattern as rg_pass, writing the charter code instead.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_rent_yes:
                        charter = "1";
                        break;
                    case R.id.rb_rent_no:
                        charter = "0";
                        break;
                }
            }
        });

    }

    private void GetMsg() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", houseid);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/apply/detail", new AjaxUtil.Callback() {
            @Override
            public void Success(final String msg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        CheckDetaileGson checkDetaileGson = mGson.fromJson(msg, CheckDetaileGson.class);
                        // Prefixing "" converts each value for setText, and a null field shows as
                        // "null". The appointment date is not displayed on this screen.
                        tv_name.setText("" + checkDetaileGson.getData().getName());
                        tv_age.setText("" + checkDetaileGson.getData().getAge());
                        // Kept so that img_call can dial it.
                        phone = new String("" + checkDetaileGson.getData().getPhone());
                        tv_phone.setText(phone);
                        tv_housename.setText("" + checkDetaileGson.getData().getBuildingName());
                        tv_address.setText("" + checkDetaileGson.getData().getAddress());
                        // Glide.with(activity) binds the load to this activity's lifecycle. It
                        // refuses a destroyed activity, which the user may have left by now.
                        if (!isDestroyed()) {
                            Glide.with(CheckDoCheckActivity.this)
                                    .load("" + checkDetaileGson.getData().getImageUrl())
                                    .into(img_head);
                        }
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }


    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }


    /**
     * On this screen tv_check submits the review rather than navigating away.
     */
    @OnClick({R.id.tv_check, R.id.img_call, R.id.ll_add_certificate})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_check:
                makesure();
                break;
            case R.id.img_call:
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                break;
            // Request code 0 here is the one onActivityResult matches.
            case R.id.ll_add_certificate://添加图片文件
                Intent intent1 = new Intent(this, CertificateAddActivity.class);
                startActivityForResult(intent1, 0);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 0 is handled, and resultCode is not checked. Any returned Intent that is
        // not null counts as a new image list.
        switch (requestCode) {
            case 0:
                if (data != null) {
                    // The list arrives as a String extra and replaces any earlier one. img_add
                    // switches to the checked background as a visible mark that images are
                    // attached.
                    imagelist = (String) data.getSerializableExtra("imagelist");
                    img_add.setBackgroundResource(R.mipmap.pic_ischeck);
                }

                break;
        }
    }

    private void makesure() {

        // Both radio choices are required, while the reason text is optional.
        if (pass == null || pass.isEmpty() || charter == null || charter.isEmpty()) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
        } else {
            // Certificate images are required as well. Without them the "请上传相关证书" toast is shown.
            if (!(imagelist == null || imagelist.isEmpty())) {
                AjaxUtil ajaxUtil = new AjaxUtil();
                HashMap<String, Object> hashMap = new HashMap<>();
                hashMap.put("id", houseid);
                ArrayList<ContractPicbean> picarrayList = new ArrayList<>();
                try {
                    // Each array element becomes ContractPicbean(type, url). If parsing fails
                    // partway, the stack trace is printed and the request still goes out with the
                    // items added so far. For example, three elements where the second lacks "url"
                    // yield a list of one.
                    JSONArray jsonArray = new JSONArray(imagelist);
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        String id = jsonObject.getString("type");
                        String name = jsonObject.getString("url");
                        ContractPicbean contractPicbean = new ContractPicbean(id, name);
                        picarrayList.add(contractPicbean);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                hashMap.put("imageUrls", picarrayList);
                hashMap.put("status", pass);
                hashMap.put("charter", charter);
                // Trimmed reason text, which may be empty.
                hashMap.put("overruleReason", et_resule.getText().toString().trim());
                KLog.e("tag", hashMap.toString());
                // Sent through JsonPostAjax, unlike the plain PostAjax used for appointments. On
                // success it shows a toast and closes the screen, while Failed leaves the screen
                // and the entered data unchanged.
                ajaxUtil.JsonPostAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/apply/pass", new AjaxUtil.Callback() {

                    @Override
                    public void Success(String msg) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                Toast.makeText(CheckDoCheckActivity.this, "确认成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        });
                    }

                    @Override
                    public void Failed() {

                    }
                });
            } else {
                ToastUtils.showToast(this, "", "请上传相关证书");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are paired across the two lifecycle callbacks.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
