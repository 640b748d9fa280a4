/*
 * Shows the apply records with status "3", fetched page by page from the manager apply-list
 * endpoint, in a RecyclerView backed by a CheckAdapter. The pageNum field is set by getHouseList
 * (page 1) or loadMore (next page) before getList runs. The Gson-parsed reply goes to
 * onHouseListSucc for page 1 and to onLoadMoreFinish otherwise, and each of those updates the
 * views on the UI thread. onCreateView starts the first request, and onActivityCreated then runs
 * init to build the adapter and hook up load-more, item clicks and pull-to-refresh.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.CheckAdapter;
import com.tordaza.vip.fangdong.module.home.bean.CheckListGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentCheckThree extends BaseFragment{
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private Activity mContext;
    private CheckAdapter adapter;
    private Unbinder mBind;
    private ArrayList<CheckListGson.DataBean> arraylist;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // init needs an Activity for the layout manager; attaching to any other Context makes this
        // cast throw ClassCastException.
        mContext = (Activity) context;

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_check, null);
        // Binding has to happen before the views are used. The page-1 request started next
        // finishes later, and its result reaches the views through runOnUiThread.
        mBind = ButterKnife.bind(this, view);
        getHouseList();
        return view;
    }

    /**
     * The page asked for is captured by the callback and can differ from the pageNum field once
     * the reply comes back.
     */
    private void getList(final int pageNum){
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page",pageNum);
        hashMap.put("status","3");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//manager/apply/list", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                Gson mGson = new Gson();
                CheckListGson checkListGson = mGson.fromJson(result, CheckListGson.class);
                ArrayList<CheckListGson.DataBean> list = (ArrayList<CheckListGson.DataBean>) checkListGson.getData();
                // A page of 10 or more rows suggests more data: 12 rows gives true, while 4 rows
                // or a null data list gives false.
                boolean hasMore = list != null && list.size() >= 10;
                // The path is chosen by the requested page, so any page-1 reply replaces the list.
                if (pageNum == 1) {
                    onHouseListSucc(list, hasMore);
                } else {
                    onLoadMoreFinish(list, hasMore);
                }

            }

            // A failed load-more request steps the page number back and marks loading as failed.
            @Override
            public void Failed() {
                final Activity activity = getActivity();
                if (pageNum > 1 && activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The field is set to one below the failed page. If page 4 fails, it
                            // becomes 3, and the next load-more requests page 4 again.
                            FragmentCheckThree.this.pageNum = pageNum - 1;
                            adapter.loadMoreFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * 刷新成功
     *
     * @param hasMore
     */
    public void onHouseListSucc(final ArrayList<CheckListGson.DataBean> arraylist, final boolean hasMore) {
        // Replies may arrive off the UI thread, so this returns if the fragment has no Activity
        // and otherwise posts the view work to the UI thread.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                try{
                    // The item-click handler reads rows from this field by adapter position.
                    FragmentCheckThree.this.arraylist = arraylist;
                    if (arraylist != null && arraylist.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(arraylist);
                    } else {
                        // A null or empty first page keeps the list visible and shows the shared
                        // empty view inside it.
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        adapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    // Load-more stays off unless page 1 was full.
                    adapter.setEnableLoadMore(hasMore);
                }catch (Exception e){
                    // Exceptions thrown during the update are only logged, so a partly applied
                    // update may remain visible.
                    LogUtils.d("House","异常--"+e.getMessage());
                }

            }
        });

    }

    /**
     * 加载更多
     *
     * @param houseList
     * @param hasMore
     */
    public void onLoadMoreFinish(final ArrayList<CheckListGson.DataBean> houseList, final boolean hasMore) {
        // A null or empty later page adds no rows but still settles the load-more state.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (houseList != null && houseList.size() > 0) {
                    adapter.addData(houseList);
                }
                // With hasMore the adapter may request another page at the next scroll to the end;
                // otherwise loadMoreEnd marks the list as finished.
                if (hasMore) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });

    }

    /**
     * Holds the last requested page: 1 after a refresh and one higher per load-more.
     */
    int pageNum;

    public void getHouseList() {
        pageNum = 1;
        getList(pageNum);
    }

    public void loadMore() {
        // Incremented before requesting, and decremented again if that request fails.
        pageNum += 1;
        getList( pageNum);
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    /**
     * By now onCreateView has bound recyclerView and mSwiperefresh.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new CheckAdapter();
        recyclerView.setAdapter(adapter);
        // loadMore runs whenever the adapter reaches the end of recyclerView with load-more
        // enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens CheckPassActivity with the record's id and status, both as strings.
                Intent intent = new Intent(getActivity(),CheckPassActivity.class);
                intent.putExtra("houseid",""+arraylist.get(position).getId());
                intent.putExtra("statusid",""+arraylist.get(position).getStatus());
                startActivity(intent);
            }
        });
        mSwiperefresh.setRefreshing(false);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The page-1 request starts after a 2000 ms delay. The spinner is turned off right
                // after sending, before the reply is in.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getHouseList();
                        mSwiperefresh.setRefreshing(false);
                    }
                }, 2000);
            }
        });
    }

    /**
     * Returns no presenter, since getList performs the requests directly.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

}
