/*
 * Lets the user pick one certificate image from the gallery or camera, compresses it, uploads it
 * with a token fetched at start, and returns the uploaded URL to the calling screen. onCreate
 * prepares FileUtils and requests the token. Tapping the image area stores the target slot and
 * opens the picker dialog. onActivityResult resolves a file path, compresses it with Luban or
 * scales the bitmap directly, then setImg starts the upload and shows a preview. The upload
 * callback stores the URL in imgurlz, and the "完成" button packs it as JSON into the "imagelist"
 * extra and finishes. The token must arrive before an image is set, and the upload must finish
 * before "完成" is tapped, or the returned list is empty.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.ContentResolver;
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

public class CertificateAddActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_idc_card1)
    ImageView mIvAddPic1;
    /**
     * Slot ids that addPic stores in ivType and setImg matches to pick the path field, the upload
     * key and the ImageView.
     */
    private final int IV_POSITION1=1;
    private final int IV_POSITION2=2;
    /**
     * Set by gettoken only when the server answers with code 1; until then it is null, and setImg
     * passes it to the upload as it stands.
     */
    private String QiniuToken;
    private PicUpUtils picUpUtils;
    /**
     * imgurlz holds the URL given by the upload callback for slot 1 and is read by picUpload.
     */
    private String imgurlz,imgurlf;
    private int ivType;
    /**
     * Local path of the last compressed or saved image for slot 1.
     */
    private String mPach1;
    private String mPach2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_certificate_add);
        ButterKnife.bind(this);
        initView();
        // FileUtils is initialised here, before FileUtils.getPath() is used as the folder for
        // compressed and saved images.
        FileUtils.init(this);
        gettoken();
    }

    private void initView() {
        mTitle.setText("添加证书");
        mTvToolbarRight.setText("完成");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        picUpUtils=new PicUpUtils();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.rl_idc_card1, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_idc_card1:
                addPic(IV_POSITION1);
                break;
            case R.id.tv_toolbar_right:
                picUpload();
                break;
            default:
                break;
        }
    }

    /**
     * Each non-null, non-empty URL becomes a DBBBean with its 1-based position as a string, so one
     * uploaded image gives a one-item list, and no upload gives an empty list serialised as "[]".
     */
    private void picUpload() {
        String[] imagelist = {""};
        imagelist[0]=imgurlz;
        ArrayList<DBBBean> arrayList = new ArrayList<>();
        for (int i=0;i<imagelist.length;i++){
            if (imagelist[i] != null&&!imagelist[i].equals("")) {
                DBBBean bean = new DBBBean("" + (i+1), imagelist[i]);
                arrayList.add(bean);
            }
        }
        String s = new Gson().toJson(arrayList);
        Intent intent = getIntent();
        intent.putExtra("imagelist", s);
        // The result code is 0, the same value as RESULT_CANCELED, so the caller has to read the
        // imagelist extra whatever the code.
        setResult(0, intent);
        finish();

    }

    /**
     * The slot is stored before the dialog opens because onActivityResult relies on ivType later
     * to know which image to fill.
     */
    private void addPic(int type) {
        ivType=type;
        PicUtils.showDialog(this);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 is handled as a picked image whose content URI comes in the result data;
        // code 2 as a camera shot already written to PicUtils.cameraPath.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                ContentResolver cr = getContentResolver();
                Cursor cursor = cr.query(uri, null, null, null, null);
                if (cursor != null) {
                    cursor.moveToFirst();
                    // The DATA column is used as the file path. Columns 2 and 3 are read by
                    // position and only logged.
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String photos = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                    String desplay_name = cursor.getString(2);
                    String idexofid = cursor.getString(3);
                    LogUtils.d("House", desplay_name + "-相册-path-" + photos+"==3="+idexofid);
                    // If the DATA column is missing or empty, nothing is compressed and the slot
                    // stays unchanged.
                    if (photos != null) {
                        LogUtils.d("House", "相册成功返回-path-" + photos);
                        //Luban压缩
                        compressWithLs(photos);
                    }
                    cursor.close();
                } else {
                    // Without a cursor the image is decoded straight from the URI and scaled down.
                    // It is then written to a file under FileUtils.getPath(), and that file's path
                    // is uploaded.
                    if (uri != null) {
                        try {
                            Bitmap bitmap = MediaStore.Images.Media.getBitmap(cr, uri);
                            bitmap = CompressImageUtils.compressScale(bitmap);
                            File file = new File(FileUtils.getPath(), System.currentTimeMillis() + ".jpg");
                            FileOutputStream out = new FileOutputStream(file);
                            // Written as JPEG at quality 100; the same scaled bitmap is saved to
                            // disk and shown as the preview.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            setImg(bitmap, file.getAbsolutePath());
                            LogUtils.d("House", "相册成功返回-特殊情况");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {//相机
            //Luban压缩
            compressWithLs(PicUtils.cameraPath.getAbsolutePath());
        }
    }

    /**
     * Luban compresses in the background; ignoreBy(100) sets its size threshold in KB below which
     * files are not compressed, and output goes to FileUtils.getPath(). On error only the progress
     * dialog is closed, so no image is shown or uploaded.
     */
    private void compressWithLs(final String photos) {
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                        //压缩开始前调用，可以在方法内启动 loading UI
                    }

                    @Override
                    public void onSuccess(File file) {
                        //压缩成功后调用，返回压缩后的图片文件
                        closeProgressDialog();
                        showResult(photos, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        //当压缩过程出现问题时调用
                        closeProgressDialog();
                    }
                }).launch();
    }


    /**
     * Decodes the compressed file with default options for the preview, then passes the compressed
     * path, not the original, to setImg for upload.
     */
    private void showResult(String photos, File file) {
        FileUtils.getImgSize(photos, file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        LogUtils.d("House", file.getAbsolutePath() + "---压缩后图片Path--");
        setImg(bitmap, file.getAbsolutePath());
    }




    /**
     * For slot 1 the upload starts with the key "idcard6" and the preview is shown at once;
     * imgurlz is set only when the upload callback runs, so the preview can appear before a URL
     * exists. Other slot values do nothing.
     */
    private void setImg(Bitmap bitmap, String path) {
        switch (ivType) {
            case IV_POSITION1:
                mPach1=path;
                picUpUtils.picUpload(mPach1, "idcard6",QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String url) {
                        imgurlz=url;
                    }
                });
                showImg(bitmap, mIvAddPic1);
                break;
            default:
                break;
        }
    }


    /**
     * Requests the upload token with no parameters and parses the reply on the UI thread; a reply
     * whose code is not 1 leaves QiniuToken unchanged with no message, while a failed request
     * shows a toast.
     */
    private void gettoken() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        ajaxUtil.GetAjax(this, false, hashMap, "https://api.landlord.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        QiniuTokenGson qiniuTokenGson;
                        Gson mGson = new Gson();
                        qiniuTokenGson = mGson.fromJson(result, QiniuTokenGson.class);
                        if (qiniuTokenGson.getCode() == 1) {
                            QiniuToken = new String(qiniuTokenGson.getData());
                        }

                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(CertificateAddActivity.this, "", "获取上传凭证失败，请重试");
                    }
                });
            }
        });
    }

    private void showImg(Bitmap bitmap, ImageView ivAddpic) {
        ivAddpic.setImageBitmap(bitmap);
    }



    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
