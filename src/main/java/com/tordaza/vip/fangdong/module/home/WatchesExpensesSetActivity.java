/*
 * Lists per-room meter rows for one building, filtered by fee type and by whether this month's
 * reading was taken, and saves the readings the user entered. Getwatcheslist sends the building
 * id, fee type, read state and role, then replaces the adapter data with the parsed rows on the UI
 * thread. The two pickers change the fee type or the read state and fetch again. The save button
 * checks each filled row against its previous reading, builds a list of save beans and posts it as
 * JSON with the token header. The reply code then decides whether to show a message, open the
 * finished screen, or log out. The fields watchestype, read, role, houseid and arraylist are
 * shared by fetching, picking and saving.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.adapter.WatchesExpensesSetAdapter;
import com.tordaza.vip.fangdong.module.home.bean.WatchesBean;
import com.tordaza.vip.fangdong.module.home.bean.WatchesExpensesSetGson;
import com.tordaza.vip.fangdong.module.login.ChoseIdentityActivity;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class WatchesExpensesSetActivity extends BaseRemoveActivity {

    /**
     * 定义控件信息
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    /**
     * Filled from the intent in initData and used only as the toolbar title.
     */
    private String housename = "";
    /**
     * Building id from the intent, sent as "buildingId" on every fetch.
     */
    private String houseid = "";
    /**
     * Fee type code: "1" water, "2" electricity, "3" gas. It starts at "2", so the first fetch
     * loads electricity rows, and showWatchesType updates it.
     */
    private String watchestype = "2";
    /**
     * Read-state filter sent as "isCopy": "1" for already read this month, "2" for not yet read.
     * It starts at "1".
     */
    private String read = "1";
    /**
     * Role code sent with each fetch: "1" for a stored role of master, "2" for manager, otherwise
     * it stays empty.
     */
    private String role = "";
    private JSONObject parameters;
    @BindView(R.id.tv_watchestype)
    TextView tv_watchestype;
    @BindView(R.id.tv_read)
    TextView tv_read;

    /**
     * Watches builds a new client and request on each save and stores them here.
     */
    private OkHttpClient mOkHttpClent;
    private Request request;

    private WatchesExpensesSetAdapter adapter;
    /**
     * Rows of the latest successful fetch. It is null until the first fetch succeeds. Watches
     * reads the entered current numbers from these same bean objects.
     */
    private List<WatchesExpensesSetGson.DataBean> arraylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watches_expenses_set);
        ButterKnife.bind(this);
        UserInfoUtils.getToken();
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarRight.setText("保存");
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
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created before any data arrives, with the fee type current at that moment
        // and a null list. Data arrives later through setNewData.
        adapter = new WatchesExpensesSetAdapter(watchestype, arraylist);
        mRecyclerView.setAdapter(adapter);

    }

    private void initData() {
        //获取用户的角色

        SharedPreferencesHelper sharedPreferencesHelper = new SharedPreferencesHelper(this, "user");
        // The stored role string maps to a code: "master" becomes "1" and "manager" becomes "2".
        // Any other value, or none, leaves role empty.
        if (sharedPreferencesHelper.getSharedPreference("role", "").equals("master")) {
            role = "1";
        } else if (sharedPreferencesHelper.getSharedPreference("role", "").equals("manager")) {
            role = "2";
        }
        // The "houseid" and "housename" extras are required here. Copying them into new String
        // objects gives this screen its own instances.
        houseid = new String(getIntent().getStringExtra("houseid"));
        housename = new String(getIntent().getStringExtra("housename"));
        mTvToolbarTitle.setText(housename);

        //联网初始请求  默认请求电费
        Getwatcheslist();
    }

    //联网请求表单数据
    private void Getwatcheslist() {
        // The four query values come from the current fields, so every fetch reflects the latest
        // picker choices and role.
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("buildingId", houseid);
        hashMap.put("expenseTypeId", watchestype);
        hashMap.put("isCopy", read);
        hashMap.put("role", role);

        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental-service.example//copyform/getCopyFormList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Parsing and the adapter update are posted to the UI thread, because views may
                // only be changed there.
                WatchesExpensesSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WatchesExpensesSetGson gson;
                        Gson mGson = new Gson();
                        gson = mGson.fromJson(result, WatchesExpensesSetGson.class);
                        // A fresh list replaces the old one on every fetch. Readings typed before
                        // switching the fee type or read state are dropped with the old rows.
                        arraylist = new ArrayList<>();
                        arraylist.addAll(gson.getData());
                        adapter.setNewData(arraylist);
                    }
                });
            }

            @Override
            public void Failed() {


            }
        });


    }


    @OnClick({R.id.tv_toolbar_right, R.id.tv_watchestype, R.id.tv_read})
    public void onViewClicked(View view) {
        // Each of the three bound views leads to its own action: the type picker, the read-state
        // picker, or saving.
        switch (view.getId()) {
            case R.id.tv_watchestype:
                showWatchesType();
                break;
            case R.id.tv_read:
                showReadType();
                break;
            case R.id.tv_toolbar_right:
                Watches();
                break;

        }
    }

    private void showWatchesType() {
        // The wheel index follows this list order, so index 0 is water, 1 is electricity and 2 is
        // gas.
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("水费");
        arrayList.add("电费");
        arrayList.add("燃气费");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_watchestype.setText(arrayList.get(options1).toString());

                // The chosen label maps back to a type code. For example, picking index 0 shows
                // the water label and sets watchestype to "1". The list is then fetched again for
                // that type.
                if (tv_watchestype.getText().toString().equals("水费")) {
                    watchestype = "1";
                }

                if (tv_watchestype.getText().toString().equals("电费")) {
                    watchestype = "2";
                }

                if (tv_watchestype.getText().toString().equals("燃气费")) {
                    watchestype = "3";
                }


                Getwatcheslist();


            }
        })

                .setTitleText("费用类型")//标题
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setDividerColor(getResources().getColor(R.color.grey_line))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//设置选中项的颜色
                .setContentTextSize(16)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)
                .build();

        pvOptions.setPicker(arrayList);
        pvOptions.show();
    }

    //选择本月抄表状态
    private void showReadType() {
        final ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("本月已抄");
        arrayList.add("本月未抄");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                tv_read.setText(arrayList.get(options1).toString());

                // The already-read label sets read to "1" and the not-yet-read label sets it to
                // "2". Either choice fetches the list again with the new filter.
                if (tv_read.getText().toString().equals("本月已抄")) {
                    read = "1";
                }

                if (tv_read.getText().toString().equals("本月未抄")) {
                    read = "2";
                }


                Getwatcheslist();


            }
        })

                .setTitleText("费用类型")//标题
                .setTitleSize(17)//标题文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//标题背景色 Night mode
                .setBgColor(getResources().getColor(R.color.white))//滚轮背景颜色 Night mode
                .setDividerColor(getResources().getColor(R.color.grey_line))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//设置选中项的颜色
                .setContentTextSize(16)
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确认")//确认按钮文字
                .setSubCalSize(15)//确定和取消文字大小
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)
                .build();

        pvOptions.setPicker(arrayList);
        pvOptions.show();
    }

    //保存
    private void Watches() {

        parameters = new JSONObject();
        //创建实例

        mOkHttpClent = new OkHttpClient.Builder()
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Response response = chain.proceed(request);
                        //这里可以先客户端一步拿到每一次http请求的结果,可以解析结果,判断,
                        return response;
                    }
                })
                .connectTimeout(4000, TimeUnit.MILLISECONDS) //连接超时
                .readTimeout(4000, TimeUnit.MILLISECONDS)  //读取超时
                .writeTimeout(4000, TimeUnit.MILLISECONDS) //写入超时
                .build();

        ArrayList<WatchesBean.DataBean> arrayLists = new ArrayList<>();

        // Before the first successful fetch there are no rows, so nothing is sent and no message
        // is shown.
        if (arraylist == null) {
            return;
        }

        for (int j = 0; j < arraylist.size(); j++) {

            // Rows with the current reading left blank are skipped and never sent.
            if (arraylist.get(j).getCurrentNumber().isEmpty()) {
                continue;
            }
            // A filled row whose previous reading is not below the current one stops the whole
            // save before anything is sent. For example, last "120" with current "118" or "120"
            // both abort, while current "121" passes. The check runs only when lastNumber is
            // filled.
            if (!arraylist.get(j).getLastNumber().isEmpty() && Double.valueOf(arraylist.get(j).getLastNumber()) >= Double.valueOf(arraylist.get(j).getCurrentNumber())) {
                ToastUtils.showToast1(WatchesExpensesSetActivity.this, "", "本期读数必须大于上期读数");

                return;
            }

            WatchesBean.DataBean aaaa = new WatchesBean.DataBean();


            //判断已填的输入框最后保存

            switch (watchestype) {

                case "1":   //水费

                    if (arraylist.get(j).getLastNumber().isEmpty()) {
                        // Argument order: building id, previous reading, rbId, rbsId, room number,
                        // current reading, fee type, room id.
                        aaaa.DataBean(arraylist.get(j).getBuildingId(), arraylist.get(j).getWaterLatest(), arraylist.get(j).getRbId(), arraylist.get(j).getRbsId(), arraylist.get(j).getRoomNumber(), arraylist.get(j).getCurrentNumber(), watchestype, arraylist.get(j).getRoomId());
                    } else {
                        aaaa.DataBean(arraylist.get(j).getBuildingId(), arraylist.get(j).getLastNumber(), arraylist.get(j).getRbId(), arraylist.get(j).getRbsId(), arraylist.get(j).getRoomNumber(), arraylist.get(j).getCurrentNumber(), watchestype, arraylist.get(j).getRoomId());
                    }

                    arrayLists.add(aaaa);
                    break;
                case "2":  //电费
                    if (arraylist.get(j).getLastNumber().isEmpty()) {
                        aaaa.DataBean(arraylist.get(j).getBuildingId(), arraylist.get(j).getElectricLatest(), arraylist.get(j).getRbId(), arraylist.get(j).getRbsId(), arraylist.get(j).getRoomNumber(), arraylist.get(j).getCurrentNumber(), watchestype, arraylist.get(j).getRoomId());
                    } else {
                        aaaa.DataBean(arraylist.get(j).getBuildingId(), arraylist.get(j).getLastNumber(), arraylist.get(j).getRbId(), arraylist.get(j).getRbsId(), arraylist.get(j).getRoomNumber(), arraylist.get(j).getCurrentNumber(), watchestype, arraylist.get(j).getRoomId());
                    }


                    arrayLists.add(aaaa);
                    break;
                case "3":   //燃气费
                    if (arraylist.get(j).getLastNumber().isEmpty()) {
                        aaaa.DataBean(arraylist.get(j).getBuildingId(), arraylist.get(j).getCoalLatest(), arraylist.get(j).getRbId(), arraylist.get(j).getRbsId(), arraylist.get(j).getRoomNumber(), arraylist.get(j).getCurrentNumber(), watchestype, arraylist.get(j).getRoomId());
                    } else {
                        aaaa.DataBean(arraylist.get(j).getBuildingId(), arraylist.get(j).getLastNumber(), arraylist.get(j).getRbId(), arraylist.get(j).getRbsId(), arraylist.get(j).getRoomNumber(), arraylist.get(j).getCurrentNumber(), watchestype, arraylist.get(j).getRoomId());
                    }
                    arrayLists.add(aaaa);
                    break;
                // A type code other than "1" to "3" adds no row for this entry.
                default:
                    break;
            }


        }


        Gson gson = new Gson();
        // If every row was left blank, the JSON is an empty array, and it is still posted.
        String json = gson.toJson(arrayLists);


        MediaType mediaType = MediaType.parse("application/json");
        // The readings are sent as the raw JSON request body, not as form fields.
        RequestBody requestBody = RequestBody.create(mediaType, json);

        KLog.e("tag", "66666: " + json);

        request = new Request.Builder()

                .url("https://api.rental-service.example//copyform/saveCopyform")
                .addHeader("token", UserInfoUtils.getToken())
                .post(requestBody)
                .build();

        // enqueue runs the call off the main thread and reports back on OkHttp's worker thread.
        // That is why the failure message is posted to the UI thread.
        mOkHttpClent.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failure is logged, and the user sees a message.
                KLog.e("json----------网络请求访问失败", "onFailure: " + e);
                WatchesExpensesSetActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast1(WatchesExpensesSetActivity.this, "", "网络请求访问失败");
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {

                // The body can be read only once, so it is kept as a string for logging and
                // parsing.
                String result = response.body().string();
                KLog.e("TAG", "https://api.rental-service.example//copyform/saveCopyform");

                KLog.e("TAG", result);
                KLog.e("TAG", "成功" + response);

                Gson mGson = new Gson();
                // AjaxUtil.parse turns the reply into a Bean whose code and msg fields decide what
                // follows.
                Bean bean = AjaxUtil.parse(mGson, result);
                // A reply that cannot be parsed or has no code is reported as a failure.
                if (bean == null || bean.code == null) {
                    onFailure(call, new IOException(result));
                    return;
                }
                String code = bean.code;
                // Reply codes "-1", "3" and "0" show the server message if one is present. Code
                // "1" opens the finished screen and closes this one. Code "2" logs out and returns
                // to identity choice. Any other code does nothing.
                switch (code) {
                    case "-1":
                    case "3":
                    case "0":

                        if (null != bean.msg && !bean.msg.isEmpty())
                            ToastUtils.showToast1(ActivitiyUtils.getActivity(), "", bean.msg);
                        break;

                    case "1":
                        Intent intent = new Intent(WatchesExpensesSetActivity.this, WatchesFinishActivity.class);

                        startActivity(intent);
                        finish();
                        break;

                    case "2":
                        //重新登录
                        UserInfoUtils.logout();
                        // The user is told the account was signed in elsewhere. The
                        // identity-choice screen is started before all tracked activities are
                        // finished.
                        ToastUtils.showToast1(ActivitiyUtils.getActivity(), "", "您的账号已在其他设备登录");

                        //             登录失效   跳转登录界面
                        Intent intent1 = new Intent(WatchesExpensesSetActivity.this, ChoseIdentityActivity.class);
                        startActivity(intent1);
                        ActivitiyUtils.finishAll();
                        break;
                }

            }

        });

    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used; this screen makes its own requests.
        return null;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Starts the analytics page session; it is paired with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
