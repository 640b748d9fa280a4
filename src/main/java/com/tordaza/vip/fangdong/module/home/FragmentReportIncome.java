/*
 * Shows a paged income list for the date taken from the host ReportActivity, ten rows per request.
 * getHousList resets to page 1 and replaces the list, while loadMore, called by the adapter's
 * load-more listener, advances pageNum and appends. getList sends the page number with isIncome
 * "1" and the date, then hands the rows to onHouseListSucc for page 1 or to onLoadMoreFinish for
 * later pages. hasMore is true only for a full page of ten. Row taps open a lease detail screen
 * chosen by the row's status.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.tordaza.vip.fangdong.module.home.adapter.ReportIncomeAdapter;
import com.tordaza.vip.fangdong.module.home.bean.ReportListGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentReportIncome extends BaseFragment {

    /**
     * Page last requested, starting at 1; loadMore raises it before the request and a failed later
     * page steps it back.
     */
    int pageNum;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReportIncomeAdapter adapter;
    private Activity mContext;
    private Unbinder mBind;
    /**
     * Set from the first page's result; item clicks read rows from it by position.
     */
    private ArrayList<ReportListGson.DataBean> arraylist;
    private String alldate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
        // The cast fails unless the host is ReportActivity; the date is read once here and sent
        // with every page request.
        alldate = ((ReportActivity) context).getalldate();
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.fragment_report_income, null);
        mBind = ButterKnife.bind(this, rooView);
        // The first page is requested as soon as the view exists; its rows reach the adapter
        // through onHouseListSucc.
        getHousList();

        return rooView;
    }

    private void getList(final int pageNum) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // startRow carries the page number itself, for example 3 on the third page, with a fixed
        // page size of 10.
        map.put("startRow", pageNum);
        map.put("rows", "10");
        map.put("isIncome", "1");
        map.put("localDate", alldate);

        String url = "https://api.rental.example//count/getIncomeDefrayList";
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, url, new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                Gson mGson = new Gson();
                ReportListGson leaseHandleListGson = mGson.fromJson(result, ReportListGson.class);
                ArrayList<ReportListGson.DataBean> list = (ArrayList<ReportListGson.DataBean>) leaseHandleListGson.getData();
                // A null page or one shorter than ten ends paging: 10 rows gives hasMore true, 7
                // rows gives false.
                boolean hasMore = (list == null || list.size() < 10) ? false : true;
                // The page number captured for this request, not the field, picks replace versus
                // append.
                if (pageNum == 1) {
                    FragmentReportIncome.this.onHouseListSucc(list, hasMore);
                } else {
                    FragmentReportIncome.this.onLoadMoreFinish(list, hasMore);
                }

            }

            @Override
            public void Failed() {
                // A failed first page is ignored; a failed later page rolls back the counter and
                // puts the adapter in its load-more failure state.
                if (pageNum > 1) {
                    mContext.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Steps back only if no newer page was asked for since: if pageNum is
                            // still 3 it becomes 2, so the next loadMore requests page 3 again.
                            if (FragmentReportIncome.this.pageNum == pageNum) {
                                FragmentReportIncome.this.pageNum--;
                            }
                            adapter.loadMoreFail();
                        }
                    });
                }
            }
        });
    }

    /**
     * Keeps the page as arraylist so that row taps can index into it. A null or empty page clears
     * the list and sets the empty view. Exceptions are logged and swallowed.
     */
    public void onHouseListSucc(final ArrayList<ReportListGson.DataBean> arraylist, final boolean hasMore) {
        // Adapter and view changes are posted to the activity's UI thread because this is called
        // from AjaxUtil's Success callback.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentReportIncome.this.arraylist = arraylist;
                    if (arraylist != null && arraylist.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(arraylist);
                    } else {
                        // An empty or null first page keeps the list visible so the adapter's
                        // empty view can show.
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        adapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    // Load-more is enabled only when the first page came back full.
                    adapter.setEnableLoadMore(hasMore);
                } catch (Exception e) {
                    LogUtils.d("House", "异常--" + e.getMessage());
                }
            }
        });
    }

    public void onLoadMoreFinish(final ArrayList<ReportListGson.DataBean> houseList, final boolean hasMore) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A null or empty later page adds no rows but still finishes the load-more state
                // below.
                if (houseList != null && houseList.size() > 0) {
                    adapter.addData(houseList);
                }
                // loadMoreComplete lets the next scroll to the end call loadMore again;
                // loadMoreEnd stops further page requests.
                if (hasMore) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }


    public void getHousList() {
        // Resetting to 1 makes getList take the replace path through onHouseListSucc.
        this.pageNum = 1;
        getList(pageNum);
    }

    public void loadMore() {
        // Raised before the request; Failed undoes this for pages after the first.
        this.pageNum++;
        getList(pageNum);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Runs in onActivityCreated, after onCreateView has bound recyclerView and started the
        // first request; the page handlers work on the adapter created here.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ReportIncomeAdapter();
        recyclerView.setAdapter(adapter);
        // Passing recyclerView lets the adapter call loadMore when the list is scrolled to its
        // end.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        }, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status 0 opens LeaseDetaileOneActivity and status 9 opens
                // LeaseDetaileThreeActivity, each given the row's id and status as strings; any
                // other status opens nothing.
                if (arraylist.get(position).getStatus() == 0) {
                    Intent intent = new Intent(getActivity(), LeaseDetaileOneActivity.class);
                    intent.putExtra("leaseid", arraylist.get(position).getId() + "");
                    intent.putExtra("statusid", arraylist.get(position).getStatus() + "");
                    startActivity(intent);
                }
                if (arraylist.get(position).getStatus() == 9) {
                    Intent intent = new Intent(getActivity(), LeaseDetaileThreeActivity.class);
                    intent.putExtra("leaseid", arraylist.get(position).getId() + "");
                    intent.putExtra("statusid", arraylist.get(position).getStatus() + "");
                    startActivity(intent);
                }

            }
        });
        // Child-view clicks are received but nothing handles them.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                return false;
            }
        });
    }
}
