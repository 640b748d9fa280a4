/*
 * Collects a real name, an ID number and two ID card photos, uploads the photos, then submits all
 * four values for real-name verification. Tapping a photo box records the slot in ivType and opens
 * the picture dialog. onActivityResult turns the returned picture into a file path, usually
 * through Luban compression, and setImg stores it in mPach1 or mPach2 and shows it. Submit first
 * uploads both files, and submit posts the form only once both returned paths are in hand. On
 * success it caches the verified name and number and moves on according to the "type" extra.
 */
package com.tordaza.vip.fangdong.module.login;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.MainActivity;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.login.bean.UploadPicData;
import com.tordaza.vip.fangdong.module.login.bean.UserInfoBean;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.CompressImageUtils;
import com.tordaza.vip.fangdong.utils.FileUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import okhttp3.Call;
import okhttp3.Request;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 实名认证
 */

public class IdCardActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.et_idc_name)
    EditText mEtIdcName;
    @BindView(R.id.et_idc_num)
    EditText mEtIdcNum;
    @BindView(R.id.iv_idc_card1)
    ImageView mIvAddPic1;
    @BindView(R.id.iv_idc_card2)
    ImageView mIvAddPic2;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Slot ids stored in ivType and matched in setImg: 1 is the first photo box and 2 the second.
     */
    private final int IV_POSITION1 = 1;
    private final int IV_POSITION2 = 2;
    /**
     * Holds the slot of the box tapped last. It is read only when a picture result arrives, so a
     * result goes to the most recently tapped box; while it is still 0, a result is stored
     * nowhere.
     */
    private int ivType;
    /**
     * Local paths of the two chosen pictures, null until set by setImg. picUpload refuses to start
     * while either one is null.
     */
    private String mPach1;
    private String mPach2;
    /**
     * The "type" extra. "1" sends the user on to MainActivity when leaving this screen, and "2"
     * just closes it. Any other non-null value makes the back arrow do nothing.
     */
    private String mType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_idc_card);
        ButterKnife.bind(this);
        initView();
        // FileUtils is initialised here, before any tap can lead to FileUtils.getPath() being used
        // by compression or by the bitmap fallback.
        FileUtils.init(this);
    }

    /**
     * 初始化View
     */
    private void initView() {
        mType = getIntent().getStringExtra("type");
        mTitle.setText("实名认证");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For "1", MainActivity is started and ActivitiyUtils.finishAll() is called; for
                // "2", only this screen closes.
                switch (mType) {
                    case "1"://跳转主页面
                        ActivitiyUtils.toActivity(BaseApplication.getContext(), MainActivity.class);
                        ActivitiyUtils.finishAll();
                        break;
                    case "2"://直接关闭页面
                        finish();
                        break;
                }

            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.rl_idc_card1, R.id.rl_idc_card2, R.id.submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_idc_card1://添加照片
                addPic(IV_POSITION1);
                break;
            case R.id.rl_idc_card2://添加照片
                addPic(IV_POSITION2);
                break;
            case R.id.submit://提交申请
                // Submit goes through picUpload, which validates the form and uploads the photos,
                // and only then calls submit with the returned URLs.
                picUpload();
                break;
        }
    }

    /**
     * 提交实名认证
     */

    private void submit(ArrayList<String> urlList) {
        // The fields are read again at this point, after the uploads, so any edits made while
        // uploading are what gets sent, and empty fields still stop the request. urlList holds
        // exactly the two entries built by picUpload: index 0 from the first box is sent as urlz,
        // and index 1 as urlf.
        String name = mEtIdcName.getText().toString();
        String num = mEtIdcNum.getText().toString();
        if (name.isEmpty() || num.isEmpty()) {
            Toast.makeText(this, "请填写信息完整", Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog("提交中...");
            OkHttpUtils
                    .post()
                    .url("https://api.rental.example//owner/Owner/Author")//提交实名认证
                    .headers(Api.getHeader())
                    .addParams("realname", name)
                    .addParams("idnumber", num)
                    .addParams("urlz", urlList.get(0))
                    .addParams("urlf", urlList.get(1))
                    .build().
                    execute(new BaseCallback(){
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            LogUtils.d("House",request.headers()+"--headers-实名认证-request-"+request.toString());
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            closeProgressDialog();
                            LogUtils.d("House","实名认证-OkHttpUtils-orror--"+e.getMessage());
                            Toast.makeText(BaseApplication.getContext(),"请求异常",Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(BaseResponse baseResponse, int i) {
                            closeProgressDialog();
                            LogUtils.d("House","实名认证-OkHttpUtils-baseResponse--"+baseResponse);
                            // Any status other than 1 shows the server's message and leaves the
                            // screen as it is. Submitting again then uploads both photos anew.
                            if (baseResponse.getStatus()!=1){
                                Toast.makeText(BaseApplication.getContext(),baseResponse.getMessage(),Toast.LENGTH_SHORT).show();
                            }else{
                                Gson gson=new Gson();
                                // The data is parsed from its toString() form. The real name is
                                // then cached, the auditing flag is stored as "1", and the ID
                                // number and name go to the "user" file that the Mine tab and
                                // the bank card screen read.
                                UserInfoBean bean = gson.fromJson(baseResponse.getData().toString(), UserInfoBean.class);//获得UserInfoBean对象
                                // The cached name and number come from the parsed response rather
                                // than from the text fields, so the stored values are what the
                                // server returned.
                                SpUtils.saveString(SpUtils.realname,bean.getData().getRealname());
                                SpUtils.saveString(SpUtils.auditing,"1");//保存实名认证状态
                                new SharedPreferencesHelper(BaseApplication.getContext(), "user").put("idnum", bean.getData().getIdNumber());
                                new SharedPreferencesHelper(BaseApplication.getContext(), "user").put("realname", bean.getData().getRealname());
                                // After the switch, IdCardSuccessActivity is started for either
                                // type. With type "1", MainActivity is started first, so the
                                // success screen is launched after it.
                                switch (mType){
                                    case "1"://跳转主页面
                                        ActivitiyUtils.toActivity(BaseApplication.getContext(), MainActivity.class);
                                        finish();
                                        break;
                                    case "2"://直接关闭此页面
                                        finish();
                                        break;
                                }
                                startActivity(new Intent(IdCardActivity.this, IdCardSuccessActivity.class));

                            }
                        }
                    });
        }
    }

    /**
     * 上传图片
     */

    private void picUpload() {
        String name = mEtIdcName.getText().toString();
        String num = mEtIdcNum.getText().toString();
        if (name.isEmpty() || num.isEmpty()) {
            Toast.makeText(this, "请填写信息完整", Toast.LENGTH_SHORT).show();
        } else if (mPach1 == null || mPach2 == null) {
            Toast.makeText(this, "请添加身份证照", Toast.LENGTH_SHORT).show();
        } else {
            // Both lists are pre-sized to two, with urlList holding null placeholders, so each
            // upload callback can write its result by index in whatever order the responses
            // arrive.
            final ArrayList<String> urlList = new ArrayList<>();//存放图片上传返回的URL
            final ArrayList<String> pathList = new ArrayList<>();//存放需要上传的图片路径
            pathList.add(mPach1);
            pathList.add(mPach2);
            urlList.add(null);
            urlList.add(null);
            showProgressDialog("提交中...");
            // The two uploads are started one after another, with a 200 ms pause before each. They
            // run independently, and each callback closes the progress dialog on its own.
            for (int i = 0; i < pathList.size(); i++) {
                SystemClock.sleep(200);
                final int index = i;
                PostFormBuilder builder = OkHttpUtils.post();
                File file = new File(pathList.get(i));
                // The upload file name is the current thread CPU time in milliseconds plus the
                // loop index. For example, if the clock reads 500 both times, the names are
                // 500.png and 501.png; since the clock never goes back, the second name is always
                // larger than the first.
                builder.url("https://api.rental.example//resources/Qiniu/upload")
                        .addFile("File", (SystemClock.currentThreadTimeMillis()+i) + ".png", file)
                        .addParams("type", "oidentity")//上传图片的类型：业主身份证照片
                        .addParams("upload", "Qiniu")//指定上传方式
                        .build()
                        .execute(new StringCallback() {
                            @Override
                            public void onError(Call call, Exception e, int id) {
                                closeProgressDialog();
                                LogUtils.d("House", "上传图片onError--" + e.getMessage());
                                Toast.makeText(BaseApplication.getContext(), "请求异常", Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onResponse(String response, int id) {
                                closeProgressDialog();
                                LogUtils.d("House", "上传图片onResponse--" + response);
                                Gson g = new Gson();
                                UploadPicData uploadPicData = g.fromJson(response, UploadPicData.class);
                                if (uploadPicData.getStatus() == 1) {
                                    String path = uploadPicData.getData().getPath();
                                    urlList.set(index, path);
                                    // submit runs only when every file has a returned path, that
                                    // is, after the second successful upload. A failed upload
                                    // leaves a slot empty, so submit never runs for that attempt.
                                    if (!urlList.contains(null)) {
                                        submit(urlList);
                                    }
                                } else {
                                    Toast.makeText(BaseApplication.getContext(), uploadPicData.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        }
    }

    /**
     * 添加身份证照片
     *
     * @param type 添加图片的位置
     */
    private void addPic(int type) {
        this.ivType = type;
        PicUtils.showDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result with request code 1 carries a content Uri in data. A result with request code 2
        // needs no data and is compressed from the file at PicUtils.cameraPath. A result without
        // RESULT_OK changes nothing.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // If the Uri can be queried, the picture goes through Luban. If there is no cursor but
            // the Uri is non-null, the bitmap is decoded directly instead.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                // The DATA column of the first row is used as the file path. A null value skips
                // compression, and columns 2 and 3 are only logged.
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String photos = dataIndex >= 0 ? cursor.getString(dataIndex) : null;//相册中的返回值
                LogUtils.d("House", cursor.getString(2) + "-相册-path-" + photos + "==3=" + cursor.getString(3));
                if (photos != null) {
                    LogUtils.d("House", "相册成功返回-path-" + photos);
                    compressWithLs(photos);
                }
                cursor.close();
            } else if (uri != null) {
                // This branch handles a Uri that cannot be queried. The bitmap is decoded, scaled
                // down by CompressImageUtils, written as a quality-100 JPEG named by the current
                // time under FileUtils.getPath(), and shown at once without Luban. An IOException
                // is only printed, and the slot is left unchanged.
                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    bitmap = CompressImageUtils.compressScale(bitmap);//压缩图片分辨率
                    File file = new File(FileUtils.getPath(), System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    setImg(bitmap, file.getAbsolutePath());
                    LogUtils.d("House", "相册成功返回-特殊情况");
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            compressWithLs(PicUtils.cameraPath.getAbsolutePath());
        }
    }


    /**
     * luban压缩
     *
     * @param photos 需要压缩的图片
     */
    private void compressWithLs(final String photos) {
        // Compression runs asynchronously and reports back through the listener. onSuccess passes
        // both the original path and the compressed file to showResult, while onError only closes
        // the dialog, so the slot keeps its previous picture. ignoreBy(100) leaves images under
        // 100 KB uncompressed, and the output goes to FileUtils.getPath().
        Luban.with(this)
                .load(photos)                             //传人要压缩的图片
                .ignoreBy(100)                                  //忽略不压缩图片的大小
                .setTargetDir(FileUtils.getPath())                        //设置压缩后文件存储位置
                .setCompressListener(new OnCompressListener() { //设置回调
                    @Override
                    public void onStart() {
                        // 压缩开始前调用
                    }

                    @Override
                    public void onSuccess(File file) {
                        closeProgressDialog();
                        showResult(photos, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // 当压缩过程出现问题时调用
                        closeProgressDialog();
                    }
                }).launch();    //启动压缩
    }


    /**
     * 压缩成功后的回调
     *
     * @param photos 原图片路径
     * @param file   压缩后的文件
     */
    private void showResult(String photos, File file) {
        // The preview bitmap is decoded from the compressed file, not the original. Its path is
        // the one stored for upload, so what is shown is what gets sent.
        FileUtils.getImgSize(photos, file);
        BitmapFactory.Options options = new BitmapFactory.Options(); //解析图片的尺寸
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        String path = file.getAbsolutePath();

        LogUtils.d("House", path + "---压缩后图片Path--");
        setImg(bitmap, path);
    }

    /**
     * 展示图片
     *
     * @param bitmap 原图
     * @param path   图片路径
     */
    private void setImg(Bitmap bitmap, String path) {
        // An ivType other than the two slots stores and shows nothing.
        switch (ivType) {
            case IV_POSITION1:
                mPach1 = path;
                showImg(bitmap, mIvAddPic1);
                break;
            case IV_POSITION2:
                mPach2 = path;
                showImg(bitmap, mIvAddPic2);
                break;
        }
    }

    /**
     * 展示图片
     *
     * @param bitmap
     * @param ivAddpic
     */
    private void showImg(Bitmap bitmap, ImageView ivAddpic) {
        ivAddpic.setImageBitmap(bitmap);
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
