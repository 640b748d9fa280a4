/*
 * Loads buildings page by page: getHouseList restarts at page 1, loadMore advances the pageNum
 * field, and both send the page number to the server. Each reply is parsed into HouseListGson and
 * passed to the view held in mvpView, either as a fresh list for page 1 or as an appended page for
 * any later page.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

/**
 * 功能：水电燃气楼栋列表展示
 */

public class WatchesHousePresenter extends RecyclePresenter<WatchesHouseContract.View> implements WatchesHouseContract.Presenter{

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
     * The page number is captured as a final parameter, so each reply is routed by the page it
     * asked for, even if pageNum has changed in the meantime.
     */
    private void http(final int pageNum) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("page", pageNum);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//house/get/buildings", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                Gson mGson = new Gson();
                HouseListGson houseListGson = mGson.fromJson(result, HouseListGson.class);
                List<HouseListGson.DataBean> list = houseListGson.getData();
                boolean hasMore = false;
                // A page of 10 or more rows means another page may exist: 10 rows gives true,
                // while 9 rows or a null list gives false.
                if (list != null && list.size() >= 10) {
                    hasMore = true;
                }
                // Page 1 replaces the view's list and any later page is appended, which is what
                // lets a refresh after several loadMore calls start over.
                if(pageNum ==1){
                    mvpView.onHouseListSucc(list, hasMore);
                }else{
                    mvpView.onLoadMoreFinish(list, hasMore);
                }
            }
            @Override
            public void Failed() {

            }
        });
    }
}
