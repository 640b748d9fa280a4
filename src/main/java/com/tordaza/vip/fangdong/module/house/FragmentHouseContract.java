/*
 * Pairs the house-list screen with its presenter: the presenter fetches pages and deletes houses,
 * and reports back only through the View callbacks.
 */
package com.tordaza.vip.fangdong.module.house;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.house.bean.HouseListGson;

import java.util.List;

public interface FragmentHouseContract {
    interface View extends BaseView {
        void onFail(String reason);
        /**
         * hasMore tells the view whether another page may be requested.
         */
        void onHouseListSucc(List<HouseListGson.DataBean> houseList, boolean hasMore);
        void onLoadMoreFinish(List<HouseListGson.DataBean> houseList, boolean hasMore);
        void deleteSucc();
    }

    interface Presenter extends BasePresenter {
        void getHouseList();
        void loadMore();
        void deleteHouse(int id);
    }
}
