/*
 * Loads the house list page by page through AjaxUtil and deletes houses through OkHttpUtils,
 * reporting results to the fragment's View. getHouseList resets the page counter to one, and
 * loadMore advances it. The page a request was made for decides whether the view gets
 * onHouseListSucc or onLoadMoreFinish. Results are dropped when mvpView is null, except in the
 * delete's onBefore.
 */
package com.tordaza.vip.fangdong.module.house;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.tordaza.vip.fangdong.utils.NetworkUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;

public class FragmentHousePresenter extends RecyclePresenter<FragmentHouseContract.View> implements FragmentHouseContract.Presenter {


     /**
      * Page most recently requested. It is shared by getHouseList, loadMore and the failure
      * rollback.
      */
     int pageNum = 1;

    @Override
    public void getHouseList() {
        pageNum = 1;
        http(pageNum);
    }

    @Override
    public void loadMore() {
        pageNum++;
        http(pageNum);
    }

    /**
     * The parameter shadows the field, so the callback works with the page this request asked for
     * even if the field has moved on since.
     */
    private void http(final int pageNum) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap= new HashMap<String, Object>();
        hashMap.put("page",pageNum);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//house/get/buildings", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                if (mvpView == null) {
                    return;
                }
                Gson mGson = new Gson();
                // Parsing happens on the callback thread; the fragment posts the results to its UI
                // thread.
                HouseListGson houseListGson = mGson.fromJson(result,HouseListGson.class);
                List<HouseListGson.DataBean> list = houseListGson.getData();
                // A page with fewer than ten entries counts as the last. For example, 10 entries
                // give true, while 7 entries or null give false.
                boolean hasMore = list == null || list.size() < 10 ? false : true;
                // A page-one answer replaces the list; later pages are appended.
                if (pageNum == 1) {
                    mvpView.onHouseListSucc(list, hasMore);
                } else {
                    mvpView.onLoadMoreFinish(list, hasMore);
                }

            }

            @Override
            public void Failed() {
                // A failed page is requested again by the next loadMore.
                if (pageNum > 1 && FragmentHousePresenter.this.pageNum == pageNum) {
                    // For example, if loadMore for page 3 fails, the counter goes back to 2 and
                    // the next loadMore asks for 3 again. If getHouseList has reset the counter to
                    // 1 in the meantime, it no longer equals 3 and is left alone.
                    FragmentHousePresenter.this.pageNum--;
                }
                if (mvpView != null) {
                    // The message depends on whether any network is available.
                    if (NetworkUtils.isHasNetwork()) {
                        mvpView.onFail("请求异常");
                    } else {
                        mvpView.onFail("网络异常，请检查网络设置！");
                    }
                }
            }
        });
    }

    @Override
    public void deleteHouse(int id) {
        OkHttpUtils.post()
                .url("https://api.landlord.example//owner/Roombuilding/delete")
                .headers(Api.getHeader())
                .addParams("id", "" + id)
                .build()
                .execute(new BaseCallback() {

                    @Override
                    public void onBefore(Request request, int id) {
                        super.onBefore(request, id);
                        mvpView.showLoading(null);
                    }


                    @Override
                    public void onError(Call call, Exception e, int i) {
                        if (mvpView != null) {

                            if (NetworkUtils.isHasNetwork()) {
                                mvpView.onFail("请求异常");
                            } else {
                                mvpView.onFail("网络异常，请检查网络设置！");
                            }
                            LogUtils.d("House","房产删除onError--"+e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(BaseResponse baseResponse, int i) {
                        LogUtils.d("House","房产删除onResponse--"+baseResponse.toString());
                        if (mvpView != null) {
                            // Any status other than 1 counts as a failed delete.
                            if (baseResponse.getStatus() != 1) {
                                mvpView.onFail(baseResponse.getMessage());
                            } else {
                                mvpView.deleteSucc();
                            }
                        }

                    }

                });
    }
}
