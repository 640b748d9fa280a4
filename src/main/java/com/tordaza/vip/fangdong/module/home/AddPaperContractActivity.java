/*
 * Picks one photo, shows it, and uploads it with a Qiniu token. onCreate starts the token request.
 * Tapping the photo area opens PicUtils' chooser and requests the token again if it is still
 * missing. onActivityResult turns an album or camera result into a compressed file, and setImg
 * shows that file and starts the upload. The upload callback stores the URL that 完成 returns.
 * QiniuToken, picked, imgurl and uploadSeq are shared between these steps, and all are updated on
 * the main thread.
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
import com.tordaza.vip.fangdong.module.login.bean.QiniuTokenGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.CompressImageUtils;
import com.tordaza.vip.fangdong.utils.FileUtils;
import com.tordaza.vip.fangdong.utils.PicUpUtils;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 上传纸质合同: one photo of the signed paper contract, picked from the album or the camera and
 * uploaded to Qiniu like ContractAddCardActivity's ID photos. 完成 returns its URL to
 * RentRegistActivity as the "imgurl" extra.
 */
public class AddPaperContractActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.iv_paper_contract)
    ImageView mIvPaperContract;

    private PicUpUtils picUpUtils;
    /**
     * Null until a token request succeeds with code 1. It is read as it stands at the moment
     * setImg starts an upload.
     */
    private String QiniuToken;
    /**
     * Set by the upload callback; null until the picked photo has been uploaded.
     */
    private String imgurl;
    /**
     * Lets 完成 tell apart "a photo is still uploading" from "no photo was ever chosen".
     */
    private boolean picked;
    /**
     * Raised by one for each new photo. An upload callback whose number no longer matches belongs
     * to a replaced photo and is dropped. For example, if photo A gets 1 and photo B gets 2, A's
     * late URL is ignored because 1 ≠ 2, and only B's URL is kept.
     */
    private int uploadSeq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_paper_contract);
        ButterKnife.bind(this);
        initView();
        // Runs before any photo is handled, because both compression paths write into
        // FileUtils.getPath().
        FileUtils.init(this);
        // The token is requested up front so it is usually ready by the time a photo has been
        // picked.
        gettoken();
    }

    private void initView() {
        mTvToolbarTitle.setText("纸质合同");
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
        return null;
    }

    @OnClick({R.id.rl_paper_contract, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_paper_contract:
                // This request is asynchronous, so it may still be running when the chosen photo
                // comes back.
                if (QiniuToken == null) {
                    gettoken();
                }
                PicUtils.showDialog(this);
                break;
            case R.id.tv_toolbar_right:
                // RentRegistActivity counts any returned data as uploaded, so data is returned
                // only once there is a URL.
                if (imgurl == null) {
                    // picked with no URL means the upload has not reported back yet; not picked
                    // means nothing has been chosen.
                    ToastUtils.showToast(this, "", picked ? "图片上传中，请稍候" : "请上传纸质合同");
                    break;
                }
                Intent intent = new Intent();
                intent.putExtra("imgurl", imgurl);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is the album and 2 the camera (PicUtils.showDialog).
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            // The album answers with a content URI, and its file path is looked up through the
            // DATA column. If that column is missing, the pick is silently dropped.
            Cursor cursor = getContentResolver().query(uri, null, null, null, null);
            if (cursor != null) {
                cursor.moveToFirst();
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String path = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                cursor.close();
                if (path != null) {
                    compressWithLs(path);
                }
            } else if (uri != null) {
                // When the resolver gives no cursor, the bitmap is decoded straight from the URI.
                // It is scaled down and written as a JPEG at quality 100 to a file named with the
                // current time, and that file is what gets uploaded.
                try {
                    Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                    bitmap = CompressImageUtils.compressScale(bitmap);
                    File file = new File(FileUtils.getPath(), System.currentTimeMillis() + ".jpg");
                    FileOutputStream out = new FileOutputStream(file);
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    out.close();
                    setImg(bitmap, file.getAbsolutePath());
                } catch (IOException e) {
                    // On a read or write error the pick is dropped, with only a stack trace
                    // logged.
                    e.printStackTrace();
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // The camera writes its photo to PicUtils.cameraPath, so the returned intent is not
            // needed here.
            compressWithLs(PicUtils.cameraPath.getAbsolutePath());
        }
    }

    private void compressWithLs(final String photos) {
        // Luban leaves files of 100 KB or less uncompressed (ignoreBy) and writes its results into
        // the same folder as the album path.
        Luban.with(this).load(photos)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        FileUtils.getImgSize(photos, file);
                        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
                        setImg(bitmap, file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showToast(AddPaperContractActivity.this, "", "图片处理失败，请重新选择");
                    }
                }).launch();
    }

    /**
     * Shows the photo at once and uploads it; a new photo replaces the earlier one and its URL.
     */
    private void setImg(Bitmap bitmap, String path) {
        // The old URL is cleared before the new upload starts, so 完成 can never return the previous
        // photo while the new one is still uploading.
        picked = true;
        imgurl = null;
        final int seq = ++uploadSeq;
        mIvPaperContract.setImageBitmap(bitmap);
        picUpUtils.picUpload(path, "contract", QiniuToken, new PicUpUtils.AddImageView() {
            @Override
            public void AddImage(final String url) {
                // The URL is written on the main thread, the same thread where uploadSeq changes,
                // so the seq check compares current values.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq == uploadSeq) {
                            imgurl = url;
                        }
                    }
                });
            }
        });
    }

    //获取七牛口令
    private void gettoken() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        ajaxUtil.GetAjax(this, false, hashMap, "https://api.rental.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    public void run() {
                        QiniuTokenGson qiniuTokenGson = new Gson().fromJson(result, QiniuTokenGson.class);
                        // Any code other than 1 leaves the token null with no message. Only Failed
                        // shows a toast.
                        if (qiniuTokenGson.getCode() == 1) {
                            QiniuToken = qiniuTokenGson.getData();
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    public void run() {
                        ToastUtils.showToast(AddPaperContractActivity.this, "", "获取上传凭证失败，请重试");
                    }
                });
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Opens the analytics page session that onPause closes.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
