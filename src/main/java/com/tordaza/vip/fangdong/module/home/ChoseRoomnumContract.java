/*
 * Pairs the presenter calls and view callbacks of the room-picking screen. The view asks for
 * buildings, a room search or the next page, and the presenter reports back a building list, a
 * first room page, a further page or a failure message.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.home.bean.HouseListRegiseGson;
import com.tordaza.vip.fangdong.module.home.bean.RoomListRegistGson;

import java.util.List;

/**
 * Description : 选择房号页面的契约类
 */

public interface ChoseRoomnumContract {
    interface Presenter extends BasePresenter {

        void getHouseList();//获取小区列表

        /**
         * Starts over at page 1; answered through onRoomListSucc.
         */
        void getRoomList(int houseId, String search);//根据搜索框 搜索房间数据

        /**
         * Requests the next page; answered through onLoadMoreFinish.
         */
        void loadMore(int houseId, String search);//上拉加载更多 房间信息
    }


    interface View extends BaseView {

        void onFail(String reason);

        void onHouseListSucc(List<HouseListRegiseGson.DataBean> houseList);

        /**
         * hasMore is true when the page came back full, meaning another page may exist.
         */
        void onRoomListSucc(List<RoomListRegistGson.DataBean> houseList, boolean hasMore);

        void onLoadMoreFinish(List<RoomListRegistGson.DataBean> RoomList, boolean hasMore);

    }
}
