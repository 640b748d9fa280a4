/*
 * Adds a bank card to the signed-in user's account, as a landlord or as a manager. The card number
 * is typed or filled from OCR, and photos of both card sides can be taken and uploaded with a
 * token fetched at start. The next button queries the card's bank details and refuses credit
 * cards. If the bank's reserved phone equals the stored user phone, the card is bound at once;
 * otherwise a dialog asks for that phone first. Card details, upload URLs and the binding flag are
 * held in fields, so the query must succeed before binding can send them.
 */
package com.tordaza.vip.fangdong.module.mine;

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
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.BankCardParams;
import com.baidu.ocr.sdk.model.BankCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.dialog.FreightDialog;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.login.bean.QiniuTokenGson;
import com.tordaza.vip.fangdong.module.mine.bean.BankCardMsg;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.CompressImageUtils;
import com.tordaza.vip.fangdong.utils.FileUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.PicUpUtils;
import com.tordaza.vip.fangdong.utils.PicUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class BankAddCardActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTitle;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_idc_card1)
    ImageView mIvAddPic1;
    @BindView(R.id.iv_idc_card2)
    ImageView mIvAddPic2;
    @BindView(R.id.et_add_card_num)
    EditText mEtAddCardNum;
    @BindView(R.id.tv_user_name)
    TextView tv_user_name;

    private String banklogo;
    /**
     * Bank details filled by GetCardMsg and sent by AddCard; bankphone may later be replaced by
     * the phone typed in the dialog.
     */
    private String idnum, bankname, cardname, cardtype, cardnum, cardid, userid, cardbin, userphone, province, city, bankphone, smallimg, bigimg,username,nameenglish;
    /**
     * True from the start of a binding request until its success or failure callback runs on the
     * UI thread.
     */
    private boolean binding;
    private SharedPreferencesHelper sharedPreferencesHelper;
    private HouseAllBean mHouseAllBean;
    private PicUpUtils picUpUtils;
    /**
     * Upload token set only when the token request answers with code 1; every upload reads
     * whatever value it holds at that moment.
     */
    private String QiniuToken;
    /**
     * Local file paths of the front (slot 1) and back (slot 2) photos.
     */
    private String mPach1;
    private String mPach2;
    /**
     * Request code of the card camera, kept apart from 1 and 2, which onActivityResult treats as
     * gallery and photo results.
     */
    private static final int REQUEST_CODE_CAMERA = 102;
    /**
     * Slot numbers stored in ivType so a result can find its ImageView; request codes 1 and 2 in
     * onActivityResult share these values.
     */
    private final int IV_POSITION1 = 1;
    private final int IV_POSITION2 = 2;
    /**
     * Uploaded image URLs: imgz comes from slot 1 and imgf from slot 2; AddCard sends them as urlz
     * and urlf.
     */
    private String imgf, imgz;
    /**
     * Slot chosen last; results that arrive later are routed by it, so it must be set before a
     * capture starts.
     */
    private int ivType;
    /**
     * Role code sent to the server: "2" for landlord and "3" for manager; any other stored role
     * leaves it null.
     */
    private String role;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bank_add_card);

        // Dropping the window background leaves the layout to paint the whole screen.
        getWindow().setBackgroundDrawable(null);
        // Opens the "user" preferences, which initDate and AddCard read for the real name, role
        // and ID number.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        //绑定视图
        ButterKnife.bind(this);
        //初始化视图
        initView();
        //初始化数据
        initDate();
    }

    @Override
    public BankCardListPresenter initPresenter() {
        return new BankCardListPresenter();
    }

    private void initView() {
        mTitle.setText("添加银行卡");
        // Any serialized house bean passed by the caller is kept here.
        mHouseAllBean = (HouseAllBean) getIntent().getSerializableExtra("bean");
        setSupportActionBar(toolbar);
        // 获取Actionbar
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            // 隐藏标题和Home图标
            ab.setDisplayShowTitleEnabled(false);
            ab.setDisplayShowHomeEnabled(false);
        }
        // 点击Navigation关闭页面
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        picUpUtils = new PicUpUtils();
        // Fetches the upload token early so it may be ready before the first card photo is
        // uploaded.
        gettoken();
    }

    private void initDate() {
        userphone = SpUtils.getString(SpUtils.phone);
        userid = SpUtils.getString(SpUtils.id);
        username= SpUtils.getString(SpUtils.username);
        // Concatenating with the empty string shows whatever stored real name there is as text, or
        // an empty label.
        tv_user_name.setText(""+sharedPreferencesHelper.getSharedPreference("realname", ""));
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("master")) {
            //房东
            role="2";
        }
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("manager")) {
            //管理者
            role="3";
        }
        // Logs the resolved role code, which is "null" when neither role matched.
        KLog.e("tag", String.valueOf(role));
    }

    /**
     * 获取七牛Token
     */
    private void gettoken() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // GET with no parameters; a failure only shows a toast, so QiniuToken stays unset and
        // later uploads get null.
        ajaxUtil.GetAjax(this, false, hashMap, "https://api.rental.example//common/qiniu/token", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // The callback may come off the main thread, so parsing and field writes are moved
                // to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        QiniuTokenGson qiniuTokenGson = mGson.fromJson(result, QiniuTokenGson.class);
                        if (qiniuTokenGson.getCode() == 1) {
                            // Copies the token string out of the parsed response.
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
                        Toast.makeText(BankAddCardActivity.this, "获取上传凭证失败，请重试", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }
    /**
     * Both photo areas open the OCR camera on the same save file; only ivType tells their results
     * apart.
     */
    @OnClick({R.id.rl_idc_card1, R.id.rl_idc_card2, R.id.btn_add_card_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_idc_card1:
                ivType = IV_POSITION1;
                Intent intent = new Intent(BaseApplication.getContext(), CameraActivity.class);
                intent.putExtra("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                // The camera returns this content type, and onActivityResult checks it before
                // using the saved file.
                intent.putExtra("contentType", "bankCard");
                startActivityForResult(intent, REQUEST_CODE_CAMERA);
                break;
            case R.id.rl_idc_card2:
                ivType = IV_POSITION2;
                Intent intent1 = new Intent(BaseApplication.getContext(), CameraActivity.class);
                intent1.putExtra("outputFilePath", FileUtils.getSaveFile(getApplication()).getAbsolutePath());
                intent1.putExtra("contentType", "bankCard");
                startActivityForResult(intent1, REQUEST_CODE_CAMERA);
                break;
            case R.id.btn_add_card_next:
                GetCardMsg();
                break;
        }
    }

    /**
     * 查询银行卡信息
     */
    private void GetCardMsg() {
        // idnum holds the typed card number, not an identity number.
        idnum = mEtAddCardNum.getText().toString().trim();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("bankCard", idnum);
        // The role is null when the stored role is neither landlord nor manager.
        hashMap.put("role",role);
        // Shows a progress UI (second argument true); the reply decides between rejecting, binding
        // directly and asking for the phone.
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//common/queryBankInfo", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        BankCardMsg bankCardMsg = mGson.fromJson(result, BankCardMsg.class);
                        // A missing response, data block or card type counts as a failed query,
                        // and no fields are overwritten.
                        if (bankCardMsg == null || bankCardMsg.getData() == null || bankCardMsg.getData().getCardtype() == null) {
                            Toast.makeText(BaseApplication.getContext(), "银行卡信息查询失败", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        bankname = bankCardMsg.getData().getBankName();
                        cardname = bankCardMsg.getData().getNature();
                        nameenglish=bankCardMsg.getData().getAbbreviation();
                        cardtype = bankCardMsg.getData().getCardtype();
                        // The server's card number, not the typed text, is what AddCard sends.
                        cardnum = bankCardMsg.getData().getBankCard();
                        banklogo = bankCardMsg.getData().getBanklogo();
                        cardbin = bankCardMsg.getData().getCardBin();
                        province = bankCardMsg.getData().getProvince();
                        city = bankCardMsg.getData().getCity();
                        bankphone = bankCardMsg.getData().getBankMobile();
                        // Credit and semi-credit card types are refused with a toast; neither
                        // binding nor the phone dialog follows.
                        if (cardtype.equals("贷记卡") || cardtype.equals("准贷记卡")) {
                            Toast.makeText(BaseApplication.getContext(), "暂不支持信用卡业务，请使用银行借记卡", Toast.LENGTH_SHORT).show();

                        } else {
                            // Example: with reserved phone 13800000000 and stored phone
                            // 13800000000 the card binds at once; a null or different reserved
                            // phone opens the dialog instead.
                            if (bankphone != null && bankphone.equals(userphone)) {
                                AddCard();
                            } else {
                                  showdialog();
                            }
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BankAddCardActivity.this, "银行卡信息查询失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 绑定银行卡
     */
    private void AddCard() {
        // A confirm while the binding request is under way sends nothing.
        if (binding) {
            return;
        }
        // Set before the request is built, so a second call during this request returns early.
        binding = true;
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("abbreviation",nameenglish);
        hashMap.put("bankCard", cardnum);
        hashMap.put("bankMobile", bankphone);
        hashMap.put("bankName", bankname);
        hashMap.put("banklogo", banklogo);
        hashMap.put("cardBin", cardbin);
        hashMap.put("cardtype", cardtype);
        hashMap.put("city", city);
        // CVV, expiry, id and image fields go out empty; only the uploaded side URLs carry images.
        hashMap.put("cvv", "");
        hashMap.put("exprDt", "");
        hashMap.put("id", "");
        // Reads the ID number from preferences; the idnum field holds the card number and is not
        // sent.
        hashMap.put("idNumber", sharedPreferencesHelper.getSharedPreference("idnum", ""));
        // Each newly bound card is marked as the default.
        hashMap.put("isDefault", "1");
        hashMap.put("largeImg", "");
        hashMap.put("nature", cardname);
        hashMap.put("province", province);
        hashMap.put("role",role);
        hashMap.put("smallImg", "");
        hashMap.put("urlf", imgf);
        hashMap.put("urlz", imgz);
        hashMap.put("userId", userid);
        hashMap.put("userName",username);
        // POST to the binding endpoint; both callbacks clear binding on the UI thread, so a retry
        // is allowed after any answer.
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//common/bindingBank", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding = false;
                        Gson mGson = new Gson();
                        // The reply's code is a string, and every listed code shows the server's
                        // message as a toast.
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // A code not listed here shows nothing, but binding has already been
                        // cleared.
                        switch (bean.code) {
                            case "0":
                                Toast.makeText(BaseApplication.getContext(), bean.msg.toString(), Toast.LENGTH_SHORT).show();
                                break;
                            // Code "1" is success, the only case that closes the screen.
                            case "1":
                                Toast.makeText(BaseApplication.getContext(), bean.msg.toString(), Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case "2":
                                Toast.makeText(BaseApplication.getContext(), bean.msg.toString(), Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(BaseApplication.getContext(), bean.msg.toString(), Toast.LENGTH_SHORT).show();
                                break;
                            case "-1":
                                Toast.makeText(BaseApplication.getContext(), bean.msg.toString(), Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        binding = false;
                        Toast.makeText(BankAddCardActivity.this, "添加失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * Sets the photo path and preview for the chosen slot, then uploads the file into the "bank"
     * folder with the current token.
     */
    private void setCreditCart(String filePath) {
        switch (ivType) {
            case IV_POSITION1:
                mPach1 = filePath;
                mIvAddPic1.setImageURI(Uri.fromFile(new File(filePath)));
                picUpUtils.picUpload(mPach1, "bank", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String url) {
                        // The upload callback saves the front URL later sent as urlz; a photo
                        // retaken before sending replaces it.
                        imgz = url;
                    }
                });

                break;
            case IV_POSITION2:
                mPach2 = filePath;
                mIvAddPic2.setImageURI(Uri.fromFile(new File(filePath)));
                picUpUtils.picUpload(mPach2, "bank", QiniuToken, new PicUpUtils.AddImageView() {
                    @Override
                    public void AddImage(String url) {
                        // The back URL saved here is later sent as urlf.
                        imgf = url;
                    }
                });
                break;
        }
    }

    /**
     * 识别银行卡
     */
    private void recCreditCard(final String filePath) {
        LogUtils.d("House", "银行卡-filePath: " + filePath);
        BankCardParams param = new BankCardParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(this).recognizeBankCard(param, new OnResultListener<BankCardResult>() {
            @Override
            public void onResult(BankCardResult result) {
                if (result != null) {
                    String type = "";
                    if (result.getBankCardType() == BankCardResult.BankCardType.Credit) {
                        type = "信用卡";
                    } else if (result.getBankCardType() == BankCardResult.BankCardType.Debit) {
                        type = "借记卡";
                    } else {
                        type = "不能识别";
                    }
                    // An empty recognized number clears the field instead of leaving old text.
                    mEtAddCardNum.setText(TextUtils.isEmpty(result.getBankCardNumber()) ? "" : result.getBankCardNumber());
                    mPach1 = filePath;
                    mIvAddPic1.setImageURI(Uri.fromFile(new File(filePath)));
                    LogUtils.d("House", "银行卡号: " + (TextUtils.isEmpty(result.getBankCardNumber()) ? "" : result.getBankCardNumber()) + "\n" + "银行名称: "
                            + (TextUtils.isEmpty(result.getBankName()) ? "" : result.getBankName()) + "\n" + "银行类型: " + type
                            + "\n");
                }
            }

            @Override
            public void onError(OCRError error) {
                Toast.makeText(BaseApplication.getContext(), "无法识别", Toast.LENGTH_SHORT).show();
                LogUtils.d("House", "onError: " + error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Camera results without data or with another result code are ignored; the file is read
        // from the same save path the camera was given.
        if (requestCode == REQUEST_CODE_CAMERA && resultCode == RESULT_OK && data != null) {
            // 获取类型
            String contentType = data.getStringExtra("contentType");
            String filePath = FileUtils.getSaveFile(getApplicationContext()).getAbsolutePath();
            if (!TextUtils.isEmpty(contentType)) {
                if ("bankCard".equals(contentType)) {
                    setCreditCart(filePath);
                }
            }
        }
        // Request code 1 means a gallery pick that carries a Uri; its image is compressed and
        // shown in the slot held by ivType.
        if (requestCode == IV_POSITION1 && resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            ContentResolver resolver = getContentResolver();
            // With a cursor, the path is read from the DATA column of the first row. Without one,
            // the bitmap is loaded straight from the Uri and written to a file for the slot.
            Cursor cursor = resolver.query(uri, null, null, null, null);
            if (cursor != null) {
                // Only the first row is read; when no DATA column is found, nothing is loaded and
                // the cursor is still closed.
                cursor.moveToFirst();
                int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                String photos = dataIndex >= 0 ? cursor.getString(dataIndex) : null;
                if (photos != null) {
                    compressWithLs(photos);
                }
                cursor.close();
            } else {
                if (uri != null) {
                    Bitmap image;
                    try {
                        image = MediaStore.Images.Media.getBitmap(resolver, uri);
                        image = CompressImageUtils.compressScale(image);
                        // The file name is the current time in milliseconds with .jpg added, under
                        // FileUtils.getPath().
                        File file = new File(FileUtils.getPath(), System.currentTimeMillis() + ".jpg");
                        FileOutputStream out = new FileOutputStream(file);
                        // Quality 100 writes the scaled bitmap as JPEG with the least loss; size
                        // reduction comes from compressScale.
                        image.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.close();
                        // Only the path and preview are set; no upload runs, so imgz and imgf stay
                        // as they were.
                        setImg(image, file.getAbsolutePath());
                        LogUtils.d("House", "相册成功返回-特殊情况");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (requestCode == IV_POSITION2 && resultCode == RESULT_OK) {
            LogUtils.d("House", "拍照成功返回-path--" + PicUtils.cameraPath.getAbsolutePath());
            compressWithLs(PicUtils.cameraPath.getAbsolutePath());
        }
    }

    /**
     * 拍照或则选择图片
     *
     * @param type 拍摄的类型
     */
    private void addPic(int type) {
        // The slot is recorded before the picker opens, so the result lands in that slot's view.
        ivType = type;
        PicUtils.showDialog(this);
    }

    /**
     * 压缩
     *
     * @param photos 图片路径
     */
    private void compressWithLs(final String photos) {
        // Luban leaves images below about 100 KB uncompressed and writes its output to
        // FileUtils.getPath().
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
                        // Both outcomes close the progress dialog; on error the slot keeps its old
                        // picture and path.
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
     * 显示压缩后图片
     *
     * @param file 压缩后的图片
     */
    private void showResult(final String photos, File file) {
        // Passes the original path and the compressed file to FileUtils.getImgSize before the
        // compressed file is decoded.
        FileUtils.getImgSize(photos, file);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Decodes at full size with default options; the result is shown as is.
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        LogUtils.d("House", file.getAbsolutePath() + "---压缩后图片Path--");
        setImg(bitmap,file.getAbsolutePath());
    }

    /**
     * 设置bitmap
     *
     * @param bitmap 位图
     */
    private void setImg(Bitmap bitmap,String path) {
        // An ivType other than 1 or 2 drops the image without storing a path.
        switch (ivType) {
            case IV_POSITION1:
                mPach1=path;
                showImg(bitmap, mIvAddPic1);
                break;
            case IV_POSITION2:
                mPach2=path;
                showImg(bitmap, mIvAddPic2);
                break;
        }
    }

    /**
     * imageView赋值
     *
     * @param bitmap     位图
     * @param ivAddpic   imageView
     */
    private void showImg(Bitmap bitmap, ImageView ivAddpic) {
        ivAddpic.setImageBitmap(bitmap);
    }


    /**
     * Asks for the bank's reserved phone when the card query gave none or a different one.
     */
    private void showdialog() {
        final FreightDialog freightDialog = new FreightDialog(this, "请输入银行预留手机号");
        freightDialog.show();

        // The input field is looked up after show(), once the dialog's view is created.
        final EditText body = (EditText) freightDialog.findViewById(R.id.dialog_body);
        freightDialog.setClicklistener(new FreightDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Emptiness is checked on the trimmed text, and the stored phone is the trimmed
                // text. The dialog stays open, so a refused phone can be corrected.
                if (body.getText().toString().trim().isEmpty()) {
                    Toast.makeText(getBaseContext(), "请输入银行预留手机号", Toast.LENGTH_LONG).show();
                } else {
                    bankphone = new String(body.getText().toString().trim());
                    // AddCard's binding flag ignores repeated confirms while a request is running.
                    AddCard();
                }
            }

            @Override
            public void doCancel() {
                // Cancel just closes the dialog; the queried card details stay in the fields for
                // the next attempt.
                freightDialog.dismiss();
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics timing for this screen; onPause ends it, so the two calls stay paired.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public void onDestroy() {
        // Only the base teardown runs; callbacks still pending may fire after this.
        super.onDestroy();
    }
}
