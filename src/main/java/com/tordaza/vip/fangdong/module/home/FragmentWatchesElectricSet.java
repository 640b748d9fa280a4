/*
 * Loads one building's bills for expense type id 2 from getBillList and shows them through
 * WatchesallrecordAdapter. The user can tick single rows or all rows, then send the ticked rows'
 * rbsId values to buildBill. The building id is taken from the host WatchesHoseAllSetActivity in
 * onAttach. The list request starts in onCreateView, but the adapter its response fills is only
 * created in onActivityCreated. The arraylist field is shared: the response replaces it, the
 * tick-all checkbox rewrites its check flags, and makeorder reads them. A successful buildBill
 * opens WatchesRecordFinishActivity and closes the host.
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

import java.util.ArrayList;
import java.util.HashMap;

public class FragmentWatchesElectricSet extends BaseFragment {
    @BindView(R.id.rb_chose_all)
    CheckBox rb_chose_all;
    @BindView(R.id.tv_make_order)
    TextView tv_make_order;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_pic)
    LinearLayout ll_pic;
    /**
     * Host activity captured in onAttach; init later uses it as the LinearLayoutManager's context.
     */
    private Activity mContext;
    private Unbinder mBind;
    private WatchesallrecordAdapter adapter;
    /**
     * Rows from the latest getBillList response. It stays null until that response is handled,
     * which is why every loop over it tests for null first.
     */
    private ArrayList<MakeOrderListGson.DataBean> arraylist;
    private String houseid = "";
    /**
     * Comma-separated rbsId text last sent to buildBill; only makeorder assigns it.
     */
    private String orderid = "";


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = (Activity) context;
        // The host must be WatchesHoseAllSetActivity; any other host makes this cast throw
        // ClassCastException.
        houseid = ((WatchesHoseAllSetActivity) context).getHouseid();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_watches_all, null);
        mBind = ButterKnife.bind(this, view);
        // The request starts before init has built the adapter. The Success handler calls
        // adapter.setNewData, so it needs onActivityCreated to have run by the time the response
        // is handled.
        getList();
        return view;
    }

    private void getList() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("buildingId", houseid);
        // Only this value separates this request from the ones in the gas and water fragments,
        // which send 3 and 1.
        map.put("expenseTypeId", "2");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.landlord.example//copyform/getBillList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                final Activity activity = getActivity();
                // If the response arrives after the fragment is detached, getActivity returns null
                // and the result is dropped.
                if (activity == null) {
                    return;
                }
                // Views and the adapter are touched only inside runOnUiThread, whatever thread
                // delivers the callback.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        MakeOrderListGson makeOrderListGson = mGson.fromJson(result, MakeOrderListGson.class);
                        // A fresh list replaces the old one, so check flags ticked before this
                        // response are lost.
                        arraylist = new ArrayList<MakeOrderListGson.DataBean>();
                        arraylist.addAll(makeOrderListGson.getData());
                        // An empty response shows ll_pic and hides the list; any rows do the
                        // reverse.
                        if(arraylist.size() <= 0){
                            ll_pic.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }else{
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


    @OnClick({R.id.rb_chose_all, R.id.tv_make_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_chose_all:
                // A CheckBox flips its own state before the click handler runs, so isChecked
                // already gives the new state. Every row's flag is copied from it, and setChecked
                // only re-applies that same state.
                if (rb_chose_all.isChecked()) {
                    // The null test in the loop condition means a tap before the list has loaded
                    // changes no rows.
                    for (int i = 0; arraylist != null && i < arraylist.size(); i++) {
                        arraylist.get(i).setCheck(true);
                    }
                    adapter.notifyDataSetChanged();
                    rb_chose_all.setChecked(true);
                } else {
                    for (int i = 0; arraylist != null && i < arraylist.size(); i++) {
                        arraylist.get(i).setCheck(false);
                    }
                    adapter.notifyDataSetChanged();
                    rb_chose_all.setChecked(false);
                }
                break;
            case R.id.tv_make_order:
                makeorder();
                break;
        }
    }


    //生成账单
    private void makeorder() {
        ArrayList<String> list = new ArrayList<>();
        // Collects the rbsId of each ticked row as text, in list order. A null or untouched list
        // yields nothing, which leads to the toast below.
        for (int j = 0; arraylist != null && j < arraylist.size(); j++) {
            if (arraylist.get(j).isCheck()) {
                list.add(arraylist.get(j).getRbsId() + "");
            }
        }
        if(list.size() <= 0 ){
            ToastUtils.showToast(getActivity(),"","请选择要生成的账单");
        }else {
            // ArrayList.toString brackets the items and separates them with ", ". Dropping the
            // first and last characters leaves only the ids: ids 12 and 15 give "[12, 15]" and
            // then "12, 15".
            orderid = list.toString().substring(1, list.toString().length() - 1);
            AjaxUtil ajaxUtil = new AjaxUtil();
            HashMap<String, Object> map = new HashMap<>();
            map.put("ids", orderid);
            ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.landlord.example//copyform/buildBill", new AjaxUtil.Callback() {
                @Override
                public void Success(String result) {
                    final Activity activity = getActivity();
                    if (activity == null) {
                        return;
                    }
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Once the bills are built, the finish screen opens and the host
                            // activity is finished, so Back does not return to this list.
                            Intent intent = new Intent(activity, WatchesRecordFinishActivity.class);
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
    public RecyclePresenter initPresenter() {
        // No presenter is supplied; all loading goes through AjaxUtil in this class.
        return null;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init runs here because it needs recyclerView, which the ButterKnife bind in onCreateView
        // has already filled.
        init();
    }

    private void init() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WatchesallrecordAdapter();
        recyclerView.setAdapter(adapter);
    }

}
