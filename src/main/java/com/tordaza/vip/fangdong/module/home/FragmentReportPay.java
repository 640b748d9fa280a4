/*
 * Shows a paged list of report entries for the date taken from the host ReportActivity, fetched
 * ten rows at a time. getHouseList resets pageNum to 1, and loadMore, fired by the adapter's
 * load-more listener, advances it. Both go through getList, whose network callback sends page 1 to
 * onHouseListSucc, which replaces the list, and later pages to onLoadMoreFinish, which appends
 * them. Those two hop onto the UI thread before touching views. The adapter is created in init
 * during onActivityCreated, while the first request starts in onCreateView, so responses are
 * applied to whatever adapter init has set by then.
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
import com.tordaza.vip.fangdong.module.home.adapter.ReportPayAdapter;
import com.tordaza.vip.fangdong.module.home.bean.ReportListGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentReportPay extends BaseFragment {

    private Activity mContext;
    private Unbinder mBind;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private ReportPayAdapter adapter;
    /**
     * Items of the most recent first page, used to resolve clicked positions; only onHouseListSucc
     * assigns it.
     */
    private ArrayList<ReportListGson.DataBean> arraylist;
    /**
     * Sent as localDate with every request; read once from the host in onAttach.
     */
    private String alldate;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
        // The host must be a ReportActivity, or this cast throws ClassCastException before any
        // request is made.
        alldate=((ReportActivity)context).getalldate();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_report_pay, null);
        mBind = ButterKnife.bind(this, view);
        getHouseList();
        return view;
    }
    /**
     * Requests one page, sending pageNum as startRow with a fixed size of 10 rows. The parameter
     * is the page this call asked for, which the callbacks compare against the field of the same
     * name that may have moved on since.
     */
    private void getList(final int pageNum) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("startRow",pageNum);
        hashMap.put("rows","10");
        hashMap.put("isIncome","2");
        hashMap.put("localDate",alldate);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.service.example//count/getIncomeDefrayList", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                Gson mGson = new Gson();
                ReportListGson requestInfo = mGson.fromJson(result, ReportListGson.class);
                ArrayList<ReportListGson.DataBean> houseList = (ArrayList<ReportListGson.DataBean>) requestInfo.getData();
                // A full page means more may follow: 10 items gives hasMore true, while 7 items
                // gives false, so the adapter shows its end state. A null list counts as no more.
                boolean hasMore = houseList != null && houseList.size() >= 10;
                if (pageNum == 1) {
                    onHouseListSucc(houseList, hasMore);
                } else {
                    onLoadMoreFinish(houseList, hasMore);
                }
            }
            @Override
            public void Failed() {
                Activity activity = getActivity();
                // A failed first load leaves the screen as it was; only load-more failures need
                // the counter and the adapter reset.
                if (pageNum == 1 || activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The counter is stepped back only if no newer request has moved it, so
                        // the next loadMore asks for the same page again: a failed page 3 puts
                        // pageNum back to 2, and the retry requests 3.
                        if (FragmentReportPay.this.pageNum == pageNum) {
                            FragmentReportPay.this.pageNum--;
                        }
                        adapter.loadMoreFail();
                    }
                });
            }
        });
    }
    /**
     * Replaces the adapter contents with a first page; does nothing if the fragment is no longer
     * attached to an activity.
     */
    public  void onHouseListSucc(final ArrayList<ReportListGson.DataBean> arraylist, final boolean hasMore) {
        Activity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    FragmentReportPay.this.arraylist=arraylist;
                    if (arraylist != null && arraylist.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(arraylist);
                    } else {
                        // An empty or null page clears the adapter and shows the shared empty view
                        // inside the list rather than hiding it.
                        recyclerView.setVisibility(View.VISIBLE);
                        adapter.setNewData(null);
                        adapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                    // Load-more stays off after a short first page, so a 4-item list never
                    // requests page 2.
                    adapter.setEnableLoadMore(hasMore);
                } catch (Exception e) {
                    LogUtils.d("House", "异常--" + e.getMessage());
                }
            }
        });

    }
    /**
     * Appends a later page. loadMoreComplete lets the adapter ask for the next page, and
     * loadMoreEnd stops further requests.
     */
    public void onLoadMoreFinish(final ArrayList<ReportListGson.DataBean> houseList, final boolean hasMore) {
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
                if (hasMore) {
                    adapter.loadMoreComplete();
                } else {
                    adapter.loadMoreEnd();
                }
            }
        });
    }
    /**
     * Last requested page: 1 after getHouseList, incremented by loadMore, and decremented when a
     * load-more fails.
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
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ReportPayAdapter();
        recyclerView.setAdapter(adapter);
        // The adapter calls loadMore when the user scrolls to the end of recyclerView while
        // load-more is enabled.
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        },recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Status 0 and status 9 open different detail screens, passing the id and status
                // as string extras; other statuses ignore the click. Positions are looked up in
                // arraylist.
                if (arraylist.get(position).getStatus()==0){
                    Intent intent=new Intent(getActivity(),LeaseDetaileOneActivity.class);
                    intent.putExtra("leaseid",""+arraylist.get(position).getId());
                    intent.putExtra("statusid",""+arraylist.get(position).getStatus());
                    startActivity(intent);
                }
                if (arraylist.get(position).getStatus()==9){
                    Intent intent=new Intent(getActivity(),LeaseDetaileThreeActivity.class);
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
     * No presenter is used; this fragment makes its requests itself.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }
}
