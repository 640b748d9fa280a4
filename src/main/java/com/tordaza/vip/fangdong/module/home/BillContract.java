/*
 * Defines the bill screen contract: the presenter fetches a first or next page from the status
 * type, date range and property id, and the view receives pages with a hasMore flag or a failure
 * reason.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.home.bean.BillListGson;

import java.util.List;

public interface BillContract {
    interface View extends BaseView {
        void onBillListSucc(List<BillListGson.DataBean> RoomList, boolean hasMore);

        void onFail(String reason);

        void onLoadMoreFinish(List<BillListGson.DataBean> RoomList, boolean hasMore);

    }

    interface Presenter extends BasePresenter {
        //查询列表
        void getBillList(String type, String startTime, String endTime, String houseId);

        //加载更多
        void loadMore(String type, String startTime, String endTime, String houseId);
    }
}
