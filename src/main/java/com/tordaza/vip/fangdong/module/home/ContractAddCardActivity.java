/*
 * Lets the user supply two identity-card photos for a tenant, each taken from the gallery or the
 * camera, and returns the URLs they were uploaded to. A tap on a slot stores the slot in ivType
 * and opens the picker dialog. onActivityResult then compresses the image and passes it to setImg,
 * which shows it and hands it to PicUpUtils with the token fetched at start-up. The toolbar's
 * right button packs the returned URLs as JSON, saves them and hands them back to the caller.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.DBBBean;
import com.tordaza.vip.fangdong.module.login.bean.QiniuTokenGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.CompressImageUtils;
import com.tordaza.vip.fangdong.utils.FileUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.PicUpUtils;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * the ContractAddCardActivity
 * 承租人补充身份证信息
 */
public class ContractAddCardActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.iv_idc_card1)
    ImageView mIvAddPic1;
    @BindView(R.id.iv_idc_card2)
    ImageView mIvAddPic2;

    /**
     * Slot numbers stored in ivType; they also become the index strings "1" and "2" written into
     * each DBBBean by picUpload.
     */
    private final int IV_POSITION1 = 1;
    private final int IV_POSITION2 = 2;
    /**
     * Local paths of the compressed images for slot 1 and slot 2.
     */
    private String mPach1;
    private String mPach2;
    /**
     * Slot chosen by the last addPic call; setImg reads it when the image comes back, so a result
     * always lands in the most recently tapped slot.
     */
    private int ivType;
    private String QiniuToken;
    private PicUpUtils picUpUtils;
    /**
     * URLs reported back by the upload callback for slot 1 and slot 2; they stay null until that
     * callback runs.
     */
    private String imgurlz;
    private String imgurlf;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_add_card);
        // Binding must happen before initView, which writes to the bound toolbar and title views.
        ButterKnife.bind(this);
        initView();
        FileUtils.init(this);
        // The token is requested as soon as the screen opens so it is usually stored before the
        // user has picked a photo.
        gettoken();
    }


    private void initView() {
        mTitle.setText("承租人身份证");
        mTvToolbarRight.setText("完成");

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

        picUpUtils = new PicUpUtils();

    }

    @Override
    public RecyclePresenter initPresenter() {
        // This screen uses no presenter.
        return null;
    }

    @OnClick({R.id.rl_idc_card1, R.id.rl_idc_card2, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_idc_card1:
                addPic(IV_POSITION1);
                break;
            case R.id.rl_idc_card2:
                addPic(IV_POSITION2);
                break;
            case R.id.tv_toolbar_right:
                picUpload();
                break;
        }
    }

    /**
     * Only slots that have a non-empty URL are written, each tagged with its slot number. For
     * example, if only the second photo was uploaded, the JSON holds one bean with index "2". The
     * same JSON goes to the "contract" preferences under "picss" and to the caller as the
     * "imagelist" extra with result code 1.
     */
    private void picUpload() {
        //将附件返回给调用页面
        String imagelist[] = {"", ""};
        imagelist[0] = imgurlz;
        imagelist[1] = imgurlf;
        ArrayList<DBBBean> arrayList = new ArrayList<DBBBean>();
        for (int i = 0; i < imagelist.length; i++) {
            if (imagelist[i] != null && !imagelist[i].equals("")) {
                DBBBean bean = new DBBBean((i + 1) + "", imagelist[i]);
                arrayList.add(bean);
            }
        }
        Gson gson = new Gson();
        String json = gson.toJson(arrayList);

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "contract");
        sharedPreferencesHelper.put("picss", json);

        Intent intent = getIntent();
        intent.putExtra("imagelist", json);
        setResult(1, intent);
        finish();
    }

    /**
     * The slot is recorded before the dialog opens, because the result comes back later through
     * onActivityResult with no slot attached.
     */
    private void addPic(int ivPosition) {
        ivType = ivPosition;
        PicUtils.showDialog(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as a gallery pick that returns a content Uri, and code 2 as a
        // camera shot saved at PicUtils.cameraPath.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            //从相册取图片
            Uri uri = data.getData();//Gets the Uri of the album picture
            Cursor cursor = ContractAddCardActivity.this.getContentResolver().query(uri, null, null, null, null);// 好像是android多媒体数据库的封装接口，具体的看Android文档
            if (cursor != null) {
                cursor.moveToFirst();
                // 获取图片路径
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                // The file path comes from the MediaStore DATA column; if that column is absent,
                // path stays null and nothing is compressed.
                String path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                LogUtils.d("House", cursor.getString(2) + "-相册-path-" + path + "==3=" + cursor.getString(3));
                if (path != null) {
                    LogUtils.d("House", "相册成功返回-path-" + path);
                    compressWithLs(path);

                }
                cursor.close();
            } else {
                // With no cursor, the image is read straight from the Uri and scaled, then written
                // to a file under FileUtils.getPath() whose path is passed on.
                if (uri != null) {
                    Bitmap bitmap = null;
                    try {
                        //查询不到时，直接通过URI读取图片
                        bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                        // This path does not go through Luban. The decoded bitmap is scaled and
                        // then written as a JPEG at quality 100 with a timestamp name, so setImg
                        // still gets a real file path to pass on.
                        bitmap = CompressImageUtils.compressScale(bitmap);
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
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            //相机取图片
            compressWithLs(PicUtils.cameraPath.getAbsolutePath());
        }
    }

    /**
     * Luban compresses the image asynchronously into FileUtils.getPath(). ignoreBy(100) leaves
     * files under 100 KB uncompressed. On success the compressed file, not the original, is
     * displayed and passed on. On error the progress dialog is closed and the slot keeps its
     * previous image.
     */
    private void compressWithLs(final String photos) {
        Luban.with(this).load(photos)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        ContractAddCardActivity.this.closeProgressDialog();
                        showResult(photos, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ContractAddCardActivity.this.closeProgressDialog();
                    }
                }).launch();
    }

    private void showResult(String photos, File file) {
        // photos is the original path and file is the compressed result; both are given to
        // FileUtils.getImgSize.
        FileUtils.getImgSize(photos, file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        LogUtils.d("House", file.getAbsolutePath() + "---压缩后图片Path--");
        setImg(bitmap, file.getAbsolutePath());
    }

    /**
     * Each slot stores its local path, passes that path with the key string "idcard6" and the
     * current token to picUpUtils.picUpload, and shows the bitmap. The URL arrives later through
     * AddImage and overwrites that slot's earlier URL, so picking again replaces the old photo.
     */
    private void setImg(Bitmap bitmap, String path) {
        switch (ivType) {
            case IV_POSITION1:
                mPach1 = path;
                picUpUtils.picUpload(mPach1, "idcard6", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String url) {
                        imgurlz = url;
                    }
                });
                showImg(bitmap, mIvAddPic1);
                break;
            case IV_POSITION2:
                mPach2 = path;
                picUpUtils.picUpload(mPach2, "idcard6", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String url) {
                        imgurlf = url;
                    }
                });
                showImg(bitmap, mIvAddPic2);
                break;
        }
    }

    //获取七牛口令
    private void gettoken() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        // The callbacks switch to the UI thread, so QiniuToken is written on the same thread that
        // reads it in setImg.
        ajaxUtil.GetAjax(ContractAddCardActivity.this, false, hashMap, "https://api.rental.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                ContractAddCardActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        Gson mGson = new Gson();
                        QiniuTokenGson qiniuTokenGson = mGson.fromJson(result, QiniuTokenGson.class);
                        // The token is stored only when the response code is 1; any other code
                        // leaves the token unchanged, without telling the user.
                        if (qiniuTokenGson.getCode() == 1) {
                            QiniuToken = new String(qiniuTokenGson.getData());
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                ContractAddCardActivity.this.runOnUiThread(new Runnable() {
                    public void run() {
                        // If the request fails, the user is asked to retry, but nothing here sends
                        // the request again.
                        ToastUtils.showToast(ContractAddCardActivity.this, "", "获取上传凭证失败，请重试");
                    }
                });
            }

        });
    }

    private void showImg(Bitmap bitmap, ImageView ivAddpic) {
        ivAddpic.setImageBitmap(bitmap);
    }

    /**
     * These overrides forward the lifecycle calls to MobclickAgent, so analytics sessions open and
     * close together with this activity.
     */
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
