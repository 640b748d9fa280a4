/*
 * Lets a landlord set up the fees for a new lease and then submits the tenant and the bills to the
 * server. When the screen opens it reads the tenant and contract details from the launching Intent
 * and sends three fee-type requests at once. Only after all three succeed does it build a
 * three-group expandable list, one group per fee category. Rows added in AddMoneySetActivity come
 * back through onActivityResult and are appended to one group. The toolbar's right button checks
 * every row, posts the whole lease as JSON and opens RentRegistBillListActivity with the bills the
 * server returns.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.PopupWindow;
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
import com.tordaza.vip.fangdong.module.demoset.HomeZhiweiAdapter;
import com.tordaza.vip.fangdong.module.demoset.SecondModel;
import com.tordaza.vip.fangdong.module.demoset.ThirdModel;
import com.tordaza.vip.fangdong.module.home.bean.RentRegistBillGson;
import com.tordaza.vip.fangdong.module.home.bean.periodBean;
import com.tordaza.vip.fangdong.module.house.bean.ContractPicbean;
import com.tordaza.vip.fangdong.module.house.bean.CostTypeGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.socks.library.KLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for fee settings in the add-tenant flow; it uses no presenter and calls AjaxUtil directly
 * from its own methods.
 */
public class CostSettingActivity extends BaseRemoveActivity {


    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;

    /**
     * Fee types returned for request type "1", shown in group 0 and later sent as periodBills.
     */
    private ArrayList<CostTypeGson.DataBean> mExpensesBeanList;
    /**
     * Fee types returned for request type "2", shown in group 1 and later sent as otherBills.
     */
    private ArrayList<CostTypeGson.DataBean> mExpensesBeanLists;
    /**
     * Fee types returned for request type "3", shown in group 2 and later sent as onceBills.
     */
    private ArrayList<CostTypeGson.DataBean> mExpensesBeanListss;
    /**
     * Group models backing the expandable list; null until initDate has run with all three lists
     * loaded, which AddUser checks before submitting.
     */
    List<FirstModel> mListData;
    private ArrayList<SecondModel> listSecondModel;
    private HomeZhiweiAdapter zhiweiadapter;
    /**
     * Group titles, indexed by group position 0 to 2 in initDate.
     */
    String[] type = {"周期费用明细", "首期一次性费用明细", "其他押金"};
    private ListView lv_kinds;
    private PopupWindow popup1;
    private String phone;
    private String name;
    private String idnum;
    private String roomid;
    private String contracttype;
    private String type_zhiwei;
    private View popView1;
    private String starttime;
    private String endtime;
    private String imgurl;
    private String imagelist;

    private ExpandableListView mLv;

    private ExpandListViewAdapter mAdapter;

    @Override
    public RecyclePresenter initPresenter() {
        return null;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_set);
        ButterKnife.bind(this);
        initView();


        mExpensesBeanList = new ArrayList<>();
        mExpensesBeanLists = new ArrayList<>();
        mExpensesBeanListss = new ArrayList<>();


