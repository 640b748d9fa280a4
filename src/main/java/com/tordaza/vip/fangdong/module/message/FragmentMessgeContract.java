/*
 * Pairs the message screen's presenter and view interfaces. The presenter exposes getList, and the
 * view receives either a failure reason or a list of DataBean items with a hasMore flag.
 */
package com.tordaza.vip.fangdong.module.message;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.message.bean.MessageGson;

import java.util.List;

public interface FragmentMessgeContract {

    interface Presenter extends BasePresenter {

        void getList();
    }

    interface View extends BaseView {

        void onFail(String reason);

        void onListSucc(List<MessageGson.DataBean> msgList, boolean hasMore);
    }
}
