/*
 * Lets the user edit nickname, sex and avatar, then saves them to the server and to local
 * preferences. initData fills the form from UserInfoUtils and starts a request for an upload
 * token. A new photo goes through the camera or album, then onActivityResult,
 * initTakePhotoCallback and picUpload, which uploads the image to Qiniu; mImagurl is replaced only
 * after that finishes. Tapping 完成 checks name and sex and calls ChangMsg, which sends whatever
 * mImagurl holds at that moment, so an upload that is still running is not included.
 */
package com.tordaza.vip.fangdong.module.mine;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.module.login.IdCardOcrActivity;
import com.tordaza.vip.fangdong.module.login.bean.QiniuTokenGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.BitmapUtils;
import com.tordaza.vip.fangdong.utils.CameraUtil;
import com.tordaza.vip.fangdong.utils.CameraUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.tordaza.vip.fangdong.utils.UriUtil;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.tordaza.vip.fangdong.view.CircleImageView;
import com.google.gson.Gson;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * 个人资料页面
 */
public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_user_info_sex)
    TextView mTvUserInfoSex;
    @BindView(R.id.tv_user_info_phone)
    TextView mTvUserInfoPhone;
    @BindView(R.id.iv_user_info)
    CircleImageView mIvMine;
    @BindView(R.id.et_user_info_name)
    EditText mEtUserInfoName;

    /**
     * Sex code shared by initData, the picker and ChangMsg: "1" is male, "2" is female and "0" is
     * undisclosed. Empty means nothing has been chosen, and it blocks saving.
     */
    private String mSexId = "";
    private String mAge = "";
    private String mPath;
    /**
     * Picker labels; the chosen row index is looked up here to get the label, which is then mapped
     * to mSexId.
     */
    private ArrayList<String> mSexList;

    /**
     * Avatar URL sent on save. It starts as the stored URL and is replaced only by a successful
     * upload.
     */
    private String mImagurl = "";
    private String sex = "";
    /**
     * userid and username are read once in initData and sent unchanged in the save request.
     */
    private String userid = "";
    private String username = "";

    /**
     * This stays null until gettoken() gets a reply with code 1. While it is null, picUpload
     * requests it again instead of uploading.
     */
    private String QiniuToken;
    private String imageName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    private void initView() {
        // Loads the stored avatar and shows the default head image while loading and on error.
        Glide.with(BaseApplication.getContext()).load(UserInfoUtils.getImagurl()).placeholder(R.mipmap.mine_head1).error(R.mipmap.mine_head1).into(mIvMine);
        mTvToolbarTitle.setText("个人资料");
        mTvToolbarRight.setText("完成");
        // The phone label is set here from SpUtils and again in initData from UserInfoUtils, so
        // the later value is the one shown.
        mTvUserInfoPhone.setText(SpUtils.getString(SpUtils.phone));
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
    }


    private void initData() {
        // The token request is asynchronous and is not awaited. A photo picked before the reply
        // arrives is not uploaded, and the token is requested again.
        gettoken();

        mImagurl= UserInfoUtils.getImagurl();


        // Appending "" turns each value into a String before it is displayed.
        mEtUserInfoName.setText(UserInfoUtils.getNickname() + "");
        mTvUserInfoPhone.setText(UserInfoUtils.getPhone() + "");

        sex = String.valueOf(UserInfoUtils.getSex() + "");
        userid= String.valueOf(UserInfoUtils.getId() + "");
        username= String.valueOf(UserInfoUtils.getUsername() + "");
        // An unrecognised code still becomes mSexId but leaves the sex label unchanged.
        if (!sex.isEmpty()) {
            //性别
            mSexId = sex;
            switch (mSexId) {
                case "1":
                    mTvUserInfoSex.setText("男");
                    break;
                case "2":
                    mTvUserInfoSex.setText("女");
                    break;
                case "0":
                    mTvUserInfoSex.setText("保密");
                    break;
            }
        }
    }


    /**
     * 获取七牛token
     */
    private void gettoken() {

        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // No parameters are sent; the reply's data field carries the upload token.
        ajaxUtil.GetAjax(this, false , hashMap, "https://api.rental-owner.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {

                // The token is assigned on the UI thread, the same thread that reads it in
                // picUpload.
                runOnUiThread(new Runnable() {
                    @Override

                    public void run() {
                        Gson mGson = new Gson();
                        QiniuTokenGson qiniuTokenGson = mGson.fromJson(result, QiniuTokenGson.class);
                        int code = qiniuTokenGson.getCode();
                        // Any code other than 1 leaves QiniuToken as it was.
                        if (code == 1) {
                            QiniuToken = new String( qiniuTokenGson.getData());
                        }


                    }
                });
            }

            @Override
            public void Failed() {


                // Only a transport failure shows this toast; a reply with a code other than 1
                // shows nothing.
                UserInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(UserInfoActivity.this, "获取上传凭证失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }
    @OnClick({R.id.iv_user_info, R.id.tv_user_info_sex, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_user_info:
                //头像
                CameraUtil.choicePhoto(this, new CameraUtil.ICamera() {
                    @Override
                    public void Camera() {
                        CameraUtils cameraUtil = new CameraUtils();
                        cameraUtil.CameraUtil(UserInfoActivity.this);
                    }
                });
                break;
            case R.id.tv_user_info_sex:
                //性别
                if (getCurrentFocus() != null){
                    ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }

                showSex();
                break;
            case R.id.tv_toolbar_right:
                // Saving needs both a sex and a non-empty nickname; the avatar is optional.
                if (mSexId.isEmpty() || mEtUserInfoName.getText().toString().isEmpty()) {
                    Toast.makeText(BaseApplication.getContext(), "请把信息填写完整", Toast.LENGTH_SHORT).show();
                    closeProgressDialog();
                } else {
                    ChangMsg();
                }
                break;
        }
    }

    /** 修改名字，性别
     *
     */
    private void ChangMsg() {

        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request carries the whole profile, including the unchanged id and username, not only
        // the fields that were edited.
        hashMap.put("id", userid);
        hashMap.put("imageurl", mImagurl);
        hashMap.put("nickname", mEtUserInfoName.getText().toString());
        hashMap.put("sex", mSexId);
        hashMap.put("username", username);

        ajaxUtil.PostAjax(BaseApplication.getContext(),true, hashMap, "https://api.rental-owner.example//csowner/updateCsUsers", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                UserInfoActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // Reply codes: "1" saves locally and closes, "2" forces a new login, and
                        // "-1", "0" and "3" show a failure toast. Any other code does nothing.
                        switch (bean.code) {
                            case "-1":
                            case "3":
                            case "0":
                                Toast.makeText(UserInfoActivity.this, "修改失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "1":
                                Toast.makeText(UserInfoActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                // Local copies are updated only after the server accepts the
                                // change, and they use the same values that were sent.
                                SpUtils.saveString(SpUtils.nickname, mEtUserInfoName.getText().toString());
                                SpUtils.saveString(SpUtils.sex, mSexId);
                                SpUtils.saveString(SpUtils.imageurl, mImagurl);


                                finish();
                                break;

                            case "2":
                                Toast.makeText(UserInfoActivity.this, "登陆过期", Toast.LENGTH_SHORT).show();
                                // Clears the user, opens identity selection and finishes every
                                // tracked activity.
                                UserInfoUtils.logout();
                                Intent intent = new Intent(BaseApplication.getContext(), ChoseIdentityActivity.class);
                                BaseApplication.getContext().startActivity(intent);
                                ActivitiyUtils.finishAll();
                                break;
                            default:
                                break;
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Request codes are 3 for the camera and 4 for the album. Only the first grant result is
        // checked, and a denial shows a toast without asking again.
        switch (requestCode) {
            case 3://请求相机权限的结果
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtil.openCamera(this);
                } else {
                    Toast.makeText(this, "只有同意相机权限,才能使用扫码功能", Toast.LENGTH_SHORT).show();
                }
                break;
            case 4:    //请求打开相册的权限请求结果
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    CameraUtil.openAlbum(this);//打开相册
                } else {
                    Toast.makeText(this, "选择图库需要同意权限", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Any result other than RESULT_OK, including a cancelled pick, shows the failure toast.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: it is passed on even when data is null, in which case
                // initTakePhotoCallback does nothing.
                case 1:
                    initTakePhotoCallback(requestCode, resultCode, data);
                    break;
                case 2:
                    //处理方式与拍照一致，判空即可
                    if (data != null) {
                        // Album result: errors while reading or compressing the picked image are
                        // caught here and reported as a failed pick.
                        try {
                            initTakePhotoCallback(requestCode, resultCode, data);
                        } catch (Exception e) {
                            e.printStackTrace();
                            Toast.makeText(UserInfoActivity.this, "图片选择失败", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
            }
        } else {
            Toast.makeText(UserInfoActivity.this, "图片选择失败", Toast.LENGTH_SHORT).show();
        }
    }


    private void initTakePhotoCallback(int requestCode, int resultCode, Intent data) {


        if (data != null) {
            Uri uri = data.getData();
            // When no URI comes back, a thumbnail bitmap in the "data" extra is inserted into the
            // media store to get one, so both cases continue the same way.
            if (uri == null) {
                //use bundle to get data
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    Bitmap bitmap = (Bitmap) bundle.get("data");  //get bitmap
                    if (bitmap != null) {
                        uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bitmap, null, null));
                    }
                }
            }

            if (uri != null) {
                // The URI is resolved to a file path. The compressed copy's path is what gets
                // uploaded and previewed.
                String path = UriUtil.getRealPathFromUri(getContentResolver(), uri);
                //  压缩并存储
                File file = new File(BitmapUtils.compressImage("" + path));

                // The upload runs in the background, and mImagurl changes only when AddImage is
                // called back with the stored key. For example, key "owner4/<date>/<8 chars>"
                // becomes the image host prefix plus that key.
                picUpload("" + file, new AddImageView() {//上传图片
                    @Override
                    public void AddImage(final String imgName) {

                        mImagurl = "https://img.rental-owner.example/" + imgName;
                        KLog.e("qiniu", "666666" + mImagurl);

                    }
                });
                // The preview appears at once from the local file, before the upload ends. Both
                // caches are skipped so that an earlier image cached for the same path is not
                // reused.
                Glide.with(this).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).into(mIvMine);
            }
        }

    }

    private void showSex() {
        // The list is rebuilt each time the picker opens. Its order matches the picker rows, so
        // options1 indexes it directly.
        mSexList = new ArrayList<>();
        mSexList.add("男");
        mSexList.add("女");
        mSexList.add("保密");

        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = mSexList.get(options1);

                // Each of the three switches matches one label. Together they map 男 to "1", 女 to
                // "2" and 保密 to "0", the codes that initData decodes.
                switch (tx) {
                    case "男":
                        mSexId = "1";
                        break;

                }
                switch (tx) {
                    case "女":
                        mSexId = "2";
                        break;

                }
                switch (tx) {
                    // 保密
                    case "保密":
                        mSexId = "0";
                        break;

                }

                // The label shows the chosen text, while mSexId holds the code that is saved.
                mTvUserInfoSex.setText(tx);
                LogUtils.d("House", options1 + "-选择性别-" + tx);

            }
        })
                .setTitleText("选择性别")
                .setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16)
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(0, 1)//默认选中项
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2)//条目之间的行间距
                .build();
        // Only one list is given, so only options1 is meaningful in the listener.
        pvOptions.setPicker(mSexList);
        pvOptions.show();
    }

    /**
     * Callback that receives the storage key of a finished upload.
     */
    public static interface AddImageView {
        void AddImage(String imgName);
    }
    /**
     * 上传图片到七牛，文件名为 owner4/日期/随机串
     *
     * @param img
     * @param addImageView
     */
    private void picUpload(String img, final UserInfoActivity.AddImageView addImageView) {
        // Without a token nothing is uploaded: the user is told to retry, and a new token request
        // starts so a later pick can succeed.
        if (QiniuToken == null) {
            Toast.makeText(this, "图片上传失败，请重试", Toast.LENGTH_SHORT).show();
            gettoken();
            return;
        }
        UploadManager uploadManager = new UploadManager();
        // The key is "owner4/", then today's date as yyyy-MM-dd, then "/" and 8 random characters,
        // so uploads are grouped by day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String imageName = "owner4" + "/" + simpleDateFormat.format(new Date()) + "/" + IdCardOcrActivity.getRandomString(8);
        // The final null argument passes no extra upload options.
        uploadManager.put(img, imageName, QiniuToken, new UpCompletionHandler() {
            @Override
            public void complete(String key, ResponseInfo info, JSONObject res) {
                //res包含hash、key等信息，具体字段取决于上传策略的设置。
                if (info.isOK()) {
                    KLog.e("qiniu", "Upload Success");
                    addImageView.AddImage(key);
                } else {
                    KLog.e("qiniu", "Upload Fail");
                    KLog.e("qiniu", info.error);
                }
                // Logs the key, the response info and the body for every outcome, success or not.
                KLog.e("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                // AddImage is called only when the upload succeeded, so mImagurl is kept after
                // "Upload Fail".

            }
        }, null);
    }

    /**
     * 友盟统计
     */
    @Override
    public void onResume() {
        // Paired with onPause so that the analytics library times each visit to this screen.
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
    }
}
