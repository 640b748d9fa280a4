/*
 * Shows a paged, pull-to-refresh list of lease orders fetched from the lease order list endpoint
 * with type "2" and the current sort and status filters. Filter changes arrive as EventBus events,
 * and each one restarts the list from page 1; becoming visible to the user also reloads page 1.
 * getHouseList resets pageNum to 1 and loadMore advances it, and both call getList to send the
 * request. The reply for page 1 replaces the adapter data through onHouseListSucc, and a reply for
 * a later page is appended through onLoadMoreFinish only while it still matches the current page
 * and filters. Tapping a row opens one of three detail activities, chosen by the order's status
 * code.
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
import com.tordaza.vip.fangdong.module.home.adapter.LeaseHandleAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseHandleListGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FragmentHandled extends BaseFragment {


    /**
     * Set in onAttach and used as the context for the layout manager; the cast assumes the host is
     * an Activity.
     */
    private Activity mContext;
    private Unbinder mBind;
    private LeaseHandleAdapter adapter;
    //adatper数据源
    private ArrayList<LeaseHandleListGson.DataBean> arraylist;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Status filter sent with every request; empty until a FasongEN event supplies one.
     */
    private String status = "";
    /**
     * Sort key sent with every request; starts as "1" and is replaced by FasongENS events.
     */
    private String sort = "1";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handled, null);
        mBind = ButterKnife.bind(this, view);
        // The check stops a second registration when the view is created again for the same
        // fragment instance, because EventBus rejects registering a subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    /**
     * Stores the new sort and reloads from page 1, keeping the current status filter.
     */
    @Subscribe
    public void onEventMainThread(FasongENS refresh) {
        sort = refresh.getSort();
        getHouseList();
    }

    /**
     * Stores the new status and reloads from page 1, keeping the current sort.
     */
    @Subscribe
    public void onEventMainThread(FasongEN refresh) {
        status = refresh.getStatus();
        getHouseList();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Page most recently requested: 1 after getHouseList, +1 per loadMore, and -1 when a current
     * later page fails. Callbacks compare their own page with this field to tell whether a reply
     * is still wanted.
     */
    int pageNum;

    /**
     * Sends one request for the given page and handles the reply, with the field values captured
     * at send time.
     */
    private void getList(int pageNum) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page", pageNum);
        map.put("sort", sort);
        map.put("status", status);
        map.put("type", "2");
        // The filters are copied now because events can change the fields before the reply
        // arrives, and the callbacks need the values this request used.
        final String reqSort = sort;
        final String reqStatus = status;
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.rental.example//lease/order/list", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                Gson mGson = new Gson();
                LeaseHandleListGson leaseHandleListGson = mGson.fromJson(result, LeaseHandleListGson.class);
                ArrayList<LeaseHandleListGson.DataBean> dataBeans = (ArrayList) leaseHandleListGson.getData();
                boolean more = false;
                // A page of at least 10 rows is taken to mean more may follow. For example, 10
                // rows keeps load-more on and 7 rows ends it.
                if (dataBeans != null && dataBeans.size() >= 10) {
                    more = true;
                }
                // Page 1 is applied without the staleness check. A later page is applied only if
                // no refresh or filter change happened meanwhile. For example, page 3 is
                // requested, then a status event resets pageNum to 1; when the page-3 reply
                // arrives, 3 ≠ 1 and it is dropped.
                if (pageNum == 1) {
                    onHouseListSucc(dataBeans, more);
                } else if (pageNum == FragmentHandled.this.pageNum
                        && TextUtils.equals(reqSort, sort) && TextUtils.equals(reqStatus, status)) {
                    onLoadMoreFinish(dataBeans, more);
                }

            }

            @Override
            public void Failed() {
                // When a current later page fails, pageNum steps back so the next loadMore asks
                // for the same page again. For example, page 3 fails, pageNum becomes 2, and the
                // retry requests 3. A failed first page changes nothing.
                if (pageNum != 1 && pageNum == FragmentHandled.this.pageNum
                        && TextUtils.equals(reqSort, sort) && TextUtils.equals(reqStatus, status)) {
                    FragmentHandled.this.pageNum--;
                    Activity activity = getActivity();
                    if (activity != null) {
                        // The adapter is updated on the UI thread, as in the two result handlers.
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                adapter.loadMoreFail();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 刷新加载
     *
     * @param arraylist
     */
    public void onHouseListSucc(final ArrayList<LeaseHandleListGson.DataBean> arraylist, final boolean more) {
        // With no activity the fragment is detached, and the reply is discarded.
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Item clicks read rows from this field by adapter position, so it is set to
                    // the list the adapter now shows.
                    FragmentHandled.this.arraylist = arraylist;
                    if (arraylist != null && arraylist.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(arraylist);
                    } else {
                        // A null or empty first page clears the list and shows the empty view
                        // instead.
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        adapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    // Load-more is switched on only when the first page looked full.
                    adapter.setEnableLoadMore(more);

                } catch (Exception e) {
                    LogUtils.d("House", "异常--" + e.getMessage());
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
    public void onLoadMoreFinish(final ArrayList<LeaseHandleListGson.DataBean> houseList, final boolean hasMore) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // An empty or null page adds no rows but still settles the load-more state below.
                if (houseList != null && houseList.size() > 0) {
                    adapter.addData(houseList);
                }
                // loadMoreComplete leaves paging open for the next scroll; loadMoreEnd marks the
                // list as finished.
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
     * Triggered by the adapter's load-more listener set up in init.
     */
    public void loadMore() {
        pageNum++;
        getList(pageNum);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The views are bound in onCreateView, so setup happens here, after that binding.
        init();
    }

    private void init() {
        mSwiperefresh.setRefreshing(false);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Waits 2 seconds, then reloads page 1 and hides the spinner right after sending,
                // without waiting for the reply.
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
        adapter = new LeaseHandleAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent;
                // Status 1 or 2 opens the first detail screen; 3, 4, 5, 6 or 8 opens the second; 9
                // opens the third; any other code (e.g. 7) opens nothing. Each screen receives the
                // id and status as strings.
                boolean one = arraylist.get(position).getStatus() == 1;
                boolean two = arraylist.get(position).getStatus() == 2;
                if (one | two) {
                    intent = new Intent(getActivity(), LeaseDetaileOneActivity.class);
                    intent.putExtra("leaseid", "" + arraylist.get(position).getId());
                    intent.putExtra("statusid", "" + arraylist.get(position).getStatus());
                    startActivity(intent);
                }
                boolean three = arraylist.get(position).getStatus() == 3;
                boolean four = arraylist.get(position).getStatus() == 4;
                boolean five = arraylist.get(position).getStatus() == 5;
                boolean six = arraylist.get(position).getStatus() == 6;
                boolean eight = arraylist.get(position).getStatus() == 8;
                if (three | four | five | six | eight) {
                    intent = new Intent(getActivity(), LeaseDetaileTwoActivity.class);
                    intent.putExtra("leaseid", "" + arraylist.get(position).getId());
                    intent.putExtra("statusid", "" + arraylist.get(position).getStatus());
                    startActivity(intent);
                }
                if (arraylist.get(position).getStatus() == 9) {
                    intent = new Intent(getActivity(), LeaseDetaileThreeActivity.class);
                    intent.putExtra("leaseid", "" + arraylist.get(position).getId());
                    intent.putExtra("statusid", "" + arraylist.get(position).getStatus());
                    startActivity(intent);
                }

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                return false;
            }
        });

    }

    /**
     * fragment展示时自动刷新
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each time the fragment becomes visible the list restarts from page 1.
        if (isVisibleToUser) {
            getHouseList();
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used; all loading is done in this fragment.
        return null;
    }
}
