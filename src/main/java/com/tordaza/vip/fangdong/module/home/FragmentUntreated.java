/*
 * Shows a filtered, paged list of lease orders with pull-to-refresh. The filters live in sort and
 * status, which EventBus events update before reloading page 1. getHouseList and loadMore set
 * pageNum and call getList, whose callback routes page 1 to onHouseListSucc and later pages to
 * onLoadMoreFinish. Page 1 is also reloaded when the fragment becomes visible to the user and
 * after a pull-to-refresh. The fragment registers with EventBus in onCreateView and unregisters in
 * onDestroy, and network results reach the views through runOnUiThread on the host activity.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.Event.FasongEN;
import com.tordaza.vip.fangdong.Event.FasongENS;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.LeaseUntrearedAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseHandleListGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentUntreated extends BaseFragment {

    private Activity mContext;
    private Unbinder mBind;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    private LeaseUntrearedAdapter adapter;
    /**
     * Latest first-page list, used to resolve clicked positions.
     */
    private ArrayList<LeaseHandleListGson.DataBean> arraylist;
    /**
     * Status filter sent as-is; it stays empty until a FasongEN event supplies one.
     */
    private String status="";
    /**
     * Sort key sent with each request; it starts as "1" and is replaced by FasongENS events.
     */
    private String sort="1";



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_untreated, null);
        mBind = ButterKnife.bind(this, view);
        // The guard avoids a second registration when the view is recreated while this instance is
        // still registered, since EventBus rejects registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreateView, so filter events keep arriving until the
        // fragment itself is destroyed.
        EventBus.getDefault().unregister(this);//解除订阅
        super.onDestroy();

    }
    @Subscribe
    public void onEventMainThread(FasongENS refresh) {
        sort=refresh.getSort();
        getHouseList();
    }
    @Subscribe
    public void onEventMainThread(FasongEN refresh) {
        status=refresh.getStatus();
        getHouseList();
    }
    private void getList(final int pageNum) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String,Object> hashMap=new HashMap<>();
        // The page number goes out as page; type is always "1".
        hashMap.put("page",pageNum);
        hashMap.put("sort",sort);
        hashMap.put("status",status);
        hashMap.put("type","1");
        // The filters are captured at request time so that a load-more response can be checked
        // against the filters in force when it arrives.
        final String reqSort = sort;
        final String reqStatus = status;
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.service.example//lease/order/list", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                Gson mGson = new Gson();
                LeaseHandleListGson requestInfo = mGson.fromJson(result, LeaseHandleListGson.class);
                ArrayList<LeaseHandleListGson.DataBean> houseList = (ArrayList<LeaseHandleListGson.DataBean>) requestInfo.getData();
                // A page of 10 or more items enables further loading, while 6 items or a null list
                // marks the end.
                boolean hasMore = houseList != null && houseList.size() >= 10;
                // Page 1 responses are always applied. Later pages are appended only if no newer
                // request and no filter change happened meanwhile: if status changes while page 2
                // is loading, getHouseList resets pageNum to 1, so the late page 2 is dropped
                // instead of being added to the new list.
                if (pageNum == 1) {
                    onHouseListSucc(houseList, hasMore);
                } else if (pageNum == FragmentUntreated.this.pageNum
                        && TextUtils.equals(reqSort, sort) && TextUtils.equals(reqStatus, status)) {
                    onLoadMoreFinish(houseList, hasMore);
                }
            }
            @Override
            public void Failed() {
                // Only load-more failures are handled. The counter is stepped back only while it
                // still points at the failed page, so the next loadMore retries that page.
                if (pageNum > 1) {
                    if (FragmentUntreated.this.pageNum == pageNum) {
                        FragmentUntreated.this.pageNum--;
                    }
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            adapter.loadMoreFail();
                        }
                    });
                }
            }
        });
    }
    /**
     * Replaces the adapter contents with a first page, or shows the shared empty view for an empty
     * or null page, and enables load-more only after a full page. Exceptions thrown while updating
     * are logged.
     */
    public  void onHouseListSucc(final ArrayList<LeaseHandleListGson.DataBean> arraylist, final boolean hasMore) {

        mContext.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentUntreated.this.arraylist=arraylist;
                    if (arraylist != null && arraylist.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(arraylist);

                    } else {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        adapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    adapter.setEnableLoadMore(hasMore);
                } catch (Exception e) {
                    LogUtils.d("House", "异常--" + e.getMessage());
                }
            }
        });

    }
    /**
     * Appends a later page. loadMoreComplete allows another request, and loadMoreEnd stops further
     * ones.
     */
    public void onLoadMoreFinish(final ArrayList<LeaseHandleListGson.DataBean> houseList, final boolean hasMore) {
        mContext.runOnUiThread(new Runnable() {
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
    /**
     * Last requested page: set to 1 by getHouseList, incremented by loadMore, and stepped back by
     * a failed load-more.
     */
    int pageNum;
    public void getHouseList() {
        pageNum = 1;
        getList(pageNum);
    }

    public void loadMore() {
        pageNum++;
        getList(pageNum);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    private void init() {
        mSwiperefresh.setRefreshing(false);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is issued 2000 ms after the pull, and the spinner stops as soon as
                // the request is sent, not when its response arrives.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHouseList();
                        mSwiperefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LeaseUntrearedAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter calls loadMore when the list is scrolled to its end while load-more is
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Status 0 and status 7 open different detail screens with the id and status as
                // string extras; other statuses ignore the click.
                if (arraylist.get(position).getStatus()==0){
                    Intent intent=new Intent(getActivity(),LeaseDetaileOneActivity.class);
                    intent.putExtra("leaseid",""+arraylist.get(position).getId());
                    intent.putExtra("statusid",""+arraylist.get(position).getStatus());
                    startActivity(intent);
                }
                if (arraylist.get(position).getStatus()==7){
                    Intent intent=new Intent(getActivity(),LeaseDetaileTwoActivity.class);
                    intent.putExtra("leaseid",""+arraylist.get(position).getId());
                    intent.putExtra("statusid",""+arraylist.get(position).getStatus());
                    startActivity(intent);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                return false;
            }
        });
    }

    /**
     * Reloads page 1 each time the fragment becomes visible, for example when a pager switches to
     * it, which drops any later pages already loaded.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser){
            getHouseList();
        }
    }

    /**
     * No presenter is used; requests are made directly from this fragment.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }
}
