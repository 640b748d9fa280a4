/*
 * Shows one lease's main renter (name, sex, phone, ID number) and its further customers, read from
 * a single GET keyed by the lease id. The lease id and status id come from the host
 * LeaseDetaileThreeActivity in onAttach. The GET runs once when the view is created and again
 * whenever the visibility hint turns true. Each successful load rewrites the header fields and
 * arraylist, which row taps index to send a delete POST for that customer. When shown, the add
 * button opens LeaseAddPeopleActivity for the same lease.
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

public class FragmentLeaseRenterOut extends BaseFragment {

    int pageNum;
    private LeaseRenterListAdapter adapter;
    private Activity mContext;
    private String leaseid, statusid;
    private Unbinder mBind;
    /**
     * Customers from the most recent load; row taps look up the customer id here by position.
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
        this.mContext = (Activity) context;
        // These casts require the host to be LeaseDetaileThreeActivity, or a ClassCastException is
        // thrown during attach.
        leaseid = ((LeaseDetaileThreeActivity) context).getLeaseid();
        statusid = ((LeaseDetaileThreeActivity) context).getStatusid();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rooView = inflater.inflate(R.layout.fragment_lease_renter, null);
        mBind = ButterKnife.bind(this, rooView);
        // The add-people button is visible only for status id "6" and gone otherwise.
        if (statusid.equals("6")) {
            tv_add_people.setVisibility(View.VISIBLE);
        } else {
            tv_add_people.setVisibility(View.GONE);
        }
        // Loads right after binding, in addition to the load made whenever the visibility hint
        // becomes true.
        getLseaeMsgexceptout();
        return rooView;
    }

    @OnClick({R.id.tv_add_people})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_add_people:
                Intent intent = new Intent(getActivity(), LeaseAddPeopleActivity.class);
                // Only the lease id is passed to the adding screen, keyed "leaseid".
                intent.putExtra("leaseid", leaseid);
                startActivity(intent);
                break;
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // Returns no presenter; requests go straight through AjaxUtil.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init() {
        // Called from onActivityCreated, after recyclerView has been bound in onCreateView.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new LeaseRenterListAdapter();
        recyclerView.setAdapter(adapter);
        // Tapping a row starts the delete for that customer; the position is kept to remove the
        // same row after a successful reply.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                deletepeople(arraylist.get(position).getId(), position);
            }
        });
    }

    private void getLseaeMsgexceptout() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", leaseid);
        String url_LeaseMsg = "https://api.rental.example//lease/order/customers";
        ajaxUtil.GetAjax(getActivity(), true, map, url_LeaseMsg, new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                // If the fragment is no longer attached when the reply arrives, there is no
                // activity to post to and the result is ignored.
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
                        // Sex value 2 shows one label; every other value shows the other.
                        if (leaseDetaileRenterGson.getData().getUser().getSex() == 2) {
                            tv_sex.setText("女");
                        } else {
                            tv_sex.setText("男");
                        }
                        tv_phone.setText(leaseDetaileRenterGson.getData().getUser().getPhone() + "");
                        tv_idnum.setText(leaseDetaileRenterGson.getData().getUser().getIdNumber() + "");
                        // Replaced on every load so that positions used by delete match the rows
                        // now shown.
                        arraylist = new ArrayList<LeaseDetaileRenterGson.DataBean.CustomersBean>();
                        arraylist.addAll(leaseDetaileRenterGson.getData().getCustomers());
                        adapter.setNewData(arraylist);
                    }
                });
            }

            // On failure nothing is updated or shown; the last loaded data stays.
            @Override
            public void Failed() {

            }
        });
    }

    private void deletepeople(final int pid, final int position) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // The server receives the customer id under the key "param".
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
                        // Only "1" removes the row; "0", "3" and "-1" show a failure toast; other
                        // codes leave the list untouched.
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

            // A failed delete request leaves the row in place silently.
            @Override
            public void Failed() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Each true hint refetches, so returning to this page reloads its renters; a false hint is
        // ignored.
        if (isVisibleToUser) {
            //相当于Fragment的onResume
            getLseaeMsgexceptout();
        }
    }

}
