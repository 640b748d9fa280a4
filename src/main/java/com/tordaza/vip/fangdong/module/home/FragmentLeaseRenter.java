/*
 * Shows one lease's main renter (name, sex, phone, ID number) and a list of the other customers,
 * all from one GET keyed by the lease id. onAttach takes the lease id and status id from the host
 * LeaseDetaileTwoActivity before onCreateView reads the status to decide whether the add button
 * shows. The GET runs only when the visibility hint turns true. Each result replaces the header
 * text and arraylist, and a row tap uses arraylist to send a delete POST for that customer. The
 * add button opens LeaseAddPeopleActivity with the same lease id.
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Bean;
import com.tordaza.vip.fangdong.module.home.adapter.LeaseRenterListAdapter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileRenterGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 租客
 */

public class FragmentLeaseRenter extends BaseFragment {

    int pageNum;
    private LeaseRenterListAdapter adapter;
    private Activity mContext;
    private String leaseid, statusid;
    private Unbinder mBind;
    /**
     * Latest customers from the GET, rebuilt on every successful load; a tapped row's position
     * indexes into it to find the id to delete.
     */
    private ArrayList<LeaseDetaileRenterGson.DataBean.CustomersBean> arraylist;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_phone)
    TextView tv_phone;
    @BindView(R.id.tv_idnum)
    TextView tv_idnum;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_add_people)
    TextView tv_add_people;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the host is LeaseDetaileTwoActivity, the only
        // source of leaseid and statusid.
        this.mContext = (Activity) context;
        leaseid = ((LeaseDetaileTwoActivity) context).getLeaseid();
        statusid = ((LeaseDetaileTwoActivity) context).getStatusid();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.fragment_lease_renter, null);
        mBind = ButterKnife.bind(this, rooView);
        // Only status id "6" shows the add-people button; every other value hides it.
        if (statusid.equals("6")) {
            tv_add_people.setVisibility(View.VISIBLE);
        } else {
            tv_add_people.setVisibility(View.GONE);
        }
        return rooView;
    }

    @OnClick({R.id.tv_add_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_people:
                Intent intent = new Intent(getActivity(), LeaseAddPeopleActivity.class);
                // The adding screen receives only the lease id, under the key "leaseid".
                intent.putExtra("leaseid", leaseid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter: the fragment calls AjaxUtil itself for both the load and the delete.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Runs in onActivityCreated, after ButterKnife has bound recyclerView in onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LeaseRenterListAdapter();
        recyclerView.setAdapter(adapter);
        // A plain row tap is the delete action; the position is passed along so the same row can
        // be removed once the server answers with success.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                deletepeople(arraylist.get(position).getId(), position);
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Loads each time the hint is set to true, so coming back to this page refetches the
        // lease's renters; a false hint does nothing.
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            getLseaeMsgexceptout();
        }
    }

    private void getLseaeMsgexceptout() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", leaseid);
        String url_LeaseMsg = "https://api.rental.example//lease/order/customers";
        ajaxUtil.GetAjax(getActivity(), true, map, url_LeaseMsg, new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                // The response can arrive after the fragment has left its activity; with no
                // activity there is no UI thread to post to, so the result is dropped.
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        final LeaseDetaileRenterGson leaseDetaileRenterGson = mGson.fromJson(result, LeaseDetaileRenterGson.class);
                        tv_name.setText(leaseDetaileRenterGson.getData().getUser().getName() + "");
                        // Sex code 2 picks one label and any other code picks the other.
                        if (leaseDetaileRenterGson.getData().getUser().getSex() == 2) {
                            tv_sex.setText("女");
                        } else {
                            tv_sex.setText("男");
                        }
                        tv_phone.setText(leaseDetaileRenterGson.getData().getUser().getPhone() + "");
                        tv_idnum.setText(leaseDetaileRenterGson.getData().getUser().getIdNumber() + "");
                        // A fresh list on each load keeps delete positions in step with the rows
                        // the adapter now shows.
                        arraylist = new ArrayList<LeaseDetaileRenterGson.DataBean.CustomersBean>();
                        arraylist.addAll(leaseDetaileRenterGson.getData().getCustomers());
                        adapter.setNewData(arraylist);
                    }
                });
            }

            // A failed load leaves the previous header and list as they were, with no message.
            @Override
            public void Failed() {

            }
        });
    }

    private void deletepeople(final int pid, final int position) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // The customer id goes to the server under the key "param".
        map.put("param", pid);
        String url_LeaseMsg = "https://api.rental.example//lease/customer/del";
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, map, url_LeaseMsg, new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Bean bean = mGson.fromJson(result.toString(), Bean.class);
                        // Code "1" removes the tapped row; "0", "3" and "-1" show a failure toast;
                        // any other code changes nothing.
                        switch (bean.code) {
                            case "1":
                                adapter.remove(position);
                                adapter.notifyDataSetChanged();
                                break;
                            case "0":
                            case "3":
                            case "-1":
                                Toast.makeText(activity, "操作失败", Toast.LENGTH_SHORT).show();
                                break;
                        }
                    }
                });

            }

            // A failed delete request keeps the row and shows nothing.
            @Override
            public void Failed() {

            }
        });
    }

}
