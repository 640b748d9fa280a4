/*
 * Declares the view and presenter pair for a paged building list: the presenter fetches either the
 * first page or the next one, and the view receives a fresh list or an appended page, each with a
 * flag saying whether another page may follow, or an error message.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;

import java.util.List;

/**
 * 功能：水电燃气楼栋列表
 */

public interface WatchesHouseContract {
    interface View extends BaseView {
        void onHouseListSucc(List<HouseListGson.DataBean> mDataList, boolean hasMore);
        void onLoadMoreFinish(List<HouseListGson.DataBean> mDataList, boolean hasMore);
        void onFail(String msg);
    }

    interface Presenter extends BasePresenter  {
        void getHouseList();
        void loadMore();
    }
}
