/*
 * Shows a paged list of owner message details for the single message type passed in the "gettype"
 * intent extra. The first page loads from the server on every resume and later pages load when the
 * adapter asks for more, ten rows per request. Because AjaxUtil callbacks are handed to
 * runOnUiThread before touching views, the parsed results reach MessageSysDetaileAdapter on the UI
 * thread. Tapping a row marks it read, opens a screen chosen by the row's type and closes this
 * one. The toolbar's right action opens a picker that marks all messages of this type read or
 * clears them, and either one reloads page one.
 */
package com.tordaza.vip.fangdong.module.message;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.AppointmentManageActivity;
import com.tordaza.vip.fangdong.module.home.BillActivity;
import com.tordaza.vip.fangdong.module.home.LeaseManageActivity;
import com.tordaza.vip.fangdong.module.message.bean.MessageDetaileGson;
import com.tordaza.vip.fangdong.module.message.bean.MessageGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.yuyh.library.BubblePopupWindow;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 消息详情列表
 */

public class MsgDetailListActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Adapter that backs the RecyclerView; it is the only list adapter this screen attaches, and
     * it drives load-more through its listener.
     */
    private MessageSysDetaileAdapter adapter;
    /**
     * Current 1-based page: getHouseList resets it to 1, loadMore increments it, and a failed
     * load-more rolls it back.
     */
    int pageNum;
    private MessageAppoinementDetaileAdapter appointmentadapter;
    private ArrayList<MessageGson.DataBean.AppointmentListBean> appointmentarraylist;
    private MessageContractDetaileAdapter contractadapter;
    private ArrayList<MessageGson.DataBean.LeaseListBean> contractarraylist;
    private MessageBillDetaileAdapter billadapter;
    private ArrayList<MessageGson.DataBean.BillListBean> billarraylist;
    private String msgid;
    /**
     * Type code sent with every list, read-all and clear request; onCreate overwrites this default
     * with the intent extra.
     */
    private String msgtype = "";
    /**
     * Rows of the most recent first page, and the list the item-click handler indexes by position.
     */
    private ArrayList<MessageDetaileGson.DataBean> arraylist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_msg_detail_list);

        ButterKnife.bind(this);
        // Read before initData, which picks the toolbar title from this value.
        msgtype = getIntent().getStringExtra("gettype");

        // Only views and the title are set up here; the first request is made in onResume, so it
        // also runs when the activity first starts.
        initView();
        initData();
    }



    private void initView() {

        mTvToolbarRight.setText("编辑");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);//设置返回键可用
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // The application context is enough for a layout manager and keeps the manager independent
        // of this activity.
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new MessageSysDetaileAdapter();
        recyclerView.setAdapter(adapter);
        // BaseQuickAdapter calls loadMore when the list scrolls to its end while load-more is
        // enabled; onHouseListSucc and onLoadMoreFinish switch that state on and off.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row's type decides the target: 1 opens the message text, 2 opens bills, 3
                // opens appointments and 4 opens leases. Any other type does nothing, and every
                // handled branch first sends a read request with the row's id and type.
                if (arraylist.get(position).getType() == 1){

                    readmsg(arraylist.get(position).getId(),1);

                    Intent intent = new Intent(BaseApplication.getContext(), MsgDetailActivity.class);
                    // Joining with an empty string makes each extra a String; a null title or
                    // content arrives as the text "null".
                    intent.putExtra("gettitle", "" + arraylist.get(position).getFileTitle());
                    intent.putExtra("getcontent","" + arraylist.get(position).getContent());
                    startActivity(intent);
                    // Finishing after the jump means Back from the target screen skips this list.
                    finish();
                } else if (arraylist.get(position).getType() == 2) {

                    readmsg(arraylist.get(position).getId(),2);

                    Intent intent = new Intent(BaseApplication.getContext(), BillActivity.class);
                    startActivity(intent);
                    finish();
                }else if (arraylist.get(position).getType() == 3) {

                    readmsg(arraylist.get(position).getId(),3);

                    Intent intent = new Intent(BaseApplication.getContext(), AppointmentManageActivity.class);
                    startActivity(intent);
                    finish();
                }else if (arraylist.get(position).getType() == 4) {

                    readmsg(arraylist.get(position).getId(),4);

                    Intent intent = new Intent(BaseApplication.getContext(), LeaseManageActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        });

    }

    private void initData() {
        // Titles exist only for types "1" to "4"; any other value leaves the title text as the
        // layout sets it.
        switch (msgtype) {
            case "1":
                mTvToolbarTitle.setText("系统消息");
                break;
            case "2":
                mTvToolbarTitle.setText("账单消息");
                break;
            case "3":
                mTvToolbarTitle.setText("预约消息");
                break;
            case "4":
                mTvToolbarTitle.setText("签约消息");
                break;
        }
    }


    /**
     * Requests one page of this type with a page size of 10 and passes the page index as startRow.
     * A first-page response replaces the list, and any later page is appended.
     */
    private void getList(final int pageNum) {

        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("type", msgtype);
        hashMap.put("rows", "10");                  //每页条数
        hashMap.put("startRow", pageNum);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//queryOwnerMessageDetails", new AjaxUtil.Callback() {
            @Override
            public void Success(String str) {
                Gson mGson = new Gson();
                MessageDetaileGson messageDetaileGson = mGson.fromJson(str, MessageDetaileGson.class);
                ArrayList<MessageDetaileGson.DataBean> houseList = (ArrayList<MessageDetaileGson.DataBean>) messageDetaileGson.getData();
                // A full page hints that more rows may exist. For example, 10 rows enable
                // load-more, while 7 rows or a null list turn it off.
                boolean hasMore = houseList != null && houseList.size() >= 10;
                if (pageNum == 1) {
                    onHouseListSucc(houseList, hasMore);
                } else {
                    onLoadMoreFinish(houseList, hasMore);
                }
            }

            @Override
            public void Failed() {
                // A failed first page changes nothing on screen; only a failed later page rolls
                // back the counter and reports the failure to the adapter.
                if (pageNum != 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The rollback happens only if the counter still equals this request's
                            // page. If onResume has already reset it to 1, it is left alone.
                            // Otherwise, for example, a failed page 3 sets it back to 2, so the
                            // next loadMore asks for page 3 again.
                            if (MsgDetailListActivity.this.pageNum == pageNum) {
                                MsgDetailListActivity.this.pageNum = pageNum - 1;
                            }
                            adapter.loadMoreFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Runs on the UI thread and replaces both the stored rows and the adapter contents with the
     * first page.
     */
    public void onHouseListSucc(final ArrayList<MessageDetaileGson.DataBean> arraylist, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The field is updated before the adapter so item clicks resolve positions
                    // against the same list that is displayed.
                    MsgDetailListActivity.this.arraylist = arraylist;
                    if (arraylist != null && arraylist.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(arraylist);
                    } else {
                        // An empty or null first page clears the adapter and installs the
                        // shared empty view.
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        adapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    // Set after the data so the adapter only offers load-more when the first page
                    // came back full.
                    adapter.setEnableLoadMore(hasMore);
                } catch (Exception e) {
                    // Errors while binding the first page are only logged, leaving the previous
                    // screen state in place.
                    LogUtils.d("House", "异常--" + e.getMessage());
                }
            }
        });
    }

    /**
     * Appends a later page on the UI thread. It then either re-arms load-more or marks the end, so
     * no further loadMore call is made.
     */
    public void onLoadMoreFinish(final ArrayList<MessageDetaileGson.DataBean> houseList, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null page adds nothing but still settles the load-more state below.
                if (houseList != null && houseList.size() > 0) {
                    adapter.addData(houseList);//添加更多
                }
                if (hasMore) {
                    adapter.loadMoreComplete();//加载更多完成
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Reloading on each resume refreshes read states after returning from another screen and
        // resets paging to the first page.
        getHouseList();
    }

    public void getHouseList() {
        pageNum = 1;
        getList(pageNum);
    }

    public void loadMore() {
        // The counter moves before the request; a failure in getList moves it back.
        pageNum++;
        getList(pageNum);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @OnClick({R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
               showedit();
                break;
            default:
                break;
        }
    }

    /**
     * 已读接口
     * @param id
     */
    private void readmsg(int id, int type) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", id);
        hashMap.put("type",type);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//ownerReadMessage", new AjaxUtil.Callback() {
            @Override
            public void Success(final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean =  mGson.fromJson(str.toString(),Bean.class);
                        String code = bean.code;
                        switch (code) {
                            case "0":
                                break;
                            case "1":
                                break;
                            case "2":
                                break;
                            case "3":
                                break;
                            case "-1":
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
     * 气泡
     */
    public void RightBottom(View view) {

        // Builds a bubble popup from layout_popup_view, anchors it to the given view, and reacts
        // to taps on the first two rows of its ListView.
        final BubblePopupWindow leftBottomWindow = new BubblePopupWindow(MsgDetailListActivity.this);  //左下方
        final View bubbleView = LayoutInflater.from(MsgDetailListActivity.this).inflate(R.layout.layout_popup_view, null);
        //数据
        final int type = 6;
        final ChatutilAdapter adapter = new ChatutilAdapter(MsgDetailListActivity.this,type);
        ListView lv_msgpop = (ListView) bubbleView.findViewById(R.id.lv_msgpop);
        leftBottomWindow.setBubbleView(bubbleView);
        leftBottomWindow.show(view, 80, 5.0f);

        lv_msgpop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 and position 1 each only show a toast naming the chosen action.
                if (position == 0){
                    Toast.makeText(MsgDetailListActivity.this, "选了全部已读", Toast.LENGTH_SHORT).show();
                }if (position == 1){
                    Toast.makeText(MsgDetailListActivity.this, "选了清空", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Opens a one-level picker with two labels; confirming calls the action that matches the
     * selected label.
     */
    private void showedit() {
        final ArrayList<String> arraylist = new ArrayList<>();
        arraylist.add("全部已读");
        arraylist.add("清空");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(MsgDetailListActivity.this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // 返回的分别是三个级别的选中位置
                String tx = arraylist.get(options1) + "";
                // The choice is matched by label text, so these strings must stay equal to the
                // ones added above.
                if (tx.equals("全部已读")){
                    readall();
                }if (tx.equals("清空")){
                    deleteall();
                }
            }
        }).setTitleText("编辑")
                .setTitleSize(17)
                .setTitleBgColor(getResources().getColor(R.color.grey_background))
                .setBgColor(getResources().getColor(R.color.white))
                .setDividerColor(getResources().getColor(R.color.grey_line))
                .setTextColorCenter(getResources().getColor(R.color.black_title))
                .setContentTextSize(16)//设置选项上下文字大小
                .setCancelText("取消")
                .setSubmitText("确认")
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))
                .setCancelColor(getResources().getColor(R.color.colorPrimary))
                .setSelectOptions(0, 1)
                .setCyclic(false, false, false)
                .setLineSpacingMultiplier(2.0f)
                .build();

        // The picker shows exactly the two labels built at the start of this method.
        pvOptions.setPicker(arraylist);//一级选择器
        pvOptions.show();
    }

    /**
     * 全部已读
     */
    private void readall() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", "0");
        hashMap.put("type",msgtype);
        ajaxUtil.GetAjax(MsgDetailListActivity.this, true, hashMap, "https://api.rental.example//ownerReadMessage", new AjaxUtil.Callback() {
            @Override
            public void Success(final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean =  mGson.fromJson(str.toString(),Bean.class);
                        String code = bean.code;
                        switch (code) {
                            case "0":
                                break;
                            case "1":
                                // Only response code "1" triggers a reload from page one; the
                                // other codes and a failure leave the list as it is.
                                getHouseList();
                                break;
                            case "2":
                                break;
                            case "3":
                                break;
                            case "-1":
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
     * 清空消息详情
     */
    private void deleteall() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", "0");
        hashMap.put("type",msgtype);
        ajaxUtil.GetAjax(MsgDetailListActivity.this, true, hashMap, "https://api.rental.example//ownerDelMessage", new AjaxUtil.Callback() {
            @Override
            public void Success(final String str) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean =  mGson.fromJson(str.toString(),Bean.class);
                        String code = bean.code;
                        switch (code) {
                            case "0":
                                break;
                            case "1":
                                // As with readall, only code "1" refreshes the list; this reload
                                // resets paging and shows the empty view if nothing is left.
                                getHouseList();
                                break;
                            case "2":
                                break;
                            case "3":
                                break;
                            case "-1":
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
}
