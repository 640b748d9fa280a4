/*
 * Runs two tenant requests through AjaxUtil and reports back to the view held by RecyclePresenter.
 * getTenantInfo GETs the customer list for a status id and passes the raw result to onSucc. under
 * POSTs a room id as "param" and reports a fixed success message to onUnderSucc.
 */
package com.tordaza.vip.fangdong.module.house;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.utils.AjaxUtil;

import java.util.HashMap;

public class TenantPresenter extends RecyclePresenter<TenantContract.View> implements TenantContract.Presenter {
    @Override
    public void getTenantInfo(String statusId) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("id", statusId);
        ajaxUtil.GetAjax(BaseApplication.getContext(), true, map, "https://api.landlord.example//house/customer/list", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                mvpView.onSucc(result);
            }

            // Nothing is reported on failure, so a view waiting on onSucc gets no call.
            @Override
            public void Failed() {

            }
        });
    }

    @Override
    public void under(String roomId) {
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> map = new HashMap<>();
        map.put("param", roomId);
        ajaxUtil.PostAjax(BaseApplication.getContext(), true, map, "https://api.landlord.example//house/room/publish/remove", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                // The reply body is not read, so every success callback yields the same message.
                mvpView.onUnderSucc("下架成功");
            }

            @Override
            public void Failed() {

            }
        });
    }

}
