/*
 * Lists the bills for one building, lets the user check some or all of them, and submits the
 * checked ones to build bills. The building id comes from the host WatchesHoseAllSetActivity in
 * onAttach. getList loads the list when the view is created and replaces arraylist on the UI
 * thread, and both the select-all checkbox and makeorder read and write the check flag on the
 * items of that same list. A successful submit opens WatchesRecordFinishActivity and finishes the
 * host. Failures of either request change nothing on screen.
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
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseFragment;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.WatchesallrecordAdapter;
import com.tordaza.vip.fangdong.module.house.bean.MakeOrderListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentWatchesAllSet extends BaseFragment {

    private Activity mContext;
    private Unbinder mBind;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.tv_make_order)
    TextView tv_make_order;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    @BindView(R.id.rb_chose_all)
    CheckBox rb_chose_all;
    private WatchesallrecordAdapter adapter;
    /**
     * Starts empty, so select-all or submit before the first response finds no items rather than
     * null.
     */
    private ArrayList<MakeOrderListGson.DataBean> arraylist = new ArrayList<>();
    /**
     * Sent as buildingId. It is read once in onAttach, which requires the host to be a
     * WatchesHoseAllSetActivity.
     */
    private String houseid="";
    /**
     * Comma-separated ids of the most recent submitted selection.
     */
    private String orderid="";
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = (Activity) context;
        houseid=((WatchesHoseAllSetActivity)context).getHouseid();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watches_all, null);
        mBind = ButterKnife.bind(this, view);
        getList();

        return view;
    }
    private void getList(){
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String,Object> hashMap=new HashMap<>();
        hashMap.put("buildingId",houseid);
        // expenseTypeId is a fixed comma-separated list sent unchanged with every load.
        hashMap.put("expenseTypeId","1,2,3");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.service.example//copyform/getBillList", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {

                final Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                // Parsing and the view changes all run on the UI thread, after checking that the
                // fragment is still attached.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        MakeOrderListGson makeOrderListGson = mGson.fromJson(result, MakeOrderListGson.class);
                        // A fresh list is built on each load, so check flags from items of an
                        // earlier load are not carried over. The adapter is then given this new
                        // list.
                        arraylist=new ArrayList<>();
                        arraylist.addAll(makeOrderListGson.getData());
                        // An empty result hides the list and shows the ll_pic placeholder instead.
                        if (arraylist.size()<=0){
                            ll_pic.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else {
                            ll_pic.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.VISIBLE);
                        }
                        adapter.setNewData(arraylist);
                    }
                });

            }
            @Override
            public void Failed() {
            }
        });
    }
    @OnClick({R.id.rb_chose_all,R.id.tv_make_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_chose_all:
                // Select-all copies the checkbox's new state onto every loaded item and redraws
                // the whole list. With no items loaded, only the checkbox changes.
                if (rb_chose_all.isChecked()) {
                    for (int i=0;i<arraylist.size();i++){
                        arraylist.get(i).setCheck(true);
                    }
                    adapter.notifyDataSetChanged();
                    rb_chose_all.setChecked(true);
                }else {
                    for (int i=0;i<arraylist.size();i++){
                        arraylist.get(i).setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                    rb_chose_all.setChecked(false);
                }

                break;
            case R.id.tv_make_order:

                makeorder();
                break;
            default:
                break;

        }
    }

    /**
     * Collects the rbsId of each checked item and submits them all in one buildBill request. If
     * none are checked, it only shows a toast.
     */
    private void makeorder() {

        ArrayList<String> list = new ArrayList<>();
        for (int i=0;i<arraylist.size();i++){
            if (arraylist.get(i).isCheck()){
                list.add(""+arraylist.get(i).getRbsId());
            }
        }
        if (list.size()<=0){
            ToastUtils.showToast(getActivity(),"","请选择要生成的账单");
        }else {
            // Strips the brackets from List.toString, so ids 12 and 15 become "12, 15", with a
            // comma and a space between the ids.
            orderid = list.toString().substring(1, list.toString().length() - 1);
            KLog.e("tag", orderid);

            AjaxUtil ajaxUtil = new AjaxUtil();
            HashMap<String,Object> hashMap=new HashMap<>();
            hashMap.put("ids",orderid);

            ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.service.example//copyform/buildBill", new AjaxUtil.Callback() {
                @Override
                public void Success(String result) {

                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    // Opens the finish screen and closes the host activity, which takes this
                    // fragment with it.
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Intent intent=new Intent(activity,WatchesRecordFinishActivity.class);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    });



                }

                @Override
                public void Failed() {
                }
            });
        }




    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        init();
    }

    /**
     * Creates the adapter that getList's result is applied to. It runs in onActivityCreated, after
     * the first request has already started in onCreateView.
     */
    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WatchesallrecordAdapter();
        recyclerView.setAdapter(adapter);
        
    }

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }
}
