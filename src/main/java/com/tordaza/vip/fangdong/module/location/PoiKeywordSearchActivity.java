/*
 * Lets the user search for a place by keyword on an AMap map and pick one as the address that
 * completes a registration. Each text edit starts a paged POI search, whose results fill a list;
 * scrolling the list loads the next pages. Picking an item stores it as the chosen address and
 * drops a marker at its coordinates. The toolbar button either dismisses the list or submits the
 * chosen address. The submit step posts it with the phone, password and code carried in the
 * launching intent, then stores the returned token and opens the success screen. The fields query,
 * poiSearch, currentPage and poiResult carry paging state between doSearchQuery, onPoiSearched and
 * nextButton.
 */
package com.tordaza.vip.fangdong.module.location;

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
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.SuggestionCity;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.Tip;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tordaza.vip.fangdong.R;
import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.BaseRemoveActivity;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.house.bean.HouseAllBean;
import com.tordaza.vip.fangdong.module.login.RegisterSuccessActivity;
import com.tordaza.vip.fangdong.module.login.bean.UserInfoBean;
import com.tordaza.vip.fangdong.utils.ActivitiyUtils;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.SpUtils;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 输入提示关键字地址检索功能
 *
 */
public class PoiKeywordSearchActivity extends BaseRemoveActivity implements
        AMap.OnMarkerClickListener, AMap.InfoWindowAdapter,
        PoiSearch.OnPoiSearchListener, Inputtips.InputtipsListener {


    private AMap aMap;
    private UiSettings mUiSettings;//定义UiSettings对象

    private PoiResult poiResult; // poi返回的结果
    /**
     * Reset to 1 by every new search and raised only by nextButton, so onPoiSearched can tell a
     * first page (replace list) from a later page (append).
     */
    private int currentPage;// 当前页面，从1开始计数
    /**
     * Replaced by each new search; onPoiSearched compares an incoming result's query against it to
     * drop replies to earlier keywords.
     */
    private PoiSearch.Query query;// Poi查询条件类
    private PoiSearch poiSearch;// POI搜索
    /**
     * The POI the user last picked from the list; submit refuses to send anything while it is
     * null.
     */
    private HouseAllBean mAddressBean;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private String keyWord = "";
    @BindView(R.id.map_rlv)
    RecyclerView mRecyclerView;
    private MapDetailAdapter mMapDetailAdapter;
    private AutoCompleteTextView searchText;// 输入搜索关键字
    @BindView(R.id.et_search_keyword)
    EditText mEtKeyWord;

    /**
     * Backs item clicks by index; the text watcher swaps in an empty list on every edit until page
     * 1 of the new search arrives.
     */
    private ArrayList<HouseAllBean> mAddressList = new ArrayList<>();
    @BindView(R.id.tv_toolbar_right)
    TextView mTvToolbarRight;
    private boolean mHasMore = false;
    private AMapLocationClient mLocationClient;
    /**
     * Fallback city used to prefix a keyword when a search finds nothing but suggests cities; the
     * first successful location fix overwrites it.
     */
    private String mCity = "深圳";
    /**
     * True while the result list is open, which makes the toolbar button act as cancel; false
     * means the button submits.
     */
    private boolean mIsCancel = false;

    @Override
    public RecyclePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.poikeywordsearch_activity);
        ButterKnife.bind(this);
        // Views must be bound and listeners installed before initData, because the map's marker
        // and location callbacks later touch these views.
        initView();
        initData();
    }

    private void initView() {
        setSupportActionBar(mToolbar);
        //去掉系统默认标题
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mMapDetailAdapter = new MapDetailAdapter();
        // Fires when the list scrolls to its end and fetches the next page of the current query.
        mMapDetailAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                nextButton();
            }
        }, mRecyclerView);
        mMapDetailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // mAddressList may have been swapped for an empty list by a new keyword while the
                // old rows are still on screen. In that case get(i) throws, the click is logged
                // and ignored, and no marker is placed.
                try{
                    LogUtils.d("House", "点击position---" + i);
                    mAddressBean = mAddressList.get(i);
                    LogUtils.d("House", "点击=title====" + mAddressBean.title);
                } catch (Exception e) {
                    LogUtils.d("House", "-点击-异常：" + e.getMessage());
                    return;
                }
                // The list was open, so mIsCancel was true and becomes false, matching the closed
                // list below.
                mIsCancel = !mIsCancel;
                mRecyclerView.setVisibility(View.GONE);
                // setText runs the text watcher synchronously: it clears the map and starts a new
                // search for this title. The marker below is therefore added after the clear and
                // stays visible.
                mEtKeyWord.setText(mAddressBean.title);
                mEtKeyWord.clearFocus();
                aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
                // latlonpoint holds the text form of the POI's point; the code expects latitude
                // then longitude separated by a comma.
                String[] locations = mAddressBean.latlonpoint.split(",");
                LatLng latLng = new LatLng(Double.parseDouble(locations[0]), Double.parseDouble(locations[1]));
                Marker marker = aMap.addMarker(new MarkerOptions().position(latLng));
                marker.setClickable(false);
                marker.setIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.gps_point)));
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
                // Every edit wipes all markers and forgets the previous results; an empty text
                // stops there and starts no search.
                aMap.clear();
                mAddressList = new ArrayList<>();
                mKey = editable.toString();
                if (!mKey.isEmpty()) {
                    searchButton(mKey);
                }
            }
        });
        mEtKeyWord.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                // Gaining focus opens the list and turns the toolbar button into "cancel"; losing
                // focus closes it and turns it back into "submit".
                if (b) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mIsCancel = true;
                    mTvToolbarRight.setText("取消");
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mIsCancel = false;
                    mTvToolbarRight.setText("提交");
                }
            }
        });
    }

    private void initData() {
        Log.d("House", "初始化AMap对象1111");
        // Runs the map setup only once; later calls find aMap already set.
        if (aMap == null) {
            aMap = ((SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map_fragment)).getMap();
            //对焦到深圳
            aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));    //缩放级别
            // Caps zoom at 16, so the zoomTo(16f) calls elsewhere always land on the closest
            // allowed level.
            aMap.setMaxZoomLevel(16);
            LatLng cLatLng = new LatLng(22.570462, 114.05944);
            // The camera starts on a fixed Shenzhen point at level 10 until the location dot moves
            // it.
            aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cLatLng, 10));
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setZoomControlsEnabled(false);//不显示缩放按钮
            mUiSettings.setMyLocationButtonEnabled(true); //显示默认的定位按钮
            //初始化定位
            mLocationClient = new AMapLocationClient(getApplicationContext());
            aMap.setOnMarkerClickListener(this);// 添加点击marker监听事件
            aMap.setInfoWindowAdapter(this);// 添加显示infowindow监听事件
            initLocation();
            myLocation();
        }
    }

    private void initLocation() {
        Log.d("House", "初始化AMap对象1111声明AMapLocationClient类对象");
        //设置定位回调监听
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    StringBuffer sb = new StringBuffer();
                    if (amapLocation.getErrorCode() == 0) {
                        LogUtils.d("House", "定位成功===---" + amapLocation.getCity() + "==" + amapLocation.getStreet() + "==" + amapLocation.getAddress() +
                                "----" + amapLocation.getAoiName() + "....." + amapLocation.getDescription() + "--" + amapLocation.getPoiName());
                        // Replaces the default city only on error code 0, so a failed fix keeps
                        // the current value.
                        mCity = amapLocation.getCity();

                    }
                }
                Log.d("House", "初始化-定位code=" + amapLocation.getErrorCode());
                // The client is stopped after the first callback, so a single fix is taken per
                // screen.
                mLocationClient.stopLocation();
            }
        };
        //设置定位监听
        mLocationClient.setLocationListener(mLocationListener);
        //启动定位
        mLocationClient.startLocation();
    }

    /**
     * 显示自己的位置
     **/
    private void myLocation() {
        //初始化定位蓝点样式类
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        myLocationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);//定位一次，且将视角移动到地图中心点。
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));//设置定位蓝点精度圆圈的边框颜色的方法。
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));//设置定位蓝点精度圆圈的填充颜色的方法。
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.mipmap.gps_point));
        // LOCATION_TYPE_LOCATE locates once and centres the map there, which overrides the initial
        // Shenzhen view once a fix arrives.
        aMap.setMyLocationEnabled(true);// 设置为true表示启动显示定位蓝点，false表示隐藏定位蓝点并不进行定位，默认是false。
        aMap.setMyLocationStyle(myLocationStyle);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f));
    }

    /**
     * 开始进行poi搜索
     */
    protected void doSearchQuery() {
        LogUtils.d("House", "------关键字-----" + keyWord);
        // A search always restarts at page 1 with a fresh Query and PoiSearch, so a later
        // nextButton pages through this keyword only.
        currentPage = 1;
        query = new PoiSearch.Query(keyWord, "", "");// 第一个参数表示搜索字符串，第二个参数表示poi搜索类型，第三个参数表示poi搜索区域（空字符串代表全国）
        query.setPageSize(20);// 设置每页最多返回多少条poiitem
        query.setPageNum(currentPage);// 设置查第一页

        poiSearch = new PoiSearch(this, query);
        poiSearch.setOnPoiSearchListener(this);
        // The reply comes back through onPoiSearched, which this activity registered as the
        // listener.
        poiSearch.searchPOIAsyn();

    }

    /**
     * POI信息查询回调方法
     */
    @Override
    public void onPoiSearched(PoiResult result, int rcode) {
        Log.d("House", "OI信息查询回调方法" + rcode);
        // 1000 is the success code this method checks for; any other code is shown as a toast and
        // load-more is ended.
        if (rcode == 1000) {
            if (result != null && result.getQuery() != null) {// 搜索poi的结果
                // When the user types quickly, replies for earlier keywords carry a Query that no
                // longer equals the current one and are skipped without touching the list.
                if (result.getQuery().equals(query)) {// 是否是同一条
                    poiResult = result;
                    List<PoiItem> poiItems = poiResult.getPois();// 取得当前页的poiitem数据
                    List<SuggestionCity> suggestionCities = poiResult
                            .getSearchSuggestionCitys();// 当搜索不到poiitem数据时，会有搜索关键字的相关城市信息

                    Log.d("House", currentPage + "-currentPage取得poiitem数据" + poiItems.toString());
                    if (poiItems != null && poiItems.size() > 0) {
                        PoiOverlay poiOverlay = new PoiOverlay(aMap, poiItems);
                        // The overlay is built only to fit the camera to the results; removing it
                        // first leaves no POI markers on the map.
                        poiOverlay.removeFromMap();
                        poiOverlay.zoomToSpan();

                        ArrayList<HouseAllBean> addressList = new ArrayList<>();
                        //放入adapter中
                        for (int i = 0; i < poiItems.size(); i++) {
                            HouseAllBean bean = new HouseAllBean();
                            bean.title = poiItems.get(i).getTitle();
                            bean.province = poiItems.get(i).getProvinceName();
                            bean.city = poiItems.get(i).getCityName();
                            bean.area = poiItems.get(i).getAdName();
                            bean.address = poiItems.get(i).getSnippet();
                            // Stores the point as text; the item click and submit split it on the
                            // comma.
                            bean.latlonpoint = poiItems.get(i).getLatLonPoint() + "";
                            addressList.add(bean);
                        }
                        if (currentPage == 1) {
                            mAddressList = addressList;
                            // The adapter is attached on the first page of each search, and
                            // setNewData replaces any rows from an earlier keyword.
                            mRecyclerView.setAdapter(mMapDetailAdapter);//初始化适配器
                            mMapDetailAdapter.setNewData(mAddressList);
                            //判断结果是否还有下一页
                            if(poiResult.getPageCount() > 1) {
                                LogUtils.d("House", "getPageCount*********" + poiResult.getPageCount());
                                mMapDetailAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            mMapDetailAdapter.addData(addressList);
                            // This is the same test as in nextButton. With getPageCount() 3 and
                            // currentPage 3, 3 > 3 is false, so loadMoreEnd is shown.
                            if(poiResult.getPageCount() > currentPage) {
                                mMapDetailAdapter.loadMoreComplete();
                            } else {
                                mMapDetailAdapter.loadMoreEnd();
                            }
                        }

                    } else if (suggestionCities != null
                            && suggestionCities.size() > 0 && !keyWord.startsWith(String.valueOf(mCity))) {
                        mMapDetailAdapter.setNewData(null);
                        // When nothing matches but cities are suggested and keyWord does not yet
                        // start with the city name, the search is repeated
                        // with the city name in front, for example 深圳 plus the keyword while no
                        // location fix has set mCity. keyWord then holds the prefixed text.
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
            Toast.makeText(this, String.valueOf(rcode), Toast.LENGTH_SHORT).show();
            mMapDetailAdapter.loadMoreEnd();
        }
    }

    /**
     * 下一页
     */
    public void nextButton() {
        LogUtils.d("House", "************");
        // Does nothing until a first page has arrived, because poiResult stays null before the
        // first successful reply.
        if (query != null && poiSearch != null && poiResult != null) {
            // A next page is requested only while getPageCount() exceeds currentPage. With 3
            // pages, page 3 is fetched from page 2; at page 3 the test 3 > 3 fails and load-more
            // is switched off.
            if (poiResult.getPageCount() > currentPage) {
                LogUtils.d("House", poiResult.getPageCount() + "-有下一页*currentPage**" + currentPage);
                mHasMore = true;
                mMapDetailAdapter.setEnableLoadMore(true);
                // Reuses the existing query and PoiSearch with only the page number changed, so
                // the reply still equals query and passes the check in onPoiSearched.
                currentPage++;
                query.setPageNum(currentPage);// 设置查后一页
                poiSearch.searchPOIAsyn();
            } else {
                mHasMore = false;
                mMapDetailAdapter.setEnableLoadMore(false);
            }
        }

    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rcode) {
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning false leaves the map's default marker-click handling in place after the info
        // window is shown.
        return false;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Every marker gets the same inflated layout as its info window, whatever the marker is.
        View view = getLayoutInflater().inflate(R.layout.poikeywordsearch_uri, null);
        return view;
    }

    /**
     * 点击搜索按钮
     */
    public void searchButton(String key) {
        // keyWord is stored first because doSearchQuery reads the field, not a parameter.
        keyWord = key;
        doSearchQuery();
    }

    /**
     * 输入提示结果的回调
     *
     * @param tipList
     * @param rcode
     */
    @Override
    public void onGetInputtips(List<Tip> tipList, int rcode) {
        // Only the tip names are collected on success; a failed request shows its code in a toast.
        if (rcode == 1000) {// 正确返回

            List<String> listString = new ArrayList<String>();
            for (int i = 0; i < tipList.size(); i++) {
                listString.add(tipList.get(i).getName());
            }
            ArrayAdapter<String> aAdapter = new ArrayAdapter<String>(
                    getApplicationContext(), R.layout.route_inputs, listString);
            aAdapter.notifyDataSetChanged();

        } else {
            Toast.makeText(this, String.valueOf(rcode), Toast.LENGTH_SHORT).show();
        }

    }

    @OnClick({R.id.tv_toolbar_right, R.id.btn_submit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_toolbar_right:
                // In cancel mode the list closes and the map is cleared, removing any marker for a
                // picked place; mAddressBean is kept, so a later submit still sends it.
                if (mIsCancel) {
                    mIsCancel = !mIsCancel;
                    mRecyclerView.setVisibility(View.GONE);
                    mTvToolbarRight.setText("提交");
                    mEtKeyWord.clearFocus();
                    aMap.clear();
                } else {
                    // The flag flips to true before submitting. submit and its callbacks set it
                    // back to false on a missing address, a network error or a rejected response,
                    // so the next click submits again.
                    mIsCancel = !mIsCancel;
                    submit();
                }
                break;
            default:
                break;
        }
    }

    private void submit() {
        // The launching intent must carry a serialized HouseAllBean under "bean" holding the
        // phone, password and code; submit reads them from there.
        HouseAllBean bean = (HouseAllBean) getIntent().getSerializableExtra("bean");
        if (mAddressBean == null) {
            mIsCancel = false;
            Toast.makeText(this, "请先输入小区或公寓名", Toast.LENGTH_SHORT).show();
        } else {
            // The chosen point is split into latitude (index 0) and longitude (index 1) for the
            // lat and lng parameters.
            String[] locations = mAddressBean.latlonpoint.split(",");
            LogUtils.d("House", "注册-phone-" + bean.phone);
            OkHttpUtils
                    .post()
                    .url("https://api.example//Owner/Login/register")
                    .headers(Api.getHeader())
                    .addParams("phone", bean.phone)
                    .addParams("password", bean.password)
                    .addParams("lat", locations[0])
                    .addParams("lng", locations[1])
                    .addParams("code", bean.code)
                    .build()
                    .execute(new BaseCallback() {
                        @Override
                        public void onBefore(Request request, int id) {
                            super.onBefore(request, id);
                            LogUtils.d("House", "注册-request-" + request.toString());
                        }

                        @Override
                        public void onError(Call call, Exception e, int i) {
                            LogUtils.d("House", "注册orror--" + e.getMessage());
                            mIsCancel = false;
                            Toast.makeText(PoiKeywordSearchActivity.this, "请求异常", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onResponse(BaseResponse baseResponse, int i) {
                            LogUtils.d("House", "注册baseResponse--" + baseResponse);
                            // A status other than 1 is shown as the server message and flips
                            // mIsCancel from true back to false, re-arming submit.
                            if (baseResponse.getStatus() != 1) {
                                mIsCancel = !mIsCancel;
                                Toast.makeText(BaseApplication.getContext(), baseResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            } else {
                                // The response data is parsed again as JSON into UserInfoBean. Its
                                // token, image URL and auditing flag are saved to preferences
                                // before the success screen opens.
                                UserInfoBean userInfoBean = new Gson().fromJson(baseResponse.getData().toString(), UserInfoBean.class);
                                SpUtils.saveString(SpUtils.token, userInfoBean.getData().getToken());
                                SpUtils.saveString(SpUtils.imageurl, userInfoBean.getData().getImageUrl());
                                SpUtils.saveString(SpUtils.auditing, "" + userInfoBean.getData().getAuditing());

                                ActivitiyUtils.toActivity(BaseApplication.getContext(), RegisterSuccessActivity.class);
                            }
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        // Releases the location client before the activity itself is torn down.
        mLocationClient.onDestroy();
        super.onDestroy();
    }

    @Override
    public void onResume() {
        // Reports the page start to the Umeng analytics agent; onPause reports its end, so the two
        // calls are paired.
        super.onResume();
    /*友盟统计*/
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    /*友盟统计*/
        MobclickAgent.onPause(this);
    }
}
