/*
 * Shows the manager list for one building and lets the user pick a replacement manager, delete a
 * manager, or cancel the building's current contract. onCreate binds the views, then initView
 * wires the toolbar and the adapter's row clicks. initData reads the name and houseid extras and
 * then calls getList, which fetches the rows from the server. The shared arraylist backs the
 * adapter, and its check flags hold the single choice that the save button sends to Change_Manage.
 * Each server reply is parsed on the UI thread, and a success code from Change_Manage or
 * DisContract closes the screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.adapter.ButlerListAdapter;
import com.tordaza.vip.fangdong.module.home.bean.ButlerListGson;
import com.tordaza.vip.fangdong.module.login.LoginCodeActivity;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.UserInfoUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 管家列表
 */

public class ButlerListActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Stays empty when the launching intent lacks either extra, and in that case Change_Manage and
     * DisContract send it as it is.
     */
    private String houseid = "";
    private String name;
    /**
     * Holds the checked row's id as text. It keeps its previous value when the save button finds
     * nothing checked, so it is empty only until the first save made with a checked row.
     */
    private String managerid="";
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ButlerListAdapter adapter;
    /**
     * Rows shown by the adapter and read by every click handler. getList swaps in a new list
     * object, so each handler reads this field at click time instead of holding its own reference.
     */
    private ArrayList<ButlerListGson.DataBean> arraylist = new ArrayList<>();
    @BindView(R.id.ll_butler)
    LinearLayout ll_butler;
    @BindView(R.id.ll_null)
    LinearLayout ll_null;
    @BindView(R.id.tv_name)
    TextView tv_name;
    int pageNum;
    private boolean mHasCheck = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("管家列表");
        mTvToolbarRight.setText("保存");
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

        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new ButlerListAdapter();
        recyclerView.setAdapter(adapter);
        // Row children are routed here by view id: the delete button asks the server to drop that
        // manager, and the radio button makes its row the only checked one.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        // The row id is captured now, and Delete_Manage removes the row with this
                        // id when the server answers.
                        Delete_Manage(arraylist.get(position).getId());

                        break;
                    case R.id.rb_chose:
                        // Every flag is cleared before one is set, which keeps at most one row
                        // checked; the save button relies on this. For example, tapping row 2
                        // after row 0 leaves only row 2 checked.
                        for (int i = 0; i < arraylist.size(); i++) {
                            arraylist.get(i).setCheck(false);
                        }
                        arraylist.get(position).setCheck(true);
                        // Setting the same list again and notifying redraws every radio button, so
                        // the row that the loop unchecked shows its new state.
                        adapter.setNewData(arraylist);
                        adapter.notifyDataSetChanged();

                        break;
                }
                return false;
            }
        });
    }


    // 删除管家
    private void Delete_Manage(final int ManagerId) {
        final AjaxUtil ajaxUtil = new AjaxUtil();
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("param", ManagerId);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.app.example//manager/delete", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // runOnUiThread moves parsing and view work onto the UI thread, where the adapter
                // and Toast calls have to run.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // Reply codes outside the listed ones match no case, so they show no
                        // message and change nothing.
                        switch (bean.code) {
                            case "1":
                                // Rows are looked up by id instead of by the tapped position,
                                // because the list may have been replaced while the request was
                                // pending. The loop stops at the first match.
                                for (int i = 0; i < arraylist.size(); i++) {
                                    if (arraylist.get(i).getId() == ManagerId) {
                                        adapter.remove(i);
                                        break;
                                    }
                                }
                                adapter.setNewData(arraylist);
                                adapter.notifyDataSetChanged();
                                Toast.makeText(BaseApplication.getContext(), "删除成功", Toast.LENGTH_SHORT).show();
                                break;
                            case "0":
                            case "2":
                            case "3":
                            case "-1":
                                Toast.makeText(BaseApplication.getContext(), "删除失败", Toast.LENGTH_SHORT).show();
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

    // 换管家
    private void Change_Manage(String MManageId) {
        final AjaxUtil ajaxUtil = new AjaxUtil();
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("buildingId", houseid);
        hashMap.put("managerId", MManageId);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.app.example//manager/change", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        switch (bean.code) {
                            case "1":
                                Toast.makeText(BaseApplication.getContext(), "选择成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case "0":
                            case "2":
                            case "3":
                            case "-1":
                                Toast.makeText(BaseApplication.getContext(), "操作失败", Toast.LENGTH_SHORT).show();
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
     * Both extras must be present for the manager panel to show. If either is missing, the empty
     * panel shows instead, but getList still loads the rows.
     */
    private void initData() {
        ll_butler.setVisibility(View.VISIBLE);
        ll_null.setVisibility(View.GONE);
        boolean isData = ((getIntent().getStringExtra("name") != null)
                & (getIntent().getStringExtra("houseid") != null));
        if (isData) {
            name = new String(getIntent().getStringExtra("name"));
            houseid = new String(getIntent().getStringExtra("houseid"));
            tv_name.setText(name);
        } else {
            ll_butler.setVisibility(View.GONE);
            ll_null.setVisibility(View.VISIBLE);
        }
        getList();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Handles the toolbar save text and the cancel-contract button, both bound through
     * ButterKnife.
     */
    @OnClick({R.id.tv_toolbar_right, R.id.tv_dis})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // The loop keeps the id of the last checked row. With rows of ids 7 and 9 and row
                // 9 checked, managerid becomes "9" and is posted as text.
                for (int i = 0; i < arraylist.size(); i++) {
                    if (arraylist.get(i).isCheck()) {
                        managerid = new String(""+arraylist.get(i).getId());
                    }
                }
                Change_Manage(managerid);
                break;
            case R.id.tv_dis:
                DisContract();
                break;
        }
    }

    /**
     * Fetches all managers with no parameters. A non-empty reply replaces arraylist with a fresh
     * list that the adapter then shows. An empty reply hides the list and leaves arraylist as it
     * was.
     */
    private void getList() {
        final AjaxUtil ajaxUtil = new AjaxUtil();
        final HashMap<String, Object> hashMap = new HashMap<>();
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.app.example//manager/list", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        ButlerListGson butlerListGson = mGson.fromJson(result, ButlerListGson.class);
                        if (butlerListGson.getData().size() != 0) {
                            recyclerView.setVisibility(View.VISIBLE);
                            arraylist = new ArrayList<ButlerListGson.DataBean>();
                            arraylist.addAll(butlerListGson.getData());
                            adapter.setNewData(arraylist);
                        } else {
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                });
            }

            @Override
            public void Failed() {
            }
        });
    }

    // 解约
    private void DisContract() {
        showProgressDialog();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("param", houseid);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.app.example//manager/cancel", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        switch (bean.code) {
                            case "1":
                                Toast.makeText(ButlerListActivity.this, "解约成功", Toast.LENGTH_SHORT).show();
                                finish();
                                break;
                            case "0":
                            case "-1":
                            case "3":
                                Toast.makeText(ButlerListActivity.this, "解约失败", Toast.LENGTH_SHORT).show();
                                break;
                            // Code 2 is handled as an expired login: the stored user is logged
                            // out, the login screen is started from the application context, and
                            // finishAll closes the open activities.
                            case "2":
                                Toast.makeText(ButlerListActivity.this, "登陆过期", Toast.LENGTH_SHORT).show();
                                UserInfoUtils.logout();
                                Intent intent = new Intent(BaseApplication.getContext(), LoginCodeActivity.class);
                                BaseApplication.getContext().startActivity(intent);
                                ActivitiyUtils.finishAll();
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
                        closeProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * Umeng session statistics start in onResume and end in onPause, so the two calls form a pair
     * for each period the screen is visible.
     */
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
}
