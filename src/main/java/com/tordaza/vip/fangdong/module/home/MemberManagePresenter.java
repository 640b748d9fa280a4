/*
 * Presenter for the single-result member contract; its start() sends no request and calls no view
 * method.
 */
package com.tordaza.vip.fangdong.module.home;

import com.tordaza.vip.fangdong.base.RecyclePresenter;

public class MemberManagePresenter extends RecyclePresenter<MemberManageContract.View> implements MemberManageContract.Presenter{


    @Override
    public void start() {

    }
}
