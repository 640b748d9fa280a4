/*
 * Lets a user fill up to nine numbered room-photo slots, each with an image, a label and a delete
 * button, and hands the chosen file paths back to the caller. Photos chosen earlier arrive in the
 * "list" extra as PicBeans and are shown at their positions. A new photo goes from addPic through
 * onActivityResult and Luban compression to setImg, which stores the compressed path in the slot
 * and starts an upload with a token fetched at start-up. Each upload's URL lands in imagelist by
 * slot index, and Savepic writes those URLs as JSON to shared preferences. Leaving by the toolbar
 * saves and then returns a result; the back key only returns one.
 */
package com.tordaza.vip.fangdong.module.house;

import android.app.Activity;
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
import com.tordaza.vip.fangdong.module.house.bean.RoomMsgGson;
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

public class RoomSetAddPicRecurrentActivity extends BaseActivity {

    /**
     * Log tag used by the gallery-result log in onActivityResult.
     */
    public static  String tag="House";
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.iv_add_pic1)
    ImageView mIvAddPic1;
    @BindView(R.id.iv_delete1)
    ImageView mIvDelete1;
    @BindView(R.id.iv_add_pic2)
    ImageView mIvAddPic2;
    @BindView(R.id.iv_add_pic3)
    ImageView mIvAddPic3;
    @BindView(R.id.iv_delete2)
    ImageView mIvDelete2;
    @BindView(R.id.iv_delete3)
    ImageView mIvDelete3;
    @BindView(R.id.iv_add_pic4)
    ImageView mIvAddPic4;
    @BindView(R.id.iv_add_pic5)
    ImageView mIvAddPic5;
    @BindView(R.id.iv_add_pic6)
    ImageView mIvAddPic6;
    @BindView(R.id.iv_delete4)
    ImageView mIvDelete4;
    @BindView(R.id.iv_delete5)
    ImageView mIvDelete5;
    @BindView(R.id.iv_delete6)
    ImageView mIvDelete6;
    @BindView(R.id.iv_add_pic7)
    ImageView mIvAddPic7;
    @BindView(R.id.iv_add_pic8)
    ImageView mIvAddPic8;
    @BindView(R.id.iv_add_pic9)
    ImageView mIvAddPic9;
    @BindView(R.id.iv_delete7)
    ImageView mIvDelete7;
    @BindView(R.id.iv_delete8)
    ImageView mIvDelete8;
    @BindView(R.id.iv_delete9)
    ImageView mIvDelete9;
    @BindView(R.id.tv_pic1)
    TextView mTvPic1;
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
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.tv_queding)
    TextView tv_queding;


    /**
     * Slot numbers 1 to 9; they match the PicBean.position values read in showPic, the ivType set
     * by addPic, and imagelist indexes plus one.
     */
    private final int IV_POSITION1 = 1;
    private final int IV_POSITION2 = 2;
    private final int IV_POSITION3 = 3;
    private final int IV_POSITION4 = 4;
    private final int IV_POSITION5 = 5;
    private final int IV_POSITION6 = 6;
    private final int IV_POSITION7 = 7;
    private final int IV_POSITION8 = 8;
    private final int IV_POSITION9 = 9;

    /**
     * File path held by each slot; null marks an empty slot, which returnInfo skips and which gets
     * no delete icon in delete mode.
     */
    private String mPach1, mPach2, mPach3, mPach4, mPach5, mPach6, mPach7, mPach8, mPach9;
    /**
     * Count of filled slots: set to the incoming list's size, raised by showImg for each new photo
     * and lowered by deletePic. returnInfo only logs it and branches on it.
     */
    private int mCount = 0;
    /**
     * true is the normal mode with all delete icons hidden; the toolbar button flips it, so the
     * first tap enters delete mode.
     */
    private boolean mIsManager = true;

    private boolean mIsShowManager;
    /**
     * Slot picked by the last addPic call; setImg reads it after the asynchronous pick and
     * compression, so the slot tapped last receives the photo.
     */
    private int ivType;
    /**
     * File path resolved by the last onActivityResult; compressWithLs is only called when it is
     * non-null.
     */
    private String path;
    private Cursor cursor;
    private ArrayList<RoomMsgGson.DataBean.ImageListBean> imgurllist;
    private Activity mContext;
    /**
     * Result list sent back by returnInfo; it is created once with the activity and filled in slot
     * order 1 to 9.
     */
    ArrayList<PicBean> pathList = new ArrayList<>();
    /**
     * Upload token; it stays null until gettoken gets a response whose code is 1, and setImg
     * passes its current value to each upload.
     */
    private String QiniuToken;
    private PicUpUtils picUpUtils;
    /**
     * JSON of the last URL list written to preferences.
     */
    private String picsJson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initView reads them, and picUpUtils must exist before any photo
        // reaches setImg.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pic);
        ButterKnife.bind(this);
        picUpUtils = new PicUpUtils();
        mContext=this;
        initView();
    }

    private void initView() {
        // The title reads "Upload room photos"; the action bar shows the up arrow but not its own
        // title, so only this TextView title is visible.
        mTitle.setText("上传房间照片");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving runs before returnInfo builds the result and finishes the activity.
                Savepic();//退出的时候保存
                returnInfo();
            }
        });
        // The token request is asynchronous, so showPic fills the slots before the token arrives.
        gettoken();
        showPic();
    }

    /**
     * Fetches the upload token with an empty parameter map. Both callbacks move to the UI thread
     * with runOnUiThread before touching state or showing a toast. A response whose code is not 1
     * leaves QiniuToken unchanged and shows no message; only a failed request shows "failed to get
     * upload credential, please retry".
     */
    private void gettoken() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        ajaxUtil.GetAjax(this, false, hashMap, "https://api.landlord.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        // Gson maps the response onto QiniuTokenGson, and code 1 is the only value
                        // treated as success.
                        QiniuTokenGson qiniuTokenGson = mGson.fromJson(result, QiniuTokenGson.class);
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
                        ToastUtils.showToast(RoomSetAddPicRecurrentActivity.this, "", "获取上传凭证失败，请重试");
                    }
                });
            }
        });
    }

    /**
     * Restores slots from the "list" extra. mCount is taken from the list size instead of being
     * counted in the loop, which is why showImgBack does not increment it. An entry whose position
     * lies outside 1 to 9 matches no case and is skipped, though it still counts in mCount.
     * Example: a list with positions 2 and 5 sets mCount to 2, fills mPach2 and mPach5, and leaves
     * the other seven slots null.
     */
    private void showPic() {
        ArrayList<PicBean> list = (ArrayList<PicBean>) getIntent().getSerializableExtra("list");
        if (list != null && list.size() > 0) {
            // The "Manage" label appears only when at least one photo is present; setImg sets it
            // again for new photos.
            mTvToolbarRight.setText("管理");
            mCount = list.size();
            for (int i = 0; i < list.size(); i++) {
                PicBean picBean = list.get(i);
                String path = picBean.imgPath;
                switch (picBean.position) {
                    case 1:
                        mPach1 = path;
                        showImgBack(path, mIvAddPic1, mTvPic1);
                        break;
                    case 2:
                        mPach2 = path;
                        showImgBack(path, mIvAddPic2, mTvPic2);
                        break;
                    case 3:
                        mPach3 = path;
                        showImgBack(path, mIvAddPic3, mTvPic3);
                        break;
                    case 4:
                        mPach4 = path;
                        showImgBack(path, mIvAddPic4, mTvPic4);
                        break;
                    case 5:
                        mPach5 = path;
                        showImgBack(path, mIvAddPic5, mTvPic5);
                        break;
                    case 6:
                        mPach6 = path;
                        showImgBack(path, mIvAddPic6, mTvPic6);
                        break;
                    case 7:
                        mPach7 = path;
                        showImgBack(path, mIvAddPic7, mTvPic7);
                        break;
                    case 8:
                        mPach8 = path;
                        showImgBack(path, mIvAddPic8, mTvPic8);
                        break;
                    case 9:
                        mPach9 = path;
                        showImgBack(path, mIvAddPic9, mTvPic9);
                        break;
                }
            }
        }
    }

    /**
     * Builds the result from the nine path fields in slot order, skipping null slots, and finishes
     * with RESULT_OK. Example: with only mPach1 and mPach4 set, the list gains PicBeans (1,
     * mPach1) and (4, mPach4). The result carries file paths, not the uploaded URLs kept in
     * imagelist.
     */
    private void returnInfo() {
        LogUtils.d("House", "-上传房间照片-size-" + mCount);

            // When mCount is 0 the caller still gets RESULT_OK, with an empty list.
            if (mCount != 0) {
                if (mPach1 != null) {
                    PicBean picBean1 = new PicBean();
                    picBean1.position = IV_POSITION1;
                    picBean1.imgPath = mPach1;
                    pathList.add(picBean1);
                }
                if (mPach2 != null) {
                    PicBean picBean2 = new PicBean();
                    picBean2.position = IV_POSITION2;
                    picBean2.imgPath = mPach2;
                    pathList.add(picBean2);
                }
                if (mPach3 != null) {
                    PicBean picBean3 = new PicBean();
                    picBean3.position = IV_POSITION3;
                    picBean3.imgPath = mPach3;
                    pathList.add(picBean3);
                }
                if (mPach4 != null) {
                    PicBean picBean4 = new PicBean();
                    picBean4.position = IV_POSITION4;
                    picBean4.imgPath = mPach4;
                    pathList.add(picBean4);
                }
                if (mPach5 != null) {
                    PicBean picBean5 = new PicBean();

                    picBean5.position = IV_POSITION5;
                    picBean5.imgPath = mPach5;
                    pathList.add(picBean5);
                }
                if (mPach6 != null) {
                    PicBean picBean6 = new PicBean();
                    picBean6.position = IV_POSITION6;
                    picBean6.imgPath = mPach6;
                    pathList.add(picBean6);
                }
                if (mPach7 != null) {
                    PicBean picBean7 = new PicBean();
                    picBean7.position = IV_POSITION7;
                    picBean7.imgPath = mPach7;
                    pathList.add(picBean7);
                }
                if (mPach8 != null) {
                    PicBean picBean8 = new PicBean();
                    picBean8.position = IV_POSITION8;
                    picBean8.imgPath = mPach8;
                    pathList.add(picBean8);
                }
                if (mPach9 != null) {
                    PicBean picBean9 = new PicBean();
                    picBean9.position = IV_POSITION9;
                    picBean9.imgPath = mPach9;
                    pathList.add(picBean9);
                }
                Intent intent = new Intent();
                intent.putExtra("list", pathList);
                setResult(RESULT_OK, intent);
                finish();
            } else {
                Intent intent = new Intent();
                intent.putExtra("list", pathList);
                setResult(RESULT_OK, intent);
                finish();
            }
        }

    /**
     * This screen uses no presenter, so the override returns null.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Reads back the saved JSON array, expecting "picid" and "name" in each object, and only logs
     * them. Any exception, such as a JSONException for a missing key, is caught and stops the loop
     * at that element.
     */
    private void parseJSONWithJSONObject(String JsonData) {
        try {
            JSONArray jsonArray = new JSONArray(JsonData);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("picid");
                String name = jsonObject.getString("name");
                KLog.e("tag", "id" + id + ";name" + name + ";version");
                System.out.println("id" + id + ";name" + name + ";version");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploaded URL for each slot, at index slot minus one; "" means no URL has arrived yet or the
     * slot was deleted. Upload callbacks in setImg fill it asynchronously.
     */
    String[] imagelist = new String[]{ "", "", "", "", "", "", "", "", ""};


    /**
     * Collects the non-empty URLs with their 1-based slot number as a string id, serialises them
     * with Gson and stores them. Example: URLs only at indexes 0 and 3 give two DBBeans with ids
     * "1" and "4". A slot whose upload has not yet called back is left out, since its entry is
     * still empty.
     */
    public  void Savepic(){
        new SharePreference(this,"piclist");
        ArrayList<DBBean> arrayList = new ArrayList<>();
        for (int h = 0; h < imagelist.length; h++) {
            if (imagelist[h] != null && !imagelist[h].equals("")) {
                DBBean dbBean = new DBBean("" + (h + 1), imagelist[h]);
                arrayList.add(dbBean);
            }

        }
        picsJson = new Gson().toJson(arrayList);
        // Written to the "tordaza" preferences file under key "pics". Each save replaces the
        // previous JSON completely.
        SharedPreferencesHelper helper = new SharedPreferencesHelper(RoomSetAddPicRecurrentActivity.this, "tordaza");
        helper.put("pics", picsJson);
        // Read back only for logging and for parseJSONWithJSONObject.
        String pics= (String) helper.getSharedPreference("pics","");

        KLog.e("tag",pics);
        parseJSONWithJSONObject(pics);
    }
    @OnClick({R.id.iv_add_pic1, R.id.iv_delete1, R.id.iv_add_pic2, R.id.iv_delete2, R.id.iv_add_pic3, R.id.iv_delete3,
            R.id.iv_add_pic4, R.id.iv_delete4, R.id.iv_add_pic5, R.id.iv_delete5, R.id.iv_add_pic6, R.id.iv_delete6,
            R.id.iv_add_pic7, R.id.iv_delete7, R.id.iv_add_pic8, R.id.iv_delete8, R.id.iv_add_pic9, R.id.iv_delete9, R.id.tv_toolbar_right,R.id.tv_queding})

    public void onViewClicked(View view) {
        // Each add button records its slot and opens the photo chooser. Each delete button clears
        // both the path and the uploaded URL for its slot before resetting the views, so neither
        // returnInfo nor Savepic reports that slot.
        switch (view.getId()) {
            case R.id.iv_add_pic1:
                addPic(IV_POSITION1);
                break;
            case R.id.iv_delete1:
                mPach1 = null;
                // With mPach1 cleared, a pending upload callback for slot 1 also drops its URL,
                // because the equality check in setImg fails.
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
            // The confirm button runs the same save steps as Savepic but neither returns a result
            // nor finishes the activity.
            case R.id.tv_queding:
                new SharePreference(this,"piclist");
                ArrayList<DBBean> arrayList = new ArrayList<>();
                for (int h = 0; h < imagelist.length; h++) {
                    if (imagelist[h] != null && !imagelist[h].equals("")) {
                        DBBean dbBean = new DBBean("" + (h + 1), imagelist[h]);
                        arrayList.add(dbBean);
                    }

                }
                picsJson = new Gson().toJson(arrayList);
                SharedPreferencesHelper helper = new SharedPreferencesHelper(RoomSetAddPicRecurrentActivity.this, "tordaza");
                helper.put("pics", picsJson);
                String pics= (String) helper.getSharedPreference("pics","");

                KLog.e("tag",pics);
                parseJSONWithJSONObject(pics);
                break;

            case R.id.tv_toolbar_right:
                // Flips the mode. In normal mode all nine delete icons are hidden; in delete mode
                // the label becomes "Cancel" and only slots with a non-null path show their icon.
                mIsManager = mIsManager ? false : true;
                if (mIsManager) {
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
                } else {
                    mTvToolbarRight.setText("取消");

                    if (mPach1 != null)
                        mIvDelete1.setVisibility(View.VISIBLE);
                    if (mPach2 != null)
                        mIvDelete2.setVisibility(View.VISIBLE);
                    if (mPach3 != null)
                        mIvDelete3.setVisibility(View.VISIBLE);
                    if (mPach4 != null)
                        mIvDelete4.setVisibility(View.VISIBLE);
                    if (mPach5 != null)
                        mIvDelete5.setVisibility(View.VISIBLE);
                    if (mPach6 != null)
                        mIvDelete6.setVisibility(View.VISIBLE);
                    if (mPach7 != null)
                        mIvDelete7.setVisibility(View.VISIBLE);
                    if (mPach8 != null)
                        mIvDelete8.setVisibility(View.VISIBLE);
                    if (mPach9 != null)
                        mIvDelete9.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /**
     * Stores the slot before the chooser opens, because the result comes back later in
     * onActivityResult with no slot information. The camera callback builds a CameraUtils and
     * calls its CameraUtil method with this activity.
     */
    private void addPic(int type) {
        ivType = type;
        CameraUtil.choicePhoto(RoomSetAddPicRecurrentActivity.this, new CameraUtil.ICamera() {
            @Override
            public void Camera() {
                CameraUtils cameraUtil = new CameraUtils();
                cameraUtil.CameraUtil(RoomSetAddPicRecurrentActivity.this);
            }
        });
    }

    /**
     * Undoes showImg for one slot: lowers mCount, clears the image, greys the label and hides the
     * delete icon. Callers clear the matching path and imagelist entry themselves.
     */
    private void deletePic(ImageView ivAddpic, ImageView ivDelete, TextView tv) {
        mCount--;
        ivAddpic.setImageBitmap(null);
        tv.setTextColor(getResources().getColor(R.color.grey_text));
        ivDelete.setVisibility(View.GONE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && data != null) {
//相机拍照返回的uri可能为空 需要将拍摄的照片转为URI
            Uri uri = data.getData();
            if (data != null) {
                if (uri == null) {
                    // Fallback when no URI came back: the Bitmap under the "data" extra is
                    // inserted into the media store and the returned content URI string is parsed.
                    // insertImage can return null, and uri then stays null.
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bm = (Bitmap) bundle.get("data");
                        if (bm != null) {
                            String inserted = MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null);
                            if (inserted != null) {
                                uri = Uri.parse(inserted);
                            }
                        }

                    }

                }
                // Resetting path keeps an earlier pick's path from being compressed again when
                // this result yields no path.
                path = null;
                if (uri != null) {
                    // UriUtil resolves the content URI to a file path, because compressWithLs
                    // loads from a path string.
                    path = UriUtil.getRealPathFromUri(getContentResolver(), uri);

                }
                if (path != null) {
                    compressWithLs(path);
                }
            } else {
                if (uri != null) {
                    try {
                        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
                        bitmap = CompressImageUtils.compressScale(bitmap);
                        LogUtils.d(tag, "相册成功返回-特殊情况--" + bitmap);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {

            // Same URI-to-path conversion as for request code 1.
            if (data != null) {
                Uri uri = data.getData();
                if (uri == null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        Bitmap bm = (Bitmap) bundle.get("data");
                        if (bm != null) {
                            uri = Uri.parse(MediaStore.Images.Media.insertImage(getContentResolver(), bm, null, null));
                        }
                    }
                }
                if (uri != null) {
                    path = UriUtil.getRealPathFromUri(getContentResolver(), uri);
                }
                if (path != null) {
                    compressWithLs(path);
                }
            }

        }
    }


    /**
     * Compresses the picked image with Luban into FileUtils.getPath(); images of 100 KB or less
     * are passed through uncompressed. launch() runs asynchronously, and only onSuccess moves on
     * to showResult; onError only closes the progress dialog, so the slot stays as it was.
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

    private void showResult(String photos, File file) {
        // Passes both the original path and the compressed file to FileUtils.getImgSize, then
        // decodes the compressed file with default options before logging its path.
        FileUtils.getImgSize(photos, file);
        BitmapFactory.Options opt = new BitmapFactory.Options();
        BitmapFactory.decodeFile(file.getAbsolutePath(), opt);

        Log.d("House", file.getAbsolutePath() + "---压缩后图片--");
        // The slot gets the absolute path of the compressed file, not the original picked path.
        setImg(file.getAbsolutePath());

    }

    /**
     * Puts the compressed path into the slot chosen by ivType, starts its upload to "room2" with
     * the current token, and shows the image. The callback stores the URL only if the slot still
     * holds this same path. Example: the user picks photo A for slot 3, then deletes it or picks
     * photo B before A's upload returns; mPach3 is then null or B's path, path.equals fails, and
     * A's URL is never written to imagelist[2].
     */
    private void setImg(String path) {
        mIsShowManager = true;
        mTvToolbarRight.setText("管理");
        switch (ivType) {
            case IV_POSITION1:
                mPach1 = path;
                // QiniuToken is read at this moment, so a photo picked before gettoken succeeds is
                // uploaded with a null token.
                picUpUtils.picUpload(mPach1, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach1)) imagelist[0] = imageurl;
                    }
                });
                showImg(path, mIvAddPic1, mTvPic1);
                break;
            case IV_POSITION2:
                mPach2 = path;
                picUpUtils.picUpload(mPach2, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach2)) imagelist[1] = imageurl;
                    }
                });
                showImg(path, mIvAddPic2, mTvPic2);
                break;
            case IV_POSITION3:
                mPach3 = path;
                picUpUtils.picUpload(mPach3, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach3)) imagelist[2] = imageurl;
                    }
                });
                showImg(path, mIvAddPic3, mTvPic3);
                break;
            case IV_POSITION4:
                mPach4 = path;
                picUpUtils.picUpload(mPach4, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach4)) imagelist[3] = imageurl;
                    }
                });
                showImg(path, mIvAddPic4, mTvPic4);
                break;
            case IV_POSITION5:
                mPach5 = path;
                picUpUtils.picUpload(mPach5, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach5)) imagelist[4] = imageurl;
                    }
                });
                showImg(path, mIvAddPic5, mTvPic5);
                break;
            case IV_POSITION6:
                mPach6 = path;
                picUpUtils.picUpload(mPach6, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach6)) imagelist[5] = imageurl;
                    }
                });
                showImg(path, mIvAddPic6, mTvPic6);
                break;
            case IV_POSITION7:
                mPach7 = path;
                picUpUtils.picUpload(mPach7, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach7)) imagelist[6] = imageurl;
                    }
                });
                showImg(path, mIvAddPic7, mTvPic7);
                break;
            case IV_POSITION8:
                mPach8 = path;
                picUpUtils.picUpload(mPach8, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach8)) imagelist[7] = imageurl;
                    }
                });
                showImg(path, mIvAddPic8, mTvPic8);
                break;
            case IV_POSITION9:
                mPach9 = path;
                picUpUtils.picUpload(mPach9, "room2", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String imageurl) {
                        if (path.equals(mPach9)) imagelist[8] = imageurl;
                    }
                });
                showImg(path, mIvAddPic9, mTvPic9);
                break;
        }
    }



    /**
     * Shows a newly picked photo from its file path, turns the label white and counts the slot.
     */
    private void showImg(String path, ImageView ivAddpic, TextView tvPic) {
        mCount++;
        ivAddpic.setImageURI(Uri.fromFile(new File(path)));
        tvPic.setTextColor(getResources().getColor(R.color.white));
    }
    /**
     * Same display as showImg without touching mCount, because showPic already set the count from
     * the incoming list size.
     */
    private void showImgBack(String path, ImageView ivAddpic, TextView tvPic) {
        ivAddpic.setImageURI(Uri.fromFile(new File(path)));
        tvPic.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                returnInfo();
                // Returning false leaves the key event unconsumed, but returnInfo has already
                // called finish.
                return false;
        }
        return super.onKeyDown(keyCode, event);
    }

}
