/*
 * Lets the user pick a building from a left-hand list and then browse its rooms. The building list
 * is fetched directly here with AjaxUtil and shown through GoodsTypeAdapter. Tapping an entry
 * highlights it and asks ChoseRoomnumPresenter for the first page of that building's rooms. The
 * presenter answers through the View callbacks, which switch to the UI thread before touching the
 * room RecyclerView: a first page replaces the adapter, and later pages append and update the
 * load-more state. Toolbar actions open the rent-registration and room-search screens.
 */
package com.tordaza.vip.fangdong.module.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.adapter.ChoseRoomnumAdapter;
import com.tordaza.vip.fangdong.module.home.adapter.ChoseRoomnumRoomAdapter;
import com.tordaza.vip.fangdong.module.home.adapter.GoodsTypeAdapter;
import com.tordaza.vip.fangdong.module.home.bean.HouseListRegiseGson;
import com.tordaza.vip.fangdong.module.home.bean.RoomListRegistGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description: 租房登记选房
 */
public class ChoseRoomnumActivity extends BaseActivity<ChoseRoomnumContract.View, ChoseRoomnumPresenter> implements ChoseRoomnumContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.tv_search)
    TextView tv_search;
    @BindView(R.id.recyclerView_room)
    RecyclerView recyclerView_room;
    private ChoseRoomnumRoomAdapter ChoseRoomnumRoomAdapter;//房间adapter
    private ChoseRoomnumAdapter mHouseAdapter;
    private List<HouseListRegiseGson.DataBean> mHouseList;//靠左侧列表房屋数据
    /**
     * Latest first-page room list as handed over by onRoomListSucc, including null or empty.
     */
    private List<RoomListRegistGson.DataBean> mRoomList;//搜索完后房间数据
    /**
     * Search text sent with every room request; nothing in this class changes it, so rooms are
     * requested with an empty search.
     */
    private String srarch = "";
    private GoodsTypeAdapter goodsTypeAdapter;
    /**
     * Left-hand building list; it is looked up with findViewById, not bound by ButterKnife.
     */
    private ListView lv_type;
    //小区名列表
    private ArrayList<HouseListRegiseGson.DataBean> typearrayList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chose_roomnum);
        lv_type = (ListView) findViewById(R.id.lv_type);
        ButterKnife.bind(this);
        // The building request starts before initView; its callback only touches lv_type, already
        // looked up above, so it does not depend on the toolbar or room list setup.
        gethouselist();
        initView();

    }

    private void gethouselist() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("searchVal", "");
        // An empty searchVal asks for buildings without a filter.
        String uri = "https://api.landlord.example//lease/buildings";
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, uri, new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        final HouseListRegiseGson houseListRegiseGson = mGson.fromJson(result, HouseListRegiseGson.class);
                        // A fresh list is built on every response, so a repeated load replaces the
                        // buildings shown instead of adding to them.
                        typearrayList = new ArrayList<HouseListRegiseGson.DataBean>();
                        typearrayList.addAll(houseListRegiseGson.getData());
                        goodsTypeAdapter = new GoodsTypeAdapter(BaseApplication.getContext(), typearrayList);
                        lv_type.setAdapter(goodsTypeAdapter);
                        lv_type.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                            @Override
                            public void onItemClick(AdapterView<?> parent, View view, int position,
                                                    long id) {
                                // 设置选中的position,以便GoodsTypeAdapter更新View
                                goodsTypeAdapter.setSelectItem(position);
                                // notifyDataSetInvalidated makes the ListView rebuild its rows so
                                // the highlight from setSelectItem moves to the tapped row.
                                goodsTypeAdapter.notifyDataSetInvalidated();
                                // position indexes typearrayList directly, which works because the
                                // adapter was built on that same list; each tap resets paging to
                                // page 1 in the presenter.
                                presenter.getRoomList(typearrayList.get(position).getId(), srarch);
                            }
                        });
                    }
                });

            }

            @Override
            public void Failed() {
                // onFail posts its toast on the UI thread, so it can be called from the AjaxUtil
                // callback.
                onFail("加载失败");
            }
        });
    }

    private void initView() {
        mTvToolbarTitle.setText("选择房号");
        // setSupportActionBar，setNavigationOnClickListener，以上两行必须要在setSupportActionBar(toolbar)之后添加，否则不起作用
        setSupportActionBar(mToolbar);
        // 将箭头返回按钮点亮/显示出来
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            // 去掉默认显示的标题
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ChoseRoomnumActivity.this.finish();
            }
        });
        //房间列表
        recyclerView_room.setLayoutManager(new LinearLayoutManager(this));
        // An empty adapter is attached at once so that onRoomListSucc's empty branch has an
        // adapter to clear before any room has loaded.
        ChoseRoomnumRoomAdapter = new ChoseRoomnumRoomAdapter();
        recyclerView_room.setAdapter(ChoseRoomnumRoomAdapter);

    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs again each time the screen returns to the foreground, so getHouseList is
        // requested then, separately from gethouselist in onCreate.
        presenter.getHouseList();
    }

    @Override
    public ChoseRoomnumPresenter initPresenter() {
        // Creates the presenter that answers this view's room requests.
        return new ChoseRoomnumPresenter();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void onFail(final String reason) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(BaseApplication.getContext(), reason, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Buildings are loaded by gethouselist instead, so the presenter's house-list result is
     * ignored here.
     */
    @Override
    public void onHouseListSucc(List<HouseListRegiseGson.DataBean> houseList) {
    }

    @Override
    public void onRoomListSucc(final List<RoomListRegistGson.DataBean> houseList, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mRoomList = houseList;
                    // A non-empty first page gets a brand-new adapter, dropping earlier rows and
                    // any load-more state. For example, switching from a building with 25 loaded
                    // rooms to one with 3 shows just those 3.
                    if (houseList != null && houseList.size() > 0) {
                        recyclerView_room.setVisibility(View.VISIBLE);
                        ChoseRoomnumRoomAdapter = new ChoseRoomnumRoomAdapter();
                        ChoseRoomnumRoomAdapter.addData(houseList);
                        recyclerView_room.setAdapter(ChoseRoomnumRoomAdapter);
                    } else {
                        // For a null or empty list, the current adapter is cleared and the shared
                        // empty view is shown instead of the previous building's rooms.
                        ChoseRoomnumRoomAdapter.setNewData(null);
                        ChoseRoomnumRoomAdapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                } catch (Exception e) {
                    // Exceptions while binding are logged and swallowed, leaving the list as it
                    // was.
                    LogUtils.d("House", "异常--" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void onLoadMoreFinish(final List<RoomListRegistGson.DataBean> RoomList, final boolean hasMore) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Null comes from a failed load-more and empty from a short last page; either way
                // nothing is appended, but the load-more state still updates.
                if (RoomList != null && RoomList.size() > 0) {
                    ChoseRoomnumRoomAdapter.addData(RoomList);
                }
                // A true hasMore keeps load-more active for another page, which after a failed
                // page allows a retry; false marks the end of the list.
                if (hasMore) {
                    ChoseRoomnumRoomAdapter.loadMoreComplete();
                } else {
                    ChoseRoomnumRoomAdapter.loadMoreEnd();
                }
            }
        });

    }

    @OnClick({R.id.tv_search, R.id.tv_toolbar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // The toolbar's right-side text opens the rent-registration screen.
                Intent intent2 = new Intent(this, RentRegistActivity.class);
                startActivity(intent2);
                break;
            case R.id.tv_search:
                // Search opens a separate room-search screen instead of filtering this list.
                Intent intent3 = new Intent(this, SearchRoomnumActivity.class);
                startActivity(intent3);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Umeng page tracking, kept in step with the onPause call below.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
