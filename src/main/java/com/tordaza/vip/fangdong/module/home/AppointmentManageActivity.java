/*
 * Runs the landlord's appointment screen, which has two tabs of appointment records, "1" for
 * unhandled and "2" for handled. The selected tab is kept in type. getlist fetches that tab's
 * records, builds the matching adapter, and records their ids for the clear-all action. Adapter
 * callbacks store a phone number or an order id in fields and then open a confirm dialog.
 * Confirming calls the dialer or sends a cancel, agree or clear-all request. After a success, the
 * code reloads the list. Every network callback switches to the UI thread before it parses JSON or
 * touches views.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.dialog.SuresDialog;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.adapter.AppointmenthandleAdapter;
import com.tordaza.vip.fangdong.module.home.adapter.AppointmentnothandleAdapter;
import com.tordaza.vip.fangdong.module.home.bean.AppointmengListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

//预约管理
public class AppointmentManageActivity extends BaseRemoveActivity implements AppointmentnothandleAdapter.NewOnclick, AppointmenthandleAdapter.NewOnclicks {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.lv_appointment)
    ListView lv_appointment;
    @BindView(R.id.tv_nothandle)
    TextView tv_nothandle;
    @BindView(R.id.tv_line1)
    TextView tv_line1;
    @BindView(R.id.tv_handle)
    TextView tv_handle;
    @BindView(R.id.tv_line2)
    TextView tv_line2;
    /**
     * Rows from the latest list response that was accepted for the current tab. getlist replaces
     * this list on each response, and the new adapter is given it.
     */
    private ArrayList<AppointmengListGson.DataBean> arrayList;
    /**
     * Tab selector. "1" is set by the unhandled tab and "2" by the handled tab. getlist sends it
     * as the type parameter and uses it to choose the adapter, and the clear prompt uses it to
     * choose its wording.
     */
    private String type = "1";
    private AppointmentnothandleAdapter appointmentnothandleAdapter;
    /**
     * phone, orderid and day hold values from the last adapter callback. The dialogs and requests
     * that follow read them, so a new callback overwrites the earlier values.
     */
    private String phone;
    private String orderid;
    private String day;
    private AppointmenthandleAdapter appointmenthandleAdapter;
    /**
     * Ids of the rows currently loaded, as strings. It stays null until the first list response
     * arrives, and deletelist checks for that.
     */
    private ArrayList<String> deletearrayList;
    private String deletetext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_manage);
        ButterKnife.bind(this);
        initView();
        initData();
        getlist();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Sets the toolbar title and the "清空" right action, and shows an up arrow that finishes the
     * activity.
     */
    private void initView() {
        mTvToolbarTitle.setText("预约管理");
        mTvToolbarRight.setText("清空");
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

    private void getlist() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", "2");
        hashMap.put("type", type);
        // Copies the tab that was selected when the request was sent, so the response can be
        // checked against it later.
        final String requestType = type;
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.example//queryUserOrderAppoint", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {

                AppointmentManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Drops stale responses. If the user taps the handled tab and then the
                        // unhandled tab before the first reply arrives, the "2" response comes
                        // back while type is "1". It is ignored, so the wrong rows never show
                        // under the wrong adapter.
                        if (!requestType.equals(type)) {
                            return;
                        }
                        Gson mGson = new Gson();
                        AppointmengListGson appointmengListGson = mGson.fromJson(result, AppointmengListGson.class);
                        // A fresh list is created on each response, so the new adapter gets its
                        // own list.
                        arrayList = new ArrayList<>();
                        arrayList.addAll(appointmengListGson.getData());


                        // The id list is rebuilt from the same rows. A clear then targets exactly
                        // what the user is seeing, and ids from the other tab are not included.
                        deletearrayList = new ArrayList<>();

                        for (int i = 0; i < arrayList.size(); i++) {
                            deletearrayList.addAll(Collections.singleton(arrayList.get(i).getId() + ""));
                        }


                        // The two tabs use different adapters and listener interfaces. Each
                        // adapter reports back to this activity through the dialog callbacks
                        // below.
                        if (type.equals("1")) {

                            appointmentnothandleAdapter = new AppointmentnothandleAdapter(AppointmentManageActivity.this, arrayList);
                            appointmentnothandleAdapter.setNewOnclick(AppointmentManageActivity.this);
                            lv_appointment.setAdapter(appointmentnothandleAdapter);
                        } else {
                            appointmenthandleAdapter = new AppointmenthandleAdapter(AppointmentManageActivity.this, arrayList);
                            appointmenthandleAdapter.setNewOnclicks(AppointmentManageActivity.this);
                            lv_appointment.setAdapter(appointmenthandleAdapter);
                        }


                    }
                });
            }

            // When the request fails, nothing is shown and the current list and ids stay as they
            // were.
            @Override
            public void Failed() {

            }
        });
    }

    private void initData() {

    }

    /**
     * The two tab containers switch type and reload. The toolbar's right text starts the clear-all
     * flow for whichever tab is selected.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.ll_handle, R.id.ll_nothandle})
    public void onViewClicked(final View view) {
        switch (view.getId()) {
            case R.id.ll_nothandle:
                // The selected tab label turns blue, the other turns grey, and only the selected
                // tab's underline is visible.
                tv_nothandle.setTextColor(Color.parseColor("#2175e3"));
                tv_handle.setTextColor(Color.parseColor("#848484"));
                tv_line1.setVisibility(View.VISIBLE);
                tv_line2.setVisibility(View.GONE);
                type = new String("1");
                getlist();
                break;
            case R.id.ll_handle:
                tv_handle.setTextColor(Color.parseColor("#2175e3"));
                tv_nothandle.setTextColor(Color.parseColor("#848484"));
                tv_line2.setVisibility(View.VISIBLE);
                tv_line1.setVisibility(View.GONE);
                type = new String("2");
                getlist();
                break;
            case R.id.tv_toolbar_right:
                // Picks the confirm text for the tab being cleared. The ids come from
                // deletearrayList, not from this text.
                if (type.equals("1")) {
                    deletetext = new String("您确定要清空未处理的预约记录吗");
                } else {
                    deletetext = new String("您确定要清空已处理的预约记录吗");
                }
                showdialogdeletelist();
                break;
        }
    }
    /**
     * Sends every loaded id in one request. If no list has loaded yet, it does nothing.
     */
    private void deletelist() {
        if (deletearrayList == null) {
            return;
        }
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // ArrayList.toString gives "[12, 15, 20]". Stripping the first and last characters leaves
        // "12, 15, 20", which is sent as id. An empty list gives "[]", so id becomes "".
        String string = deletearrayList.toString();
        String substring = string.substring(1, string.length() - 1);
        KLog.e("tag",substring);
        hashMap.put("id", substring);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.example//delOwnerAppoint", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {

                AppointmentManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        String code = bean.code;
                        // Only code "1" counts as success. "2", "3", "0" and "-1" show the same
                        // failure toast, and any other code shows nothing.
                        switch (code) {
                            case "1":
                                Toast.makeText(AppointmentManageActivity.this, "清空成功", Toast.LENGTH_SHORT).show();
                                // On success the tab that was cleared is reloaded.
                                getlist();
                                break;
                            case "2":
                                Toast.makeText(AppointmentManageActivity.this, " 清空失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(AppointmentManageActivity.this, " 清空失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "0":
                                Toast.makeText(AppointmentManageActivity.this, " 清空失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "-1":
                                Toast.makeText(AppointmentManageActivity.this, " 清空失败", Toast.LENGTH_SHORT).show();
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
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void dialogcalls(String getphone) {
        phone = new String(getphone);
        showdialogcall();
    }

    @Override
    public void dialogcall(String getphone) {
        phone = new String(getphone);
        showdialogcall();
    }

    @Override
    public void dialogdismiss(String getid) {
        orderid = new String(getid);
        showdialogdismiss();
    }

    @Override
    public void dialogagreen(String getid, String getday) {
        orderid = new String(getid);
        day = new String(getday);
        showdialogagreen();
    }


    /**
     * Shows the number. Confirming opens the system dialer with a tel: URI, and the user still has
     * to place the call there.
     */
    private void showdialogcall() {
        final SuresDialog suresDialog = new SuresDialog(this, "呼叫对方");
        suresDialog.show();
        TextView body = suresDialog.findViewById(R.id.dialog_body);
        body.setText(phone);
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                Intent intent = new Intent("android.intent.action.DIAL");
                Uri data = Uri.parse("tel:" + phone);
                intent.setData(data);
                startActivity(intent);
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }

    private void showdialogdismiss() {
        final SuresDialog suresDialog = new SuresDialog(this, "提示");
        suresDialog.show();
        TextView body = suresDialog.findViewById(R.id.dialog_body);
        body.setText("您确定要取消预约吗？");
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // dismiss() here is this activity's private method, which sends the cancel
                // request. suresDialog.dismiss() closes the dialog.
                dismiss();
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }

    private void showdialogagreen() {
        final SuresDialog suresDialog = new SuresDialog(this, "已同意");
        suresDialog.show();
        TextView body = suresDialog.findViewById(R.id.dialog_body);
        // The day from the adapter is put into the message, so it appears as given, for example
        // "请于" + day + "协助租客进行看房".
        body.setText("请于" + day + "协助租客进行看房");
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                agreen();
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }

    /**
     * Cancels the appointment stored in orderid. On success it switches type back to "1" and
     * reloads that list.
     */
    private void dismiss() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", orderid);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.example//cancelLandlordOrderAppoint", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                AppointmentManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        String code = bean.code;
                        switch (code) {
                            case "1":
                                Toast.makeText(AppointmentManageActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                                // type is set directly and the tab colours are not changed, so the
                                // reload uses the unhandled request.
                                type = "1";
                                getlist();
                                break;
                            case "2":
                                Toast.makeText(AppointmentManageActivity.this, " 取消失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(AppointmentManageActivity.this, " 取消失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "0":
                                Toast.makeText(AppointmentManageActivity.this, " 取消失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "-1":
                                Toast.makeText(AppointmentManageActivity.this, " 取消失败", Toast.LENGTH_SHORT).show();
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

    /**
     * Accepts the appointment stored in orderid. The success path, like dismiss, resets type to
     * "1" and reloads.
     */
    private void agreen() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", orderid);
        ajaxUtil.GetAjax(this, true, hashMap, "https://api.example//landlordOrderAppoint", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                AppointmentManageActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        String code = bean.code;
                        switch (code) {
                            case "1":
                                Toast.makeText(AppointmentManageActivity.this, "约看成功", Toast.LENGTH_SHORT).show();
                                type = "1";
                                getlist();
                                break;
                            case "2":
                                Toast.makeText(AppointmentManageActivity.this, " 约看失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "3":
                                Toast.makeText(AppointmentManageActivity.this, " 约看失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "0":
                                Toast.makeText(AppointmentManageActivity.this, " 约看失败", Toast.LENGTH_SHORT).show();
                                break;
                            case "-1":
                                Toast.makeText(AppointmentManageActivity.this, " 约看失败", Toast.LENGTH_SHORT).show();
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

    /**
     * deletetext must be set before this is called; onViewClicked sets it just before.
     */
    private void showdialogdeletelist() {
        final SuresDialog suresDialog = new SuresDialog(this, "提示");
        suresDialog.show();
        TextView body = suresDialog.findViewById(R.id.dialog_body);
        body.setText(deletetext);
        suresDialog.setClicklistener(new SuresDialog.ClickListenerInterface() {
            @Override
            public void doConfirm() {
                // The clear request starts before the dialog closes. Its result arrives later
                // through the callback in deletelist.
                deletelist();
                suresDialog.dismiss();
            }

            @Override
            public void doCancel() {
                suresDialog.dismiss();
            }
        });
    }
}
