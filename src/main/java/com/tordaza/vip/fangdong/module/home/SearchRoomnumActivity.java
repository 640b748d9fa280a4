/*
 * Lets the user type a room number and search for matching rooms, following the View side of the
 * ChoseRoomnum contract. The presenter is created through initPresenter and reached as presenter.
 * Tapping the toolbar's right text reads the trimmed input and calls presenter.getRoomList with
 * roomid. The presenter then reports back through the contract callbacks. A first result replaces
 * the adapter's data, a load-more result is appended, and a failure shows a toast.
 */
package com.tordaza.vip.fangdong.module.home;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseActivity;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.module.home.adapter.ChoseRoomnumRoomAdapter;
import com.tordaza.vip.fangdong.module.home.bean.HouseListRegiseGson;
import com.tordaza.vip.fangdong.module.home.bean.RoomListRegistGson;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class SearchRoomnumActivity extends BaseActivity<ChoseRoomnumContract.View, ChoseRoomnumPresenter> implements ChoseRoomnumContract.View {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;//房源列表
    @BindView(R.id.et_search)
    EditText et_search;
    private List<HouseListRegiseGson.DataBean> mHouseList;
    /**
     * The adapter field has the same name as its class, so from here on ChoseRoomnumRoomAdapter
     * refers to this instance.
     */
    private ChoseRoomnumRoomAdapter ChoseRoomnumRoomAdapter;
    private int roomid;
    /**
     * Holds the last first-page result passed to onRoomListSucc, which is null or empty when
     * nothing matched.
     */
    private List<RoomListRegistGson.DataBean> mRoomList;
    private String search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_roomnum);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        mTvToolbarTitle.setText("搜索房号");
        mTvToolbarRight.setText("搜索");
        setSupportActionBar(mToolbar);
        final ActionBar ab = getSupportActionBar();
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
        //房源列表
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        ChoseRoomnumRoomAdapter = new ChoseRoomnumRoomAdapter();
        recyclerView.setAdapter(ChoseRoomnumRoomAdapter);
        ChoseRoomnumRoomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void showLoading(String msg) {
    }


    @Override
    public void onFail(String reason) {
        // Uses the application context, so the toast does not keep this activity alive.
        Toast.makeText(BaseApplication.getContext(), reason, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onHouseListSucc(List<HouseListRegiseGson.DataBean> houseList) {
    }

    @Override
    public void onRoomListSucc(final List<RoomListRegistGson.DataBean> houseList, boolean hasMore) {
        // Answers arrive on the request thread; the list is changed on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    mRoomList = houseList;
                    // A null or empty result clears the list and shows the shared empty view
                    // instead of leaving earlier matches on screen.
                    if (houseList != null && houseList.size() > 0) {
                        ChoseRoomnumRoomAdapter.setNewData(houseList);
                    } else {
                        ChoseRoomnumRoomAdapter.setNewData(null);
                        ChoseRoomnumRoomAdapter.setEmptyView(ActivitiyUtils.getEmptyView());
                    }
                } catch (Exception e) {
                    // Any exception during the update is logged under the tag "House" and
                    // swallowed, so it does not crash the UI thread.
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
                // An empty or null page adds nothing, but the load-more state below is still
                // updated.
                if (RoomList != null && RoomList.size() > 0) {
                    ChoseRoomnumRoomAdapter.addData(RoomList);
                }
                // When hasMore is true, loadMoreComplete lets the adapter ask for the next page on
                // further scrolling. Otherwise loadMoreEnd marks the list as finished.
                if (hasMore) {
                    ChoseRoomnumRoomAdapter.loadMoreComplete();
                } else {
                    ChoseRoomnumRoomAdapter.loadMoreEnd();
                }
            }
        });
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // The text is trimmed, so surrounding spaces do not affect the search, and an
                // empty box sends an empty string.
                search = et_search.getText().toString().trim();
                presenter.getRoomList(roomid, search);
                break;
        }
    }

    @Override
    public ChoseRoomnumPresenter initPresenter() {
        return new ChoseRoomnumPresenter();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
