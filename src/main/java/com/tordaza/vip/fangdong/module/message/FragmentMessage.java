/*
 * Shows a summary of four message categories (system, bill, appointment, lease) and lets the user
 * open the detail list for each one. Each time the fragment resumes, it posts a request and parses
 * the JSON reply with Gson. On the UI thread, it writes the first item of each non-empty category
 * into that category's content TextView and shows or hides the matching badge. Tapping a category
 * row starts MsgDetailListActivity with a "gettype" extra from "1" to "4". Views are bound in
 * onCreateView and unbound in onDestroyView, so the reply handler checks getActivity and getView
 * before touching them.
 */
package com.tordaza.vip.fangdong.module.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.module.message.bean.MessageGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FragmentMessage extends BaseFragment<FragmentMessgeContract.View, FragmentMessagePresenter> implements FragmentMessgeContract.View {

    /**
     * Set by ButterKnife.bind in onCreateView and used by onDestroyView, which dereferences it, so
     * onCreateView must have run before the view is destroyed.
     */
    private Unbinder mBind;
    @BindView(R.id.general_tv_name)
    TextView mGeneralTvName;
    /**
     * Saved in onAttach only for the MobclickAgent calls in onResume and onPause.
     */
    private Context mContext;
    /**
     * Each list is replaced with a fresh ArrayList only when its category in the reply is
     * non-empty, and only element 0 is ever read.
     */
    private ArrayList<MessageGson.DataBean.SysListBean> sysarraylist;
    private ArrayList<MessageGson.DataBean.BillListBean> billarraylist;
    private ArrayList<MessageGson.DataBean.AppointmentListBean> appointmentarraylist;
    private ArrayList<MessageGson.DataBean.LeaseListBean> contractarraylist;

    /**
     * Each of these receives the content of the first item in its category.
     */
    @BindView(R.id.tv_msg_content)
    TextView tv_msg_content;
    @BindView(R.id.tv_bill_content)
    TextView tv_bill_content;
    @BindView(R.id.tv_appointment_content)
    TextView tv_appointment_content;
    @BindView(R.id.tv_conttract_content)
    TextView tv_conttract_content;

    /**
     * Badges are only switched between VISIBLE and GONE and never given text here.
     */
    @BindView(R.id.tv_sys_num)
    TextView tv_sys_num;
    @BindView(R.id.tv_bill_num)
    TextView tv_bill_num;
    @BindView(R.id.tv_appointment_num)
    TextView tv_appointment_num;
    @BindView(R.id.tv_conttact_num)
    TextView tv_conttact_num;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast means the host context must be an Activity, or attaching throws
        // ClassCastException.
        this.mContext = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_message, null);

        // The Unbinder is kept so onDestroyView can clear these view fields and row listeners.
        mBind = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }


    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    private void init() {

    }
    /*
    * 获取各个消息分类消息列表 queryOwnerMessage
    * */

    private void getList() {
        // The map is empty, so this fragment adds no request parameters.
        AjaxUtil ajaxUtil = new AjaxUtil();
        final HashMap<String, Object> map = new HashMap<>();
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, map, "https://api.rental.example//queryOwnerMessage", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // The reply can arrive after the fragment has detached; getActivity is null then,
                // and returning early avoids calling runOnUiThread on null.
                if (getActivity() == null) {
                    return;
                }
                // The TextViews are only changed inside this Runnable, which runOnUiThread
                // executes on the main thread.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The view may have been destroyed and unbound while the request was pending.
                        if (getView() == null) {
                            return;
                        }
                        Gson mGson = new Gson();
                        // getData and each of the four list getters are dereferenced without null
                        // checks, so the reply must contain data and all four lists.
                        final MessageGson messageGson = mGson.fromJson(result, MessageGson.class);

                        // Show the latest message of each category; the badge is hidden when there is nothing new
                        if (messageGson.getData().getSysList().size() != 0) {

                            // Example: if sysList holds three items and the first has content
                            // "Rent paid", that text is shown and tv_sys_num becomes VISIBLE. If
                            // the content equals the fixed string in the check, the badge is GONE.
                            // If the list is empty, this whole block is skipped and the earlier
                            // text and badge stay as they were.
                            sysarraylist = new ArrayList<>();
                            sysarraylist.addAll(messageGson.getData().getSysList());
                            tv_msg_content.setText(sysarraylist.get(0).getContent());
                            if (!sysarraylist.get(0).getContent().equals("暂无新消息")) {
                                tv_sys_num.setVisibility(View.VISIBLE);
                            } else {
                                tv_sys_num.setVisibility(View.GONE);
                            }


                        }
                        // This block follows the same rule for bills, using tv_bill_content and
                        // tv_bill_num.
                        if (messageGson.getData().getBillList().size() != 0) {

                            billarraylist = new ArrayList<>();
                            billarraylist.addAll(messageGson.getData().getBillList());
                            tv_bill_content.setText(billarraylist.get(0).getContent());
                            if (!billarraylist.get(0).getContent().equals("暂无新消息")) {
                                tv_bill_num.setVisibility(View.VISIBLE);
                            } else {
                                tv_bill_num.setVisibility(View.GONE);
                            }

                        }
                        // This block follows the same rule for appointments.
                        if (messageGson.getData().getAppointmentList().size() != 0) {

                            appointmentarraylist = new ArrayList<>();
                            appointmentarraylist.addAll(messageGson.getData().getAppointmentList());
                            tv_appointment_content.setText(appointmentarraylist.get(0).getContent());
                            if (!appointmentarraylist.get(0).getContent().equals("暂无新消息")) {
                                tv_appointment_num.setVisibility(View.VISIBLE);
                            } else {
                                tv_appointment_num.setVisibility(View.GONE);
                            }

                        }

                        // Lease items feed the contract views.
                        if (messageGson.getData().getLeaseList().size() != 0) {

                            contractarraylist = new ArrayList<>();
                            contractarraylist.addAll(messageGson.getData().getLeaseList());
                            tv_conttract_content.setText(contractarraylist.get(0).getContent());
                            if (!contractarraylist.get(0).getContent().equals("暂无新消息")) {
                                tv_conttact_num.setVisibility(View.VISIBLE);
                            } else {
                                tv_conttact_num.setVisibility(View.GONE);
                            }

                        }


                    }
                });
            }

            // On failure nothing on screen changes, so the last summary shown stays.
            @Override
            public void Failed() {

            }
        });

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onFail(String reason) {

    }

    @Override
    public void onListSucc(List<MessageGson.DataBean> msgList, boolean hasMore) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause in onPause, so each visible period is recorded.
        MobclickAgent.onResume(mContext);
        // Refreshing on every resume also updates the summary after the user returns from
        // MsgDetailListActivity.
        getList();

    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(mContext);
    }

    @Override
    public FragmentMessagePresenter initPresenter() {
        return new FragmentMessagePresenter();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, getView returns null, so a reply still in flight stops at its getView check.
        // Calling unbind a second time on the same binding throws IllegalStateException.
        mBind.unbind();
    }




    /**
     * The type values follow the switch, not the id order in this annotation: ll_sys "1", ll_bill
     * "2", ll_appointment "3", ll_contract "4".
     */
    @OnClick({R.id.ll_sys, R.id.ll_bill, R.id.ll_contract, R.id.ll_appointment})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.ll_sys:

                Intent intent = new Intent(getActivity(),MsgDetailListActivity.class);
                intent.putExtra("gettype","1");
                startActivity(intent);

                break;
            case R.id.ll_bill:

                Intent intent2 = new Intent(getActivity(),MsgDetailListActivity.class);
                intent2.putExtra("gettype","2");
                startActivity(intent2);
                break;
            case R.id.ll_appointment:

                Intent intent3 = new Intent(getActivity(),MsgDetailListActivity.class);
                intent3.putExtra("gettype","3");
                startActivity(intent3);
                break;
            case R.id.ll_contract:

                Intent intent4 = new Intent(getActivity(),MsgDetailListActivity.class);
                intent4.putExtra("gettype","4");
                startActivity(intent4);
                break;
        }
    }
}
