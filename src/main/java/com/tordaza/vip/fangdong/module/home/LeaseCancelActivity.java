/*
 * Lets the user pick one reason for cancelling a lease and submits it. initData reads the lease id
 * and fetches the reason list, which fills arraylist and the adapter. Tapping an item's radio
 * control leaves only that entry checked. The toolbar's right action copies the checked entry's id
 * into resultid and calls Cancel, which sends the reason, lease id and role; the screen closes
 * after that request whether it succeeds or fails.
 */
package com.tordaza.vip.fangdong.module.home;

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
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.LeaseCancelAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileCancelListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class LeaseCancelActivity extends BaseRemoveActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    /**
     * Sent as "id" in the cancel request; read from the Intent in initData, which throws
     * NullPointerException through new String(null) if the "leaseid" extra is absent.
     */
    private  String leaseid;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LeaseCancelAdapter adapter;
    /**
     * Backs the adapter. The load callback replaces it and hands that same list to setNewData, so
     * positions from click callbacks index straight into it.
     */
    private ArrayList<LeaseDetaileCancelListGson.DataBean> arraylist = new ArrayList<>();

    /**
     * Reason id sent as cancelCause; it keeps "1" if no entry is checked when 完成 is tapped.
     */
    private String resultid="1";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lease_cancel);
        ButterKnife.bind(this);
        initView();
        initData();
    }



    private void initView() {
        mTvToolbarTitle.setText("取消原因");
        mTvToolbarRight.setText("完成");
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
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(LeaseCancelActivity.this));
        adapter = new LeaseCancelAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears every check flag and then sets the tapped one, so at most one reason is
                // checked at a time. setNewData with the same list plus notifyDataSetChanged
                // redraws the radio buttons to match.
                switch (view.getId()) {
                    case R.id.rb_chose:
                        for(int i=0;i<arraylist.size();i++){
                            arraylist.get(i).setCheck(false);
                        }
                        arraylist.get(position).setCheck(true);
                        LeaseCancelActivity.this.adapter.setNewData(arraylist);
                        LeaseCancelActivity.this.adapter.notifyDataSetChanged();
                        break;
                }
                return false;
            }
        });
    }

    private void initData() {
        leaseid=new String(getIntent().getStringExtra("leaseid"));

        // The list request is sent once, from onCreate; until it answers, arraylist is empty and a
        // tap on 完成 sends the default reason.
        GetcancelList();
    }

    private void GetcancelList() {
        AjaxUtil ajaxUtil=new AjaxUtil();
        HashMap<String, Object> mMap = new HashMap<>();
        // Role "2" is sent with both requests made by this screen.
        mMap.put("role", "2");
        ajaxUtil.GetAjax(LeaseCancelActivity.this, false, mMap, "https://api.rental.example//queryCauseConfigure", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        LeaseDetaileCancelListGson leaseDetaileCancelListGson=mGson.fromJson(result, LeaseDetaileCancelListGson.class);

                        // A fresh list is built on each load, so check flags from earlier taps are
                        // dropped; the adapter then shows whatever getData returned.
                        arraylist=new ArrayList<>();
                        arraylist.addAll(leaseDetaileCancelListGson.getData());
                        adapter.setNewData(arraylist);
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the list stays empty and the screen stays open.
                        Toast.makeText(LeaseCancelActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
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
        MobclickAgent.onResume(this);       //统计时长
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // The last checked entry wins, and the click handler keeps at most one checked.
                // The "" + concatenation turns the id into its string form.
                for(int i=0;i<arraylist.size();i++){
                    if(arraylist.get(i).isCheck()){resultid=new String(""+arraylist.get(i).getId());}
                }
                Cancel();
                break;
        }
    }

    private void Cancel() {
        AjaxUtil ajaxUtil=new AjaxUtil();
        HashMap<String, Object> mMap = new HashMap<>();
        mMap.put("cancelCause", resultid);//取消原因
        mMap.put("id", leaseid);
        mMap.put("role", "2");
        ajaxUtil.GetAjax(LeaseCancelActivity.this, true, mMap, "https://api.rental.example//cancelApply", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The response body is not inspected; any Success call counts as a
                        // successful cancel.
                        Toast.makeText(LeaseCancelActivity.this, "取消成功", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A failed cancel also closes the screen after its toast, returning to the
                        // previous one.
                        Toast.makeText(LeaseCancelActivity.this, "取消失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
            }
        });
    }


}
