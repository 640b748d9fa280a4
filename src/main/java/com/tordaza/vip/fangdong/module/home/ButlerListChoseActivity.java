/*
 * Lists managers so the caller can pick one, and returns the choice as the name and managerid
 * extras on the launching intent. onCreate binds the views and wires the toolbar and row clicks,
 * then getList loads the rows into the shared arraylist, whose check flags hold the current pick.
 * Both the confirm text and the back arrow scan those flags, set the result and finish, so leaving
 * either way reports the pick. Rows can also be deleted on the server, after which the matching
 * row leaves the list.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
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
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 管家列表（选择）
 */

public class ButlerListChoseActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private String houseid = "";
    /**
     * Both this and managerid stay null until a checked row is found, so leaving with nothing
     * checked returns null extras.
     */
    private String name;
    private String managerid;
    private ButlerListAdapter adapter;
    /**
     * Backs the adapter. getList replaces it with a new list, and every handler reads the field
     * afresh.
     */
    private ArrayList<ButlerListGson.DataBean> arraylist = new ArrayList<>();
    private Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_chose_list);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("管家列表");
        mTvToolbarRight.setText("确定");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // 返回时也把已选中的管家带回
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Keeps the last checked row, and the radio handler keeps at most one row checked.
                // For a checked row with id 12, managerid becomes "12" and name becomes that row's
                // name as text.
                for (int i = 0; i < arraylist.size(); i++) {
                    if (arraylist.get(i).isCheck()) {
                        managerid = new String("" + arraylist.get(i).getId());
                        name = new String("" + arraylist.get(i).getName());
                    }
                }
                // Extras are added to the launching intent itself, so any extras it arrived with
                // go back to the caller too. The result code is 0 on both exits, so the caller
                // tells a pick from no pick by the extras.
                Intent intent = getIntent();
                intent.putExtra("name", name);
                intent.putExtra("managerid", managerid);
                setResult(0, intent);
                finish();
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ButlerListAdapter();
        recyclerView.setAdapter(adapter);
        // Same routing as the plain list: delete asks the server to drop the manager, and the
        // radio button leaves only the tapped row checked and redraws all rows.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_delete:
                        Delete_Manage(arraylist.get(position).getId());

                        break;
                    case R.id.rb_chose:
                        for (int i = 0; i < arraylist.size(); i++) {
                            arraylist.get(i).setCheck(false);
                        }
                        arraylist.get(position).setCheck(true);
                        adapter.setNewData(arraylist);
                        adapter.notifyDataSetChanged();

                        break;
                }
                return false;
            }
        });
    }

    /**
     * Only the list is loaded here; this screen reads no extras.
     */
    private void initData() {
        getList();
    }

    @OnClick({R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // Same scan as the back arrow, so confirming and going back return the same
                // result.
                for (int i = 0; i < arraylist.size(); i++) {
                    if (arraylist.get(i).isCheck()) {
                        managerid = new String("" + arraylist.get(i).getId());
                        name = new String("" + arraylist.get(i).getName());
                    }
                }
                Intent intent = getIntent();
                intent.putExtra("name", name);
                intent.putExtra("managerid", managerid);
                setResult(0, intent);
                finish();
                break;
        }
    }

    /**
     * A non-empty reply swaps in a fresh arraylist, so flags set on the old rows are gone. An
     * empty reply hides the list and keeps the old rows.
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

    // 删除管家
    private void Delete_Manage(final int ManagerId) {
        final AjaxUtil ajaxUtil = new AjaxUtil();
        final HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("param", ManagerId);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, hashMap, "https://api.app.example//manager/delete", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        switch (bean.code) {
                            case "1":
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

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Umeng page statistics are paired: resume opens the session and pause closes it.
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
