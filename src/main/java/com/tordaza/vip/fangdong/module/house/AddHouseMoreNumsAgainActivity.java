/*
 * Shows floors and their room numbers, received as a serialized FangYBean list under "list", in an
 * expandable list with every group expanded, and hands the checked rooms back to the caller. Both
 * the toolbar back arrow and the right-hand "完成" text build one AddFangYBean per floor with the
 * titles of its checked rooms, put them under "arrlist" on the launching intent and finish.
 * Swipe-to-refresh only stops its own spinner.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.AddFangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FirstModel;
import com.tordaza.vip.fangdong.module.house.bean.FloorData;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.house.bean.SecondModel;
import com.tordaza.vip.fangdong.module.house.bean.ThirdModel;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddHouseMoreNumsAgainActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.view_exlist)
    ExpandableListView view_exlist;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwiperefresh;
    private String mStartFloor;
    private String mEndFloor;
    private String mRoomNum;
    private List<FloorData.DataBean> mFloorList;
    private HouseAllBean mHouseAllBean;
    private String brforename = "";
    private ExpandListViewAdapters mAdapter;
    private BatchFloorAdapter mBatchFloorAdapter;
    private ArrayList<FangYBean> arrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Replaces the empty default with the caller's list; the adapter and both exit handlers
        // read this same instance, so the check state the items hold when the user leaves is what
        // gets returned.
        arrayList = (ArrayList<FangYBean>)getIntent().getSerializableExtra("list");
        setContentView(R.layout.activity_house_config);
        ButterKnife.bind(this);
        initView();
        initData();
        mAdapter = new ExpandListViewAdapters(arrayList, this);
        view_exlist.setAdapter(mAdapter);
        // Right after setAdapter every group is collapsed, so the visible row count equals the
        // group count; it is captured once because each expandGroup call adds child rows to
        // getCount.
        int groupCount = view_exlist.getCount();
        for (int i = 0; i < groupCount; i++) {
            view_exlist.expandGroup(i);
        }
    }
    private void initView() {
        mTvToolbarTitle.setText("确认房号");

        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back arrow returns the selection too, so leaving by either route yields the
                // same "arrlist" result.
                ArrayList<AddFangYBean> arrayLists = new ArrayList<>();

                for (int i = 0; i< arrayList.size(); i++){
                    Log.e("tag",arrayList.get(i).getFloor());
                    // A floor with no checked room still produces an AddFangYBean, holding an
                    // empty list.
                    List<String> list = new ArrayList<>();
                    for (int j = 0;j< arrayList.get(i).getRoomNumbers().size();j++){
                        if (arrayList.get(i).getRoomNumbers().get(j).isCheck()  ){
                            list.add(arrayList.get(i).getRoomNumbers().get(j).getTitle());
                        }
                    }

                    AddFangYBean addFangYBean = new AddFangYBean();
                    addFangYBean.fangyuans(arrayList.get(i).getFloor(),list);
                    arrayLists.add(addFangYBean);
                }
                // Reusing the launching intent means its original extras, including "list", travel
                // back alongside "arrlist".
                Intent intent=getIntent();
                intent.putExtra("arrlist",arrayLists);
                // Result code 0 is Activity.RESULT_CANCELED, so the caller must read "arrlist"
                // without testing for RESULT_OK.
                setResult(0, intent);
                finish();
            }
        });
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // There is nothing to reload, so the spinner is stopped as soon as a pull starts
                // it.
                mSwiperefresh.setRefreshing(false);
            }
        });
        mTvToolbarRight.setText("完成");
    }

    private void initData() {
    }

    /**
     * Builds mListData from intent extras: one FirstModel per floor from 1 to startFloor titled
     * "第j层", each holding roomNum SecondModels with empty third-level lists. Integer.parseInt
     * throws NumberFormatException if either extra is missing or not numeric.
     */
    private void initList() {
        view_exlist.setVerticalScrollBarEnabled(false);
        mStartFloor = getIntent().getStringExtra("startFloor");
        mEndFloor = getIntent().getStringExtra("endFloor");
        mRoomNum = getIntent().getStringExtra("roomNum");
        brforename = getIntent().getStringExtra("brforename");
        mHouseAllBean = (HouseAllBean) getIntent().getSerializableExtra("bean");

        mListData = new ArrayList<>();

        for (int j = 1 ; j < Integer.parseInt(mStartFloor) + 1 ; j++) {

            FirstModel firstModel = new FirstModel();
            List<SecondModel> listSecondModel = new ArrayList<>();
            firstModel.setCheck(false);
            firstModel.setTitle("第" + j + "层");
            firstModel.setListSecondModel(listSecondModel);
            mListData.add(firstModel);

            // Room titles depend only on i, so every floor gets the same set; with brforename "A"
            // and roomNum "3" each floor gets A101, A102, A103, and i = 10 gives A1010.
            for (int i = 1 ; i < Integer.parseInt(mRoomNum) + 1 ; i++) {
                SecondModel secondModel = new SecondModel();
                List<ThirdModel> thirdModelList = new ArrayList<>();
                secondModel.setCheck(false);
                secondModel.setTitle(brforename+"10" + i);
                secondModel.setListThirdModel(thirdModelList);
                listSecondModel.add(secondModel);
            }
        }
    }
    List<FirstModel> mListData;

    //这个是获取多选结果的。
    public void btnOnclick(){
        // Requires mListData to be built first, which initList does. Each checked third-level item
        // adds the text "一级：i,二级：j,", so several checked items under one second-level entry repeat
        // the same string.
        List<String> selectResult = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            List<SecondModel> listSecondModel = mListData.get(i).getListSecondModel();
            for (int j = 0; j < listSecondModel.size(); j++) {
                List<ThirdModel> listThirdModel = listSecondModel.get(j).getListThirdModel();
                for (int k = 0; k < listThirdModel.size(); k++) {
                    StringBuilder address = new StringBuilder();
                    address.append("一级：").append(i).append(",");
                    address.append("二级：").append(j).append(",");
                    if (listThirdModel.get(k).isCheck()) {
                        selectResult.add(address.toString());
                    }
                }
            }
        }
        KLog.e("duoxuan", "btnOnclick: " + selectResult);
    }

    /**
     * Bound by the generated binding class, which sends clicks through a debouncing listener.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right: {
                    // Same result building as the back arrow; keep the two in step when the
                    // returned shape changes.
                    ArrayList<AddFangYBean> arrayLists = new ArrayList<>();

                    for (int i = 0; i< arrayList.size(); i++){
                        Log.e("tag",arrayList.get(i).getFloor());
                        List<String> list = new ArrayList<>();
                        for (int j = 0;j< arrayList.get(i).getRoomNumbers().size();j++){
                            if (arrayList.get(i).getRoomNumbers().get(j).isCheck()  ){
                                list.add(arrayList.get(i).getRoomNumbers().get(j).getTitle());
                            }
                        }

                        AddFangYBean addFangYBean = new AddFangYBean();
                        addFangYBean.fangyuans(arrayList.get(i).getFloor(),list);
                        arrayLists.add(addFangYBean);
                    }
                    Intent intent=getIntent();
                    intent.putExtra("arrlist",arrayLists);
                    setResult(0, intent);
                    finish();
            }
            break;
            default:
                break;
        }
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is created for this screen.
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Paired with the Umeng onPause call below so the analytics session spans the visible time
        // of the screen.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();

        MobclickAgent.onPause(this);
    }
}
