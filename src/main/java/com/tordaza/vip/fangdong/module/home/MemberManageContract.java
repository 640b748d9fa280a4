/*
 * Declares two view and presenter pairs for member screens. In the first, the view receives a
 * single MemberManager result or an error message. In the second, the view receives member lists
 * page by page with an isLastPage flag; start takes four boolean flags and loadmore asks for the
 * next page.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.BasePresenter;
import com.tordaza.vip.fangdong.base.BaseView;
import com.tordaza.vip.fangdong.module.home.bean.MemberManager;

import java.lang.reflect.Member;
import java.util.List;

public interface MemberManageContract {

    interface View extends BaseView {

        void onSuccess(MemberManager bean);

        void onFail(String msg);
    }


    interface Presenter extends BasePresenter {
        void start();
    }

    interface MemView extends BaseView {

        void onSuccess(List<Member> memberList, boolean isLastPage);

        void onLoadMoreFinish(List<Member> memberList, boolean isLastPage);

        void onFail(String msg);
    }


    interface MemPresenter extends BasePresenter {

        void start(boolean turefangdong, boolean hetongFragment, boolean turehuwai, boolean TureRefresh);

        void loadmore();
    }
}
