/*
 * Lets the user fill nine numbered room-photo slots, each picked from the gallery or camera,
 * compressed with Luban, shown in place and uploaded, and returns the filled slots to the calling
 * screen. Local paths live in the mPach1..mPach9 fields and upload keys in imagelist, indexed by
 * slot minus one; mCount counts filled slots and ivType carries the chosen slot from addPic to the
 * asynchronous result in onActivityResult. The upload token is requested once in initView and is
 * stored only on a success response; every upload in setImg passes whatever the field holds at
 * that moment. Leaving through the toolbar arrow or Back runs Savepic first, which stores the
 * uploaded keys as JSON in preferences, then returnInfo, which sends the local paths back and
 * finishes.
 */
package com.tordaza.vip.fangdong.module.house;

import android.app.Activity;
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
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.DBBean;
import com.tordaza.vip.fangdong.module.house.bean.PicBean;
import com.tordaza.vip.fangdong.module.login.bean.QiniuTokenGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.CameraUtil;
import com.tordaza.vip.fangdong.utils.CameraUtils;
import com.tordaza.vip.fangdong.utils.CompressImageUtils;
import com.tordaza.vip.fangdong.utils.FileUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.PicUpUtils;
import com.tordaza.vip.fangdong.utils.SharePreference;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.tordaza.vip.fangdong.utils.UriUtil;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * Slots are numbered 1 to 9 everywhere except imagelist: the IV_POSITION constants,
 * PicBean.position, ivType and the DBBean ids all use 1..9, while imagelist uses 0..8, so slot 4
 * keeps its key in imagelist[3].
 */
