/*
 * Lets the user look up an address by keyword, pick one place from a paged AMap POI list and see
 * it marked on the map. Each edit of the keyword box goes through searchButton and doSearchQuery,
 * which start an asynchronous nationwide search for page 1. onPoiSearched turns the returned
 * PoiItems into HouseAllBean rows, replacing the list on page 1 and appending on later pages,
 * which the adapter's load-more requests through nextButton. query, poiSearch, poiResult,
 * currentPage and keyWord are shared across these calls and must stay in step, because a response
 * is used only when its query equals the current one. A row click fills the picked-place fields
 * that the toolbar button returns, and a one-shot location fix sets mCity for the city-prefixed
 * retry.
 */
package com.tordaza.vip.fangdong.module.house;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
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
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.location.MapDetailAdapter;
import com.tordaza.vip.fangdong.module.location.PoiOverlay;
import com.tordaza.vip.fangdong.utils.ConfigBaseData;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SharedPreferencesHelper;
import com.socks.library.KLog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen where the user types a keyword, picks one address from a paged AMap POI list, and sees it
 * marked on the map. The picked place is written to shared preferences "tordaza" and returned by
 * 确定 as the extras latitude, longitude, adcode, adname and address.
 */
public class AddDetaileAddressActivity extends BaseRemoveActivity
        implements AMap.OnMarkerClickListener,
        AMap.InfoWindowAdapter, PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {
    /**
     * These view fields stay null until ButterKnife.bind runs in onCreate, so they must not be
     * touched before that.
     */
    @BindView(R.id.et_search_keyword)
    EditText mEtKeyWord;
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.map_rlv)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_toolbar_title)
    TextView mTvToolbarTitle;
    /**
     * Set once in initData from the map fragment; the item click, the text watcher and
     * onPoiSearched all draw on it.
     */
    private AMap aMap;
    private UiSettings mUiSettings;
    /**
     * Holds the latest response that matched query; nextButton compares currentPage against its
     * page count.
     */
    private PoiResult poiResult;
    // poi查询条件类
    private PoiSearch.Query query;
    // poi搜索
    private PoiSearch poiSearch;
    // 关键字
    private String keyWord = "";
    /**
     * Replaced with an empty list on every keyword change and with the new rows when page 1
     * arrives; row clicks index into it by adapter position.
     */
    private java.util.ArrayList<HouseAllBean> mAddressList = new ArrayList<>();
    private MapDetailAdapter mMapDetailAdapter;
    /**
     * Used until the first successful location fix, and prefixed to the keyword in the retry made
     * when a search finds no POIs.
     */
    private String mCity = "深圳";
    private SharedPreferencesHelper sharedPreferencesHelper;
    /**
     * These picked-place fields stay null until a row is clicked, and apiaddress being non-null is
     * what lets 确定 return a result.
     */
    private String adcode;
    private String adname;
    private String latitude;
    private String longitude;
    private String apiaddress;
    private AutoCompleteTextView searchText;// 输入搜索关键字
    private String mLongitude;
    private String mLatitude;
    private String mInputType;
    private HouseAllBean mHouseAllBean;
    private AMapLocationClient mLocationClient;
    private ArrayList<String> mHouseNameList;
    private List<ConfigBaseData.DataBean.RoommenuBean> mHouseTypeList;
    private String mHouseTypeName;
    private int mHouseTypeId;
    /**
     * Page number of the last request: set to 1 by doSearchQuery and raised by one in nextButton.
     */
    private int currentPage;// 当前页面

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind so the views exist, and binding must come
        // before initView, which uses them.
        setContentView(R.layout.poisearch_house_activity);
        ButterKnife.bind(this);
        sharedPreferencesHelper = new SharedPreferencesHelper(this, "tordaza");
        initView();
        initData();
    }



    private void initView() {
        mTvToolbarTitle.setText("获取房产详细地址");
        mTvToolbarRight.setText("确定");
        setSupportActionBar(mToolbar);
        // The title is shown in mTvToolbarTitle, so the action bar's own title is hidden.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //获取推荐地址
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached to the RecyclerView only when a first page of results arrives,
        // so the list shows nothing before the first search.
        mMapDetailAdapter = new MapDetailAdapter();
        //加载更多监听
        mMapDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Each load-more request asks for the next page of the same query.
                nextButton();
            }
        }, mRecyclerView);
        //地址点击事件
        mMapDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                try {
                    LogUtils.d("House", position + "-position-点击-size=" + mAddressList.size());
                    // If the position is out of range, the exception is logged and the click is
                    // ignored.
                    mHouseAllBean = mAddressList.get(position);
                } catch (Exception e) {
                    LogUtils.d("House", "-点击-异常：" + e.getMessage());
                    return;
                }
                LogUtils.d("House", mHouseAllBean.latlonpoint + "--点击了---" + position + "=====" + mHouseAllBean.title);
                // latlonpoint holds the text form of the POI's LatLonPoint, and the code takes it
                // as "latitude,longitude"; for "22.5,114.0", split[0] is "22.5" and split[1] is
                // "114.0".
                String[] split = mHouseAllBean.latlonpoint.split(",");
                mHouseAllBean.latitude = split[0];
                mHouseAllBean.longitude = split[1];
                mLatitude = split[0];
                mLongitude = split[1];
                // The picked place is the address: stored under the keys the add-house and
                // edit-house screens read (spelled "latidute" and "longtidute"), and returned by
                // 确定.
                adcode = mHouseAllBean.code;
                adname = mHouseAllBean.address;
                latitude = split[0];
                longitude = split[1];
                apiaddress = mHouseAllBean.city + mHouseAllBean.area + mHouseAllBean.address;
                sharedPreferencesHelper.put("adcode", adcode);
                sharedPreferencesHelper.put("adname", adname);
                sharedPreferencesHelper.put("latidute", latitude);
                sharedPreferencesHelper.put("longtidute", longitude);
                sharedPreferencesHelper.put("apiaddress", apiaddress);
                mRecyclerView.setVisibility(View.GONE);
                // Setting the text runs afterTextChanged at once, which clears the map and starts
                // a new search for the title, so the marker below is added after that clear.
                mEtKeyWord.setText(mHouseAllBean.title);
                // Losing focus also hides the list through the focus listener.
                mEtKeyWord.clearFocus();
                LatLng latLng = new LatLng(Double.parseDouble(split[0]), Double.parseDouble(split[1]));
                // The marker is not clickable, so onMarkerClick is not reached for it.
                final Marker marker = aMap.addMarker(new MarkerOptions().position(latLng));
                marker.setClickable(false);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gps_point)));
                // Only the zoom changes here; 16 is also the maximum set in initData.
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            }
        });
        mEtKeyWord.addTextChangedListener(new TextWatcher() {
            private String mKey;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                LogUtils.d("House", "==关键字变化：" + editable.toString());
                // Each edit clears the map and drops the old rows before any new search, so
                // emptying the box leaves a blank map and list.
                aMap.clear();
                mAddressList = new ArrayList<>();
                mKey = editable.toString();
                // Every non-empty edit starts a search; answers to earlier queries are then
                // dropped by the query check in onPoiSearched.
                if (!mKey.isEmpty()) {
                    searchButton(mKey);
                }
            }
        });
        mEtKeyWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // The result list is visible only while the keyword box has focus.
                if (b) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        // The null check keeps the map setup from running twice.
        if (aMap == null) {
            aMap = ((SupportMapFragment) (getSupportFragmentManager().findFragmentById(R.id.map_fragment))).getMap();
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
            aMap.setMaxZoomLevel(16);
            LatLng latLng = new LatLng(Double.parseDouble("22.570462"), Double.parseDouble("114.059440"));//默认中心点的经纬度
            // This replaces the zoom of 16 set just before with 13 around the default centre, and
            // myLocation later zooms back to 16.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 13));// 设置地图缩放级别
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomControlsEnabled(false);//控制地图缩放控件：
            mUiSettings.setMyLocationButtonEnabled(true);
            // The client must exist before initLocation, which registers the listener on it.
            mLocationClient = new AMapLocationClient(getApplicationContext());
            aMap.setOnMarkerClickListener(this);
            aMap.setInfoWindowAdapter(this);
            initLocation();
            myLocation();
        }
    }


    private void initLocation() {
        // The listener stops the client after its first callback, so mCity is updated at most
        // once, and only when the error code is 0.
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation != null) {
                    StringBuffer sb = new StringBuffer();
                    if (aMapLocation.getErrorCode() == 0) {
                        LogUtils.d("House", "定位成功===---" + aMapLocation.getCity() + "==" + aMapLocation.getStreet() + "==" + aMapLocation.getAddress() + "----"
                                + aMapLocation.getAoiName() + "....." + aMapLocation.getDescription() + "--" + aMapLocation.getPoiName());
                        mCity = aMapLocation.getCity();
                    }
                }
                Log.d("House", "初始化-定位code=" + aMapLocation.getErrorCode() + "--信息-" + aMapLocation.getErrorInfo());
                mLocationClient.stopLocation();
            }
        };
        mLocationClient.setLocationListener(mLocationListener);
        mLocationClient.startLocation();
    }

    /**
     * Turns on the map's own location dot with the gps_point icon and a transparent accuracy
     * circle, locating once and moving the view there.
     */
    private void myLocation() {
        //初始化定位蓝点样式类  myLocationStyle
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //定位一次，且将视角移动到地图中心点。
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
        //设置圆形的边框颜色
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));
        //设置圆形的填充颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        // 将自定义的 myLocationStyle 对象添加到地图上
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));
    }
    @Override
    public RecyclePresenter initPresenter() {
        // This screen works without a presenter.
        return null;
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        LogUtils.d("House", "-开始进行poi搜索-关键字---" + keyWord);
        // Each new keyword starts again at page 1, so doSearchQuery always asks for the first
        // page.
        currentPage = 1;
        // 第一个参数表示搜索字符串，
        // 第二个参数表示poi搜索类型，
        // 第三个参数表示poi搜索区域（空字符串代表全国）
        query = new PoiSearch.Query(keyWord, "", "");
        query.setPageSize(20);
        query.setPageNum(currentPage);
        //创建PoiSearch对象时需要传入Context 和PoiSearch.Query对象
        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        closeProgressDialog();
        Log.d("House", "OI信息查询回调方法" + rCode);
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // query is replaced on each new keyword, so responses to older keywords fail this
                // check and are ignored with no toast.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                    Log.d("House", currentPage + "-currentPage取得poiitem数据" + poiItems.toString());
                    if (poiItems != null && poiItems.size() > 0) {
                        KLog.e("API", "6666666" + String.valueOf((poiItems.get(0).getLatLonPoint().getLatitude())));
                        KLog.e("API", "777777" + String.valueOf((poiItems.get(0).getLatLonPoint().getLongitude())));
                        // The map is cleared and the page's POIs are drawn as an overlay, with the
                        // camera fitted to their span.
                        aMap.clear();
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.addToMap();
                        poiOverlay.zoomToSpan();
                    }
                    if (poiItems != null && poiItems.size() > 0) {


                        //显示poi列表
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        poiOverlay.removeFromMap();
                        poiOverlay.zoomToSpan();
                        ArrayList<HouseAllBean> addressList = new ArrayList<>();
                        //地址转实体类
                        for (int i = 0; i < poiItems.size(); i++) {
                            HouseAllBean housePropertyAddressBean = new HouseAllBean();
                            housePropertyAddressBean.title = poiItems.get(i).getTitle();
                            housePropertyAddressBean.province = poiItems.get(i).getProvinceName();
                            housePropertyAddressBean.city = poiItems.get(i).getCityName();
                            housePropertyAddressBean.area = poiItems.get(i).getAdName();
                            housePropertyAddressBean.address = poiItems.get(i).getSnippet();
                            housePropertyAddressBean.code = poiItems.get(i).getAdCode();
                            housePropertyAddressBean.latlonpoint = poiItems.get(i).getLatLonPoint() + "";
                            addressList.add(housePropertyAddressBean);
                        }
                        //加载更多，数据添加
                        if (currentPage == 1) {
                            mAddressList = addressList;
                            mRecyclerView.setAdapter(mMapDetailAdapter);
                            mMapDetailAdapter.setNewData(mAddressList);
                            if (poiResult.getPageCount() > 1) {//有多页时开启加载更多
                                LogUtils.d("House", "getPageCount*********" + poiResult.getPageCount());
                                mMapDetailAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            mMapDetailAdapter.addData(addressList);
                            // Load-more continues only while currentPage is below getPageCount().
                            // With 5 pages, pages 1 to 5 are requested and loadMoreEnd fires
                            // after page 5.
                            if (poiResult.getPageCount() > currentPage) {
                                mMapDetailAdapter.loadMoreComplete();
                            } else {
                                mMapDetailAdapter.loadMoreEnd();
                            }
                        }
                    } else {
                        //当搜索不到poiitem数据时，会返回含有搜索关键字的城市信息
                        if (suggestionCities != null
                                && suggestionCities.size() > 0
                                && !keyWord.startsWith(String.valueOf(mCity))) {
                            mMapDetailAdapter.setNewData(null);
                            searchButton(mCity + keyWord);
                        } else {
                            Toast.makeText(this,
                                    R.string.no_result, Toast.LENGTH_SHORT).show();
                            mMapDetailAdapter.loadMoreEnd();
                        }
                    }
                }
            } else {
                Toast.makeText(this,
                        R.string.no_result, Toast.LENGTH_SHORT).show();
                mMapDetailAdapter.loadMoreEnd();
            }
        } else {
            // A failed search shows the raw error code as the toast text.
            Toast.makeText(this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();
            mMapDetailAdapter.loadMoreEnd();
        }
    }

    /**
     * 点击下一页poi搜索
     */
    public void nextButton() {
        LogUtils.d("House", "****点击下一页按钮********");
        // Before the first successful response there is no page count to check, so nothing
        // happens.
        if (query != null && poiSearch != null && poiResult != null) {

            // With 3 pages and currentPage 1, page 2 is requested; once currentPage reaches 3,
            // load-more is switched off.
            if (poiResult.getPageCount() > currentPage) {
                LogUtils.d("House", poiResult.getPageCount() + "-有下一页*currentPage**" + currentPage);
                mMapDetailAdapter.setEnableLoadMore(true);
                currentPage++;
                // The same query object is changed in place, so the equality check in
                // onPoiSearched still accepts the next page.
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
     * marker点击时显示信息窗口
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false leaves the event unconsumed, so the map's default marker handling also
        // runs.
        return false;
    }

    /**
     * 监听amap地图中的infowindow窗口的创建
     */
    @Override
    public View getInfoContents(Marker marker) {
        // Returning null leaves the contents to the map's default info window.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        getLayoutInflater().inflate(
                R.layout.poikeywordsearch_uri, null);
        return null;
    }

    /**
     * 搜索功能
     */

    public void searchButton(String key) {
        // keyWord must be set first, because doSearchQuery builds the query from it and the
        // no-result retry in onPoiSearched reads it.
        keyWord = key;
        doSearchQuery();
    }


    @Override
    public void onGetInputtips(List<Tip> tipList, int rCode) {
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {// 正确返回
            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getApplicationContext(),
                    R.layout.route_inputs, listString);
            aAdapter.notifyDataSetChanged();
        } else {
            Toast.makeText(this, String.valueOf(rCode), Toast.LENGTH_SHORT).show();

        }
    }

    @OnClick(R.id.tv_toolbar_right)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right://确定
                // Without a picked row, the screen finishes without setting a result, so the
                // caller receives the default RESULT_CANCELED.
                if (apiaddress != null) {
                    Intent intent = new Intent();
                    intent.putExtra("latitude", latitude);
                    intent.putExtra("longitude", longitude);
                    intent.putExtra("adcode", adcode);
                    intent.putExtra("adname", adname);
                    intent.putExtra("address", apiaddress);
                    setResult(RESULT_OK, intent);
                }
                finish();
                break;
        }
    }


    @Override
    public void onDestroy() {
        // The location client is stopped and released before the activity is torn down.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        //统计应用启动数据
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        //统计应用启动数据
        super.onPause();
        MobclickAgent.onPause(this);
    }


}
