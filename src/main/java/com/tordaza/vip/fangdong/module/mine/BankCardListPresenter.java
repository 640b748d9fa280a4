/*
 * Fetches the user's bank card list for BankCardListActivity and BankCardListChoseActivity.
 * getBankCardList sends the role as a GET parameter through AjaxUtil and passes the raw JSON reply
 * unchanged to the view's onBankListSucc, which does the parsing. The Failed callback is empty, so
 * a failed request sends nothing to the view from here.
 */
package com.tordaza.vip.fangdong.module.mine;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.AjaxUtil;

import java.util.HashMap;

public class BankCardListPresenter extends RecyclePresenter<BankcardListContract.View> implements BankcardListContract.Presenter {

    int pageNum = 1;

    @Override
    public void getBankCardList(String role) {
        // The role string is passed through as given; each activity picks it from the stored user
        // role.
        http(role);
    }

    /**
     * Empty: the list comes back whole from a single request.
     */
    @Override
    public void loadMore() {

    }

    private void http(String role) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", role);
        // mvpView is the view held by RecyclePresenter; Success forwards the raw result string
        // without checking it.
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, hashMap, "https://api.rentals.example//common/getUserBankList", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                mvpView.onBankListSucc(result);
            }

            @Override
            public void Failed() {

            }
        });
    }
}
