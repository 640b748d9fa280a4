/*
 * Shows a lease's summary (house name, start and end dates, rent, move-out time, deposit and
 * payment terms) plus a status-dependent note. onAttach copies the lease id and status from the
 * host LeaseDetaileTwoActivity. Each time the fragment becomes visible, it requests the short
 * lease record. On the main thread, it fills the bound TextViews from that record. statusid
 * decides the note: 3 to 6 show the remark under a "message" label, and 7 and 8 show the move-out
 * reason instead. Any other status leaves those two views as they were.
 */
package com.tordaza.vip.fangdong.module.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.LeaseDetailExceptOutGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class FragmentLeaseDetaile extends BaseFragment {

    private Activity mContext;

    private Unbinder mBind;
    private String leaseid;
    /**
     * Compared as text in the note switch, e.g. "7" rather than 7.
     */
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
    @BindView(R.id.tv_result)
    TextView tv_result;
    @BindView(R.id.tv_content)
    TextView tv_content;


    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        mContext = (Activity) context;
        leaseid = ((LeaseDetaileTwoActivity) context).getLeaseid();
        // The host must be a LeaseDetaileTwoActivity; attaching elsewhere throws
        // ClassCastException.
        statusid = ((LeaseDetaileTwoActivity) context).getStatusid();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_lease_detaile, null);

        mBind = ButterKnife.bind(this, view);
        return view;
    }

    private void getLseaeMsgexceptout() {
        AjaxUtil ajaxUtil = new AjaxUtil();

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        // getActivity() is used for the request, so the fragment must still be attached when the
        // call starts. A response that arrives after the fragment is detached is ignored.
        ajaxUtil.GetAjax(getActivity(), true, hashMap, "https://api.rental.example//lease/order/simple", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {

                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        Gson mGson = new Gson();

                        // Gson maps the reply onto LeaseDetailExceptOutGson; every field shown
                        // below comes from its data object.
                        LeaseDetailExceptOutGson leaseDetailExceptOutGson = mGson.fromJson(result, LeaseDetailExceptOutGson.class);

                        tv_housename.setText(leaseDetailExceptOutGson.getData().getName());
                        tv_start_day.setText(leaseDetailExceptOutGson.getData().getStartDate());
                        tv_end_day.setText(leaseDetailExceptOutGson.getData().getEndDate());
                        // Rent gets a "per month" suffix, e.g. 2000 becomes "2000/月".
                        tv_rent.setText(leaseDetailExceptOutGson.getData().getRent() + "/月");
                        // Prefixing "" makes the value a String whatever its declared type, so
                        // setText treats it as text.
                        tv_rent_day.setText("" + leaseDetailExceptOutGson.getData().getRetireTime());
                        // Builds the deposit and payment term text; a deposit count of 1 and a
                        // payment count of 3 give "押1付3".
                        tv_pay_type.setText("押" + leaseDetailExceptOutGson.getData().getDepositNumber() + "付" + leaseDetailExceptOutGson.getData().getPaymentNumber());


                        // A switch on a null String throws NullPointerException. Values not
                        // listed, such as "1", match no case and change nothing.
                        switch (statusid) {
                            case "3":
                                tv_result.setText("留言");
                                // The "" prefix shows a missing remark as the text "null" instead
                                // of passing null to setText.
                                tv_content.setText(""+leaseDetailExceptOutGson.getData().getRemark());
                                break;
                            case "4":
                                tv_result.setText("留言");
                                tv_content.setText(""+leaseDetailExceptOutGson.getData().getRemark());
                                break;
                            case "5":
                                tv_result.setText("留言");
                                tv_content.setText(""+leaseDetailExceptOutGson.getData().getRemark());
                                break;
                            case "6":
                                tv_result.setText("留言");
                                tv_content.setText(""+leaseDetailExceptOutGson.getData().getRemark());
                                break;
                            // Statuses 7 and 8 change the label to "move-out reason" and show
                            // retireCause in place of the remark.
                            case "7":
                                tv_result.setText("退租原因");
                                tv_content.setText(""+leaseDetailExceptOutGson.getData().getRetireCause());
                                break;
                            case "8":
                                tv_result.setText("退租原因");
                                tv_content.setText(""+leaseDetailExceptOutGson.getData().getRetireCause());
                                break;
                        }
                    }
                });
            }

            // Failures are ignored, so the views keep whatever an earlier reply put in them.
            @Override
            public void Failed() {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The record is requested again on every visibility change, so the fields refresh each
        // time the page is shown.
        if (isVisibleToUser) {
            getLseaeMsgexceptout();
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }
}
