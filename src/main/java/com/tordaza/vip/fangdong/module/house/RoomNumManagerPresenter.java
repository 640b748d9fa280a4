/*
 * Loads a building's rooms page by page and runs the batch unpublish and publish actions for the
 * room-number screen. getHouseList and loadMore share the pageNum counter, and both feed the
 * private http call, which sends page and buildingId. Each parsed page goes to onHouseListSucc
 * when it is page 1 and to onLoadMoreFinish otherwise. batchUnder and batchRelese post the given
 * ids string and report to the view through showLoading, onFail and onSuccess.
 */
package com.tordaza.vip.fangdong.module.house;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.http.Api;
import com.tordaza.vip.fangdong.http.BaseCallback;
import com.tordaza.vip.fangdong.http.BaseResponse;
import com.tordaza.vip.fangdong.module.house.bean.RoomManagerGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.tordaza.vip.fangdong.utils.LogUtils;
import com.google.gson.Gson;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 房号管理
 */

public class RoomNumManagerPresenter extends RecyclePresenter<RoomNumManagerContract.View> implements RoomNumManagerContract.Presenter {
    /**
     * The last page requested: getHouseList resets it to 1, loadMore advances it, and a failed
     * later page steps it back.
     */
    int pageNum = 1;
    /**
     * 门牌列表
     */
    @Override
    public void getHouseList(int id) {
        // Restarting at 1 routes the response to onHouseListSucc, which replaces the list instead
        // of appending to it.
        pageNum = 1;
        http(pageNum,id);
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore(int id) {
        // The counter moves before the request is sent, so a failure has to undo it, which Failed
        // does.
        pageNum++;
        http(pageNum,id);
    }

    /**
     * The parameter shadows the field, so the callbacks see the page this call asked for even if
     * the field has changed since.
     */
    private void http(final int pageNum, int id){
        final AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("page",pageNum);
        map.put("buildingId",id);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.rentdesk.example//house/get/rooms", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                Gson mGson = new Gson();
                RoomManagerGson roomManagerGson = mGson.fromJson(result, RoomManagerGson.class);
                List<RoomManagerGson.DataBean> list = roomManagerGson.getData();
                // A page of 10 or more rows is taken to mean another page may exist. For example,
                // 7 rows gives false and stops load-more, and a null list also gives false.
                boolean hasMore = list != null && list.size() >= 10;
                if(pageNum == 1){
                    mvpView.onHouseListSucc(list,hasMore);
                }else{
                    mvpView.onLoadMoreFinish(list,hasMore);
                }
            }

            @Override
            public void Failed() {
                // The counter steps back only if no newer request has moved it. For example, if
                // loadMore asks for page 3 and that fails while the field is still 3, the field
                // returns to 2 and the next loadMore asks for 3 again. A failed page 1 leaves it
                // at 1.
                if (pageNum > 1 && RoomNumManagerPresenter.this.pageNum == pageNum) {
                    RoomNumManagerPresenter.this.pageNum--;
                }
                mvpView.onFail("请求异常");
            }
        });
    }

    /**
     * 批量下架房间
     */
    @Override
    public void batchUnder(String roomId) {
        OkHttpUtils.post().url("https://api.rentdesk.example//owner/Room/batchBatches").headers(Api.getHeader())
                .addParams("ids",roomId)
                .build().execute(new BaseCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mvpView.showLoading(null);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                // Returns without reporting when no view is attached.
                if (mvpView == null) {
                    return;
                }
                mvpView.onFail("请求异常");
                LogUtils.d("House","批量下架onError--"+e.getMessage());
            }

            @Override
            public void onResponse(BaseResponse baseResponse, int i) {
                LogUtils.d("House","批量下架--"+ baseResponse);
                // Only status 1 counts as success; any other status shows the server's message as
                // a failure.
                if(baseResponse.getStatus() != 1){
                    mvpView.onFail(baseResponse.getMessage());
                    return;
                }
                mvpView.onSuccess(baseResponse.getMessage());

            }
        });
    }

    /**
     * 批量发布房间
     */
    @Override
    public void batchRelese(String roomId) {
        OkHttpUtils.post().url("https://api.rentdesk.example//owner/Room/batchRelease").headers(Api.getHeader())
                .addParams("ids",roomId)
                .build().execute(new BaseCallback() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                mvpView.showLoading(null);
            }

            @Override
            public void onError(Call call, Exception e, int i) {
                if (mvpView == null) {
                    return;
                }
                // Passes the exception's own message to the view.
                mvpView.onFail(e.getMessage());
                LogUtils.d("House","批量发布--"+e.getMessage());
            }

            @Override
            public void onResponse(BaseResponse baseResponse, int i) {
                LogUtils.d("House","批量发布--"+ baseResponse.toString());
                if(baseResponse.getStatus() != 1){
                    mvpView.onFail(baseResponse.getMessage());
                    return;
                }
                mvpView.onSuccess(baseResponse.getMessage());

            }
        });
    }
}
