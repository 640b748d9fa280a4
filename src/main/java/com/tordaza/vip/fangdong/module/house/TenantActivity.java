/*
 * Room detail screen. onCreate binds the views, sets up the toolbar and the renter list, and then
 * reads the room id, number, type, rent, status and a check flag from the launching Intent. Every
 * onStart asks the presenter for the room's renters; the reply arrives in onSucc, which parses the
 * renter JSON into arraylist and shows it, or in onUnderSucc, which toasts and reloads. The status
 * label's text, set in initData and flipped when uproom or downroom succeeds, decides which
 * request a tap on it sends. addtype, fixed in initData, decides which screen the add row opens,
 * and both actions are refused with a toast when check is "2".
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.RentRegistActivity;
import com.tordaza.vip.fangdong.module.house.bean.RenterListGson;
import com.tordaza.vip.fangdong.module.house.bean.TenantBean;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows one room's number, type, rent and listing status and lists its renters. From here the user
 * can publish or withdraw the room, go on to add a renter, or open the order owner's bills.
 */
public class TenantActivity extends BaseActivity<TenantContract.View, TenantPresenter> implements TenantContract.View {

    @BindView(R.id.tv_tenant_room_num)
    TextView mTvTenantRoomNum;
    @BindView(R.id.tv_tenant_room_num_house_rent)
    TextView tv_tenant_room_num_house_rent;

