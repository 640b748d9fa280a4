/*
 * Lets the user locate a building on a map and fill in basic property details before moving on to
 * the next add-house screen. The map starts on a default point and the device location. Keyword
 * searches run as paged POI queries, and their results fill a RecyclerView; tapping a result
 * parses its coordinates and drops a marker. A separate address screen returns coordinates through
 * onActivityResult, and two pickers set the house type (from a list fetched from the server) and
 * the elevator choice. The toolbar's right button checks that the fields are filled and, depending
 * on the checkbox, starts one of two next activities with the entered values. The fields query,
 * poiResult and currentPage are shared by doSearchQuery, onPoiSearched and nextButton, so pages
 * are fetched one after another on the same query.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.bigkoo.pickerview.OptionsPickerView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.APIDEMO.APIdemoActivity;
import com.tordaza.vip.fangdong.module.house.bean.EditHouseData;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.location.MapDetailAdapter;
import com.tordaza.vip.fangdong.module.location.PoiOverlay;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.HouseTypeGson;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * des:确定地址搜索
 */

public class AddHouseChoseActivity extends BaseRemoveActivity implements AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    @BindView(R.id.et_search_keyword)
    EditText mEtKeyWord;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.map_rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_search_house_type)
    TextView mTvSearchHouseType;
    @BindView(R.id.tv_search_house)
    TextView mTvSearchHouseTypes;
    @BindView(R.id.et_search_num)
    EditText mEtSearchNum;
    @BindView(R.id.checkbox_add_house)
    CheckBox mCheckboxAddHouse;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_chose_address)
    TextView tv_chose_address;

    private MapDetailAdapter mMapDetailAdapter;
    private AMap aMap;//负责管理底层数据。
    private Marker mPickMarker;
    private String mInputType;//输入方式
    private ArrayList<HouseAllBean> mAddressList;
    private int currentPage;//当前页
    private UiSettings mUiSettings;
    private AMapLocationClient mLocationClient;
    private String keyWord = "";
    private SharedPreferencesHelper sharedPreferencesHelper;
    private PoiSearch.Query query;
    private PoiSearch poiSearch;
    private PoiResult poiResult; // poi返回的结果
    private AutoCompleteTextView searchText;
    /**
     * Default city name. initLocation overwrites it after a successful fix, and onPoiSearched uses
     * it to prefix the keyword when a search returns only city suggestions.
     */
    private String mCity = "深圳";
    private HouseAllBean mHouseAllBean;//选择--房产对象
    /**
     * Flipped on every list-item tap; nothing else in this class reads it.
     */
    private boolean mIsCancel = false;//是否取消
    private List<HouseTypeGson.DataBean> mHouseTypeList;
    private EditHouseData.DataBean mHouseInfo;
    private String mLatitude;//纬度
    private String mLongitude;//经度

    private int mHouseTypeId;
    private String mHouseTypeName;
    private boolean mIsCheck = false;
    /**
     * Selects the next screen in the toolbar "next" handler: 1 (checkbox unchecked) opens
     * AddHouseByoneConfigActivity and 2 (checked) opens AddHouseMoreActivity.
     */
    int houseAddMode = 1;
    private ArrayList<String> mHouseNameList;
    private ArrayList<String> mHouseNameLists;

    /**
     * Both objects are created here, before onCreate, so the item-click handler can call
     * mAddressList.size() and the mHouseInfo setters before any search has run.
     */
    public AddHouseChoseActivity() {
        mAddressList = new ArrayList<>();
        mHouseInfo = new EditHouseData.DataBean();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_house_chose);// 选择建筑物
        ButterKnife.bind(this);
        // The helper is created here, but no other code in this class reads it.
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        // initView must run before initData because it sets up the adapter and the RecyclerView
        // that later search results are bound to.
        initView();
        initData();
        mCheckboxAddHouse.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isCheck) {
                // Keeps houseAddMode in step with the checkbox, so the last checked state decides
                // which activity the "next" button opens.
                mIsCheck = isCheck;
                if (mIsCheck) {
                    houseAddMode = 2;

                } else {
                    houseAddMode = 1;
                }
            }
        });

    }



    private void initView() {

        // The "type" extra is compared with "2" in the item-click handler; only in that case is
        // the tapped result copied into mHouseInfo.
        mInputType = getIntent().getStringExtra("type");
        mTvToolbarRight.setText("下一步");
        mTvToolbarTitle.setText("添加房产");
        setSupportActionBar(mToolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMapDetailAdapter = new MapDetailAdapter();
        // When the list scrolls to its end, the adapter calls nextButton, which fetches the next
        // POI page on the same query.
        mMapDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                nextButton();
            }
        }, mRecyclerView);
        mMapDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // If the position lookup throws, mHouseAllBean keeps its earlier value (null
                // before the first pick) and the steps below run with that value.
                try {
                    LogUtils.d("House", position + "-position-点击-size=" + mAddressList.size());
                    mHouseAllBean = mAddressList.get(position);
                } catch (Exception e) {
                    LogUtils.d("House", "-点击-异常：" + e.getMessage());
                }

                LogUtils.d("House", mHouseAllBean.latlonpoint + "--点击了---" + position + "=====" + mHouseAllBean.title);
                // latlonpoint holds the point's string form, "lat,lon", so index 0 is the latitude
                // and index 1 the longitude; for example "22.54,114.05" gives split[0]="22.54" and
                // split[1]="114.05".
                String[] split = mHouseAllBean.latlonpoint.split(",");//点击---位置  lat,lon
                mHouseAllBean.latitude = split[0];//lat纬度
                mHouseAllBean.longitude = split[1];//lon经度

                mLatitude = split[0];//lat纬度
                mLongitude = split[1];//lon经度

                switch (mInputType) {
                    case "2":
                        mHouseInfo.setName(mHouseAllBean.title);
                        mHouseInfo.setAddress(mHouseAllBean.price + mHouseAllBean.city + mHouseAllBean.area + mHouseAllBean.address);
                        mHouseInfo.setLat(split[0]);
                        mHouseInfo.setLng(split[1]);
                        break;
                }
                mIsCancel = !mIsCancel;

                // The result list is hidden once a place has been picked, leaving the map and the
                // new marker in view.
                mRecyclerView.setVisibility(View.GONE);

                LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));//lat, lng

                // Each tap replaces the marker from the previous tap.
                if (mPickMarker != null) {
                    mPickMarker.remove();
                }
                Marker marker = aMap.addMarker(new MarkerOptions().position(latLng));
                mPickMarker = marker;
                // The marker is made unclickable, so tapping it does not open the info window that
                // onMarkerClick would show.
                marker.setClickable(false);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap((BitmapFactory.decodeResource(getResources(), R.mipmap.gps_point))));//我的位置
                // Zoom 16 is also the maximum that initData sets, so the camera ends at the
                // closest zoom allowed.
                aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 16));

            }
        });

    }

    /**
     * Always refetches the house-type list. The map setup inside the aMap == null block runs only
     * on the first call; later calls, such as the one from onActivityResult, find aMap already set
     * and only refetch the list.
     */
    private void initData() {

        //房屋类型列表

        GetHouseType();


        if (aMap == null){
            // The map is taken from the fragment declared in the layout, so this has to run after
            // setContentView.
            aMap=  ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMap();//定义地图控制对象
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));//调节地图缩放等级


        aMap.setMaxZoomLevel(16f);//地图设置最大倍数和缩放控件
        // fllatitude and fllongitude hold the default point until an address is returned from the
        // address screen.
        LatLng latLng = new LatLng(fllatitude, fllongitude);
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));//移动地图;


        mUiSettings = aMap.getUiSettings();//UiSettings 控制地图上的 ui 控件。
        mUiSettings.setZoomControlsEnabled(false);//控制缩放控件的显示
        mUiSettings.setMyLocationButtonEnabled(true);//一键定位

            // The location client must exist before initLocation, which attaches the listener to
            // it and starts it.
            mLocationClient = new AMapLocationClient(getApplicationContext());//定位
        aMap.setOnMarkerClickListener(this);// 对marker标注点点击响应事件
        aMap.setInfoWindowAdapter(this);// 当点击marker标注点时，有InfoWindow窗口信息出来

            initLocation();//定位初始化
        myLocation();//我的位置

        }

    }

    private void GetHouseType() {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        // The request is sent with an empty parameter map; the callback decides when
        // mHouseTypeList becomes non-null.
        ajaxUtil.GetAjax(this, false, map, "https://api.example//common/roomMenuList", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                // Parsing runs on the UI thread, so mHouseTypeList is replaced on the same thread
                // that showPickerView reads it on.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Gson mGson = new Gson();
                        HouseTypeGson houseTypeGson = mGson.fromJson(result.toString(), HouseTypeGson.class);
                        mHouseTypeList = new ArrayList<>();
                        mHouseTypeList.addAll(houseTypeGson.getData());
                    }
                });


            }

            @Override
            public void Failed() {

            }
        });

    }
    /**
     * 初始化定位的通道。 LocationClient
     */
    private void initLocation() {

        //初始化定位监听器--mLocationListener
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation location) {
                if (location != null) {
                    StringBuffer sb = new StringBuffer();
                    //判断定位是否成功
                    if (location.getErrorCode() == 0) {


                        LogUtils.d("House", "定位成功===---" + location.getCity() + "==" + location.getStreet() + "==" + location.getAddress() + "----" + location.getAoiName() + "....." + location.getDescription() + "--" + location.getPoiName()
                        );
                        // The city is updated only when the error code is 0; on any other code the
                        // previous city value stays.
                        mCity = location.getCity();

                    }
                }

                if (location != null) {
                    Log.d("House", "初始化-定位code=" + location.getErrorCode() + "--信息-" + location.getErrorInfo());
                }
                // Location is stopped after the first callback whether or not it succeeded, so
                // this is a one-shot fix used only to learn the current city.
                mLocationClient.stopLocation();
            }
        };
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);

        //启动定位
        mLocationClient.startLocation();
    }

    private void myLocation() {
        //我的位置
        MyLocationStyle myLocationStyle = new MyLocationStyle();//初始化定位蓝点样式类
        myLocationStyle.myLocationType(1);//定位蓝点展现模式
        // Both accuracy-circle colors are transparent, so only the custom gps_point icon marks the
        // user's position.
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));//设置定位蓝点精度圆圈的边框颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));//设置定位蓝点精度圆圈的填充颜色
        //自定义定位蓝点图标

        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.
                fromResource(R.mipmap.gps_point));
        // The location layer is enabled before its style is applied; the style then sets the icon
        // and colors built above.
        aMap.setMyLocationEnabled(true);//设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false。
        aMap.setMyLocationStyle(myLocationStyle);//设置定位蓝点的Style

        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is supplied; this screen does all its work directly in the activity.
        return null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        LogUtils.d("House", "-开始进行poi搜索-关键字---" + keyWord);
        //进行poi筛选
        currentPage = 1;
        // 第一个参数表示关键字，第二个参数表示POI类型，第三个参数表示城市
        query = new PoiSearch.Query(keyWord, "", "0755");
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);//设置查第一页
        // A new PoiSearch is bound to the new query; nextButton later reuses this same object and
        // query, changing only the page number.
        poiSearch = new PoiSearch(this, query);

        poiSearch.setOnPoiSearchListener(this);//查询poi的监听
        poiSearch.searchPOIAsyn();//异步查询

    }


    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        closeProgressDialog();
        Log.d("House", "OI信息查询回调方法" + rCode);
        if (rCode == 1000) {
            if (result != null && result.getQuery() != null) {
                // Results are ignored unless their query is the current one, so a late reply from
                // an earlier keyword cannot overwrite the list.
                if (result.getQuery().equals(query)) {
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据，poiItems可能是空
                    List<SuggestionCity> suggestionCities = poiResult.getSearchSuggestionCitys();//当搜索不到POIItem数据时，会返回一些推荐城市的信息
                    Log.d("House", currentPage + "-currentPage取得poiitem数据" + poiItems);
                    if (poiItems != null && poiItems.size() > 0) {
                        // The overlay is not kept: after removeFromMap, zoomToSpan is used to move
                        // the camera so that the returned items fit on the map.
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.zoomToSpan();//移动地图

                        ArrayList<HouseAllBean> addressList = new ArrayList<>();
                        for (int i = 0; i < poiItems.size(); i++) {
                            HouseAllBean bean = new HouseAllBean();

                            bean.title = poiItems.get(i).getTitle();
                            bean.province = poiItems.get(i).getProvinceName();
                            bean.city = poiItems.get(i).getCityName();
                            bean.area = poiItems.get(i).getAdName();
                            bean.address = poiItems.get(i).getSnippet();
                            // Concatenating with "" stores the point's "lat,lon" text, which the
                            // item-click handler later splits on the comma.
                            bean.latlonpoint = poiItems.get(i).getLatLonPoint() + "";
                            addressList.add(bean);
                        }
                        // Page 1 replaces the whole list and rebinds the adapter; later pages are
                        // appended, and mAddressList keeps pointing at the list first passed to
                        // setNewData.
                        if (currentPage == 1) {
                            mAddressList = addressList;
                            mRecyclerView.setAdapter(mMapDetailAdapter);
                            mMapDetailAdapter.setNewData(mAddressList);

                            if (poiResult.getPageCount() > 1) {//getPageCount获取最大页数
                                LogUtils.d("House", "getPageCount*********" + poiResult.getPageCount());
                                // Load-more is switched on only when more than one page exists, so
                                // a single-page result never triggers nextButton.
                                mMapDetailAdapter.setEnableLoadMore(true);//如果大于1页就加载更多

                            }
                        } else {
                            mMapDetailAdapter.addData(addressList);//加载更多
                            // Another page is loaded only while currentPage is below
                            // getPageCount(). With 5 pages, currentPage goes 1, 2, 3, 4, 5, and
                            // load-more then ends.
                            if (poiResult.getPageCount() > currentPage) {
                                mMapDetailAdapter.loadMoreComplete();
                            } else {
                                mMapDetailAdapter.loadMoreEnd();
                            }
                        }


                        //带上当前城市重新搜索关键字
                    } else if (suggestionCities != null && suggestionCities.size() > 0 && !keyWord.startsWith(String.valueOf(mCity))) {
                        mMapDetailAdapter.setNewData(null);
                        searchButton(mCity + keyWord);
                    } else {
                        Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
                        mMapDetailAdapter.loadMoreEnd();
                    }
                }
            } else {
                Toast.makeText(this, R.string.no_result, Toast.LENGTH_SHORT).show();
                mMapDetailAdapter.loadMoreEnd();
            }
        } else {
            Toast.makeText(this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();
            mMapDetailAdapter.loadMoreEnd();
        }
    }


    /**
     * 下一页
     */
    public void nextButton() {
        LogUtils.d("House", "****点击下一页按钮********");
        if (query != null && poiSearch != null && poiResult != null) {
            // Same bound as in onPoiSearched. With getPageCount() of 3, two more pages are
            // fetched (currentPage 1 to 3); after that, load-more is switched off.
            if (poiResult.getPageCount() > currentPage) {
                LogUtils.d("House", poiResult.getPageCount() + "-有下一页*currentPage**" + currentPage);
                mMapDetailAdapter.setEnableLoadMore(true);
                // currentPage is increased before the request, so onPoiSearched sees a page above
                // 1 and appends the new items instead of replacing the list.
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                poiSearch.searchPOIAsyn();
            } else {
                mMapDetailAdapter.setEnableLoadMore(false);
            }
        }

    }


    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }


    /**
     * marker点击事件
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // 自定义infowindow View，
        // 如果没有定制化的infowindow需求，
        // 这个方法不需要重载
        return null;
    }

    /**
     * Returning null lets the map use its default info-window layout.
     */
    @Override
    public View getInfoWindow(Marker marker) {
        // 自定义infowindow Layout，
        // 如果没有定制化的infowindow需求，
        // 这个方法不需要重载
        getLayoutInflater().inflate(R.layout.poikeywordsearch_uri,
                null);
        return null;
    }



    /**
     * 点击搜索按钮
     */
    public void searchButton(String key) {
        keyWord = key;
        //注意query与当前关键keyword一致，调用doSearchQuery
        doSearchQuery();

    }








    /**
     * 区域模糊搜索回调
     *
     * @param list
     * @param i
     */
    @Override
    public void onGetInputtips(List<Tip> list, int i) {
        if (i == 1000) {
            List<String> listString = new ArrayList<String>();
            for (int j = 0; j < list.size(); j++) {
                listString.add(list.get(j).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.route_inputs, listString);
            aAdapter.notifyDataSetChanged();

        } else {
            Toast.makeText(this, String.valueOf(i), Toast.LENGTH_SHORT).show();
        }
    }


    @OnClick({R.id.tv_search_house_type, R.id.tv_search_house, R.id.tv_address, R.id.tv_toolbar_right, R.id.tv_chose_address, R.id.tv_chose_map})
    public void onViewClicked(View view) {


        switch (view.getId()) {
            // The keyboard is hidden first so that the picker is not drawn under the soft input.
            case R.id.tv_search_house_type:
                //隐藏输入法
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                showPickerView();
                break;
            case R.id.tv_search_house:
                //隐藏输入法
                if (getCurrentFocus() != null) {
                    InputMethodManager inputMethodManager =
                            (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputMethodManager.hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }

                showPickerViews();
                break;
            case R.id.tv_address:

            {
                // Started with request code 0, so the address screen's result comes back to the
                // case 0 branch of onActivityResult; the tv_chose_address branch below starts the
                // same screen without expecting a result.
                Intent intent = new Intent(this, APIdemoActivity.class);
                startActivityForResult(intent, 0);}
                break;

            case R.id.tv_chose_address:
            {
                Intent intent = new Intent(this, APIdemoActivity.class);
                startActivity(intent);
            }
                break;
            case R.id.tv_toolbar_right:
                String floorNum = mEtSearchNum.getText().toString();
                // Moving on requires a chosen house type, a count in mEtSearchNum, an elevator
                // choice, a keyword and an address text. If any one of them is empty, only the
                // toast is shown.
                if (mHouseTypeName != null && !mHouseTypeName.isEmpty() &&
                        !floorNum.isEmpty() && !mTvSearchHouseTypes.getText().toString().isEmpty() &&
                        mTvSearchHouseTypes.getText().toString() != null &&
                        !mEtKeyWord.getText().toString().isEmpty() &&
                        mEtKeyWord.getText().toString() != null &&
                        !mEtSearchNum.getText().toString().isEmpty() &&
                        mEtSearchNum.getText().toString() != null&&
                        !tv_address.getText().toString().isEmpty() &&
                        tv_address.getText().toString() != null
                        ) {
                    if(houseAddMode == 1){


                        Intent intent = new Intent(BaseApplication.getContext(), AddHouseByoneConfigActivity.class);
                        intent.putExtra("getname",mEtKeyWord.getText().toString().trim());
                        // housetypeid and elevator come from the two pickers; both are set
                        // whenever the picker texts they fill are non-empty.
                        intent.putExtra("gettypeid",housetypeid);
                        intent.putExtra("getelevator",elevator);
                        intent.putExtra("gethousenum",mEtSearchNum.getText().toString().trim());

                        startActivity(intent);
                        // The activity finishes after starting the next screen, so going back from
                        // there skips this screen.
                        finish();
                    }
                    if(houseAddMode == 2){

                        Intent intent = new Intent(BaseApplication.getContext(), AddHouseMoreActivity.class);
                        intent.putExtra("getname",mEtKeyWord.getText().toString().trim());
                        intent.putExtra("gettypeid",housetypeid);
                        intent.putExtra("getelevator",elevator);
                        intent.putExtra("gethousenum",mEtSearchNum.getText().toString().trim());
                        startActivity(intent);
                        finish();
                    }


                } else {
                    Toast.makeText(this, "请填写信息完整", Toast.LENGTH_SHORT).show();
                }




                break;
        }
    }
    private String latitude;
    private String longitude;
    private String adcode;
    private String adname;
    private String address;
    /**
     * Default map centre, used by initData until an address is returned; onActivityResult replaces
     * both values with the parsed coordinates.
     */
    private float fllatitude = 22.570461f;
    private float fllongitude = 114.05944f;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // Only request code 0 is handled, and only when the returned Intent is present; a
                // screen closed without data leaves the current address and map position
                // unchanged.
                if (data!=null){
                    latitude = (String) data.getSerializableExtra("latitude");
                    longitude = (String) data.getSerializableExtra("longitude");
                    adcode = (String) data.getSerializableExtra("adcode");
                    adname = (String) data.getSerializableExtra("adname");
                    address = (String) data.getSerializableExtra("address");
                    // The returned latitude and longitude arrive as strings and are parsed to
                    // floats here before the camera is moved to them.
                    fllatitude = Float.valueOf(latitude);
                    fllongitude = Float.valueOf(longitude);

                    tv_address.setText(address);
                    aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(fllatitude, fllongitude)));
                    // Because aMap is already set by now, this call only refetches the house-type
                    // list; the camera has already been moved on the line above.
                    initData();//初始化
                }
                break;
        }

    }



    private String housetypeid;
    /**
     * 选择业态信息
     */
    private void showPickerView() {

        // If the type list has not arrived yet, the request is sent again and the picker is not
        // shown; the user has to tap again after it loads.
        if (mHouseTypeList == null) {
            GetHouseType();
            return;
        }
        mHouseNameList = new ArrayList<String>();
        for (int i = 0; i < mHouseTypeList.size(); i++) {
            HouseTypeGson.DataBean dataBean = mHouseTypeList.get(i);
            mHouseNameList.add(dataBean.getName());
        }
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // options1 indexes mHouseTypeList directly, which works because mHouseNameList was
                // built from that list in the same order.
                HouseTypeGson.DataBean dataBean = mHouseTypeList.get(options1);
                mHouseTypeName = dataBean.getName();
                mHouseTypeId = dataBean.getId();
                housetypeid = String.valueOf(dataBean.getId());
                mTvSearchHouseType.setText(dataBean.getName());
            }
        })
                .setTitleText("房产类型")//设置标题栏中间的文本
                .setTitleSize(17)//设置标题栏文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//设置头部的背景色
                .setBgColor(getResources().getColor(R.color.white))//滑轮背景颜色
                .setDividerColor(getResources().getColor(R.color.grey_line))//分隔线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//中间滚轮文字的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字----左上角
                .setSubmitText("确认")//确认按钮文字-----右上角
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(1)  //设置默认选中项
                .setCyclic(false, false, false)//循环与否
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .build();
        pvOptions.setPicker(mHouseNameList);
        pvOptions.show();
    }

    /**
     * Builds a fixed two-option yes/no list for the elevator question; the chosen text goes both
     * into elevator and onto the screen field that the "next" check reads.
     */
    private void showPickerViews() {

        mHouseNameLists = new ArrayList<String>();
        mHouseNameLists.add("是");
        mHouseNameLists.add("否");

        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {

               // elevator holds the picked option's text and is passed to the next activity as the
               // "getelevator" extra.
               elevator = new String(mHouseNameLists.get(options1));


                mTvSearchHouseTypes.setText(elevator);
            }



        })
                .setTitleText("电梯房")//设置标题栏中间的文本
                .setTitleSize(17)//设置标题栏文字大小
                .setTitleBgColor(getResources().getColor(R.color.grey_background))//设置头部的背景色
                .setBgColor(getResources().getColor(R.color.white))//滑轮背景颜色
                .setDividerColor(getResources().getColor(R.color.grey_line))//分隔线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black_title))//中间滚轮文字的颜色
                .setContentTextSize(16)//滚轮文字大小
                .setCancelText("取消")//取消按钮文字----左上角
                .setSubmitText("确认")//确认按钮文字-----右上角
                .setSubCalSize(15)
                .setSubmitColor(getResources().getColor(R.color.colorPrimary))//确定按钮文字颜色
                .setCancelColor(getResources().getColor(R.color.colorPrimary))//取消按钮文字颜色
                .setSelectOptions(1)  //设置默认选中项
                .setCyclic(false, false, false)//循环与否
                .setLineSpacingMultiplier(2.0f)//设置两横线之间的间隔倍数
                .build();
        pvOptions.setPicker(mHouseNameLists);
        pvOptions.show();
    }
    private String elevator;
    @Override
    public void onDestroy() {
        // The location client is released before super.onDestroy; it is null only if initData
        // never reached the map setup.
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Bound to the same toolbar button as the tv_toolbar_right case in onViewClicked(View), but
     * this body is empty.
     */
    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked() {

    }
    @Override
    public void onResume() {
        super.onResume();
        // The analytics onResume and onPause calls are made as a pair, so each visible period of
        // this screen is counted as one session.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
