/*
 * Loads room pages for a building through AjaxUtil and hands them to the view. It keeps the
 * current page number, so getRoomList starts over at page 1 and loadMore asks for the next page.
 * Page 1 results go to onRoomListSucc and later pages to onLoadMoreFinish, and a failed load-more
 * rolls the counter back.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.home.bean.RoomListRegistGson;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.HashMap;
import java.util.List;

public class ChoseRoomnumPresenter extends RecyclePresenter<ChoseRoomnumContract.View> implements ChoseRoomnumContract.Presenter {
    /**
     * Last requested page, shared by getRoomList and loadMore.
     */
    int pageNum = 1;

    @Override
    public void getHouseList() {
        http();
    }

    @Override
    public void getRoomList(int houseId, String search) {
        pageNum = 1;
        getroom(pageNum, houseId, search);
    }


    @Override
    public void loadMore(int houseId, String search) {
        pageNum++;
        getroom(pageNum, houseId, search);
    }

    private void http() {
    }

    /**
     * The pageNum parameter shadows the field and holds the page this request asked for, so the
     * callbacks can compare it with the field to see whether a newer request has moved on.
     */
    private void getroom(final int pageNum, int houseId, String search) {
        final AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("id", houseId);
        hashMap.put("page", pageNum);
        hashMap.put("searchVal", search);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.landlord.example//lease/rooms", new AjaxUtil.Callback() {
            @Override
            public void Success(final String result) {
                Gson mGson = new Gson();
                RoomListRegistGson roomListRegistGson = mGson.fromJson(result, RoomListRegistGson.class);
                List<RoomListRegistGson.DataBean> list = roomListRegistGson.getData();
                boolean hasMore = false;
                if (list != null && list.size() >= 10) {/* 返回条数达到每页10条，说明可能还有更多数据可以加载 */
                    hasMore = true;
                }
                // Routing depends on the page this request asked for, not on the current field
                // value.
                if (pageNum == 1) {
                    mvpView.onRoomListSucc(list, hasMore);
                } else {
                    mvpView.onLoadMoreFinish(list, hasMore);
                }
            }

            @Override
            public void Failed() {
                // Only a load-more failure that is still the latest request is undone. For
                // example, if page 3 fails while the field is 3, the field goes back to 2 and the
                // next loadMore asks for page 3 again, while onLoadMoreFinish(null, true) keeps
                // load-more open for that retry. A page 1 failure reports nothing to the view.
                if (pageNum > 1 && ChoseRoomnumPresenter.this.pageNum == pageNum) {
                    ChoseRoomnumPresenter.this.pageNum = pageNum - 1;
                    mvpView.onLoadMoreFinish(null, true);
                }
            }
        });
    }
}
