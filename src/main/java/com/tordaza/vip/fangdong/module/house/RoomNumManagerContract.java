/*
 * Defines both sides of room-number management for a house. The presenter loads the first list for
 * a house id, pages in more, and publishes or takes down rooms in batches. Results come back
 * through the view's list, load-more, success and failure callbacks.
 */
package com.tordaza.vip.fangdong.module.house;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.house.bean.RoomManagerGson;

import java.util.List;

/**
 * 房间号管理
 */
public interface RoomNumManagerContract {
    interface View extends BaseView {
        void onHouseListSucc(List<RoomManagerGson.DataBean> mList, boolean isHasData);// 获取房号列表
        void onSuccess(String succ);// 操作成功
        void onFail(String fail);// 操作失败
        void onLoadMoreFinish(List<RoomManagerGson.DataBean> beanList, boolean hasMoreData);// 加载更多完成
    }
    interface Presenter extends BasePresenter {
        void getHouseList(int houseId);// 获取房号列表
        void batchRelese(String roomIds);// 房号发布
        void batchUnder(String roomIds);// 房号下架
        void loadMore(int page);// 加载更多
    }


}
