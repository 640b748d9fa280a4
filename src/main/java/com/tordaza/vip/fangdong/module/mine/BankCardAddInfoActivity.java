/*
 * Collects the bank, reserved phone number and agreement consent for adding a bank card, then
 * uploads the pictures carried by the HouseAllBean from the intent and submits the card with the
 * returned paths. onCreate binds views, reads the bean and parses the bank list from the config
 * JSON cached in SpUtils. Tapping the bank name opens a picker whose chosen index is kept in
 * mPosition. The next button runs picUpload, which validates the input and starts one upload per
 * picture. When every upload slot in mUrlList is filled, submit posts the card data, and a success
 * reply closes all activities through ActivitiyUtils.finishAll.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.login.bean.UploadPicData;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.ConfigBaseData;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.view.WebActivity;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.RequestBody;

public class BankCardAddInfoActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.et_add_card_phone)
    EditText mEtAddCardPhone;
    @BindView(R.id.tv_add_card_name)
    TextView mTvAddCardName;
    @BindView(R.id.checkbox_add_card)
    CheckBox mCheckboxAddCard;
    /**
     * Arrives as the "bean" extra and supplies the card number, the code and the picture paths
     * used by picUpload and submit.
     */
    private HouseAllBean mHouseAllBean;
    /**
     * Mirrors the agreement checkbox; the field starts true, so consent counts as given until the
     * box reports unchecked.
     */
    private boolean mCheck = true;
    private String mPhone;
    private List<ConfigBaseData.DataBean.BankBean> mBankBeanList;
    private ConfigBaseData.DataBean.BankBean mBankBean;
    /**
     * -1 means no bank has been picked yet; picUpload refuses to continue until the picker sets a
     * real index.
     */
    private int mPosition = -1;
    /**
     * Holds bank names in the same order as mBankBeanList, so a picker index also indexes the bank
     * bean list.
     */
    private ArrayList<String> mBankNameList;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_add_card_info);
        getWindow().setBackgroundDrawable(null);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTitle.setText("填写银行卡及身份信息");
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);//去掉系统默认图标
        }
        //返回按钮
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            /**
             * 添加toolbar的点击事件,点击退出当前Activity
             */
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mCheckboxAddCard.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                mCheck = isChecked;
            }
        });
        // Must be read before the next button is used, since picUpload and submit dereference this
        // bean.
        mHouseAllBean = (HouseAllBean) getIntent().getSerializableExtra("bean");

    }

    private void initData() {
        getConfig();
    }

    private void getConfig() {
        Gson gson = new Gson();
        // The config JSON is read from SpUtils under SpUtils.config and parsed again each time the
        // activity is created; the bank list comes from its data section.
        ConfigBaseData configBaseData = gson.fromJson(SpUtils.getString(SpUtils.config), ConfigBaseData.class);
        ConfigBaseData.DataBean mData = configBaseData.getData();
        mBankBeanList = mData.getBank();
    }

    /**
     * 点击事件
     */
    @OnClick({R.id.tv_add_card_name, R.id.btn_add_card_next, R.id.tv_add_card_service})
    public void onViewClicked(View view) {
        // Each handled id is bound by the @OnClick annotation above; the service link opens the
        // agreement page in WebActivity.
        switch (view.getId()) {
            case R.id.tv_add_card_name:
                showBankType();
                break;
            case R.id.btn_add_card_next:
                picUpload();
                break;
            case R.id.tv_add_card_service:
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra("webTitle", "服务协议");
                intent.putExtra("webUrl", "https://mobile.rentals.example/protocol/landlordProtocol.html");
                startActivity(intent);
                break;
        }
    }

    /**
     * 选择卡类型
     */
    private void showBankType() {

        // Rebuilt on every tap from mBankBeanList, so picker index i always names
        // mBankBeanList.get(i).
        mBankNameList = new ArrayList<>();
        for (int i = 0; i < mBankBeanList.size(); i++) {
            ConfigBaseData.DataBean.BankBean bankBean = mBankBeanList.get(i);
            mBankNameList.add(bankBean.getBankname());
        }

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // Stored so picUpload can fetch the matching bank bean; for example, picking the
                // third name gives 2 and later mBankBeanList.get(2).
                mPosition = options1;
                mTvAddCardName.setText(mBankNameList.get(options1));
                LogUtils.d("House", options1 + "-卡类型-" + mBankNameList.get(options1));
            }
        })
                .setTitleText("卡类型")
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
                .setLineSpacingMultiplier(2.0f)
                .build();

        pvOptions.setPicker(mBankNameList);
        pvOptions.show();
    }

    private ArrayList<String> mUrlList;

    private void picUpload() {
        // The phone is read at submit time, not while typing, and is kept in mPhone for the
        // request in submit.
        mPhone = mEtAddCardPhone.getText().toString();
        // Bank and phone are checked before consent, so with an empty phone the "fill in
        // everything" toast shows even if the box is unchecked.
        if (mPosition == -1 || mPhone.isEmpty()) {
            Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
            return;
        }
        // The chosen bean is kept in a field because submit runs later from an upload callback and
        // needs its name and id.
        mBankBean = mBankBeanList.get(mPosition);

        if (!mCheck) {
            Toast.makeText(this, "请同意《服务协议》", Toast.LENGTH_SHORT).show();
            return;
        }

        // One upload is started per picture path; each successful reply stores its returned path
        // at that picture's index in mUrlList.
        final List<String> picPathList = mHouseAllBean.picPathList;
        // Starting with one null per path lets the contains(null) test spot completion in any
        // reply order: with two paths, [null,null] becomes [null,p1] after the second reply, then
        // [p0,p1] after the first, and only then submit runs.
        mUrlList = new ArrayList<>(Collections.nCopies(picPathList.size(), (String) null));
        // Stays open across all uploads and submit; it is closed on an upload error, a non-1
        // upload status, or any submit reply.
        showProgressDialog();
        for (int i = 0; i < picPathList.size(); i++) {
            // A final copy of i is needed because the anonymous callback can only capture final
            // locals; it fixes where this reply's path goes.
            final int index = i;
            // Sleeps 200 ms on the calling thread before each upload starts, so two pictures hold
            // the click handler for about 400 ms.
            SystemClock.sleep(200);
            // The file name adds the index to the thread CPU time as numbers before appending
            // ".png": 1500 ms and index 1 give "1501.png".
            OkHttpUtils
                    .post()
                    .url("https://api.rentals.example//resources/Qiniu/upload")
                    .addFile("File", SystemClock.currentThreadTimeMillis() + i + ".png", new File(picPathList.get(i)))
                    .addParams("type", "oidentity")
                    .addParams("upload", "Qiniu")
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // A failed upload closes the dialog; mUrlList then never fills, so
                            // submit is not called.
                            closeProgressDialog();
                            LogUtils.d("House", "上传图片onError--" + e.getMessage());
                            Toast.makeText(BaseApplication.getContext(), "请求异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.d("House", "上传图片onResponse--" + response);
                            Gson gson = new Gson();
                            UploadPicData uploadPicData = gson.fromJson(response, UploadPicData.class);
                            // Status 1 marks a successful upload; any other status closes the
                            // dialog and shows the server message, and the remaining slots stay
                            // null.
                            if (uploadPicData.getStatus() == 1) {
                                String path = uploadPicData.getData().getPath();
                                mUrlList.set(index, path);
                                // Only the reply that fills the last null slot calls submit, so
                                // submit runs once per complete set of uploads.
                                if (!mUrlList.contains(null)) {
                                    submit();
                                }
                            } else {
                                closeProgressDialog();
                                Toast.makeText(BaseApplication.getContext(), uploadPicData.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
        }
    }

    private void submit() {
        // Runs only after every upload has returned a path; it relies on mBankBean and mPhone set
        // in picUpload and on the bank card number and code carried by the bean.
        OkHttpUtils.post().url("https://api.rentals.example//Owner/Account/Addbank")
                .headers(Api.getHeader())
                .addParams("accounts", mHouseAllBean.bankCardNum)
                .addParams("bankname", mBankBean.getBankname())
                .addParams("bankid", mBankBean.getId() + "")
                .addParams("type", "1")
                .addParams("phone", mPhone)
                .addParams("positiveurl", mUrlList.get(0))//身份证正面照
                .addParams("reverseurl", mUrlList.get(1))//身份证反面照
                .addParams("code", mHouseAllBean.code)
                .build()
                .execute(new BaseCallback() {
                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        // onBefore only logs the outgoing body and request before the call is
                        // sent.
                        RequestBody body = request.body();
                        LogUtils.d("House", body + "--body-" + "添加银行卡-request-" + request.toString());
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        closeProgressDialog();
                        LogUtils.d("House", "添加银行卡s-orror--" + e.getMessage());
                        Toast.makeText(BaseApplication.getContext(), "请求异常", Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onResponse(BaseResponse baseResponse, int id) {
                        // The dialog is closed first so it goes away on both the success and
                        // failure status branches.
                        closeProgressDialog();
                        LogUtils.d("House", "添加银行卡-baseResponse--" + baseResponse);
                        // Both branches toast the server message; only status 1 goes on to close
                        // the screens.
                        if (baseResponse.getStatus() != 1) {
                            Toast.makeText(BaseApplication.getContext(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(BaseApplication.getContext(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            // Closes the whole activity stack kept by ActivitiyUtils, not just
                            // this screen, once the card is added.
                            ActivitiyUtils.finishAll();
                        }
                    }
                });
    }

    /**
     * Supplies the presenter instance the base activity asks for.
     */
    @Override
    public BankCardListPresenter initPresenter() {
        return new BankCardListPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking is paired here and in onPause so each visit is counted.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
