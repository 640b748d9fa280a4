/*
 * Shows a moved-out lease's summary and its bill list on one page inside a
 * LeaseDetaileThreeActivity. onAttach copies the lease id and status from the host as strings.
 * onActivityCreated creates the list adapter. Each time the fragment becomes visible, it requests
 * the lease's move-out record. On the main thread, the reply's info object fills the summary
 * TextViews, and its bills list replaces the adapter's rows. A failed request leaves the page
 * unchanged.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.LeaseDetaileOutBillAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileOutGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentLeaseDetaileOut extends BaseFragment {

    private Activity mContext;

    private Unbinder mBind;
    private String leaseid;
    private String statusid;



    @BindView(R.id.tv_housename)
    TextView tv_housename;
    @BindView(R.id.tv_start_day)
    TextView tv_start_day;
    @BindView(R.id.tv_end_day)
    TextView tv_end_day;
    @BindView(R.id.tv_rent)
    TextView tv_rent;
    @BindView(R.id.tv_rent_day)
    TextView tv_rent_day;
    @BindView(R.id.tv_pay_type)
    TextView tv_pay_type;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LeaseDetaileOutBillAdapter adapter;
    /**
     * Rebuilt from the reply's bills on every successful load, so rows never accumulate across
     * loads.
     */
    private ArrayList<LeaseDetaileOutGson.DataBean.BillsBean> arraylist;

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = (Activity) context;
        // The "" prefix turns whatever getLeaseid returns into a String: a number 42 becomes "42",
        // and null becomes "null". The host must be a LeaseDetaileThreeActivity, or this cast
        // throws ClassCastException.
        leaseid = ""+((LeaseDetaileThreeActivity) context).getLeaseid();
        statusid = ""+((LeaseDetaileThreeActivity) context).getStatusid();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lease_detaile_out, null);

        // Fills the @BindView fields, including the RecyclerView that init configures later.
        mBind = ButterKnife.bind(this, view);



        return view;
    }

    private void getLseaeMsgout() {
        AjaxUtil ajaxUtil = new AjaxUtil();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        // Sends the lease id as "id". The reply carries both the summary (info) and the bill rows
        // (bills).
        ajaxUtil.GetAjax(getActivity(), true, hashMap, "https://api.rental.example//lease/order/retire", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {


                // View and adapter updates are posted to the main thread. A reply that arrives
                // after the fragment is detached is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson mGson = new Gson();

                        // One parse feeds both the summary fields and the list.
                        LeaseDetaileOutGson leaseDetaileOutGson = mGson.fromJson(result, LeaseDetaileOutGson.class);

                        tv_housename.setText(leaseDetaileOutGson.getData().getInfo().getName());
                        tv_start_day.setText(leaseDetaileOutGson.getData().getInfo().getStartDate());
                        tv_end_day.setText(leaseDetaileOutGson.getData().getInfo().getEndDate());
                        // Rent gets a "per month" suffix, e.g. 1500 becomes "1500/月".
                        tv_rent.setText(leaseDetaileOutGson.getData().getInfo().getRent() + "/月");
                        // The "" prefix makes the move-out time a String regardless of its type,
                        // so setText shows it as text.
                        tv_rent_day.setText(""+leaseDetaileOutGson.getData().getInfo().getRetireTime());
                        // A deposit count of 2 and a payment count of 1 give "押2付1".
                        tv_pay_type.setText("押" + leaseDetaileOutGson.getData().getInfo().getDepositNumber() + "付" + leaseDetaileOutGson.getData().getInfo().getPaymentNumber());



                        arraylist = new ArrayList<>();
                        // The bills are copied into a new list before they reach the adapter.
                        arraylist.addAll(leaseDetaileOutGson.getData().getBills());

                        // setNewData replaces all rows at once; it uses the adapter created in
                        // init.
                        adapter.setNewData(arraylist);
                    }
                });
            }

            @Override
            public void Failed() {

            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are bound by now, so init can configure the RecyclerView.
        init();
    }

    private void init() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LeaseDetaileOutBillAdapter();
        recyclerView.setAdapter(adapter);

        // Row taps do nothing, and the child-view listener below returns false for every child
        // tap.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public boolean onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                return false;
            }
        });

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // Every time the page becomes visible, both the summary and the bills are fetched again
        // and redrawn.
        if (isVisibleToUser) {
            getLseaeMsgout();
        }
    }
}
