/*
 * Shows the bills of one lease as a list inside a LeaseDetaileTwoActivity. onAttach copies the
 * lease id and status id from the host activity, and onActivityCreated sets up the RecyclerView
 * and its adapter. Each time the fragment becomes visible to the user, setUserVisibleHint asks the
 * server for the bills of that lease id. On the main thread, the JSON reply is parsed with Gson
 * and replaces the adapter's rows. A failed request shows a short "load failed" toast.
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.adapter.LeaseDetaileBillAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileBillGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentLeaseBill extends BaseFragment {

    /**
     * Host activity, cast in onAttach; init uses it as the context for the list's layout manager.
     */
    private Activity mContext;

    private Unbinder mBind;
    /**
     * Copied from the host in onAttach and sent as the "id" parameter of every bill request.
     */
    private String leaseid;
    private String statusid;
    /**
     * A new list is built on every successful load, so rows from earlier loads are never kept.
     */
    private ArrayList<LeaseDetaileBillGson.DataBean> arraylist;



    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private LeaseDetaileBillAdapter adapter;
    /**
     * No presenter: this fragment loads its data directly through AjaxUtil.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = (Activity) context;
        // The host must be a LeaseDetaileTwoActivity; attaching to any other activity throws
        // ClassCastException here.
        leaseid = ((LeaseDetaileTwoActivity) context).getLeaseid();
        statusid = ((LeaseDetaileTwoActivity) context).getStatusid();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lease_bill, null);

        // Fills the @BindView fields from the inflated view. The returned Unbinder is kept so
        // onDestroyView can release the bindings.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mBind != null) {
            mBind.unbind();
            // Clearing the field makes a second onDestroyView call skip the unbind.
            mBind = null;
        }
    }

    private void getBillList() {
        AjaxUtil ajaxUtil = new AjaxUtil();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        // The request uses the application context, not the fragment's activity.
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/order/bills", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {

                // Views may only be touched on the main thread, so the parsing and the adapter
                // update are posted there with runOnUiThread.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson mGson = new Gson();

                                LeaseDetaileBillGson leaseDetaileBillGson = mGson.fromJson(result, LeaseDetaileBillGson.class);
                                arraylist = new ArrayList<>();
                                // Gson maps the reply onto LeaseDetaileBillGson, and its data list
                                // is copied into the fresh list.
                                arraylist.addAll(leaseDetaileBillGson.getData());

                                // setNewData swaps in the whole list, so refreshing on every
                                // visibility change does not duplicate rows.
                                adapter.setNewData(arraylist);
                    }
                });
            }

            @Override
            public void Failed() {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity captured above serves as the toast's context.
                        Toast.makeText(activity, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // init runs here because by now the view is inflated and the bound RecyclerView exists.
        init();
    }

    private void init() {

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LeaseDetaileBillAdapter();
        recyclerView.setAdapter(adapter);

        // Taps on rows do nothing, and the child-view listener returns false for every child tap.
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

        // Each time the fragment becomes visible, the bills are fetched again, so the list
        // refreshes every time the user returns to it.
        if (isVisibleToUser) {
            getBillList();
        }
    }
}