        // Each of these extras must be present, because new String(null) throws a
        // NullPointerException and onCreate would fail.
        phone = new String(getIntent().getStringExtra("phone"));
        name = new String(getIntent().getStringExtra("name"));
        idnum = new String(getIntent().getStringExtra("idnum"));
        roomid = new String(getIntent().getStringExtra("roomid"));
        contracttype = new String(getIntent().getStringExtra("contracttype"));
        starttime = new String(getIntent().getStringExtra("starttime"));
        endtime = new String(getIntent().getStringExtra("endtime"));
        // The image URL and the image list are optional and stay null when the launcher leaves
        // them out.
        if (getIntent().getStringExtra("imgurl")!=null){
            imgurl = new String(getIntent().getStringExtra("imgurl"));
        }
        if (getIntent().getStringExtra("imagelist")!=null){
            imagelist = new String(getIntent().getStringExtra("imagelist"));
        }
        // The three requests run at the same time and may finish in any order; each success calls
        // initDate, which builds the list only once all three have arrived.
        GetCostList1();
        GetCostList2();
        GetCostList3();
    }

    private void initView() {
        mLv = (ExpandableListView) findViewById(R.id.lv);
        mTvToolbarTitle.setText("费用设置");
        mTvToolbarRight.setText("下一步");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        //设置返回按钮点击事件
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }

    /**
     * Each increment runs inside a runOnUiThread runnable, so the three callbacks update it one
     * after another on the main thread. A failed request never increments it.
     */
    private int loadedCount = 0; // 已加载完的费用列表数量
    private String contracturl = "";

    private void initDate() {
        // The first two successful loads return here; the third one, whatever its order, goes on
        // to build the tree.
        if (loadedCount < 3) {
            return;
        }
        // The tree is rebuilt from scratch on each call that passes the guard, so rows appended
        // earlier in mListData would be replaced.
        mListData = new ArrayList<>();
        //一级目录节点
        for (int i = 0; i < 3; i++) {
            FirstModel firstModel = new FirstModel();
            // The field is pointed at a fresh list for each group, and that same list object is
            // handed to the group model and then filled below.
            listSecondModel = new ArrayList<>();
            firstModel.setCheck(false);
            firstModel.setTitle(type[i]);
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
                        // The string concatenation turns each numeric field into text, because
                        // SecondModel stores calType, price and initial as strings that AddUser
                        // later checks for emptiness.
                        secondModel.setCalType("" + mExpensesBeanList.get(j).getCalType());
                        secondModel.setPrice("" + mExpensesBeanList.get(j).getPrice());
                        secondModel.setInitial("" + mExpensesBeanList.get(j).getInitial());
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
                        secondModel.setCalType("" + mExpensesBeanLists.get(j).getCalType());
                        secondModel.setPrice("" + mExpensesBeanLists.get(j).getPrice());
                        secondModel.setInitial("" + mExpensesBeanLists.get(j).getInitial());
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
                        secondModel.setCalType("" + mExpensesBeanListss.get(j).getCalType());
                        secondModel.setPrice("" + mExpensesBeanListss.get(j).getPrice());
                        secondModel.setInitial("" + mExpensesBeanListss.get(j).getInitial());
                        secondModel.setListThirdModel(thirdModelList);
                        listSecondModel.add(secondModel);
                    }
                    break;
            }
        }
        //初始化适配器
        mAdapter = new ExpandListViewAdapter(mListData, this, new ExpandListViewAdapter.IAddListListener() {
            @Override
            public void deleteBank(int position) {
                Intent intent = new Intent(CostSettingActivity.this, AddMoneySetActivity.class);
                intent.putExtra("name", mListData.get(position).getTitle() + "");
                intent.putExtra("type", position);
                intent.putExtra("roomid", roomid);
                startActivityForResult(intent, 1);
            }
        });
        mLv.setAdapter(mAdapter);
        //默认展开二级列表
        int groupCount = mLv.getCount();
        for (int i = 0; i < groupCount; i++) {
            mLv.expandGroup(i);
        }
        //取消一级列表点击事件
        mLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                v.setClickable(true);
                return true;
            }
        });
    }

    /**
     * 获取回显列表
     */

    private void GetCostList1() {
        // Requests the fee types of category "1" for this room, with the room id sent as "id".
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        hashMap.put("type", "1");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/expense/types", new AjaxUtil.Callback() {


            @Override
            public void Success(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The count goes up before parsing, on the main thread, so initDate sees
                        // the updated total.
                        loadedCount++;

                        Gson mGson = new Gson();
                        CostTypeGson costTypeGson = mGson.fromJson(result, CostTypeGson.class);
                        // The parsed data is appended, so the list keeps rows from any earlier
                        // load as well.
                        mExpensesBeanList.addAll(costTypeGson.getData());
                        initDate();
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(CostSettingActivity.this, "", "费用信息加载失败");
                    }
                });
            }
        });
    }

    /**
     * Same as GetCostList1, but for category "2", filling mExpensesBeanLists.
     */
    private void GetCostList2() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        hashMap.put("type", "2");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/expense/types", new AjaxUtil.Callback() {


            @Override
            public void Success(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadedCount++;

                        Gson mGson = new Gson();
                        CostTypeGson costTypeGson = mGson.fromJson(result, CostTypeGson.class);
                        mExpensesBeanLists.addAll(costTypeGson.getData());
                        initDate();
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(CostSettingActivity.this, "", "费用信息加载失败");
                    }
                });
            }
        });
    }

    /**
     * Same as GetCostList1, but for category "3", filling mExpensesBeanListss.
     */
    private void GetCostList3() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        hashMap.put("type", "3");
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rental.example//lease/expense/types", new AjaxUtil.Callback() {


            @Override
            public void Success(String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loadedCount++;
                        Gson mGson = new Gson();
                        CostTypeGson costTypeGson = mGson.fromJson(result, CostTypeGson.class);
                        mExpensesBeanListss.addAll(costTypeGson.getData());
                        initDate();
                    }
                });
            }

            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(CostSettingActivity.this, "", "费用信息加载失败");
                    }
                });
            }
        });
    }


    /**
     * Walks the whole tree, logging each second-level price and adding a path string such as
     * "一级：0,二级：1,三级：0||" for each third-level entry. The lists from initDate have no third-level
     * entries, so for those rows only the prices are logged.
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
        // Handles only the result of the AddMoneySetActivity launch in initDate; a cancelled
        // return with no data is ignored.
        if (requestCode == 1 && data != null) {
            Bundle bundleObject = data.getExtras();
            ArrayList<CostTypeGson.DataBean> classObject = (ArrayList<CostTypeGson.DataBean>) bundleObject.getSerializable("key");
            Log.e("tag", "" + classObject);
            // "type" is the group position passed out in deleteBank, so it picks which group gets
            // the new rows; position 2, for example, appends to the group that is sent as
            // onceBills.
            int postiton = bundleObject.getInt("type");
            Log.e("tag", postiton + "/////////////////");
            for (int i = 0; i < classObject.size(); i++) {
                SecondModel secondModel = new SecondModel();
                secondModel.setName(classObject.get(i).getName());
                // New rows start with id 0 and empty price, initial and calType, so AddUser
                // rejects the submission until the user fills them in through the adapter.
                secondModel.setId(0);
                secondModel.setPrice("");
                secondModel.setInitial("");
                secondModel.setCalType("");
                secondModel.setCheck(false);
                mListData.get(postiton).addListSecondModel(secondModel);
            }
            mAdapter.shuaxin();
        }
    }

    /**
     * The toolbar's "下一步" text is the only bound click target, so every call leads to AddUser.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
//发出合同创建信息
            case R.id.tv_toolbar_right:
                //创建主租客
                AddUser();
                break;
        }
    }

    /**
     * Builds the request body from the Intent fields, the ID images and the three fee groups, and
     * checks every row before anything is sent.
     */
    private void AddUser() {
        // mListData is null until all three fee lists have loaded, so submitting before then only
        // shows a toast.
        if (mListData == null) {
            ToastUtils.showToast(this, "", "费用信息未加载");
            return;
        }
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", roomid);
        hashMap.put("licenceType", contracttype);
        hashMap.put("phone", phone);
        hashMap.put("name", name);
        hashMap.put("idNumber", idnum);
        hashMap.put("startDate", starttime);
        hashMap.put("endDate", endtime);
        // The licence image goes in the body only when an image URL was passed and contracttype is
        // "2"; otherwise there is no "licences" key.
        if (imgurl!=null){

        ArrayList<String> contractlist = new ArrayList();
        contractlist.add(imgurl);
        if (contracttype.equals("2")) {
            hashMap.put("licences", contractlist);
        }
        }
        ArrayList<ContractPicbean> picarrayList = new ArrayList();
        try {
            // Each element's "type" and "url" become a ContractPicbean. Any exception during
            // parsing is caught, so the entries read before it are kept and the rest are dropped.
            // The local name here holds the URL and hides the field, which was already put in the
            // map above.
            JSONArray jsonArray = new JSONArray(imagelist);
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                String id = jsonObject.getString("type");
                String name = jsonObject.getString("url");
                // An image whose type is "9" is sent with type "0"; every other type is sent
                // unchanged.
                if (id.equals("9")) {
                    id = "0";
                }
                ContractPicbean contractPicbean = new ContractPicbean(id, name);
                picarrayList.add(contractPicbean);
                System.out.println("id" + id + ";name" + name + ";version");
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        hashMap.put("idCardImages", picarrayList);

        ArrayList<periodBean> arrayList = new ArrayList<>();
        ArrayList<periodBean> arrayLists = new ArrayList<>();
        ArrayList<periodBean> arrayListss = new ArrayList<>();
        // Group 0 becomes periodBills, group 1 otherBills and group 2 onceBills, which fixes the
        // order in which the three lists are filled.
        for (int i = 0; i < mListData.size(); i++) {
            List<SecondModel> listSecondModel = mListData.get(i).getListSecondModel();
            switch (i) {
                case 0:

                    for (int j = 0; j < listSecondModel.size(); j++) {
                        periodBean periodBill = new periodBean();
                        periodBill.periodBean(listSecondModel.get(j).getCalType(), listSecondModel.get(j).getId() + "", listSecondModel.get(j).getInitial(), listSecondModel.get(j).getName(), listSecondModel.get(j).getPrice());
                        arrayList.add(periodBill);
                        // The first row with an empty field stops the whole submission with a
                        // toast. The check uses index j, which matches the row just added because
                        // each list is filled from empty in this same loop.
                        if (arrayList.get(j).getLastNumber().isEmpty() || arrayList.get(j).getPrice().isEmpty()) {
                            ToastUtils.showToast(this, "", "请填写完整费用信息");
                            return;
                        }

                    }

                    break;
                case 1:
                    for (int j = 0; j < listSecondModel.size(); j++) {
                        periodBean periodBill = new periodBean();
                        periodBill.periodBean(listSecondModel.get(j).getCalType(), listSecondModel.get(j).getId() + "", listSecondModel.get(j).getInitial(), listSecondModel.get(j).getName(), listSecondModel.get(j).getPrice());
                        arrayLists.add(periodBill);
                        if (arrayLists.get(j).getLastNumber().isEmpty() || arrayLists.get(j).getPrice().isEmpty()) {
                            ToastUtils.showToast(this, "", "请填写完整费用信息");
                            return;
                        }

                    }
                    break;
                case 2:
                    for (int j = 0; j < listSecondModel.size(); j++) {
                        periodBean periodBill = new periodBean();
                        periodBill.periodBean(listSecondModel.get(j).getCalType() + "", listSecondModel.get(j).getId() + "", listSecondModel.get(j).getInitial() + "", listSecondModel.get(j).getName(), listSecondModel.get(j).getPrice() + "");
                        arrayListss.add(periodBill);
                        if (arrayListss.get(j).getLastNumber().isEmpty() || arrayListss.get(j).getPrice().isEmpty()) {
                            ToastUtils.showToast(this, "", "请填写完整费用信息");
                            return;
                        }
                    }
                    break;
            }
        }

        // The keys are set only after all three groups pass the checks, so a partial body is never
        // sent.
        hashMap.put("periodBills", arrayList);
        hashMap.put("otherBills", arrayLists);
        hashMap.put("onceBills", arrayListss);
        KLog.e("tag", hashMap.toString());
        // The dialog opens only after the checks, and both callbacks close it.
        showProgressDialog("保存中");
        // The body is sent as JSON, with the three ArrayLists of periodBean and the picture list
        // serialised inside it.
        ajaxUtil.JsonPostAjax(this, true, hashMap, "https://api.rental.example//lease/add/user", new AjaxUtil.Callback() {


            @Override
            public void Success(String result) {
                closeProgressDialog();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        Toast.makeText(CostSettingActivity.this, "添加成功", Toast.LENGTH_SHORT).show();
                        // The server reply is parsed into RentRegistBillGson and passed on whole
                        // as the serializable extra "billlist", with "type" set to "1", for the
                        // bill list screen.
                        RentRegistBillGson rentRegistBillGson = mGson.fromJson(result, RentRegistBillGson.class);
                        Intent intent = new Intent(BaseApplication.getContext(), RentRegistBillListActivity.class);
                        intent.putExtra("type", "1");
                        Bundle mBundle = new Bundle();
                        mBundle.putSerializable("billlist", rentRegistBillGson);
                        intent.putExtras(mBundle);
                        startActivity(intent);
                        // Finishing removes this step from the back stack, so Back from the bill
                        // list does not return to the submitted fee form.
                        finish();
                    }

                });
                closeProgressDialog();
            }

            @Override
            public void Failed() {
                //在UI线程执行您的方法。
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure the dialog is closed and the form stays as it is, so the user
                        // can submit again.
                        closeProgressDialog();
                    }
                });
            }
        });
    }
}
