/*
 * Builds a checklist of room numbers, one group per floor, from values passed in the launching
 * Intent. It shows the checklist fully expanded in an ExpandableListView. initList creates a
 * FirstModel for each floor holding a SecondModel for each room, and passes that list to
 * ExpandListViewAdapter. onViewClicked later walks those same model objects and reads their
 * isCheck flags. When at least one room is checked, it packs the checked titles per floor into two
 * serializable lists and opens AddHouseMoreSaveActivity.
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
import com.tordaza.vip.fangdong.module.house.bean.AddSecondModel;
import com.tordaza.vip.fangdong.module.house.bean.FangYBean;
import com.tordaza.vip.fangdong.module.house.bean.FirstModel;
import com.tordaza.vip.fangdong.module.house.bean.FloorData;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.house.bean.SecondModel;
import com.tordaza.vip.fangdong.module.house.bean.ThirdModel;
import com.tordaza.vip.fangdong.utils.ToastUtils;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AddHouseMoreNumsActivity extends BaseRemoveActivity {

    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.sw_layout)
    SwipeRefreshLayout mSwiperefresh;
    @BindView(R.id.view_exlist)
    ExpandableListView view_exlist;

    private HouseAllBean mHouseAllBean;
    private List<FloorData.DataBean> mFloorList;
    private BatchFloorAdapter mBatchFloorAdapter;
    /**
     * Read as the number of floors: initList creates floors 1 through
     * Integer.parseInt(mStartFloor). A null or non-numeric extra throws NumberFormatException.
     */
    private String mStartFloor;
    private String mEndFloor;
    /**
     * Rooms per floor, parsed the same way; a value of "0" gives floors with no rooms.
     */
    private String mRoomNum;
    /**
     * Prepended to every room title; a null extra would appear as the text "null" in titles.
     */
    private String brforename = "";//前缀
    /**
     * Used only when chosetype is "1" and this is non-empty. In that case it stands in for the
     * digit 4 in the floor part or room part of a title, on floors 4 and 14 and rooms 4 and 14.
     */
    private String replace = "";//替换词
    /**
     * Only "1" and "2" set titles; any other value leaves each room untitled. A null extra throws
     * NullPointerException in initList.
     */
    private String chosetype;//选择方式


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_house_config);
        // Binding must come before initView, which uses the bound toolbar, list and refresh views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
    }

    private void initView() {

        mTvToolbarTitle.setText("确认房号");

        setSupportActionBar(mToolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's up arrow closes the screen without passing anything on.
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mSwiperefresh.setColorSchemeResources(R.color.colorPrimary);
        mSwiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Rebuilds every model from the Intent extras, so any checks the user made are
                // lost. The build is synchronous, which is why the spinner is stopped right after.
                initList();
                mSwiperefresh.setRefreshing(false);
            }
        });
        mTvToolbarRight.setText("下一步");
        initList();
    }

    private void initList() {
        view_exlist.setVerticalScrollBarEnabled(false);//隐藏右侧滚动条
        mStartFloor = getIntent().getStringExtra("startFloor");
        mEndFloor = getIntent().getStringExtra("endFloor");
        mRoomNum = getIntent().getStringExtra("roomNum");
        brforename = getIntent().getStringExtra("brforename");
        replace = getIntent().getStringExtra("replace");
        chosetype = getIntent().getStringExtra("chosetype");
        // Every extra is read again on each rebuild; nothing is kept from an earlier pass.
        mHouseAllBean = (HouseAllBean) getIntent().getSerializableExtra("bean");


        int childCount;
        List<FirstModel> listData = new ArrayList<>();
        mListData = listData;
        //按楼层生成一级数据，每层按房间数生成二级房号
        for (int i = 1; i < Integer.parseInt(mStartFloor) + 1; i++) {
            FirstModel firstModel = new FirstModel();
            List<SecondModel> listSecondModel = new ArrayList<>();
            firstModel.setCheck(false);//设置默认是不选中

            firstModel.setTitle(i + "");
            firstModel.setListSecondModel(listSecondModel);//二级类型数据
            listData.add(firstModel);
            for (int j = 1; j < Integer.parseInt(mRoomNum) + 1; j++) {
                SecondModel secondModel = new SecondModel();
                List<ThirdModel> thirdModelList = new ArrayList<>();
                secondModel.setCheck(false);//设置默认是不选中
                if (chosetype.equals("1")) {
                    if (replace.isEmpty()) {
                        // Room numbers below 10 are zero-padded to two digits. With prefix "A",
                        // floor 3 room 5 becomes "A305" and room 12 becomes "A312"; floor 12 room
                        // 5 becomes "A1205".
                        if (j < 10) {
                            secondModel.setTitle(brforename + i + "0" + j);
                        } else {
                            secondModel.setTitle(brforename + i + j);
                        }
                    } else {
                        //先全部编写好
                        if (j < 10) {
                            secondModel.setTitle(brforename + i + "0" + j);
                        } else {
                            secondModel.setTitle(brforename + i + j);
                        }

                        // On floor 4, the floor digit is replaced. With replace "E", room 5
                        // becomes "AE05".
                        if (i == 4) {
                            if (j < 10) {
                                secondModel.setTitle(brforename + replace + "0" + j);
                            } else {
                                secondModel.setTitle(brforename + replace + j);
                            }
                        }

                        // On floor 14, only the 4 is replaced, so room 5 becomes "A1E05".
                        if (i == 14) {
                            if (j < 10) {
                                secondModel.setTitle(brforename + "1" + replace + "0" + j);
                            } else {
                                secondModel.setTitle(brforename + "1" + replace + j);
                            }
                        }
                        // Runs after the floor rules and overrides them for rooms 4 and 14. On
                        // floor 3, room 4 becomes "A30E" and room 14 becomes "A31E".
                        if (j == 4) {
                            secondModel.setTitle(brforename + i + "0" + replace);
                        } else if (j == 14) {
                            secondModel.setTitle(brforename + i + "1" + replace);
                        }


                        // Restores both replacements where floor and room each hit 4 or 14. For
                        // example, floor 4 room 4 becomes "AE0E" and floor 14 room 14 becomes
                        // "A1E1E".
                        if (i == 4 && j == 4) {
                            secondModel.setTitle(brforename + replace + "0" + replace);
                        } else if (i == 4 && j == 14) {
                            secondModel.setTitle(brforename + replace + "1" + replace);

                        } else if (i == 14 && j == 14) {
                            secondModel.setTitle(brforename + "1" + replace + "1" + replace);
                        } else if (i == 14 && j == 4) {
                            secondModel.setTitle(brforename + "1" + replace + "0" + replace);
                        }
                    }
                }
                // Type "2" ignores replace and gives the plain padded numbers, such as "A404".
                if (chosetype.equals("2")) {
                    if (j < 10) {
                        secondModel.setTitle(brforename + i + "0" + j);
                    } else {
                        secondModel.setTitle(brforename + i + j);
                    }
                }
                // Each room gets an empty third-level list.
                secondModel.setListThirdModel(thirdModelList);//三级类型数据
                listSecondModel.add(secondModel);
            }

        }


        // The adapter receives the same list instance that onViewClicked walks later.
        mAdapter = new ExpandListViewAdapter(mListData, this);
        view_exlist.setAdapter(mAdapter);

        //默认ExpandableListView全部展开
        childCount = view_exlist.getCount();
        for (int i = 0; i < childCount; i++) {
            view_exlist.expandGroup(i);
        }
    }

    private ExpandListViewAdapter mAdapter;
    List<FirstModel> mListData;

    //选中集合判断
    public void btnOnclick() {
        List<String> result = new ArrayList<>();
        for (int i = 0; i < mListData.size(); i++) {
            List<SecondModel> list2 = mListData.get(i).getListSecondModel();
            for (int j = 0; j < list2.size(); j++) {
                List<ThirdModel> list3 = list2.get(j).getListThirdModel();
                for (int k = 0; k < list3.size(); k++) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("一级：" + i + ",");
                    builder.append("二级：" + j + ",");
                    if (list3.get(k).isCheck()) {
                        result.add(builder.toString());
                    }
                }
            }
        }


        KLog.e("duoxuan", "btnOnclick: " + result);


    }


    @Override
    public RecyclePresenter initPresenter() {
        return null;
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

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                //选中集合判断
                List<String> result = new ArrayList<>();
                for (int i = 0; i < mListData.size(); i++) {
                    List<SecondModel> list2 = mListData.get(i).getListSecondModel();
                    for (int j = 0; j < list2.size(); j++) {
                        List<ThirdModel> list3 = list2.get(j).getListThirdModel();
                        for (int k = 0; k < list3.size(); k++) {
                            StringBuilder builder = new StringBuilder();
                            builder.append("一级：" + i + ",");
                            builder.append("二级：" + j + ",");
                            if (list3.get(k).isCheck()) {
                                result.add(builder.toString());
                            }
                        }
                    }
                }


                KLog.e("duoxuan", "btnOnclick: " + result);


                // Builds one FangYBean per floor, holding the floor title and new SecondModel
                // copies that carry only the titles of checked rooms. A floor with no checked
                // rooms is still added, with an empty list.
                ArrayList<FangYBean> par2 = new ArrayList<FangYBean>();
                Log.d("bigname", "btnOnclick: " + result);
                for (int i = 0; i < mListData.size(); i++) {
                    Log.e("tag", mListData.get(i).getTitle());

                    List<SecondModel> lists = new ArrayList<>();
                    for (int j = 0; j < mListData.get(i).getListSecondModel().size(); j++) {
                        if (mListData.get(i).getListSecondModel().get(j).isCheck()) {
                            Log.e("tag", mListData.get(i).getListSecondModel().get(j).getTitle());
                            SecondModel secondModel = new SecondModel();

                            secondModel.setTitle(mListData.get(i).getListSecondModel().get(j).getTitle());
                            lists.add(secondModel);


                        }
                    }

                    //解析第一级
                    FangYBean fangYBean = new FangYBean();
                    fangYBean.fangyuans(mListData.get(i).getTitle(), lists);
                    par2.add(fangYBean);


                }


                // Builds the same per-floor grouping again, this time as plain title strings in
                // AddFangYBean. selectedCount totals the checked rooms across all floors.
                ArrayList<AddFangYBean> par1 = new ArrayList<AddFangYBean>();
                int selectedCount = 0;
                Log.d("bigname", "btnOnclick: " + result);
                for (int i = 0; i < mListData.size(); i++) {
                    Log.e("tag", mListData.get(i).getTitle());

                    List<String> lists = new ArrayList<>();
                    for (int j = 0; j < mListData.get(i).getListSecondModel().size(); j++) {
                        if (mListData.get(i).getListSecondModel().get(j).isCheck()) {
                            Log.e("tag", mListData.get(i).getListSecondModel().get(j).getTitle());
                            // This model's title is set but the object is never added; only the
                            // title string goes into lists.
                            AddSecondModel secondModel = new AddSecondModel();

                            secondModel.setTitle(mListData.get(i).getListSecondModel().get(j).getTitle());
                            lists.add(mListData.get(i).getListSecondModel().get(j).getTitle());
                            selectedCount++;


                        }
                    }
                    AddFangYBean addFangYBean = new AddFangYBean();
                    addFangYBean.fangyuans(mListData.get(i).getTitle(), lists);
                    par1.add(addFangYBean);


                }

                //没有选中任何房间时提示
                if (selectedCount <= 0) {
                    ToastUtils.showToast(this, "", "请选择房间");
                    break;
                }
                // Both lists go in as extras "list" and "addlist". finish() removes this screen,
                // so pressing back from the next screen skips it.
                Intent intent = new Intent(this, AddHouseMoreSaveActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("list", par2);
                bundle.putSerializable("addlist", par1);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
                break;
            default:
                break;
        }
    }


}
