/*
 * Lets the user fill up to nine numbered photo slots from the gallery or camera, then hands the
 * chosen photo paths back to the caller. A tap on a slot stores its number in ivType and opens the
 * picker dialog from PicUtils. onActivityResult turns the returned image into a file path, either
 * by compressing with Luban or by writing a JPEG itself, and setImg puts that path in the matching
 * mPach field and shows it. The right toolbar text shows or hides delete icons for filled slots.
 * On back or up navigation, returnInfo packs the non-null paths into PicBean entries and returns
 * them with a count and a thumbnail.
 */
package com.tordaza.vip.fangdong.view;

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
import com.tordaza.vip.fangdong.module.house.bean.PicBean;
import com.tordaza.vip.fangdong.utils.CompressImageUtils;
import com.tordaza.vip.fangdong.utils.FileUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.PicUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class AddPicNormalActivity extends BaseActivity {
    /**
     * Log tag used for both the LogUtils and the Log calls below.
     */
    public static String tag = "House";
    private Activity mContext;
    private final int IV_POSITION1 = 1;
    private final int IV_POSITION2 = 2;
    private final int IV_POSITION3 = 3;
    private final int IV_POSITION4 = 4;
    private final int IV_POSITION5 = 5;
    private final int IV_POSITION6 = 6;
    private final int IV_POSITION7 = 7;
    private final int IV_POSITION8 = 8;
    private final int IV_POSITION9 = 9;
    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.iv_add_pic1)
    ImageView mIvAddPic1;
    @BindView(R.id.iv_add_pic2)
    ImageView mIvAddPic2;
    @BindView(R.id.iv_add_pic3)
    ImageView mIvAddPic3;
    @BindView(R.id.iv_add_pic4)
    ImageView mIvAddPic4;
    @BindView(R.id.iv_add_pic5)
    ImageView mIvAddPic5;
    @BindView(R.id.iv_add_pic6)
    ImageView mIvAddPic6;
    @BindView(R.id.iv_add_pic7)
    ImageView mIvAddPic7;
    @BindView(R.id.iv_add_pic8)
    ImageView mIvAddPic8;
    @BindView(R.id.iv_add_pic9)
    ImageView mIvAddPic9;
    @BindView(R.id.iv_delete1)
    ImageView mIvDelete1;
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


    /**
     * Path of the image in each slot, null while the slot is empty. The manage toggle and
     * returnInfo both test these for null, so a slot is emptied by setting its field back to null.
     */
    private String mPach1;
    private String mPach2;
    private String mPach3;
    private String mPach4;
    private String mPach5;
    private String mPach6;
    private String mPach7;
    private String mPach8;
    private String mPach9;

    /**
     * Slot number 1 to 9 from the last tap on an add image. It must be set before the picker
     * result arrives, because setImg reads it then to choose where the new photo goes.
     */
    private int ivType;
    private Bitmap mBitmap;
    /**
     * Number of filled slots. showImg adds one for each photo shown, setImg first takes one off
     * when the slot already held a path, and deletePic takes one off. So replacing the photo in
     * slot 3 leaves the count unchanged.
     */
    private int mCount = 0;
    /**
     * True while the right toolbar text offers to manage. The click handler flips it on each tap.
     */
    private boolean mIsManager = true;
    private boolean mIsShowManager;

    /**
     * Filled only in returnInfo and sent back as the list extra. Entries are appended in slot
     * order 1 to 9, and empty slots are skipped.
     */
    ArrayList<PicBean> pathList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_pic);
        ButterKnife.bind(this);
        mContext = this;
        initView();
        // Runs before any picker result can arrive, since both image paths in onActivityResult are
        // built from FileUtils.getPath().
        FileUtils.init(this);

    }

    /**
     * 初始化界面控件
     */
    private void initView() {
        mTitle.setText("上传房间照片");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            //将自定义返回按键设置为Support.v7的ActionBar的返回按钮
            ab.setDisplayHomeAsUpEnabled(true);
            //隐藏ActionBar中原有的标题
            ab.setDisplayShowTitleEnabled(false);
        }

        // The up arrow goes through returnInfo, as the back key does in onKeyDown, so both routes
        // send the photos back.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnInfo();
            }
        });
    }

    /**
     * With mCount at zero the screen finishes with no result set. Otherwise it builds pathList and
     * sets RESULT_OK with the count, the list and a thumbnail before finishing. Example: with
     * slots 2 and 5 filled, mCount is 2, size is "2", and the list holds positions 2 then 5.
     */
    private void returnInfo() {
        LogUtils.d(tag, "-上传房间照片-size-" + mCount);
        if (mCount != 0) {
            if (mPach1 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 1;
                picBean.imgPath = mPach1;
                pathList.add(picBean);
            }
            if (mPach2 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 2;
                picBean.imgPath = mPach2;
                pathList.add(picBean);
            }
            if (mPach3 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 3;
                picBean.imgPath = mPach3;
                pathList.add(picBean);
            }
            if (mPach4 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 4;
                picBean.imgPath = mPach4;
                pathList.add(picBean);
            }
            if (mPach5 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 5;
                picBean.imgPath = mPach5;
                pathList.add(picBean);
            }
            if (mPach6 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 6;
                picBean.imgPath = mPach6;
                pathList.add(picBean);
            }
            if (mPach7 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 7;
                picBean.imgPath = mPach7;
                pathList.add(picBean);
            }
            if (mPach8 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 8;
                picBean.imgPath = mPach8;
                pathList.add(picBean);
            }
            if (mPach9 != null) {
                PicBean picBean = new PicBean();
                picBean.position = 9;
                picBean.imgPath = mPach9;
                pathList.add(picBean);
            }


            Intent intent = new Intent();
            // The count is sent as text, for example "3", not as an int extra.
            intent.putExtra("size", mCount + "");
            // The thumbnail is the last listed photo, sent as 39×34. The last image set may have
            // been deleted since.
            mBitmap = BitmapFactory.decodeFile(pathList.get(pathList.size() - 1).imgPath);
            intent.putExtra("bitmap", Bitmap.createScaledBitmap(mBitmap, 39, 34, true));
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
     * One handler for every add image, every delete icon and the manage text, bound by ButterKnife
     * to the listed IDs.
     */
    @OnClick({R.id.iv_add_pic1, R.id.iv_add_pic2, R.id.iv_add_pic3, R.id.iv_add_pic4, R.id.iv_add_pic5,
            R.id.iv_add_pic6, R.id.iv_add_pic7, R.id.iv_add_pic8, R.id.iv_add_pic9, R.id.iv_delete1,
            R.id.iv_delete2, R.id.iv_delete3, R.id.iv_delete4, R.id.iv_delete5, R.id.iv_delete6,R.id.iv_delete7,
            R.id.iv_delete8,R.id.iv_delete9,R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_add_pic1:
                // Each add case only records the slot and opens the dialog. The image is placed
                // later, in onActivityResult.
                addPic(1);
                break;
            case R.id.iv_delete1:
                // The path is cleared before deletePic so that returnInfo and the manage toggle
                // treat the slot as empty.
                mPach1 = null;
                deletePic(mIvAddPic1, mIvDelete1,mTvPic1);
                break;
            case R.id.iv_add_pic2:
                addPic(2);
                break;
            case R.id.iv_delete2:
                mPach2 = null;
                deletePic(mIvAddPic2, mIvDelete2,mTvPic2);
                break;
            case R.id.iv_add_pic3:
                addPic(3);
                break;
            case R.id.iv_delete3:
                mPach3 = null;
                deletePic(mIvAddPic3, mIvDelete3,mTvPic3);
                break;
            case R.id.iv_add_pic4:
                addPic(4);
                break;
            case R.id.iv_delete4:
                mPach4 = null;
                deletePic(mIvAddPic4, mIvDelete4,mTvPic4);
                break;
            case R.id.iv_add_pic5:
                addPic(5);
                break;
            case R.id.iv_delete5:
                mPach5 = null;
                deletePic(mIvAddPic5, mIvDelete5,mTvPic5);
                break;
            case R.id.iv_add_pic6:
                addPic(6);
                break;
            case R.id.iv_delete6:
                mPach6 = null;
                deletePic(mIvAddPic6, mIvDelete6,mTvPic6);
                break;
            case R.id.iv_add_pic7:
                addPic(7);
                break;
            case R.id.iv_delete7:
                mPach7 = null;
                deletePic(mIvAddPic7, mIvDelete7,mTvPic7);
                break;
            case R.id.iv_add_pic8:
                addPic(8);
                break;
            case R.id.iv_delete8:
                mPach8 = null;
                deletePic(mIvAddPic8, mIvDelete8,mTvPic8);
                break;
            case R.id.iv_add_pic9:
                addPic(9);
                break;
            case R.id.iv_delete9:
                mPach9 = null;
                deletePic(mIvAddPic9, mIvDelete9,mTvPic9);
                break;
            case R.id.tv_toolbar_right:
                // Entering manage mode switches the text to the cancel label and gives delete
                // icons only to slots that have a path. Leaving it hides all nine icons, whatever
                // each slot holds.
                if (mIsManager) {
                    mIsManager = !mIsManager;
                    mTvToolbarRight.setText("取消");
                    if (mPach1 != null) mIvDelete1.setVisibility(View.VISIBLE);
                    if (mPach2 != null) mIvDelete2.setVisibility(View.VISIBLE);
                    if (mPach3 != null) mIvDelete3.setVisibility(View.VISIBLE);
                    if (mPach4 != null) mIvDelete4.setVisibility(View.VISIBLE);
                    if (mPach5 != null) mIvDelete5.setVisibility(View.VISIBLE);
                    if (mPach6 != null) mIvDelete6.setVisibility(View.VISIBLE);
                    if (mPach7 != null) mIvDelete7.setVisibility(View.VISIBLE);
                    if (mPach8 != null) mIvDelete8.setVisibility(View.VISIBLE);
                    if (mPach9 != null) mIvDelete9.setVisibility(View.VISIBLE);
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

        }
    }

    /**
     * Remembers which slot the next picked photo fills, then shows the picker dialog.
     */
    private void addPic(int type) {
        ivType = type;
        PicUtils.showDialog(this);
    }

    /**
     * Undoes showImg for one slot: it takes one off mCount, clears the picture, greys the label
     * and hides the delete icon. The caller nulls the path field first.
     */
    private void deletePic(ImageView ivAddpic, ImageView ivDelete,TextView tv) {
        mCount--;
        ivAddpic.setImageBitmap(null);
        tv.setTextColor(getResources().getColor(R.color.grey_text));
        ivDelete.setVisibility(View.GONE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 reads an image URI from the returned intent, and code 2 reads the file at
        // PicUtils.cameraPath. Any other code, or a result that is not OK, does nothing.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                Uri uri = data.getData();
                // Null projection, so the DATA column is looked up by name and read as the file
                // path. A null value leaves the slot unchanged.
                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                if (null != cursor) {//查询不到时直接通过 uri 读取图片
                    cursor.moveToFirst();
                    int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    // A negative index means the provider has no DATA column, which is treated the
                    // same as a null path.
                    String photos = dataIndex >= 0 ? cursor.getString(dataIndex) : null; // 选择从本地读取的图片
                    cursor.close();
                    if (photos != null) {
                        compressWithLs(photos);
                    }

                } else {
                    // Used when the resolver gives no cursor. The bitmap is decoded straight from
                    // the URI, written to a file under FileUtils.getPath() and stored with that
                    // file's path.
                    if (uri != null) {
                        Bitmap bitmap = null;
                        try {
                            bitmap = MediaStore.Images.Media.getBitmap(
                                    getContentResolver(), uri);
                            // Scaled down here because this branch does not go through Luban.
                            bitmap = CompressImageUtils.compressScale(bitmap);
                            // The file name is the current time in milliseconds followed by .jpg.
                            File file = new File(FileUtils.getPath(), System.currentTimeMillis() + ".jpg");
                            FileOutputStream out = new FileOutputStream(file);
                            // Quality 100 is the highest JPEG setting, so any size reduction in
                            // this branch comes from compressScale.
                            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                            out.close();
                            setImg(bitmap, file.getAbsolutePath());
                            LogUtils.d(tag, "相册成功返回-特殊情况");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }


            }
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
            // The camera writes to the file at PicUtils.cameraPath, so that path is compressed;
            // the intent data is not read.
            compressWithLs(PicUtils.cameraPath.getAbsolutePath());
        }
    }

    /**
     * 压缩单张图片 Listener 方式
     */
    private void compressWithLs(final String photos) {
        // Compresses the image at the given path into FileUtils.getPath(). ignoreBy(100) sets
        // Luban's size threshold, and files under it are not compressed. On success the result
        // reaches setImg through showResult.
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
                        // On failure the slot is left unchanged and nothing is shown to the user.
                        closeProgressDialog();
                    }
                }).launch();
    }

    /**
     * photos is the source path and file is the compressed output. The slot stores the output
     * path, not the original.
     */
    private void showResult(String photos, File file) {
        FileUtils.getImgSize(photos, file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        Log.d(tag, file.getAbsolutePath() + "---压缩后图片--");
        setImg(bitmap, file.getAbsolutePath());
    }

    /**
     * Shows the manage text and routes by ivType. A value outside 1 to 9 changes no slot.
     */
    private void setImg(Bitmap bitmap, String path) {
        mIsShowManager = true;
        mTvToolbarRight.setText("管理");
        switch (ivType) {
            case 1:
                // Replacing a filled slot first takes one off mCount, because showImg then adds
                // one back.
                if (this.mPach1 != null) mCount--;
                this.mPach1 = path;
                showImg(path, bitmap, mIvAddPic1,mTvPic1);
                break;
            case 2:
                if (this.mPach2 != null) mCount--;
                this.mPach2 = path;
                showImg(path, bitmap, mIvAddPic2,mTvPic2);
                break;
            case 3:
                if (this.mPach3 != null) mCount--;
                this.mPach3 = path;
                showImg(path, bitmap, mIvAddPic3,mTvPic3);
                break;
            case 4:
                if (this.mPach4 != null) mCount--;
                this.mPach4 = path;
                showImg(path, bitmap, mIvAddPic4,mTvPic4);
                break;
            case 5:
                if (this.mPach5 != null) mCount--;
                this.mPach5 = path;
                showImg(path, bitmap, mIvAddPic5,mTvPic5);
                break;
            case 6:
                if (this.mPach6 != null) mCount--;
                this.mPach6 = path;
                showImg(path, bitmap, mIvAddPic6,mTvPic6);
                break;
            case 7:
                if (this.mPach7 != null) mCount--;
                this.mPach7 = path;
                showImg(path, bitmap, mIvAddPic7,mTvPic7);
                break;
            case 8:
                if (this.mPach8 != null) mCount--;
                this.mPach8 = path;
                showImg(path, bitmap, mIvAddPic8,mTvPic8);
                break;
            case 9:
                if (this.mPach9 != null) mCount--;
                this.mPach9 = path;
                showImg(path, bitmap, mIvAddPic9,mTvPic9);
                break;

        }
    }

    /**
     * Loads the picture from the file at path and turns the label white to mark the slot as
     * filled. Each call adds one to mCount, and setImg balances this when a photo is replaced.
     */
    private void showImg(String path, Bitmap bitmap, ImageView ivAddpic,TextView tvPic) {
        mCount++;
        ivAddpic.setImageURI(Uri.fromFile(new File(path)));
        tvPic.setTextColor(getResources().getColor(R.color.white));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is handled entirely by returnInfo and returns false without calling super. Other
        // keys get the default handling.
        boolean flag = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            returnInfo();//返回true 时按返回键 无效 false有效
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }

        return flag;
    }
}
