/*
 * Links the bank card list screen with its presenter. The presenter fetches the list for a broker
 * id and loads further pages. The view receives the raw list result, each appended page with a
 * has-more flag, or a failure reason.
 */
package com.tordaza.vip.fangdong.module.mine;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.mine.bean.BangCardListDson;

import java.util.List;

/**
 * 银行卡列表
 */

public interface BankcardListContract {
    interface View extends BaseView {

        //上拉加载完成的回调
        void onLoadMoreFinish(List<BangCardListDson.DataBean> data, boolean hasMore);


        //银行卡列表成功
        void onBankListSucc(String result);


        void onFail(String reason);

    }

    interface Presenter extends BasePresenter {

        /**
         * 上拉加载
         */
        void loadMore();

        /**
         * 获取银行卡列表
         */
        void getBankCardList(String brokerId);


    }
}
