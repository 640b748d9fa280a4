/*
 * Shows a form for adding a butler (manager) record, with name, phone, sex, an optional building
 * and an optional photo. onCreate binds the views, then initView sets up the toolbar and initData
 * starts two requests at once: one for the building list and one for the image upload token. Their
 * results are stored in arraylist and QiniuToken on the UI thread. The photo flow runs through
 * CameraUtil, then the permission and activity-result callbacks, into initTakePhotoCallback, which
 * uploads the image and writes its URL into pic. Save checks the required fields and posts
 * everything through AddButler; reply code "1" closes the screen and "2" logs the user out.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.adapter.ButlerListAdapter;
import com.tordaza.vip.fangdong.module.home.bean.ManagerGetHouseListGson;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.module.login.bean.QiniuTokenGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.CameraUtil;
import com.tordaza.vip.fangdong.utils.CameraUtils;
import com.tordaza.vip.fangdong.utils.PicUpUtils;
import com.tordaza.vip.fangdong.utils.UriUtil;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Supplies no presenter: initPresenter returns null.
 */
public class ButlerAddActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.img_add_photo)
    ImageView img_add_photo;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.rg_pass)
    RadioGroup rg_pass;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.tv_house)
    TextView tv_house;


    private ButlerListAdapter adapter;
    /**
     * Upload token, set only when the token reply has code 1; it stays null until then and is
     * passed unchanged to picUpload.
     */
    private String QiniuToken;
    private PicUpUtils picUpUtils;
    /**
     * Buildings from GetHouseList. It is null until that reply is parsed, and showHouse uses the
     * null as its not-loaded check; a picker index maps directly into this list.
     */
    private List<ManagerGetHouseListGson.DataBean> arraylist;
    /**
     * "1" for rb_man and "2" for rb_woman; it stays empty until a button is checked, and an empty
     * value blocks saving.
     */
    private String sex = "";
    /**
     * Id of the picked building as text; while empty, AddButler leaves buildingId out of the
     * request.
     */
    private String houseid = "";
    /**
     * URL from the upload callback, sent as imageUrl; it is empty if no upload has finished.
     */
    private String pic = "";
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_add);
        // Binding must come before initView and initData, since both use the bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("添加管家");
        mTvToolbarRight.setText("保存");
        // The toolbar must be set as the action bar before getSupportActionBar can return it.
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The up arrow just finishes the screen, discarding anything entered.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Must exist before any photo result reaches initTakePhotoCallback, which calls picUpload
        // on it.
        picUpUtils = new PicUpUtils();

    }

    int pageNum;

    private void initData() {
        // Both requests are fired without waiting on each other; each fills its own field when its
        // reply arrives.
        GetHouseList();
        gettoken();
        rg_pass.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Reads the group's checked id instead of checkedId; any id other than the two
                // buttons leaves sex unchanged.
                switch (group.getCheckedRadioButtonId()) {
                    case R.id.rb_man:
                        sex = "1";
                        break;
                    case R.id.rb_woman:
                        sex = "2";
                        break;
                }
            }
        });
    }

    @OnClick({R.id.tv_house, R.id.img_add_photo, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_house:
                showHouse();
                break;
            case R.id.img_add_photo:
                // The camera choice goes through CameraUtils; results come back through
                // onRequestPermissionsResult and onActivityResult.
                CameraUtil.choicePhoto(ButlerAddActivity.this, new CameraUtil.ICamera() {
                    @Override
                    public void Camera() {
                        CameraUtils cameraUtil = new CameraUtils();
                        cameraUtil.CameraUtil(ButlerAddActivity.this);
                    }
                });
                break;
            case R.id.tv_toolbar_right:
                // All three checks are evaluated. For example, name "Li", empty phone and sex "1"
                // show the toast and send nothing. House and photo are not required.
                if (et_name.getText().toString().isEmpty() |
                        et_phone.getText().toString().isEmpty() |
                        sex.isEmpty()) {
                    Toast.makeText(this, "请填写完整信息", Toast.LENGTH_SHORT).show();
                } else {
                    AddButler();
                }
                break;
        }
    }

    private void AddButler() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("name", et_name.getText().toString().trim());
        hashMap.put("phone", et_phone.getText().toString().trim());
        hashMap.put("sex", sex);
        hashMap.put("imageUrl", pic);
        // buildingId is sent only when a building was picked in showHouse.
        if (!houseid.isEmpty()) {
            hashMap.put("buildingId", houseid);
        }
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/add",
                new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        // The reply body is handled on the UI thread because it shows toasts and
                        // finishes the activity.
                        ButlerAddActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                Bean bean = mGson.fromJson(result.toString(), Bean.class);
                                // Only "1" (added) and "2" (login expired) are handled; any other
                                // code does nothing and leaves the form open.
                                switch (bean.code) {
                                    case "1":
                                        Toast.makeText(ButlerAddActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                                        ButlerAddActivity.this.finish();
                                        break;
                                    case "2":
                                        Toast.makeText(ButlerAddActivity.this, R.string.login_overtime, Toast.LENGTH_SHORT).show();
                                        // Clears the stored user, opens ChoseIdentityActivity from
                                        // the application context and then finishes every activity
                                        // tracked by ActivitiyUtils.
                                        UserInfoUtils.logout();
                                        Intent intent1 = new Intent(BaseApplication.getContext(), ChoseIdentityActivity.class);
                                        BaseApplication.getContext().startActivity(intent1);
                                        ActivitiyUtils.finishAll();
                                        break;
                                }
                            }
                        });
                    }

                    @Override
                    public void Failed() {
                        ButlerAddActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Toast.makeText(ButlerAddActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    private void GetHouseList() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/buildings",
                new AjaxUtil.Callback() {
                    @Override
                    public void Success(final String result) {
                        ButlerAddActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Gson mGson = new Gson();
                                ManagerGetHouseListGson managerGetHouseListGson = mGson.fromJson(result, ManagerGetHouseListGson.class);
                                // A fresh list replaces any earlier one, so a repeated load does
                                // not duplicate entries.
                                arraylist = new ArrayList<>();
                                arraylist.addAll(managerGetHouseListGson.getData());
                            }
                        });
                    }

                    // On failure arraylist stays null, so tapping the house field does nothing.
                    @Override
                    public void Failed() {


                    }
                });
    }

    private void gettoken() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        ajaxUtil.GetAjax(this, false, hashMap, "https://api.landlord.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                ButlerAddActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        QiniuTokenGson qiniuTokenGson = mGson.fromJson(result, QiniuTokenGson.class);
                        // Only code 1 stores a token; any other reply leaves QiniuToken as it was.
                        if (qiniuTokenGson.getCode() == 1) {
                            QiniuToken = new String(qiniuTokenGson.getData());
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                ButlerAddActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {


                    }
                });
            }
        });
    }

    /**
     * Builds a one-column picker from the loaded buildings and, on confirm, stores the chosen id
     * in houseid and shows its name in tv_house.
     */
    private void showHouse() {
        // House list not loaded yet
        if (arraylist == null) {
            return;
        }
        final ArrayList<String> namearraylist = new ArrayList<>();
        // Names are added in the same order as arraylist, so picker index options1 selects the
        // matching DataBean; for example, index 2 gives the third building's id and name.
        for (int i = 0; i < arraylist.size(); i++) {
            ManagerGetHouseListGson.DataBean dataBean = arraylist.get(i);
            namearraylist.add(dataBean.getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(ButlerAddActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options2 and options3 are ignored because setPicker is given a single list.
                ManagerGetHouseListGson.DataBean dataBean = arraylist.get(options1);
                houseid = String.valueOf(dataBean.getId());
                tv_house.setText(arraylist.get(options1).getName());
            }
        }).setTitleText("房产")
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景颜色
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色
                .setDividerColor(getResources().getColor(R.color.grey_line))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//设置选中项文字颜色
                .setContentTextSize(16)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(0, 1, 1)//默认选中项
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)
                .build();
        // A single list gives one wheel; the picker shows only on this call.
        pvOptions.setPicker(namearraylist);//添加数据源
        pvOptions.show();

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Code 3 opens the camera and code 4 opens the album once the first permission is granted.
        // A denial shows a toast, and any other code is ignored.
        switch (requestCode) {
            case 3:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtil.openCamera(ButlerAddActivity.this);
                } else {
                    Toast.makeText(ButlerAddActivity.this, "只有同意相机权限,才能使用扫码功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtil.openAlbum(ButlerAddActivity.this);
                } else {
                    Toast.makeText(this, "选择图库需要同意权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result other than RESULT_OK, including a cancel, shows the selection-failed toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Case 1 is handed over directly. Case 2 requires data and catches errors from
                // path lookup or upload, showing a toast.
                case 1:
                    initTakePhotoCallback(requestCode, resultCode, data);
                    break;
                case 2:
                    if (data != null) {
                        //得到图片的全路径
                        try {
                            initTakePhotoCallback(requestCode, resultCode, data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(this, "图片选择失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } else {
            Toast.makeText(this, "图片选择失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Takes the Uri from data, or else inserts the "data" bitmap from the extras into MediaStore
     * to get one. It then resolves a file path, uploads the file under "owner4" with QiniuToken,
     * and shows a preview. pic is set only when the upload calls back, so saving before that sends
     * the earlier value.
     */
    private void initTakePhotoCallback(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Uri uri = data.getData();
            if (uri == null) {
                // Without a Uri, fall back to the bitmap in the extras.
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap bitmap = (Bitmap) bundle.get("data");
                    if (bitmap != null) {
                        // Store the bitmap in the media store to get a Uri for it.
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                    }
                }
            }
            if (uri != null) {
                String path = UriUtil.getRealPathFromUri(getContentResolver(), uri);
                picUpUtils.picUpload(path, "owner4", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String url) {
                        pic=url;
                    }
                });
                // The preview loads from the local path, not the uploaded URL. Memory and disk
                // caches are skipped so a new image at a reused path is not shown stale.
                Glide.with(this).load(path).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(img_add_photo);
            }
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // Null means the base class gets no presenter for this screen.
        return null;
    }

    //统计时长
    @Override
    public void onResume() {
        super.onResume();
        // MobclickAgent.onResume here is paired with MobclickAgent.onPause in onPause, so the
        // tracked time runs between the two calls.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
