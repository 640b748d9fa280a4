/*
 * The presenter for the message contract: getList delegates to the private http method, and
 * pageNum starts at 1.
 */
package com.tordaza.vip.fangdong.module.message;

import com.tordaza.vip.fangdong.base.RecyclePresenter;

public class FragmentMessagePresenter extends RecyclePresenter<FragmentMessgeContract.View> implements FragmentMessgeContract.Presenter{

    int pageNum = 1;
    @Override
    public void getList() {
         http();
    }

    private void http() {

    }


}