    @BindView(R.id.iv_tenant_look_num)
    ImageView mIvTenantLookNum;
    @BindView(R.id.tv_tenant_room_num_house_type)
    TextView mTvTenantRoomNumHouseType;
    @BindView(R.id.tv_tenant_room_num_house_status)
    TextView mTvTenantRoomNumHouseStatus;
    @BindView(R.id.recyclerview_tenant2)
    RecyclerView mRecyclerView2;
    @BindView(R.id.rl_add_tenant)
    RelativeLayout mRlAddTenant;
    @BindView(R.id.iv_add)
    ImageView mIvAdd;
    @BindView(R.id.tv_tenant_cun)
    TextView mTvTenantCun;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_add_text)
    TextView tv_add_text;

    private TenantAdapter adapter;
    /**
     * When this equals "2", publishing, withdrawing and adding are all refused. It comes from the
     * required "check" extra.
     */
    private String check;
    /**
     * Defaults to "0" when the Intent has no "rent" extra, so the label then reads "0元/月".
     */
    private String rent = "0";
    /**
     * Sent to the presenter and as the publish or withdraw param, and parsed with Integer.parseInt
     * for TenantBean. It must therefore be a decimal integer string.
     */
    private String roomid;
    private String roomnum;
    private String roomtype;
    private String status;
    //0无意义1去登记2添加租客
    private int addtype = 0;

    private String housenum;
    private String housename;

    /**
     * Mirrors the adapter's data, and the item click handler indexes into it by position, so it
     * must be replaced together with setNewData. It is null until the first onSucc.
     */
    private ArrayList<RenterListGson.DataBean> arraylist;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tenant);
        // Must follow setContentView and precede initView and initData, because both of those
        // dereference the bound fields.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    /**
     * Pattern "0" keeps no fraction digits, and DecimalFormat rounds half-even by default: 1499.5
     * gives "1500" and 2.5 gives "2".
     */
    private String decimal(double sum) {
        DecimalFormat df = new DecimalFormat("0");// 取整，不保留小数
        String p = df.format(sum);// 返回的是String类型的
        return p;
    }
    private void initView() {
        mTvToolbarTitle.setText("房间");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);             //设置actionBar为可点击效果
            ab.setDisplayShowTitleEnabled(false);        //不显示actionBar默认标题
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView2.setHasFixedSize(true);
        mRecyclerView2.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TenantAdapter();
        mRecyclerView2.setAdapter(adapter);
        // The order owner's row opens his monthly bills.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // i is the adapter position. It matches the arraylist index because that same list
                // was passed to setNewData, and rows whose bean is not the order owner do nothing.
                RenterListGson.DataBean bean = arraylist.get(i);
                if (bean.isOrderOwner()) {
                    Intent intent = new Intent(TenantActivity.this, TenantBillActivity.class);
                    // Integer.parseInt throws NumberFormatException if roomid is not numeric.
                    intent.putExtra("bean", new TenantBean(Integer.parseInt(roomid), bean.getId()));
                    startActivity(intent);
                }
            }
        });

        initReceiver();
    }

    private void initData() {
        // The check, roomid, roomnum and status extras are required: new String(null) throws
        // NullPointerException before the screen is filled in.
        check = new String(getIntent().getStringExtra("check"));
        roomid = new String(getIntent().getStringExtra("roomid"));
        roomnum = new String(getIntent().getStringExtra("roomnum"));
        // roomtype is optional; a missing extra shows an empty type label.
        if (getIntent().getStringExtra("roomtype") == null){
            roomtype = "";
        }else {
            roomtype = new String(getIntent().getStringExtra("roomtype"));
        }
        if (getIntent().getStringExtra("rent") == null){
            rent ="0";
        }else {
            rent = getIntent().getStringExtra("rent");
        }

        status = new String(getIntent().getStringExtra("status"));

        // Status sets both the label and addtype. For example, "已租出" gives the label "下架" and
        // addtype 2, so the add row opens TenantAddActivity. Any other unmatched status leaves the
        // label as laid out and addtype at 0, so the add row does nothing.
        if (status.equals("未招租")){
            mTvTenantRoomNumHouseStatus.setText("招租");
            tv_add_text.setText("添加承租人");
            addtype = 1;
        }else if (status.equals("已租出")){
            mTvTenantRoomNumHouseStatus.setText("下架");
            tv_add_text.setText("添加租客");
            addtype = 2;
        }else if (status.equals("未租出")) {
            mTvTenantRoomNumHouseStatus.setText("下架");
            tv_add_text.setText("添加承租人");
            addtype = 1;
        }
        mTvTenantRoomNum.setText(roomnum);
        mTvTenantRoomNumHouseType.setText(roomtype);

        // For example, a rent extra of "1500" shows "1500元/月".
        tv_tenant_room_num_house_rent.setText(rent+"元/月");
    }

    @Override
    protected void onStart() {
        // Reloading here refreshes the list each time the screen becomes visible again, for
        // example after returning from RentRegistActivity or TenantAddActivity.
        super.onStart();

        //获取租客信息
        presenter.getTenantInfo(roomid);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onFail(final String failmsg) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

            }
        });
    }

    @Override
    public void onSucc(final String succmsg) {

        // Parsing and the adapter update are posted with runOnUiThread because the adapter must be
        // touched on the main thread. getData() must return a non-null list, or addAll throws
        // NullPointerException.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Gson gson = new Gson();
                RenterListGson renterListGson = gson.fromJson(succmsg,RenterListGson.class);
              // A new list replaces the old one each time, so click positions stay aligned with
              // what the adapter shows.
              arraylist = new ArrayList<>();
                arraylist.addAll(renterListGson.getData());
                adapter.setNewData(arraylist);
                adapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void onUnderSucc(final String failmsg) {
        // Shows the presenter's message and then asks for the renter list again.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), failmsg, Toast.LENGTH_SHORT).show();
                presenter.getTenantInfo(roomid);
            }
        });
    }

    @OnClick({R.id.iv_tenant_look_num, R.id.tv_tenant_room_num_house_status, R.id.rl_add_tenant})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_tenant_look_num:
                Intent intent1 = new Intent(BaseApplication.getContext(), RoomConfigActivity.class);
                intent1.putExtra("roomid", roomid);
                intent1.putExtra("roomname", roomnum);
                startActivity(intent1);
                break;
            case R.id.tv_tenant_room_num_house_status:
                if (check.equals("2")) {
                    ToastUtils.showToast(TenantActivity.this, "", "房产未审核，或尚未配置收款银行卡");
                } else {
                    // Compares against the label rather than status, so after a successful uproom
                    // or downroom the next tap sends the opposite request. The second if cannot
                    // also fire on the same tap because the label changes only later, inside the
                    // success callback.
                    if (   mTvTenantRoomNumHouseStatus.getText().toString().equals("招租")) {
                        uproom();
                    }
                    if   (  mTvTenantRoomNumHouseStatus.getText().toString().equals("下架")){
                        downroom();
                    }
                }
                break;
            // 添加租客：按房间状态跳转承租人登记或添加租客
            case R.id.rl_add_tenant:
                if (check.equals("2")) {
                    ToastUtils.showToast(this, "", "房产未审核，或尚未配置收款银行卡");
                    break;
                }

                // addtype was fixed from the status in initData and does not change when the room
                // is published or withdrawn here.
                switch (addtype){
                    case 0:
                        break;
                    // 未招租/未租出 承租人
                    case 1:
                        Intent intent = new Intent(this, RentRegistActivity.class);
                        intent.putExtra("roomid", roomid);
                        intent.putExtra("roomname", roomnum);
                        startActivity(intent);
                        break;
                    //已租出 租客
                    case 2:
                        //添加租客
                        Intent intent2 = new Intent(this, TenantAddActivity.class);
                        intent2.putExtra("roomid", roomid);
                        startActivity(intent2);
                        break;
                }

                break;
        }
    }
    /**
     * Publishing sends the room id wrapped in a one-element list under "param", while downroom
     * sends the bare id string. The progress dialog shown first is closed on both success and
     * failure.
     */
    private void uproom(){
        showProgressDialog();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String,Object> para = new HashMap<>();
        ArrayList<String> roomlist = new ArrayList<>();
        roomlist.add(roomid);
        para.put("param",roomlist);
        ajaxUtil.JsonPostAjax(this,true, para, "https://api.rental.example//house/room/batch/publish", new AjaxUtil.Callback() {
            @Override
            public void Success(String Response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(BaseApplication.getContext(),"上架成功",Toast.LENGTH_SHORT)
                                .show();

                        // Flips the label so that the next tap on it withdraws the room.
                        mTvTenantRoomNumHouseStatus.setText("下架");
                    }
                });
                closeProgressDialog();
            }
            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                    }
                });
            }
        });
    }

    private void downroom() {
        showProgressDialog();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String,Object> para = new HashMap<>();

        para.put("param",roomid);
        ajaxUtil.JsonPostAjax(this,true, para, "https://api.rental.example//house/room/publish/remove", new AjaxUtil.Callback() {
            @Override
            public void Success(String Response) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        closeProgressDialog();
                        Toast.makeText(BaseApplication.getContext(),"下架成功",Toast.LENGTH_SHORT)
                                .show();
                        // Flips the label back so that the next tap publishes the room again.
                        mTvTenantRoomNumHouseStatus.setText("招租");
                    }
                });
                closeProgressDialog();
            }
            @Override
            public void Failed() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        closeProgressDialog();
                    }
                });
            }
        });
    }



    private View getEmptyView() {
        // Inflating with a null parent means the root's layout params from empty_tenant are not
        // applied.
        View view = View.inflate(this, R.layout.empty_tenant, null);
        return view;
    }

    private void initReceiver() {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public TenantPresenter initPresenter() {
        return new TenantPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Paired with MobclickAgent.onPause so the analytics SDK can measure time spent on this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * Closes this screen on any broadcast it receives, whatever the intent's action.
     */
    class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    }
}
