/*
 * Collects the fee setup for a lease order and submits it as three lists of bills. onCreate reads
 * the lease id and requests the room id. When that response arrives, it starts three fee-type
 * requests, one per category. Each response fills its own list and bumps a shared counter. Only
 * when the counter reaches three is an expandable list built, one group per category. Entries
 * picked on another screen are appended to a group, and the toolbar's right button validates every
 * entry and posts the bills to the lease confirm endpoint before opening the bill list screen.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.demoset.AddMoneySetActivity;
import com.tordaza.vip.fangdong.module.demoset.ExpandListViewAdapter;
import com.tordaza.vip.fangdong.module.demoset.FirstModel;
import com.tordaza.vip.fangdong.module.demoset.SecondModel;
import com.tordaza.vip.fangdong.module.demoset.ThirdModel;
import com.tordaza.vip.fangdong.module.home.bean.GetRoomidGson;
import com.tordaza.vip.fangdong.module.home.bean.RentRegistBillGson;
import com.tordaza.vip.fangdong.module.home.bean.periodBean;
import com.tordaza.vip.fangdong.module.house.bean.CostTypeGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LeaseCostSettingActivity extends BaseRemoveActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    /**
     * Expandable list found by id in initView; it gets its adapter only once all three fee
     * responses have arrived.
     */
    private ExpandableListView mLv;
    /**
     * Fee types returned for request type "1"; each entry becomes a child of group 0.
     */
    private ArrayList<CostTypeGson.DataBean> mExpensesBeanList;
    /**
     * Fee types returned for request type "2", shown under group 1.
     */
    private ArrayList<CostTypeGson.DataBean> mExpensesBeanLists;
    /**
     * Fee types returned for request type "3", shown under group 2.
     */
    private ArrayList<CostTypeGson.DataBean> mExpensesBeanListss;
    /**
     * One FirstModel per category, built by initDate. It stays null until all three responses are
     * in, and AddUser and onActivityResult index into it by group position.
     */
    List<FirstModel> mListData;
    private ExpandListViewAdapter mAdapter;
    /**
     * Reassigned for each group inside initDate. btnOnclick and AddUser use a local of the same
     * name instead.
     */
    private ArrayList<SecondModel> listSecondModel;
    /**
     * Room id as text, taken from the room id response. It is sent with every fee-type request,
     * the picker intent and the confirm request.
     */
    private String roomid;
    /**
     * Count of fee-type responses handled so far. initDate builds the list only once it is at
     * least 3.
     */
    private int sun = 0;
    private String leaseid;

    /**
     * Group titles indexed by group position 0 to 2, in the same order as the three bean lists.
     */
    String[] type = new String[]{
            "周期费用明细",
            "首期一次性费用明细",
            "其他押金"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_set);
        ButterKnife.bind(this);
        // The launching intent must carry a "leaseid" extra; new String on a null extra throws
        // before any request is made.
        leaseid = new String(getIntent().getStringExtra("leaseid"));
        // Starts the request chain: room id first, then the three fee-type lists.
        GetRoomId();
        initView();
        // These lists are filled only from the fee-type response handlers, which call addAll on
        // them.
        mExpensesBeanList = new ArrayList<>();
        mExpensesBeanLists = new ArrayList<>();
        mExpensesBeanListss = new ArrayList<>();
    }

    private void initView() {
        mLv = (ExpandableListView) findViewById(R.id.lv);
        mTvToolbarTitle.setText("费用设置");
        mTvToolbarRight.setText("下一步");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true); //返回图标
            ab.setDisplayShowTitleEnabled(false); //不显示title
        }
        // The toolbar's up arrow simply closes this screen, with no result set.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    /**
     * Builds the three groups from the three bean lists and attaches a fresh adapter, every group
     * expanded. It is called after each fee-type response, but does nothing until the counter
     * shows all three have arrived.
     */
    private void initDate() {
        // Example: responses for types 2, 1 and 3 arrive in that order. The counter becomes 1,
        // then 2, then 3, so only the third call builds the list, by which point every bean list
        // is filled.
        if(sun>=3) {
            mListData = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                FirstModel firstModel = new FirstModel();

                // A new child list is created per group, and the group already holds a reference
                // to it. The children added in the switch below therefore land in this group.
                listSecondModel = new ArrayList<>();
                firstModel.setCheck(false);
                firstModel.setTitle(type[i]);//组名
                firstModel.setListSecondModel(listSecondModel);
                mListData.add(firstModel);
                switch (i) {
                    case 0:
                        for (int j = 0; j < mExpensesBeanList.size(); j++) {
                            SecondModel secondModel = new SecondModel();
                            List<ThirdModel> thirdModelList = new ArrayList<>();
                            secondModel.setCheck(false);
                            secondModel.setName(mExpensesBeanList.get(j).getName());
                            secondModel.setId(mExpensesBeanList.get(j).getId());
                            // Numeric fields are turned into strings by concatenation with an
                            // empty string, because SecondModel stores them as text.
                            secondModel.setCalType(""+mExpensesBeanList.get(j).getCalType());
                            secondModel.setPrice(""+mExpensesBeanList.get(j).getPrice());
                            secondModel.setInitial(""+mExpensesBeanList.get(j).getInitial());
                            secondModel.setListThirdModel(thirdModelList);
                            listSecondModel.add(secondModel);
                        }
                        break;
                    case 1:
                        for (int j = 0; j < mExpensesBeanLists.size(); j++) {
                            SecondModel secondModel = new SecondModel();
                            List<ThirdModel> thirdModelList = new ArrayList<>();
                            secondModel.setCheck(false);
                            secondModel.setName(mExpensesBeanLists.get(j).getName());
                            secondModel.setId(mExpensesBeanLists.get(j).getId());
                            secondModel.setCalType(""+mExpensesBeanLists.get(j).getCalType());
                            secondModel.setPrice(""+mExpensesBeanLists.get(j).getPrice());
                            secondModel.setInitial(""+mExpensesBeanLists.get(j).getInitial());
                            secondModel.setListThirdModel(thirdModelList);
                            listSecondModel.add(secondModel);
                        }
                        break;
                    case 2:
                        for (int j = 0; j < mExpensesBeanListss.size(); j++) {
                            SecondModel secondModel = new SecondModel();
                            List<ThirdModel> thirdModelList = new ArrayList<>();
                            secondModel.setCheck(false);
                            secondModel.setId(mExpensesBeanListss.get(j).getId());
                            secondModel.setName(mExpensesBeanListss.get(j).getName());
                            secondModel.setCalType(""+mExpensesBeanListss.get(j).getCalType());
                            secondModel.setPrice(""+mExpensesBeanListss.get(j).getPrice());
                            secondModel.setInitial(""+mExpensesBeanListss.get(j).getInitial());
                            secondModel.setListThirdModel(thirdModelList);
                            listSecondModel.add(secondModel);
                        }
                        break;
                }
            }


            // The callback's position is a group index. The picker screen gets that group's title,
            // the index as "type" and the room id. Its result comes back under request code 1.
            mAdapter = new ExpandListViewAdapter(mListData, this, new ExpandListViewAdapter.IAddListListener() {
                @Override
                public void deleteBank(int position) {//点中子级跳转页面
                    Intent intent = new Intent(LeaseCostSettingActivity.this, AddMoneySetActivity.class);
                    intent.putExtra("name", "" + mListData.get(position).getTitle());
                    intent.putExtra("type", position);
                    intent.putExtra("roomid", roomid);
                    startActivityForResult(intent, 1);
                }
            });

            mLv.setAdapter(mAdapter);

            // Right after setAdapter all groups are collapsed, so the item count equals the group
            // count, 3 here.
            int groupCount = mLv.getCount();
            for (int i = 0; i < groupCount; i++) {
                mLv.expandGroup(i);
            }

            // Returning true consumes the group click, so the default expand or collapse does not
            // happen and the groups stay open.
            mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

                @Override
                public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                    v.setClickable(true);
                    return true;
                }
            });
        }


    }
    /*
     * @des 获取房间id
     */
    private void GetRoomId() {
        // Asks the room id endpoint for the room of this lease order. On success it stores the id
        // as text on the UI thread and starts the three fee-type requests. A failure is ignored,
        // so the list is never built.
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", leaseid);
        ajaxUtil.GetAjax(this,true, hashMap, "https://api.landlord.example//lease/order/roomId", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        GetRoomidGson getRoomidGson = mGson.fromJson(result, GetRoomidGson.class);
                        // Whatever type getData returns is stored as its string form.
                        roomid = new String(""+getRoomidGson.getData());
                        // The three lists are requested now that roomid is set.
                        GetCostList1();
                        GetCostList2();
                        GetCostList3();
                    }
                });
            }
            @Override
            public void Failed() {
            }
        });
    }
    /*
     * @des 周期展示框
     */
    private void GetCostList1() {
        // Requests fee types of type "1" for the room. On success it appends them to the first
        // bean list and lets initDate decide whether all three have arrived.
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // roomid is set only by the GetRoomId response, which starts this request.
        hashMap.put("id", roomid);
        hashMap.put("type", "1");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//lease/expense/types", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Counted before parsing, so every handled response counts toward the
                        // three that initDate waits for.
                        sun++;
                        Gson mGson = new Gson();
                        CostTypeGson  costTypeGson = mGson.fromJson(result, CostTypeGson.class);
                        mExpensesBeanList.addAll(costTypeGson.getData());
                        initDate();
                    }
                });
            }
            @Override
            public void Failed() {
            }
        });
    }
    /*
     * @des 一次性展示框
     */
    private void GetCostList2() {
        // Same as GetCostList1 but with type "2", filling the second bean list, which becomes
        // group 1.
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        hashMap.put("type", "2");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//lease/expense/types", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sun++;
                        Gson mGson = new Gson();
                        CostTypeGson  costTypeGson = mGson.fromJson(result, CostTypeGson.class);
                        mExpensesBeanLists.addAll(costTypeGson.getData());
                        initDate();
                    }
                });
            }
            @Override
            public void Failed() {
            }
        });
    }
    /*
     * @des 其他展示框
     */
    private void GetCostList3() {
        // Same request with type "3", filling the third bean list, which becomes group 2.
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        hashMap.put("type", "3");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//lease/expense/types", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        sun++;
                        Gson mGson = new Gson();
                        CostTypeGson  costTypeGson = mGson.fromJson(result, CostTypeGson.class);
                        mExpensesBeanListss.addAll(costTypeGson.getData());
                        initDate();
                    }
                });
            }
            @Override
            public void Failed() {
            }
        });
    }


    /**
     * Walks every group, child and third-level entry. It logs each child's price and a label of
     * indices for each third-level entry, and sends nothing. It reads mListData without a null
     * check, so it needs the list to be built.
     */
    public void btnOnclick(View view) {

        List<String> selectResult = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            List<SecondModel> listSecondModel = mListData.get(i).getListSecondModel();
            for (int j = 0; j < listSecondModel.size(); j++) {
                List<ThirdModel> listThirdModel = listSecondModel.get(j).getListThirdModel();
                Log.e("tag", "" + mListData.get(i).getListSecondModel().get(j).getPrice());
                for (int k = 0; k < listThirdModel.size(); k++) {
                    StringBuilder address = new StringBuilder();
                    address.append("一级：").append(i).append(",");
                    address.append("二级：").append(j).append(",");
                    address.append("三级：").append(k).append("||");
                    selectResult.add(address.toString());
                }
            }
        }
        Log.d("bigname", "btnOnclick: " + selectResult);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the picker started in initDate are handled. A cancelled picker with no
        // data is skipped.
        if (requestCode == 1 && data != null) {
            Bundle bundleObject = data.getExtras();
            // The picker returns the chosen fee types under "key" and echoes the group index under
            // "type".
            ArrayList<CostTypeGson.DataBean> classObject = (ArrayList<CostTypeGson.DataBean>) bundleObject.getSerializable("key");
            Log.e("tag", "" + classObject);
            int postiton = bundleObject.getInt("type");
            Log.e("tag", postiton + "/////////////////");
            for (int i = 0; i < classObject.size(); i++) {
                SecondModel secondModel = new SecondModel();
                secondModel.setName(classObject.get(i).getName());
                // Appended entries get id 0 and blank price, initial and calculation type. These
                // are filled in through the list before saving.
                secondModel.setId(0);
                secondModel.setPrice("");
                secondModel.setInitial("");
                secondModel.setCalType("");
                secondModel.setCheck(false);
                // The echoed index picks the group. It must be 0 to 2, and mListData must already
                // be built.
                mListData.get(postiton).addListSecondModel(secondModel);
            }
            // The adapter method is called after all appends so the new children appear in one
            // refresh.
            mAdapter.shuaxin();
        }
    }

    /**
     * Only the toolbar's right text view is bound here, and it triggers the save.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                //添加
                AddUser();
                break;
        }
    }
    /**
     * Converts every child of each group into a periodBean and posts all three lists in one JSON
     * request. Any entry whose getLastNumber or getPrice is empty shows a toast and stops the
     * whole save, so no request is sent.
     */
    private void AddUser() {
        // Before all three fee responses arrive there is nothing to save, and a tap does nothing.
        if (mListData == null) {
            return;
        }
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The same "type" of "1" is sent, together with the room id and the lease order id as
        // "orderId".
        hashMap.put("id", roomid);
        hashMap.put("type", "1");
        hashMap.put("orderId", leaseid);
        ArrayList<periodBean> arrayList = new ArrayList<>();
        ArrayList<periodBean> arrayLists = new ArrayList<>();
        ArrayList<periodBean> arrayListss = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            List<SecondModel> listSecondModel = mListData.get(i).getListSecondModel();
            periodBean aaaa;
            switch (i){
                case 0:
                    for (int j = 0; j < listSecondModel.size(); j++) {
                        aaaa=new periodBean();
                        // The periodBean setter takes calculation type, id as text, initial, name
                        // and price, in that order.
                        aaaa.periodBean(listSecondModel.get(j).getCalType(),
                                ""+listSecondModel.get(j).getId(),
                                listSecondModel.get(j).getInitial(),
                                listSecondModel.get(j).getName(),
                                listSecondModel.get(j).getPrice());
                        arrayList.add(aaaa);
                        // The check reads the entry just added, since index j in the local list
                        // matches child j.
                        if(arrayList.get(j).getLastNumber().isEmpty()||arrayList.get(j).getPrice().isEmpty()){
                            ToastUtils.showToast(this,"","请填写完整费用信息");
                            return;
                        }
                    }
                    break;
                case 1:
                    for (int j = 0; j < listSecondModel.size(); j++) {
                        aaaa=new periodBean();
                        aaaa.periodBean(listSecondModel.get(j).getCalType(),
                                ""+listSecondModel.get(j).getId(),
                                listSecondModel.get(j).getInitial(),
                                listSecondModel.get(j).getName(),
                                listSecondModel.get(j).getPrice());
                        arrayLists.add(aaaa);
                        if(arrayLists.get(j).getLastNumber().isEmpty()||arrayLists.get(j).getPrice().isEmpty()){
                            ToastUtils.showToast(this,"","请填写完整费用信息");
                            return;
                        }
                    }
                    break;
                case 2:
                    for (int j = 0; j < listSecondModel.size(); j++) {
                        aaaa=new periodBean();
                        aaaa.periodBean(listSecondModel.get(j).getCalType(),
                                ""+listSecondModel.get(j).getId(),
                                ""+listSecondModel.get(j).getInitial(),
                                listSecondModel.get(j).getName(),
                                ""+listSecondModel.get(j).getPrice());
                        arrayListss.add(aaaa);
                        if(arrayListss.get(j).getLastNumber().isEmpty()||arrayListss.get(j).getPrice().isEmpty()){
                            ToastUtils.showToast(this,"","请填写完整费用信息");
                            return;
                        }
                    }
                    break;
            }
        }
        // Group 0 entries are sent as periodBills, group 1 as otherBills and group 2 as onceBills.
        hashMap.put("periodBills", arrayList);
        hashMap.put("otherBills", arrayLists);
        hashMap.put("onceBills", arrayListss);
        KLog.e("tag",hashMap.toString());
        // Shown before posting; closed on both the success and the failure path.
        showProgressDialog("保存中");
        ajaxUtil.JsonPostAjax(this, true, hashMap, "https://api.landlord.example//lease/order/confirm", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                closeProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Toast.makeText(LeaseCostSettingActivity.this,"添加成功",Toast.LENGTH_SHORT).show();
                        // The response is parsed whole and handed to the bill list screen as the
                        // serializable "billlist" extra, with "type" set to "2".
                        RentRegistBillGson  rentRegistBillGson= mGson.fromJson(result, RentRegistBillGson.class);
                        Intent intent=new Intent(BaseApplication.getContext(), RentRegistBillListActivity.class);
                        intent.putExtra("type","2");
                        Bundle mBundle=new Bundle();
                        mBundle.putSerializable("billlist",rentRegistBillGson);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        // This screen closes once the bill list screen starts, so back does not
                        // return to the filled form.
                        finish();
                    }
                });
                closeProgressDialog();
            }
            @Override
            public void Failed() {
                LeaseCostSettingActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                    }
                });
            }
        });
    }

    /**
     * No presenter is used; the base class hook gets null.
     */
    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }

}
