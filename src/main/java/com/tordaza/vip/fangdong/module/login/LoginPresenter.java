/*
 * Requests an SMS code for a phone number and drives a 60-second countdown on the view. getCode
 * starts the timer, posts phone and type, then passes the response's code, as a string, to the
 * view's onSuccess, or calls codeFail if the request fails. Each presenter holds one timer, which
 * destroy cancels so no tick reaches the view after teardown.
 */
package com.tordaza.vip.fangdong.module.login;

import android.os.CountDownTimer;

import com.tordaza.vip.fangdong.base.BaseApplication;
import com.tordaza.vip.fangdong.base.RecyclePresenter;
import com.tordaza.vip.fangdong.module.login.bean.YzmData;
import com.tordaza.vip.fangdong.utils.AjaxUtil;
import com.google.gson.Gson;

import java.util.HashMap;

public class LoginPresenter extends RecyclePresenter<LoginContract.View> implements LoginContract.Presenter {

    /**
     * 60,000 ms in total with a tick every 1,000 ms.
     */
    CountDown countDowner = new CountDown(60 * 1000, 1000);

    @Override
    public void onLogin(int loginWay, String userName, String psw) {

    }

    @Override
    public void getCode(String phone, String type) {
        // The countdown begins before the request, so it runs even when sending fails.
        countDowner.start();
        AjaxUtil ajaxUtil = new AjaxUtil();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("phone", phone);
        hashMap.put("type", type);
        ajaxUtil.PostAjax(BaseApplication.getContext(), false, hashMap,
                "https://api.landlord.example//csowner/sendSmsCode", new AjaxUtil.Callback() {
            @Override
            public void Success(String result) {
                Gson mGson = new Gson();
                YzmData yzmData = mGson.fromJson(result.toString(), YzmData.class);
                // The view's onSuccess and codeFail switch to the UI thread themselves, so these
                // callbacks call them directly.
                mvpView.onSuccess(String.valueOf(yzmData.getCode()));
            }

            @Override
            public void Failed() {
                mvpView.codeFail("");
            }
        });
    }

    @Override
    protected void destroy() {
        countDowner.cancel();
        super.destroy();
    }

    class CountDown extends CountDownTimer {
        public CountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division drops the remainder, e.g. 59,400 ms left shows as 59.
            mvpView.onCountDown((int) (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            mvpView.onGetCodeFinish();
        }
    }
}