public class AddPicRecurrentActivity extends BaseActivity {


    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_add_pic1)
    ImageView mIvAddPic1;
    @BindView(R.id.tv_pic1)
    TextView mTvPic1;
    /**
     * Matched against PicBean.position in showPic and written back into PicBean.position in
     * returnInfo, so the caller sees the same numbering it sent.
     */
    private final int IV_POSITION1 = 1;
    @BindView(R.id.tv_pic2)
    TextView mTvPic2;
    @BindView(R.id.tv_pic3)
    TextView mTvPic3;
    @BindView(R.id.tv_pic4)
    TextView mTvPic4;
    @BindView(R.id.tv_pic5)
    TextView mTvPic5;
    @BindView(R.id.tv_pic6)
    TextView mTvPic6;
    @BindView(R.id.tv_pic7)
    TextView mTvPic7;
    @BindView(R.id.tv_pic8)
    TextView mTvPic8;
    @BindView(R.id.tv_pic9)
    TextView mTvPic9;
    @BindView(R.id.iv_add_pic2)
    ImageView mIvAddPic2;
    private final int IV_POSITION2 = 2;
    @BindView(R.id.iv_add_pic3)
    ImageView mIvAddPic3;
    private final int IV_POSITION3 = 3;
    @BindView(R.id.iv_add_pic4)
    ImageView mIvAddPic4;
    private final int IV_POSITION4 = 4;
    @BindView(R.id.iv_add_pic5)
    ImageView mIvAddPic5;
    private final int IV_POSITION5 = 5;
    @BindView(R.id.iv_add_pic6)
    ImageView mIvAddPic6;
    private final int IV_POSITION6 = 6;
    @BindView(R.id.iv_add_pic7)
    ImageView mIvAddPic7;
    private final int IV_POSITION7 = 7;
    @BindView(R.id.iv_add_pic8)
    ImageView mIvAddPic8;
    private final int IV_POSITION8 = 8;
    @BindView(R.id.iv_add_pic9)
    ImageView mIvAddPic9;
    private final int IV_POSITION9 = 9;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_queding)
    TextView tv_queding;
    /**
     * Filled-slot count: set from the incoming list size in showPic, raised by showImg and lowered
     * by deletePic and by setImg when a slot is replaced; returnInfo only tests it for zero.
     */
    private int mCount = 0;
    private boolean mIsShowManager;
    /**
     * True means the next tap on the right toolbar text enters manage mode and shows delete icons;
     * false means the tap leaves it.
     */
    private boolean mIsManager = true;
    @BindView(R.id.iv_delete1)
    ImageView mIvDelete1;
    /**
     * Local path of slot 1 (compressed copy or restored path); null marks the slot empty for
     * manage mode and returnInfo. mPach2..mPach9 follow the same rule.
     */
    private String mPach1;
    @BindView(R.id.iv_delete2)
    ImageView mIvDelete2;
    @BindView(R.id.iv_delete3)
    ImageView mIvDelete3;
    @BindView(R.id.iv_delete4)
    ImageView mIvDelete4;
    @BindView(R.id.iv_delete5)
    ImageView mIvDelete5;
    @BindView(R.id.iv_delete6)
    ImageView mIvDelete6;
    @BindView(R.id.iv_delete7)
    ImageView mIvDelete7;
    @BindView(R.id.iv_delete8)
    ImageView mIvDelete8;
    @BindView(R.id.iv_delete9)
    ImageView mIvDelete9;
    private String mPach2;
    private String mPach3;
    private String mPach4;
    private String mPach5;
    private String mPach6;
    private String mPach7;
    private String mPach8;
    private String mPach9;
    private PicUpUtils picUpUtils;
    /**
     * Upload token, set only by a successful gettoken response with code 1, and passed unchanged
     * to every picUpload call.
     */
    private String QiniuToken;
    private String s;
    /**
     * Path of the last picked image, resolved from its Uri; reset to null before each resolution
     * in onActivityResult.
     */
    private String path;
    private static Activity mContext;
    public static String tag = "House";
    private Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pic);
        ButterKnife.bind(this);
        // Created before initView because setImg uses it for every upload.
        picUpUtils = new PicUpUtils();
        mContext = this;
        initView();
    }

    @Override
    protected void onDestroy() {
        // The static reference is cleared only if it still points to this instance, so a newer
        // instance that already replaced it keeps its own reference.
        if (mContext == this) {
            mContext = null;
        }
        super.onDestroy();
    }

    private void initView() {
        mTitle.setText("上传房间照片");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // 显示返回按钮
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // Savepic writes the keys of finished uploads to preferences before returnInfo ends the
        // activity. The Back key path in onKeyDown does the same.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Savepic();
                returnInfo();
            }
        });

        // The token request is started before the slots are restored, but it completes
        // asynchronously; restored slots are shown without uploading, so they do not need it.
        gettoken();
        showPic();

    }


    /**
     * Requests the upload token with no parameters. Success parses the response with Gson on the
     * UI thread and keeps the data only when code is 1; any other code leaves QiniuToken unchanged
     * without a message, and a failed request shows a toast.
     */
    private void gettoken() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        ajaxUtil.GetAjax(AddPicRecurrentActivity.this, false, hashMap, "https://api.rental.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        QiniuTokenGson qiniuTokenGson = mGson.fromJson(result, QiniuTokenGson.class);
                        if (qiniuTokenGson.getCode() == 1) {
                            // Stores a new String built from the data, so later uploads read a
                            // value that does not depend on the response object.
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
                        ToastUtils.showToast(AddPicRecurrentActivity.this, "", "获取上传凭证失败，请重试");
                    }
                });
            }
        });

    }


    /**
     * Restores slots from the "list" extra. mCount is set once to the list size, which is why
     * showImgBack does not count again. For example, beans at positions 2 and 5 give mCount 2 and
     * set only mPach2 and mPach5. Restored slots get no upload key in imagelist, so Savepic leaves
     * them out unless the user picks them again.
     */
    private void showPic() {
        ArrayList<PicBean> list = (ArrayList<PicBean>) getIntent().getSerializableExtra("list");
        if (list != null) {

            if (list.size() > 0) {
                // The manage action is offered only when at least one picture came in; with a null
                // or empty list the title is left as the layout defines it.
                mTvToolbarRight.setText("管理");
                mCount = list.size();
                for (int i = 0; i < list.size(); i++) {
                    PicBean picBean = list.get(i);
                    String path = picBean.imgPath;
                    switch (picBean.position) {
                        case IV_POSITION1:
                            mPach1 = path;
                            showImgBack(path, mIvAddPic1, mTvPic1);
                            break;
                        case IV_POSITION2:
                            mPach2 = path;
                            showImgBack(path, mIvAddPic2, mTvPic2);
                            break;
                        case IV_POSITION3:
                            mPach3 = path;
                            showImgBack(path, mIvAddPic3, mTvPic3);
                            break;
                        case IV_POSITION4:
                            mPach4 = path;
                            showImgBack(path, mIvAddPic4, mTvPic4);
                            break;
                        case IV_POSITION5:
                            mPach5 = path;
                            showImgBack(path, mIvAddPic5, mTvPic5);
                            break;

                        case IV_POSITION6:
                            mPach6 = path;
                            showImgBack(path, mIvAddPic6, mTvPic6);
                            break;

                        case IV_POSITION7:
                            mPach7 = path;
                            showImgBack(path, mIvAddPic7, mTvPic7);
                            break;

                        case IV_POSITION8:
                            mPach8 = path;
                            showImgBack(path, mIvAddPic8, mTvPic8);
                            break;

                        case IV_POSITION9:
                            mPach9 = path;
                            showImgBack(path, mIvAddPic9, mTvPic9);
                            break;
                        // Positions outside 1..9 are skipped but still counted in mCount, because
                        // mCount was taken from the full list size.
                        default:
                            break;
                    }
                }
            }

        }
    }

    /**
     * Built by returnInfo in slot order and sent back as the "list" extra.
     */
    ArrayList<PicBean> pathList = new ArrayList<>();

    /**
     * Returns the filled slots to the caller. With mCount 0 it finishes without setting a result,
     * so the caller gets the default canceled result and no list. Otherwise it adds one PicBean
     * per non-null path, from slot 1 to slot 9, and finishes with RESULT_OK. For example, if slots
     * 1 and 7 are filled, the list holds positions 1 and 7 with their paths.
     */
    private void returnInfo() {

        LogUtils.d("House", "-上传房间照片-size-" + mCount);
        if (mCount != 0) {
            if (mPach1 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION1;
                picBean.imgPath = mPach1;
                pathList.add(picBean);
            }
            if (mPach2 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION2;
                picBean.imgPath = mPach2;
                pathList.add(picBean);
            }
            if (mPach3 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION3;
                picBean.imgPath = mPach3;
                pathList.add(picBean);
            }
            if (mPach4 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION4;
                picBean.imgPath = mPach4;
                pathList.add(picBean);
            }
            if (mPach5 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION5;
                picBean.imgPath = mPach5;
                pathList.add(picBean);
            }
            if (mPach6 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION6;
                picBean.imgPath = mPach6;
                pathList.add(picBean);
            }
            if (mPach7 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION7;
                picBean.imgPath = mPach7;
                pathList.add(picBean);
            }
            if (mPach8 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION8;
                picBean.imgPath = mPach8;
                pathList.add(picBean);
            }
            if (mPach9 != null) {
                PicBean picBean = new PicBean();
                picBean.position = IV_POSITION9;
                picBean.imgPath = mPach9;
                pathList.add(picBean);
            }
            // The extra carries the same "list" key that showPic reads, so the caller can send
            // this list back in later to restore the same slots.
            Intent intent = new Intent();
            intent.putExtra("list", pathList);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            finish();
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Expects a JSON array of objects, each with "picid" and "name" strings, and only logs them. A
     * malformed array or a missing key throws, the catch prints the stack trace, and the remaining
     * entries are not logged.
     */
    private void parseJSONWithJSONObject(String JsonData) {
        try {
            JSONArray jsonArray = new JSONArray(JsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("picid");
                String name = jsonObject.getString("name");
                KLog.e("tag", "id" + id + ";" + "name" + name + ";" + "version");
                System.out.println("id" + id + ";" + "name" + name + ";" + "version");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Upload keys by slot index 0..8, written by the upload callbacks in setImg and reset to "" on
     * delete; an empty or null entry means no key and is left out when saving.
     */
    String[] imagelist = new String[]{"", "", "", "", "", "", "", "", ""};

    /**
     * Turns the keys into DBBean entries whose id is the slot number as a string. For example,
     * imagelist[0] = "a" and imagelist[3] = "b" give two beans with ids "1" and "4". An upload
     * whose callback has not yet arrived is missing from the saved JSON.
     */
    public void Savepic() {
        new SharePreference(this, "piclist");
        //创建一个空列表把有内容和没有内容的picid过滤，再把淘汰出来的列表转换为json数据
        ArrayList<DBBean> arrayList = new ArrayList<>();
        for (int i = 0; i < imagelist.length; i++) {
            if (imagelist[i] != null && !imagelist[i].equals("")) {
                DBBean bean = new DBBean("" + (i + 1), imagelist[i]);
                arrayList.add(bean);
            }
        }
        // The JSON array is stored under "pics" in the "tordaza" preferences. It is then read back
        // and passed to parseJSONWithJSONObject, which only logs its contents.
        s = new Gson().toJson(arrayList);
        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(
                this, "tordaza");
        sharedPreferencesHelper.put("pics", s);
        String ss = (String) sharedPreferencesHelper.getSharedPreference("pics", "");
        KLog.e("tag", ss);
        parseJSONWithJSONObject(ss);
    }


    /**
     * Add buttons record the slot and open the photo chooser; delete buttons clear the slot's path
     * and key and reset its view; the right toolbar text toggles manage mode; tv_queding saves the
     * keys without leaving the screen.
     */
    @OnClick({R.id.iv_add_pic1, R.id.iv_delete1, R.id.iv_add_pic2,
            R.id.iv_delete2, R.id.iv_add_pic3, R.id.iv_delete3,
            R.id.iv_add_pic4, R.id.iv_delete4, R.id.iv_add_pic5,
            R.id.iv_delete5, R.id.iv_add_pic6, R.id.iv_delete6,
            R.id.iv_add_pic7, R.id.iv_delete7, R.id.iv_add_pic8,
            R.id.iv_delete8, R.id.iv_add_pic9, R.id.iv_delete9,
            R.id.tv_toolbar_right, R.id.tv_queding})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic1:
                addPic(IV_POSITION1);
                break;
            case R.id.iv_delete1:
                // The path and the upload key are cleared first so that manage mode, returnInfo
                // and the saved list no longer treat this slot as filled.
                mPach1 = null;
                imagelist[0] = "";
                deletePic(mIvAddPic1, mIvDelete1, mTvPic1);
                break;
            case R.id.iv_add_pic2:
                addPic(IV_POSITION2);
                break;
            case R.id.iv_delete2:
                mPach2 = null;
                imagelist[1] = "";
                deletePic(mIvAddPic2, mIvDelete2, mTvPic2);
                break;
            case R.id.iv_add_pic3:
                addPic(IV_POSITION3);
                break;
            case R.id.iv_delete3:
                mPach3 = null;
                imagelist[2] = "";
                deletePic(mIvAddPic3, mIvDelete3, mTvPic3);
                break;
            case R.id.iv_add_pic4:
                addPic(IV_POSITION4);
                break;
            case R.id.iv_delete4:
                mPach4 = null;
                imagelist[3] = "";
                deletePic(mIvAddPic4, mIvDelete4, mTvPic4);
                break;
            case R.id.iv_add_pic5:
                addPic(IV_POSITION5);
                break;
            case R.id.iv_delete5:
                mPach5 = null;
                imagelist[4] = "";
                deletePic(mIvAddPic5, mIvDelete5, mTvPic5);
                break;
            case R.id.iv_add_pic6:
                addPic(IV_POSITION6);
                break;
            case R.id.iv_delete6:
                mPach6 = null;
                imagelist[5] = "";
                deletePic(mIvAddPic6, mIvDelete6, mTvPic6);
                break;
            case R.id.iv_add_pic7:
                addPic(IV_POSITION7);
                break;
            case R.id.iv_delete7:
                mPach7 = null;
                imagelist[6] = "";
                deletePic(mIvAddPic7, mIvDelete7, mTvPic7);
                break;
            case R.id.iv_add_pic8:
                addPic(IV_POSITION8);
                break;
            case R.id.iv_delete8:
                mPach8 = null;
                imagelist[7] = "";
                deletePic(mIvAddPic8, mIvDelete8, mTvPic8);
                break;
            case R.id.iv_add_pic9:
                addPic(IV_POSITION9);
                break;
            case R.id.iv_delete9:
                mPach9 = null;
                imagelist[8] = "";
                deletePic(mIvAddPic9, mIvDelete9, mTvPic9);
                break;

            // Entering manage mode shows a delete icon only for slots that hold a path, so empty
            // slots cannot be deleted; leaving it hides all nine icons whatever their state.
            case R.id.tv_toolbar_right:
                if (mIsManager) {
                    //管理
                    mIsManager = !mIsManager;
                    mTvToolbarRight.setText("取消");
                    if (mPach1 != null) {
                        mIvDelete1.setVisibility(View.VISIBLE);
                    }
                    if (mPach2 != null) {
                        mIvDelete2.setVisibility(View.VISIBLE);
                    }
                    if (mPach3 != null) {
                        mIvDelete3.setVisibility(View.VISIBLE);
                    }
                    if (mPach4 != null) {
                        mIvDelete4.setVisibility(View.VISIBLE);
                    }
                    if (mPach5 != null) {
                        mIvDelete5.setVisibility(View.VISIBLE);
                    }
                    if (mPach6 != null) {
                        mIvDelete6.setVisibility(View.VISIBLE);
                    }
                    if (mPach7 != null) {
                        mIvDelete7.setVisibility(View.VISIBLE);
                    }
                    if (mPach8 != null) {
                        mIvDelete8.setVisibility(View.VISIBLE);
                    }
                    if (mPach9 != null) {
                        mIvDelete9.setVisibility(View.VISIBLE);
                    }
                } else {
                    mIsManager = !mIsManager;
                    mTvToolbarRight.setText("管理");
                    mIvDelete1.setVisibility(View.GONE);
                    mIvDelete2.setVisibility(View.GONE);
                    mIvDelete3.setVisibility(View.GONE);
                    mIvDelete4.setVisibility(View.GONE);
                    mIvDelete5.setVisibility(View.GONE);
                    mIvDelete6.setVisibility(View.GONE);
                    mIvDelete7.setVisibility(View.GONE);
                    mIvDelete8.setVisibility(View.GONE);
                    mIvDelete9.setVisibility(View.GONE);
                }
                break;
            // Repeats the steps in Savepic inline: the keys are stored under "pics" and logged,
            // but no result is set and the activity stays open.
            case R.id.tv_queding:
                new SharePreference(this, "piclist");
                //创建一个空列表把有内容和没有内容的picid过滤，再把淘汰出来的列表转换为json数据
                ArrayList<DBBean> arrayList = new ArrayList<>();
                for (int i = 0; i < imagelist.length; i++) {
                    if (imagelist[i] != null && !imagelist[i].equals("")) {
                        DBBean bean = new DBBean("" + (i + 1), imagelist[i]);
                        arrayList.add(bean);
                    }
                }
                s = new Gson().toJson(arrayList);
                SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(
                        this, "tordaza");
                sharedPreferencesHelper.put("pics", s);
                String ss = (String) sharedPreferencesHelper.getSharedPreference("pics", "");
                KLog.e("tag", ss);
                parseJSONWithJSONObject(ss);
                break;
        }
    }

    /**
     * Slot chosen by the last addPic call. It is read only when the compressed image arrives in
     * setImg, so tapping another slot before the result comes back sends the image to that later
     * slot.
     */
    private int ivType;

    /**
     * Stores the slot first, then shows the photo chooser from CameraUtil. The camera option is
     * handed to CameraUtils; either route comes back through onActivityResult.
     */
    private void addPic(int type) {
        ivType = type;
        CameraUtil.choicePhoto(this, new CameraUtil.ICamera() {
            @Override
            public void Camera() {
                CameraUtils cameraUtil =new CameraUtils();
                cameraUtil.CameraUtil(AddPicRecurrentActivity.this);
            }
        });
    }

    /**
     * Resets the view of a slot whose path and key the caller has already cleared. It lowers
     * mCount, removes the image, greys the label and hides the delete icon, but manage mode stays
     * on for the other slots.
     */
    private void deletePic(ImageView ivAddpic, ImageView ivDelete,
                           TextView tv) {

        mCount--;
        ivAddpic.setImageBitmap(null);
        tv.setTextColor(getResources().getColor(R.color.grey_text));
        ivDelete.setVisibility(View.GONE);
    }

    /**
     * Request codes 1 and 2 resolve the image the same way: use the returned Uri, or else insert
     * the "data" thumbnail bitmap into MediaStore to get one, then map it to a file path and
     * compress that file. Other request codes, a result other than RESULT_OK, or a path that
     * cannot be resolved change nothing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Bitmap bm = null;
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {

            // 外界的程序访问ContentProvider所提供数据 可以通过ContentResolver接口
            ContentResolver resolver = getContentResolver();
            try {
                Uri originalUri = data.getData(); // 获得图片的uri
                if (data != null) {
                    if (originalUri == null) {
                        Bundle bundle = data.getExtras();
                        if (bundle != null) {
                            Bitmap bitmap = (Bitmap) bundle.get("data");
                            if (bitmap != null) {
                                // insertImage saves the thumbnail as a new gallery entry and
                                // returns its Uri as a string, giving the thumbnail a file path
                                // like a gallery pick.
                                originalUri = Uri.parse(MediaStore.Images.Media
                                        .insertImage(getContentResolver(), bitmap, null, null));
                            }
                        }
                    }
                    path = null;
                    if (originalUri != null) {
                        // path is a field; it is cleared above and assigned only when a Uri is available.
                        path = UriUtil.getRealPathFromUri(getContentResolver(), originalUri);
                    }
                    if (path != null) {
                        //压缩
                        compressWithLs(path);
                    }


                } else {
                    if (originalUri != null) {
                        bm = MediaStore.Images.Media.getBitmap(resolver, originalUri); // 显得到bitmap图片
                        bm = CompressImageUtils.compressScale(bm);
                        LogUtils.d(tag, "相册成功返回-特殊情况--" + bm);
                    }

                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2 && resultCode == RESULT_OK) {
            // Unlike the request 1 branch, this one accepts a null intent and then does nothing.
            Uri originalUri = data != null ? data.getData() : null; // 获得图片的uri
            if (data != null) {
                if (originalUri == null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bitmap = (Bitmap) bundle.get("data");
                        if (bitmap != null) {
                            originalUri = Uri.parse(MediaStore.Images.Media
                                    .insertImage(getContentResolver(), bitmap, null, null));
                        }
                    }
                }
                path = null;
                if (originalUri != null) {
                    path = UriUtil.getRealPathFromUri(getContentResolver(), originalUri);
                }
                if (path != null) {
                    //压缩
                    compressWithLs(path);
                }
            }
        }
    }

    /**
     * Luban leaves images below 100 KB uncompressed and writes its output under
     * FileUtils.getPath(). Success closes the progress dialog and hands the resulting file to
     * showResult; an error only closes the dialog, so the slot keeps its previous picture.
     */
    private void compressWithLs(final String photos) {
        Luban.with(this)
                .load(photos)
                .ignoreBy(100)
                .setTargetDir(FileUtils.getPath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        closeProgressDialog();
                        showResult(photos, file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        closeProgressDialog();
                    }
                }).launch();
    }

    /**
     * Logs the sizes through FileUtils and the output path, then fills the slot with the
     * compressed file's path, not the original, so the shown image, the upload and the returned
     * path all use the compressed copy.
     */
    private void showResult(String photos, File file) {
        FileUtils.getImgSize(photos, file);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        BitmapFactory.decodeFile(file.getAbsolutePath(), opts);
        Log.d("House", file.getAbsolutePath() + "---压缩后图片--");
        setImg(file.getAbsolutePath());
    }

    /**
     * Fills the slot in ivType with a new compressed image. If the slot already had a path, mCount
     * is lowered first so showImg's increment leaves it unchanged: slot 3 filled with mCount 4
     * gives 3, then 4 again. The path is stored and shown at once, but the key reaches imagelist
     * only when the upload callback runs, so returnInfo can report a path whose key was never
     * saved.
     */
    private void setImg(String path) {
        mIsShowManager = true;
        mTvToolbarRight.setText("管理");
        switch (ivType) {
            case IV_POSITION1:
                if (mPach1 != null) mCount--;
                mPach1 = path;
                // Uploads with the current token field; the callback keeps the returned key at
                // index 0 for slot 1, and each case below uses its own slot minus one.
                picUpUtils.picUpload(mPach1, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[0] = key;
                    }
                });
                showImg(path, mIvAddPic1, mTvPic1);
                break;
            case IV_POSITION2:
                if (mPach2 != null) mCount--;
                mPach2 = path;
                picUpUtils.picUpload(mPach2, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[1] = key;
                    }
                });
                showImg(path, mIvAddPic2, mTvPic2);
                break;
            case IV_POSITION3:
                if (mPach3 != null) mCount--;
                mPach3 = path;
                picUpUtils.picUpload(mPach3, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[2] = key;
                    }
                });
                showImg(path, mIvAddPic3, mTvPic3);
                break;
            case IV_POSITION4:
                if (mPach4 != null) mCount--;
                mPach4 = path;
                picUpUtils.picUpload(mPach4, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[3] = key;
                    }
                });
                showImg(path, mIvAddPic4, mTvPic4);
                break;
            case IV_POSITION5:
                if (mPach5 != null) mCount--;
                mPach5 = path;
                picUpUtils.picUpload(mPach5, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[4] = key;
                    }
                });
                showImg(path, mIvAddPic5, mTvPic5);
                break;
            case IV_POSITION6:
                if (mPach6 != null) mCount--;
                mPach6 = path;
                picUpUtils.picUpload(mPach6, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[5] = key;
                    }
                });
                showImg(path, mIvAddPic6, mTvPic6);
                break;
            case IV_POSITION7:
                if (mPach7 != null) mCount--;
                mPach7 = path;
                picUpUtils.picUpload(mPach7, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[6] = key;
                    }
                });
                showImg(path, mIvAddPic7, mTvPic7);
                break;
            case IV_POSITION8:
                if (mPach8 != null) mCount--;
                mPach8 = path;
                picUpUtils.picUpload(mPach8, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[7] = key;
                    }
                });
                showImg(path, mIvAddPic8, mTvPic8);
                break;
            case IV_POSITION9:
                if (mPach9 != null) mCount--;
                mPach9 = path;
                picUpUtils.picUpload(mPach9, "room2", QiniuToken, new PicUpUtils.AddImageView() {

                    @Override
                    public void AddImage(String key) {
                        imagelist[8] = key;
                    }
                });
                showImg(path, mIvAddPic9, mTvPic9);
                break;
        }
    }

    /**
     * Used for a newly picked image, so it counts the slot before showing the file and turning the
     * label white.
     */
    private void showImg(String path, ImageView ivAddpic, TextView tvPic) {
        mCount++;
        ivAddpic.setImageURI(Uri.fromFile(new File(path)));
        tvPic.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Same display as showImg without touching mCount, because showPic already set the count from
     * the list size.
     */
    private void showImgBack(String path, ImageView ivAddpic, TextView tvPic) {
        ivAddpic.setImageURI(Uri.fromFile(new File(path)));
        tvPic.setTextColor(getResources().getColor(R.color.white));

    }

    /**
     * Back saves the keys and returns the slot list the same way as the toolbar arrow. It returns
     * false without calling the superclass for this key, so returnInfo's finish is what closes the
     * screen; other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //监听到返回按钮点击事件
            Savepic();
            returnInfo();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
