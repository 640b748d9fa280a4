/*
 * Fetches the review link of a lease's contract and opens it in X5WebActivity when the contract
 * row is tapped. onAttach copies the lease id and status from the host LeaseDetaileTwoActivity.
 * Each time the fragment becomes visible, it requests the contract review data for that lease. On
 * success, it stores the link in contracturl on the main thread. The ButterKnife click handler
 * passes whatever link the latest successful reply left.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.X5WebActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetaileContractGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class FragmentLeaseContract extends BaseFragment {

    private Activity mContext;

    private Unbinder mBind;

    /**
     * Written only by the success callback. It holds null until the first reply and keeps its last
     * value after a failure.
     */
    private String contracturl;
    private String leaseid;
    private String statusid;



    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = (Activity) context;
        // The host must be a LeaseDetaileTwoActivity; any other host throws ClassCastException
        // here.
        leaseid = ((LeaseDetaileTwoActivity) context).getLeaseid();
        statusid = ((LeaseDetaileTwoActivity) context).getStatusid();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lease_contract, null);

        // Binding wires onViewClicked to the ll_contract view; this fragment has no @BindView
        // fields.
        mBind = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // The link is fetched again on every visibility change, so a tap uses the most recent
            // reply.
            getContractList();
        }
    }

    private void getContractList() {
        AjaxUtil ajaxUtil = new AjaxUtil();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        // Sends the lease id as "id" and expects JSON whose data object carries pactReviewUrl.
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/order/lease/review", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // The field is written on the main thread, the same thread that runs the click
                // handler that reads it.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson mGson = new Gson();

                        LeaseDetaileContractGson leaseDetaileContractGson = mGson.fromJson(result, LeaseDetaileContractGson.class);

                        // String concatenation turns a missing pactReviewUrl into the text "null"
                        // rather than a null reference.
                        contracturl = new String("" + leaseDetaileContractGson.getData().getPactReviewUrl());
                    }
                });
            }

            // Nothing happens on failure, so a tap still opens the previously stored link, if any.
            @Override
            public void Failed() {

            }
        });
    }

    @OnClick(R.id.ll_contract)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_contract:
                Intent intent = new Intent(getActivity(), X5WebActivity.class);
                // The link travels to X5WebActivity as the "url" extra.
                intent.putExtra("url", contracturl);
                startActivity(intent);
                break;
        }
    }
}
