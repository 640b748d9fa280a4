/*
 * Shows one building's rooms in a paged list and lets the user switch to a batch mode in which
 * rooms are checked and then configured, deleted or published. The building bean from the intent
 * supplies mId, which every list request uses. onStart reloads page 1 each time the screen becomes
 * visible, and pull-to-refresh and the adapter's load-more listener call the presenter's
 * getHouseList and loadMore. The presenter answers through onHouseListSucc, onLoadMoreFinish and
 * onFail, which post to the UI thread before touching views. Batch delete and publish are sent
 * from here rather than through the presenter, and they close the screen on success.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;
import com.tordaza.vip.fangdong.module.house.bean.RoomIdBean;
import com.tordaza.vip.fangdong.module.house.bean.RoomManagerGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 房号管理
 */

public class RoomNumberManagerActivity extends BaseRemoveActivity<RoomNumManagerContract.View, RoomNumManagerPresenter>
        implements RoomNumManagerContract.View {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recyclerView_config)
    RecyclerView mRecyclerView;
    @BindView(R.id.swiperefresh)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.rb_chose_all)
    CheckBox rb_chose_all;
    @BindView(R.id.tv_set)
    TextView tv_set;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.tv_release)
    TextView tv_release;
    @BindView(R.id.tv_room_num_house_name)
    TextView mTvRoomNumHouseName;
    @BindView(R.id.tv_room_num_house_area)
    TextView tv_room_num_house_area;
    @BindView(R.id.img_house)
    ImageView img_house;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Item taps open the tenant screen only while this is true; the toolbar button flips it.
     */
    private boolean mIsManager = true;//为 true 时不在批量管理状态
    /**
     * Reassigned to each first page in onHouseListSucc; the batch buttons scan its check flags to
     * find the selected rooms.
     */
    private List<RoomManagerGson.DataBean> mRoomList = new ArrayList<>();
    private RoomNumManagerAdapter mRoomNumAdapter;
    private HouseListGson.DataBean mHouseBean;
    /**
     * Building id from the bean, sent as buildingId with every list request.
     */
    private int mId;
    private boolean mHasCheck = false;
    /**
     * Rebuilt on each tap of the config button from the currently checked rows.
     */
    private ArrayList<RoomIdBean> setallarraylist;
    /**
     * Ids of checked rooms for batch publish, rebuilt on each tap.
     */
    private ArrayList<Integer> upallarraylist;
    /**
     * Ids of checked rooms for batch delete, rebuilt on each tap.
     */
    private ArrayList<Integer> downallarraylist;
    private String houseid;
    private String imgurl;
    private String check;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_number);
        ButterKnife.bind(this);
        // houseid, imgurl and check are copied, and the header image is loaded, only when the
        // intent carries houseid or imgurl.
        if (getIntent().getStringExtra("houseid") != null || getIntent().getStringExtra("imgurl") != null){
            houseid = new String(getIntent().getStringExtra("houseid")) ;
            imgurl = new String(getIntent().getStringExtra("imgurl")) ;
            check = new String(getIntent().getStringExtra("check")) ;
            Glide.with(BaseApplication.getContext()).load(imgurl).into(img_house);
        }
        initView();
        initData();
    }

    /**
     * 控件
     */
    private void initView() {
        // The "bean" extra is needed here: its id becomes mId, and its names fill the header in
        // initData.
        mHouseBean = (HouseListGson.DataBean) getIntent().getSerializableExtra("bean");
        mId = mHouseBean.getId();
        mTvToolbarTitle.setText("房号");
        mTvToolbarRight.setText("批量管理");
        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The spinner shows at once because onStart starts the first load; onHouseListSucc or
        // onFail clears it.
        mSwiperefresh.setRefreshing(true);
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull reloads page 1, which replaces the whole list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        presenter.getHouseList(mId);
                    }
                });
            }
        });
        /** 初始化recycleview */
        mRecyclerView.setHasFixedSize(true);
        // A one-column grid, so rows lay out as a vertical list.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 1);
        linearLayoutManager.setOrientation(GridLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRoomNumAdapter = new RoomNumManagerAdapter(mRoomList);
        mRecyclerView.setAdapter(mRoomNumAdapter);
        // Asks the presenter for the next page; the rows come back through onLoadMoreFinish.
        mRoomNumAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                presenter.loadMore(mId);
            }
        }, mRecyclerView);


        mRoomNumAdapter.setOnItemListener(new RoomNumManagerAdapter.OnItemListener() {
            @Override
            public void onItemClick(int position) {
                // Redraws only the row at the reported position.
                mRoomNumAdapter.notifyItemChanged(position);
            }
        });
        mRoomNumAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Outside batch mode, a tap opens the tenant screen with the room's fields
                // converted to strings, plus the check extra.
                if(mIsManager){
                    RoomManagerGson.DataBean roomBean = mRoomList.get(i);//第i个item
                    Intent intent = new Intent(BaseApplication.getContext(), TenantActivity.class);
                        intent.putExtra("roomid", "" + roomBean.getId());
                    intent.putExtra("roomnum", "" + roomBean.getRoomNumber());
                    intent.putExtra("roomtype", "" + roomBean.getHouseType());
                    intent.putExtra("rent", "" + roomBean.getRent());
                    intent.putExtra("status", "" + roomBean.getStatus());
                    intent.putExtra("check", check);
                    startActivity(intent);
                }
            }
        });


    }

    private void initData() {
        mTvRoomNumHouseName.setText(mHouseBean.getName());
        tv_room_num_house_area.setText(mHouseBean.getBuildName());
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the screen becomes visible, so the list reloads from page 1 after the
        // tenant, config or add screens close.
        presenter.getHouseList(mId);
    }

    @OnClick({R.id.tv_toolbar_right,R.id.iv_room_num_edit,R.id.rl_add_huse,R.id.rb_chose_all,
            R.id.tv_set,R.id.tv_delete,R.id.tv_release})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Hides the bottom bar first and shows it again only when entering batch mode.
            // setNotify receives the flag before it flips, so it gets true on entering and false
            // on leaving.
            case R.id.tv_toolbar_right:
                ll_bottom.setVisibility(View.GONE);
                if(!mIsManager){
                    mTvToolbarRight.setText("管理");
                    mRoomNumAdapter.setNotify(mIsManager);
                    mIsManager = !mIsManager;
                }else{
                    ll_bottom.setVisibility(View.VISIBLE);
                    mTvToolbarRight.setText("完成");
                    mRoomNumAdapter.setNotify(mIsManager);
                    mIsManager = !mIsManager;
                }

                break;
            case R.id.iv_room_num_edit://编辑房子
                Intent intent = new Intent(this, EditHouseActivity.class);
                intent.putExtra("houseid",houseid);
                startActivity(intent);
                // This screen closes as soon as the editor opens.
                finish();
                break;
            case R.id.rl_add_huse:
                Intent intent_addCompany = new Intent(this, AddRonnNumActivity.class);
                intent_addCompany.putExtra("houseid",houseid);
                startActivity(intent_addCompany);

                break;
            case R.id.rb_chose_all://选择全部
                // The CheckBox has already toggled when the click arrives, so isChecked gives the
                // new state, and every loaded row takes that state.
                if(rb_chose_all.isChecked()){
                    for(int i=0;i<mRoomList.size();i++){
                        mRoomList.get(i).setCheck(true);
                    }
                    mRoomNumAdapter.notifyDataSetChanged();
                    rb_chose_all.setChecked(true);

                }else{
                    for(int i=0;i<mRoomList.size();i++){
                        mRoomList.get(i).setCheck(false);
                    }
                    mRoomNumAdapter.notifyDataSetChanged();
                    rb_chose_all.setChecked(false);

                }

                break;
            case R.id.tv_set://集体配置
                // Only checked rooms, wrapped as string ids in RoomIdBean, go to the config
                // screen; if none are checked, a prompt is shown instead.
                setallarraylist = new ArrayList<RoomIdBean>();
                for(int i=0;i<mRoomList.size();i++){
                    if(mRoomList.get(i).isCheck()){
                        RoomIdBean roomIdBean = new RoomIdBean(mRoomList.get(i).getId()+"");
                        setallarraylist.add(roomIdBean);
                    }
                }
                if(setallarraylist.size() > 0){
                    Intent appyforintent=new Intent(RoomNumberManagerActivity.this,ChoseRoomConfigActivity.class);
                    appyforintent.putExtra("list", setallarraylist);
                    startActivity(appyforintent);
                }else {
                    ToastUtils.showToast(this,"","请选择房间");
                }
                break;
            case R.id.tv_delete:
                // Collects the ids of checked rows; an empty result shows a prompt and sends
                // nothing.
                downallarraylist = new ArrayList<Integer>();
                for(int i=0;i<mRoomList.size();i++){
                    if(mRoomList.get(i).isCheck()){
                        downallarraylist.add(mRoomList.get(i).getId());
                    }
                }
                if(downallarraylist.size() > 0){
                    alldown();
                }else {
                    ToastUtils.showToast(this,"","请选择房间");
                }
                break;
            case R.id.tv_release:
                upallarraylist = new ArrayList<Integer>();
                for(int i=0;i<mRoomList.size();i++){
                    if(mRoomList.get(i).isCheck()){
                        upallarraylist.add(mRoomList.get(i).getId());
                    }
                }
                if(upallarraylist.size() > 0){
                    allup();
                }else {
                    ToastUtils.showToast(this,"","请选择房间");
                }
                break;
                default:break;
        }

    }


    @Override
    public RoomNumManagerPresenter initPresenter() {
        return new RoomNumManagerPresenter();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onFail(final String reason) {
        // The room list's failure arrives off the main thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs for every failure, whether from the list or from a batch action, so the
                // spinner and any pending load-more are reset either way.
                mSwiperefresh.setRefreshing(false);
                mRoomNumAdapter.loadMoreFail();
                Toast.makeText(BaseApplication.getContext(),reason,Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onSuccess(String reason) {
        // Reached after a presenter batch action succeeds; reloading page 1 shows the changed room
        // states.
        Toast.makeText(BaseApplication.getContext(),reason,Toast.LENGTH_SHORT).show();
        presenter.getHouseList(mId);
    }

    @Override
    public void onHouseListSucc(final List<RoomManagerGson.DataBean> houseList, final boolean hasMore) {
        RoomNumberManagerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mSwiperefresh.setRefreshing(false);
                // The new page becomes the backing list, so the batch scans see exactly the rows
                // shown. A null page clears the adapter and adopts the adapter's own data list
                // instead.
                mRoomList = houseList;
                if(houseList != null){
                    mRoomNumAdapter.setNewData(houseList);
                    mRoomNumAdapter.setList(houseList);
                }else{
                    mRoomNumAdapter.setNewData(null);
                    mRoomList = mRoomNumAdapter.getData();
                }
                // Load-more stays on only when the first page was full.
                mRoomNumAdapter.setEnableLoadMore(hasMore);
            }
        });

    }

    @Override
    public void onLoadMoreFinish(final List<RoomManagerGson.DataBean> houseList, final boolean hasMore) {
        RoomNumberManagerActivity.this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Appends the rows and gives the adapter its full data through setList. hasMore
                // then decides whether loading continues or ends; for example, a 4-row page ends
                // it.
                if(houseList != null && houseList.size() > 0){
                    mRoomNumAdapter.addData(houseList);
                    mRoomNumAdapter.setList(mRoomNumAdapter.getData());
                }
                if (hasMore) {
                    mRoomNumAdapter.loadMoreComplete();
                } else {
                    mRoomNumAdapter.loadMoreEnd();
                }
            }
        });
    }

    /**
     * 批量上架房间
     */
    private void allup(){
        final AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // The ids go in a JSON body under "param". On success the screen closes rather than
        // refreshing, and on failure it only shows a toast.
        map.put("param", upallarraylist);
        ajaxUtil.JsonPostAjax(BaseApplication.getContext(), true, map, "https://api.rentdesk.example//house/room/batch/publish" , new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                RoomNumberManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(RoomNumberManagerActivity.this,"","上架成功");
                        finish();
                    }
                });

            }

            @Override
            public void Failed() {
                RoomNumberManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(RoomNumberManagerActivity.this,"","上架失败");
                    }
                });
            }
        });
    }
    /**
     * 批量删除
     */
    private void alldown(){
        final AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // Same request shape as allup, sent to the delete endpoint; success closes the screen.
        map.put("param", downallarraylist);
        ajaxUtil.JsonPostAjax(BaseApplication.getContext(), true, map, "https://api.rentdesk.example//house/room/delete" , new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                RoomNumberManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(RoomNumberManagerActivity.this,"","删除成功");
                        finish();
                    }
                });

            }

            @Override
            public void Failed() {
                RoomNumberManagerActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showToast(RoomNumberManagerActivity.this,"","删除失败");
                    }
                });
            }
        });
    }
    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen becoming visible to the analytics agent; it is paired with the call
        // in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
