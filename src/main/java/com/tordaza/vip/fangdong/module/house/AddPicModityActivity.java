/*
 * Manages nine numbered picture slots, each holding a local file path and optionally a remote
 * image name, and hands them back to the caller as PicBean entries. Slots are first filled from
 * the incoming "list" extra. addPic records the target slot in ivType and opens the picker. The
 * result arrives in onActivityResult: a content URI under request code 1, or PicUtils.cameraPath
 * under code 2. It is compressed or rewritten as a JPEG, then placed in the remembered slot by
 * setImg. Both the back key and toolbar navigation go through returnInfo, which builds the result
 * from pathList and the slot paths.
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

import com.bumptech.glide.Glide;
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

public class AddPicModityActivity extends BaseActivity {
	@BindView(R.id.tv_toolbar_title)
	TextView mTitle;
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
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.tv_toolbar_right)
	TextView mTvToolbarRight;
	/**
	 * Log tag used by the gallery fallback in onActivityResult.
	 */
	public static String tag = "House";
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

	/**
	 * Slot number from 1 to 9 set by addPic and read by setImg once the picked image arrives, so
	 * the image always lands in the slot tapped most recently before the result.
	 */
	private int ivType;
	private Bitmap mBitmap;
	private boolean mIsShowManager;
	/**
	 * Local file path per slot; null means the slot has no local image. These fields decide which
	 * delete icons the toolbar toggle shows and which slots returnInfo writes out.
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
	 * These values serve as the ivType codes, the switch labels and the PicBean.position values
	 * read on entry and written on return.
	 */
	private final int							IV_POSITION1	= 1;
	private final int							IV_POSITION2	= 2;
	private final int							IV_POSITION3	= 3;
	private final int							IV_POSITION4	= 4;
	private final int							IV_POSITION5	= 5;
	private final int							IV_POSITION6	= 6;
	private final int							IV_POSITION7	= 7;
	private final int							IV_POSITION8	= 8;
	private final int							IV_POSITION9	= 9;
	/**
	 * Number of filled slots. It starts at the size of the incoming list, rises in showImg and
	 * falls in deletePic and on replacement in setImg; returnInfo returns a result only when it is
	 * non-zero.
	 */
	private int									mCount			= 0;
	//是否管理状态
	private boolean								mIsManager		= true;
	private Activity mContext;
	/**
	 * Remote image name per slot, set only while restoring from the incoming list.
	 */
	private String mUrl1;
	private String mUrl2;
	private String mUrl3;
	private String mUrl4;
	private String mUrl5;
	private String mUrl6;
	private String mUrl7;
	private String mUrl8;
	private String mUrl9;
	/**
	 * Result list. showBackInfo seeds it with beans that have no local path; returnInfo appends
	 * one bean per slot that has a local path.
	 */
	ArrayList<PicBean> pathList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_pic);
		// Views must be bound before initView, which sets text on them.
		ButterKnife.bind(this);
		mContext = this;
		initView();
	}


	private void initView() {
		mTitle.setText("上传房间照片");
		mTvToolbarRight.setText("管理");
		setSupportActionBar(mToolbar);
		final ActionBar ab = getSupportActionBar();
		if (ab != null) {
			ab.setDisplayHomeAsUpEnabled(true);
			ab.setDisplayShowTitleEnabled(false);
		}
		// The up arrow leaves through returnInfo, like the back key, so the caller gets the same
		// result either way.
		mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				returnInfo();
			}
		});
		showBackInfo();
	}

	/**
	 * Restores slots from the "list" extra by each bean's position. Beans with a position outside
	 * 1 to 9 are skipped but still counted in mCount. A bean known only by its URL goes back as it
	 * came; one with a local path is listed again from its slot by returnInfo.
	 */
	private void showBackInfo() {
		// Unchecked cast of the serializable extra; a missing extra yields null and the slots
		// start empty.
		ArrayList<PicBean> list = (ArrayList<PicBean>) getIntent().getSerializableExtra("list");
		if (list != null && list.size()>0) {
			mCount = list.size();
			for (int i = 0; i < list.size(); i++) {
				PicBean bean = list.get(i);
				String imgPath = bean.imgPath;
				String imgUrl = bean.imgUrl;
				// Only beans without a local path are kept as they came; beans with a path are
				// rebuilt from their slot field when the screen is left.
				if (imgPath == null) pathList.add(bean);
				LogUtils.d("House",imgPath+"-path-回显照片-imgUrl:"+imgUrl);
				switch (bean.position) {
				case IV_POSITION1:
					mPach1 = imgPath;
					mUrl1 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic1,mTvPic1);
					break;
				case IV_POSITION2:
					mPach2 = imgPath;
					mUrl2 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic2,mTvPic2);
					break;
				case IV_POSITION3:
					mPach3 = imgPath;
					mUrl3 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic3,mTvPic3);
					break;
				case IV_POSITION4:
					mPach4 = imgPath;
					mUrl4 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic4,mTvPic4);
					break;
				case IV_POSITION5:
					mPach5 = imgPath;
					mUrl5 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic5,mTvPic5);
					break;
				case IV_POSITION6:
					mPach6 = imgPath;
					mUrl6 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic6,mTvPic6);
					break;
				case IV_POSITION7:
					mPach7 = imgPath;
					mUrl7 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic7,mTvPic7);
					break;
				case IV_POSITION8:
					mPach8 = imgPath;
					mUrl8 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic8,mTvPic8);
					break;
				case IV_POSITION9:
					mPach9 = imgPath;
					mUrl9 = imgUrl;
					showImgBack(imgPath,imgUrl,mIvAddPic9,mTvPic9);
					break;
				}
			}
		}
	}

	/**
	 * A local path wins over a remote name. For example, a bean with both shows the file and never
	 * loads the URL. A remote name is appended to a fixed base address and loaded with Glide. The
	 * white label marks the slot as filled.
	 */
	private void showImgBack(String imgPach, String imgUrl, ImageView ivAddpic,TextView tvPic) {
		if (imgPach != null) {
			ivAddpic.setImageURI(Uri.fromFile(new File(imgPach)));
		} else if (imgUrl != null) {
			Glide.with(this).load("https://img.landlord.example/"+imgUrl).into(ivAddpic);
		}
		tvPic.setTextColor(getResources().getColor(R.color.white));
	}

	@Override
	public RecyclePresenter initPresenter() {
		return null;
	}


	@OnClick({R.id.iv_add_pic1, R.id.iv_delete1, R.id.iv_add_pic2, R.id.iv_delete2,
			R.id.iv_add_pic3, R.id.iv_delete3, R.id.iv_add_pic4, R.id.iv_delete4, R.id.iv_add_pic5,
			R.id.iv_delete5, R.id.iv_add_pic6, R.id.iv_delete6, R.id.iv_add_pic7, R.id.iv_delete7,
			R.id.iv_add_pic8, R.id.iv_delete8, R.id.iv_add_pic9, R.id.iv_delete9,R.id.tv_toolbar_right})
	public void onViewClicked(View view) {
		// Delete clicks clear the slot path before deletePic, so returnInfo leaves the slot out
		// and the next toggle into manage mode shows no delete icon for it.
		switch (view.getId()) {
		case R.id.iv_add_pic1:
			addPic(IV_POSITION1);
			break;
		case R.id.iv_delete1:
			mPach1 = null;
			deletePic(mIvAddPic1, mIvDelete1,mTvPic1);
			break;
		case R.id.iv_add_pic2:
			addPic(IV_POSITION2);
			break;
		case R.id.iv_delete2:
			mPach2 = null;
			deletePic(mIvAddPic2, mIvDelete2,mTvPic2);
			break;
		case R.id.iv_add_pic3:
			addPic(IV_POSITION3);
			break;
		case R.id.iv_delete3:
			mPach3 = null;
			deletePic(mIvAddPic3, mIvDelete3,mTvPic3);
			break;
		case R.id.iv_add_pic4:
			addPic(IV_POSITION4);
			break;
		case R.id.iv_delete4:
			mPach4 = null;
			deletePic(mIvAddPic4, mIvDelete4,mTvPic4);
			break;
		case R.id.iv_add_pic5:
			addPic(IV_POSITION5);
			break;
		case R.id.iv_delete5:
			mPach5 = null;
			deletePic(mIvAddPic5, mIvDelete5,mTvPic5);
			break;
		case R.id.iv_add_pic6:
			addPic(IV_POSITION6);
			break;
		case R.id.iv_delete6:
			mPach6 = null;
			deletePic(mIvAddPic6, mIvDelete6,mTvPic6);
			break;
		case R.id.iv_add_pic7:
			addPic(IV_POSITION7);
			break;
		case R.id.iv_delete7:
			mPach7 = null;
			deletePic(mIvAddPic7, mIvDelete7,mTvPic7);
			break;
		case R.id.iv_add_pic8:
			addPic(IV_POSITION8);
			break;
		case R.id.iv_delete8:
			mPach8 = null;
			deletePic(mIvAddPic8, mIvDelete8,mTvPic8);
			break;
		case R.id.iv_add_pic9:
			addPic(IV_POSITION9);
			break;
		case R.id.iv_delete9:
			mPach9 = null;
			deletePic(mIvAddPic9, mIvDelete9,mTvPic9);
			break;
		case R.id.tv_toolbar_right:
			// mIsManager true means manage mode is off (button reads 管理). The first tap turns it
			// on and shows delete icons; the next tap hides them all.
			if (mIsManager) {
				mIsManager = !mIsManager;
				mTvToolbarRight.setText("取消");
				// Only slots with a local path get a delete icon; a slot filled only from a remote
				// name shows none.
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
				// Leaving manage mode hides all nine icons whether or not their slots are filled.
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
	 * Only remembers the slot and opens the picker dialog; the slot changes later, in setImg, once
	 * a result comes back.
	 */
	private void addPic(int type) {
		ivType = type;
		PicUtils.showDialog(this);
	}

	private void deletePic(ImageView ivAddpic, ImageView ivDelete,TextView tvPic) {
		// For example, with two filled slots, deleting one leaves mCount at 1; deleting both
		// leaves 0, and returnInfo then finishes without setting a result.
		mCount --;
		ivAddpic.setImageBitmap(null);
		tvPic.setTextColor(getResources().getColor(R.color.grey_text));
		ivDelete.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 1 and 2 must match the codes used when PicUtils starts the gallery and
		// camera; any other code or a non-OK result changes nothing.
		if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
			//相册
			if (data != null) {
				Uri photoUri = data.getData();
				// Asks the content resolver for the picked image's row so its file path can be
				// read.
				Cursor cursor = getContentResolver().query(photoUri, null, null, null, null);
				if (cursor != null) {
					cursor.moveToFirst();
					// Takes the DATA column of the first row as the image file path. A null value
					// leaves every slot unchanged.
					int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
					String photos = dataIndex >= 0 ? cursor.getString(dataIndex) : null; // 图片文件路径
					if (photos != null) {
						compressWithLs(photos);
					}
					cursor.close();
				} else {
					// When no cursor comes back, the image is decoded straight from the URI and
					// scaled down. It is then written at JPEG quality 100 into FileUtils.getPath()
					// under a millisecond-timestamp name. That file goes to setImg without Luban.
					if (photoUri != null) {
						Bitmap bm = null;
						try {
							bm = MediaStore.Images.Media.getBitmap(getContentResolver(), photoUri);
							//对相册返回图片做了大小限制
							bm = CompressImageUtils.compressScale(bm);
							File file = new File(FileUtils.getPath(), System.currentTimeMillis() + ".jpg");
							FileOutputStream out = new FileOutputStream(file);
							bm.compress(Bitmap.CompressFormat.JPEG, 100, out);
							out.close();
							setImg(bm, file.getAbsolutePath());
							LogUtils.d(tag, "相册成功返回-特殊情况");
						} catch (IOException e) {
							e.printStackTrace();
						}

					}
				}
			}
		} else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {
			//相机
			String path = PicUtils.cameraPath.getAbsolutePath();
			// PicUtils.cameraPath must point at the file the camera wrote to, so it has to be set
			// when the camera is launched.
			compressWithLs(path);
		}
	}

	/**
	 * Luban compresses on its own thread and reports back through the listener. Files under 100 KB
	 * are left uncompressed (ignoreBy), and output goes to FileUtils.getPath(). On error the
	 * progress dialog closes and the slot stays as it was.
	 */
	private void compressWithLs(final String photos) {
		Luban.with(this)
				.load(photos)
				.ignoreBy(100)
				.setTargetDir(FileUtils.getPath()) // 压缩后保存的路径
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
	 * Passes both the original and the compressed file to FileUtils.getImgSize. The slot then
	 * stores the compressed file's path, so that copy, not the original, is what returnInfo hands
	 * back.
	 */
	private void showResult(String photos, File thumb) {
		FileUtils.getImgSize(photos, thumb);
		BitmapFactory.Options opt = new BitmapFactory.Options();
		Bitmap bm = BitmapFactory.decodeFile(thumb.getAbsolutePath(), opt);
		Log.d("House", thumb.getAbsolutePath() + "---压缩后图片--");
		setImg(bm, thumb.getAbsolutePath());
	}


	/**
	 * The button text is reset to 管理 whenever an image is placed.
	 */
	private void setImg(Bitmap bm, String path) {
		mIsShowManager = true;
		mTvToolbarRight.setText("管理");
		mBitmap = bm;
		switch (ivType) {
		case IV_POSITION1:
			// Replacing a local image lowers mCount first so the increment in showImg nets zero.
			// For example, slot 3 already has a path and mCount is 2: it drops to 1, then showImg
			// brings it back to 2.
			if (mPach1 != null) mCount--;
			mPach1 = path;
			showImg(path,bm,mIvAddPic1,mTvPic1);
			break;
		case IV_POSITION2:
			if (mPach2 != null) mCount--;
			mPach2 = path;
			showImg(path,bm,mIvAddPic2,mTvPic2);
			break;
		case IV_POSITION3:
			if (mPach3 != null) mCount--;
			mPach3 = path;
			showImg(path,bm,mIvAddPic3,mTvPic3);
			break;
		case IV_POSITION4:
			if (mPach4 != null) mCount--;
			mPach4 = path;
			showImg(path,bm,mIvAddPic4,mTvPic4);
			break;
		case IV_POSITION5:
			if (mPach5 != null) mCount--;
			mPach5 = path;
			showImg(path,bm,mIvAddPic5,mTvPic5);
			break;
		case IV_POSITION6:
			if (mPach6 != null) mCount--;
			mPach6 = path;
			showImg(path,bm,mIvAddPic6,mTvPic6);
			break;
		case IV_POSITION7:
			if (mPach7 != null) mCount--;
			mPach7 = path;
			showImg(path,bm,mIvAddPic7,mTvPic7);
			break;
		case IV_POSITION8:
			if (mPach8 != null) mCount--;
			mPach8 = path;
			showImg(path,bm,mIvAddPic8,mTvPic8);
			break;
		case IV_POSITION9:
			if (mPach9 != null) mCount--;
			mPach9 = path;
			showImg(path,bm,mIvAddPic9,mTvPic9);
			break;
		}
	}

	/**
	 * Adds one to mCount for every image set. setImg first takes a replaced image off, and
	 * deletePic lowers it when a slot is emptied.
	 */
	private void showImg(String path, Bitmap bm, ImageView ivAddpic,TextView tvPic) {
		mCount++;
		ivAddpic.setImageURI(Uri.fromFile(new File(path)));
		tvPic.setTextColor(getResources().getColor(R.color.white));
	}


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			returnInfo();
			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Runs only when mCount is non-zero. It appends a PicBean with a null imgUrl for every slot
	 * whose mPach is non-null to pathList, which already holds the restored URL-only beans. The
	 * result goes back under "list" with RESULT_OK. When mCount is zero it finishes without
	 * setting a result.
	 */
	private void returnInfo() {
		LogUtils.d("House","-上传房间照片-size-"+mCount);
		if (mCount != 0) {
			if (mPach1 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION1;
				picBean.imgPath = mPach1;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach2 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION2;
				picBean.imgPath = mPach2;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach3 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION3;
				picBean.imgPath = mPach3;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach4 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION4;
				picBean.imgPath = mPach4;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach5 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION5;
				picBean.imgPath = mPach5;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach6 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION6;
				picBean.imgPath = mPach6;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach7 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION7;
				picBean.imgPath = mPach7;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach8 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION8;
				picBean.imgPath = mPach8;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			if (mPach9 != null) {
				PicBean picBean = new PicBean();
				picBean.position = IV_POSITION9;
				picBean.imgPath = mPach9;
				picBean.imgUrl = null;
				pathList.add(picBean);
			}
			// The list travels as a serializable extra under "list", the same key showBackInfo
			// reads, so the caller can pass it back in on the next visit.
			Intent intent = new Intent();
			intent.putExtra("list", pathList);
			setResult(RESULT_OK, intent);
			finish();
		} else {
			// Without setResult the caller receives the default canceled result and no list.
			finish();
		}
	}
}
