/*
 * Shows a paged list of butler entries loaded from the server, with pull-to-refresh, load-more and
 * a button that opens ButlerAddActivity. Each call to onResume, and each refresh, goes through
 * getHouseList, which sets the page back to 1; scrolling to the end goes through loadMore, which
 * moves to the next page. getList requests one page and sends the parsed result to onHouseListSucc
 * for page 1 or to onLoadMoreFinish for later pages. Both of those post their adapter changes to
 * the UI thread. The pageNum field is shared with the failure callback, which steps it back so the
 * failed page is asked for again.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.ButlerManageListAdapter;
import com.tordaza.vip.fangdong.module.home.bean.ButlerManageListGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;

public class ButlerManageActivity extends BaseRemoveActivity {


    private ButlerManageListAdapter adapter;
    /**
     * Number of the last page requested: getHouseList sets it to 1, loadMore raises it before each
     * request, and a failed later page lowers it again.
     */
    int pageNum;
    private Activity mContext;
    private ArrayList<ButlerManageListGson.DataBean> arraylist;

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_butler_manage);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        mTvToolbarTitle.setText("管家管理");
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
        mSwiperefresh.setRefreshing(false);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The refresh waits 2 seconds before reloading page 1, and the spinner is hidden
                // as soon as the request is sent, not when the reply arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHouseList();
                        mSwiperefresh.setRefreshing(false);
                    }
                }, 2000);
            }

        });
        recyclerView.setLayoutManager(new LinearLayoutManager(BaseApplication.getContext()));
        adapter = new ButlerManageListAdapter();
        recyclerView.setAdapter(adapter);
        // Fires when the list is scrolled to its end while load-more is enabled; onHouseListSucc
        // turns that on or off from hasMore.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
    }

    private void initData() {

    }

    @OnClick(R.id.rl_add_butler)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_add_butler:
                Intent intent = new Intent(BaseApplication.getContext(),ButlerAddActivity.class);
                startActivity(intent);
                break;

        }
    }


    /**
     * No presenter is used; the requests are made directly in getList.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    /**
     * Sends the page number as the "page" parameter and parses the reply with Gson; the parameter
     * pageNum, not the field, decides whether the result replaces or extends the list.
     */
    private void getList(final int pageNum) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<String, Object>();
        hashMap.put("page", pageNum);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/building/list", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                final Gson mGson = new Gson();
                ButlerManageListGson butlerManageListGson = mGson.fromJson(result, ButlerManageListGson.class);
                final ArrayList<ButlerManageListGson.DataBean> list=(ArrayList<ButlerManageListGson.DataBean>)butlerManageListGson.getData();
                boolean hasMore;
                // A page is taken as full, so more may follow, when it has at least 10 items: 10
                // items keep load-more on, 9 or none end it.
                if (list != null && list.size() >= 10) {
                    hasMore = true;
                } else {
                    hasMore = false;
                }
                if (pageNum == 1) {
                    onHouseListSucc(list, hasMore);

                } else {
                    onLoadMoreFinish(list, hasMore);
                }
            }

            @Override
            public void Failed() {
                // Only a later page is handled on failure, so a failed first page leaves the list
                // as it was.
                if (pageNum > 1) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is stepped back only if it still equals the failed page,
                            // so a refresh that reset it meanwhile is not disturbed: page 3 fails
                            // while the field is 3, so it becomes 2, and the next loadMore asks
                            // for page 3 again.
                            if (ButlerManageActivity.this.pageNum == pageNum) {
                                ButlerManageActivity.this.pageNum--;
                            }
                            adapter.loadMoreFail();
                        }
                    });
                }
            }
        });

    }

    /**
     * Replaces the whole adapter content with the first page, on the UI thread because the request
     * callback is not assumed to run there; any exception is logged and dropped.
     */
    public void onHouseListSucc(final ArrayList<ButlerManageListGson.DataBean> arraylist, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    ButlerManageActivity.this.arraylist = arraylist;
                    if (arraylist != null && arraylist.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(arraylist);
                    } else {
                        // A null or empty first page clears the list and shows the shared empty
                        // view inside it instead.
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        adapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    // Load-more stays on only when the first page was full, so a short first page
                    // never triggers loadMore.
                    adapter.setEnableLoadMore(hasMore);

                } catch (Exception e) {
                    LogUtils.d("House", "异常--" + e.getMessage());
                }
            }
        });
    }

    /**
     * Appends a later page; loadMoreComplete leaves load-more ready for the next page, while
     * loadMoreEnd marks the list as finished.
     */
    public void onLoadMoreFinish(final ArrayList<ButlerManageListGson.DataBean> houseList, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (houseList != null && houseList.size() > 0) {
                    adapter.addData(houseList);
                }
                if (hasMore) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }

            }
        });
    }


    public void getHouseList() {
        pageNum = 1;
        getList(pageNum);
    }

    /**
     * The page is raised before the request, and getList's failure callback lowers it again, so a
     * failed page is asked for once more.
     */
    public void loadMore() {
        pageNum++;
        getList(pageNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
        // The list is reloaded from page 1 whenever the screen comes back to the foreground,
        // including after ButlerAddActivity closes.
        getHouseList();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
